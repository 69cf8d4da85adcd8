package com.lorleza.server;

import com.lorleza.jibubao.request.LoginRequest;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import unnamed.ApiClient;
import unnamed.ApiConstants;
import unnamed.AppState;
import unnamed.PreferenceStore;

/**
 * The stand-in server for a test: started on a free port of this machine, with the app's base URL
 * pointed at it and Rx running synchronously (trampoline) so each chain completes before the test
 * looks.
 */
public final class TestServer {
    private TestServer() {
    }

    public static AppServer start(ServerSettings settings) throws Exception {
        AppServer server = new AppServer(settings);
        server.start(0);
        PreferenceStore.putString(ApiConstants.BASE_URL_KEY, server.baseUrl());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        AppState.userId = 0;
        return server;
    }

    /** Logs a new user in, as the splash page does, and keeps its id where the app reads it. */
    public static AppServer.User login(AppServer server) {
        AppState.userId = ApiClient.getInstance().request(new LoginRequest()).blockingFirst().getData().getUser_id();
        return server.users.get(AppState.userId);
    }

    public static void stop(AppServer server) {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        server.stop();
    }
}
