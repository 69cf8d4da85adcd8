package com.cmcm.cmgame.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.FirstPacketLru;
import unnamed.Logger;

/**
 * A game's first package is the folder of its page (file:///android_asset/<gameId>/...): prepare
 * puts it under dataDir/first/<gameId> and books it in FirstPacketLru.
 */
public class FirstPacketManager {
    private static final String ASSET_URL = "file:///android_asset/";

    public interface OnLoadFinishCallback {
        void finish(boolean canStartGame);

        void onProgress(int progress);
    }

    private final Context context;
    private boolean enabled;
    private boolean ready;

    public FirstPacketManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void prepare(String url) {
        enabled = url != null && url.startsWith(ASSET_URL);
        if (!enabled) {
            return;
        }
        String gameId = url.substring(ASSET_URL.length()).split("/")[0];
        File dir = new File(context.getApplicationInfo().dataDir + "/first/" + gameId);
        try {
            AssetManager assets = context.getAssets();
            dir.mkdirs();
            // Each direct entry of the asset folder is copied under the same name, 8 KB at a time;
            // try-with-resources closes both streams even when a read or write fails.
            for (String name : assets.list(gameId)) {
                try (InputStream in = assets.open(gameId + "/" + name);
                     OutputStream out = new FileOutputStream(new File(dir, name))) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            // The url is booked and saved only after every entry was copied, so a failed copy
            // jumps to the catch without booking it or setting ready.
            FirstPacketLru.getInstance().put(url);
            FirstPacketLru.getInstance().save();
            ready = true;
        } catch (IOException e) {
            Logger.logError("FirstPacketManager", "prepare " + gameId + ": " + e);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isReady() {
        return ready;
    }

    /** The package is local, so the load is done at once. */
    public void load(String url, OnLoadFinishCallback callback) {
        callback.onProgress(100);
        // The url is not used: the result is whatever prepare left in ready.
        callback.finish(ready);
    }
}
