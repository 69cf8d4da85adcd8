/*
 * Runs the launch screen: it sets up ads and page tracking, asks for five runtime permissions,
 * logs in, and opens MainActivity 3000 ms after a login that returns a positive user id. A refused
 * permission shows a dialog that either asks again or sends the user to the app's settings page,
 * and the return from settings is checked in onActivityResult under request code 1001. Login
 * starts from that return or from a GetJPushIdEvent once permissionsGranted is true, and
 * loginStatus stops the event path from logging in again after a success. Registering with
 * EventBus in onCreate pairs with unregistering in onDestroy, which also clears pending handler
 * posts.
 */
package com.lorleza.jibubao.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lorleza.base.BaseActivity;
import com.lorleza.base.eventbus.GetJPushIdEvent;
import com.lorleza.base.eventbus.GetLatLntEvent;
import com.lorleza.jibubao.R;
import com.lorleza.jibubao.request.LoginRequest;
import com.lorleza.jibubao.response.LoginResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdManagerHolder;
import unnamed.AdPlacement;
import unnamed.ApiClient;
import unnamed.AppEvent;
import unnamed.AppState;
import unnamed.AppTimer;
import unnamed.DrinkWaterConfig;
import unnamed.LocationCallback;
import unnamed.LocationManager;
import unnamed.Logger;
import unnamed.PageTracker;
import unnamed.PermissionManager;
import unnamed.PermissionRequest;
import unnamed.PreferenceStore;
import unnamed.StatusBarUtils;
import org.greenrobot.eventbus.Subscribe;

/** 开屏页 */
public class SplashActivity extends BaseActivity
    implements ActivityCompat.OnRequestPermissionsResultCallback {

  /**
   * Login state: 0 while a request is pending or none has been made, 1 once a user id arrives,
   * 2 after an error or an answer without one. getJPushIdEvent starts a new login for any value
   * except 1.
   */
  public int loginStatus = 0;
  /**
   * Set true only when all five requested permissions are held, either in the request callback or
   * after returning from settings. getJPushIdEvent logs in only while it is true.
   */
  public boolean permissionsGranted;

  public FrameLayout splashContainer;
  public AppTimer timer;
  /** Holds the delayed opening of the main screen; emptied in onDestroy. */
  public Handler handler = new Handler();

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Window features must be requested before any content view is set, so this call and the
    // fullscreen flag come ahead of super.onCreate and setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐去标题
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); // 这里设置全屏
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_splash);
    // Registered here and unregistered in onDestroy. Both subscriber methods below run on the main
    // thread.
    EventBus.getDefault().register(this);
    splashContainer = findViewById(R.id.ll_splash_container);
    // 1. 初始化广告
    AdManagerHolder.getInstance().createAdNative(this);
    PageTracker.trackPage(AdPlacement.SPLASH);
    // 2. 请求权限
    requestPermissions();
    // 3. 喝水逻辑
    if (DrinkWaterConfig.isEnabled()) {
      // Resets the stored cup count to 0 each time this screen is created while the drink-water
      // feature is enabled.
      PreferenceStore.putInt("water_cup", 0);
    }
    /* 打印头条广告 TT SDK版本号 */
    Logger.debug("tt", TTAdSdk.getAdManager().getSDKVersion());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (timer != null) {
      timer.cancel();
    }
    // A splash left during the wait after login does not open the main screen.
    handler.removeCallbacksAndMessages(null);
    EventBus.getDefault().unregister(this);
  }

  /** 设置沉浸状态栏 */
  @Override
  public void setTransparentStatusBar() {
    StatusBarUtils.setTransparent(this);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 1001 is the request code that checkPermissions uses to open the settings page. resultCode is
    // not examined; instead the five permissions are checked directly, and while any one is still
    // missing the dialog shows again.
    if (requestCode == 1001) {
      if (PermissionManager.hasPermissions(
          this,
          Manifest.permission.READ_PHONE_STATE,
          Manifest.permission.ACCESS_FINE_LOCATION,
          Manifest.permission.ACCESS_COARSE_LOCATION,
          Manifest.permission.WRITE_EXTERNAL_STORAGE,
          Manifest.permission.WRITE_CALENDAR)) {
        permissionsGranted = true;
        // 登录
        login();
      } else {
        showPermissionDialog();
      }
    }
  }

  public final void requestPermissions() {
    PermissionManager.hasPermissions(this,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_CALENDAR);

    // All five permissions are requested together. A granted list that lacks any one of them
    // changes nothing in the callback below.
    PermissionRequest request = PermissionManager.with(this).build().permissions(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_CALENDAR
    );
    request.onGranted(list -> {
      if (list != null) {
        if (list.contains(Manifest.permission.READ_PHONE_STATE) &&
            list.contains(Manifest.permission.ACCESS_FINE_LOCATION) &&
            list.contains(Manifest.permission.ACCESS_COARSE_LOCATION) &&
            list.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
            list.contains(Manifest.permission.WRITE_CALENDAR)) {
          permissionsGranted = true;
          // Location is requested only after a full grant. Login does not start on this path, only
          // later through getJPushIdEvent.
          LocationManager.getInstance().getBaiduMapLocation(new LocationCallback(this));
        }
      }
    });
    request.onDenied(list -> {
      // Any denial report shows the explanation dialog, whose single button leads to
      // checkPermissions.
      showPermissionDialog();
    });
    request.start();
  }

  public final void showPermissionDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("权限设置");
    builder.setMessage("因读取步数信息和金币兑换、提现要求,需要您提供一下权限:设备信息、存储信息、日历信息");
    builder.setPositiveButton(
        "授权",
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            checkPermissions();
          }
        });
    AlertDialog dialog = builder.create();
    dialog.show();
  }

  public final void checkPermissions() {
    // shouldShowRequestPermissionRationale returns false once the user has chosen not to be asked
    // again, and also before any request. When it is false for all four permissions checked here,
    // the app's detail settings page is opened; otherwise the permissions are requested again.
    if (!ActivityCompat.shouldShowRequestPermissionRationale(
        this, Manifest.permission.READ_PHONE_STATE)
        && !ActivityCompat.shouldShowRequestPermissionRationale(
            this, Manifest.permission.ACCESS_FINE_LOCATION)
        && !ActivityCompat.shouldShowRequestPermissionRationale(
            this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        && !ActivityCompat.shouldShowRequestPermissionRationale(
            this, Manifest.permission.WRITE_CALENDAR)) {
      Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      // A package URI built from this app's package name makes the settings intent open this app's
      // own detail page.
      Uri uri = Uri.fromParts("package", getPackageName(), null);
      intent.setData(uri);
      startActivityForResult(intent, 1001);
    } else {
      requestPermissions();
    }
  }

  /**
   * Called only from the delayed runnable that is posted after a successful login.
   */
  public final void navigateToMain() {
    startActivity(new Intent(this, MainActivity.class));
    splashContainer.removeAllViews();
    finish();
  }

  public final void login() {
    // The request runs on the IO scheduler and its callbacks on the main thread, so loginStatus,
    // the AppState fields and the handler are all touched from the main thread.
    ApiClient.getInstance()
        .request(new LoginRequest())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Observer<LoginResponse>() {

              @Override
              public void onSubscribe(Disposable d) {
                loginStatus = 0;
              }

              @Override
              public void onNext(LoginResponse response) {
                // Only a positive user id sets status 1, after which getJPushIdEvent will not log
                // in again. A null answer or one with user_id <= 0 counts as an error.
                loginStatus = 2;
                if (response != null) {
                  LoginResponse.DataEntity data = response.getData();
                  if (data != null) {
                    int userId = data.getUser_id();
                    int userType = data.getType();
                    if (userId > 0) {
                      loginStatus = 1;
                      AppState.userId = userId;
                      AppState.userType = userType;
                      PreferenceStore.putInt("user_id", userId);
                      PreferenceStore.putInt("user_type", userType);
                      // 登陆成功，发布事件
                      EventBus.getDefault().post(new AppEvent("login"));
                      // This is the only place the userId string field is set: the decimal form of
                      // the id, so 1234 becomes "1234".
                      SplashActivity.this.userId = String.valueOf(userId);
                      Logger.debug("pwp", "user_id=" + userId);
                      // The main screen opens 3000 ms after the login event is posted, unless
                      // onDestroy clears the handler first.
                      handler
                          .postDelayed(
                              new Runnable() {
                                @Override
                                public void run() {
                                  navigateToMain();
                                }
                              },
                              3000);
                    }
                  }
                }
              }

              @Override
              public void onError(Throwable e) {
                Logger.debug("pwp", "login error:" + e.getMessage());
                // No retry happens here. Status 2 lets a later GetJPushIdEvent start a new login
                // if permissions are granted.
                loginStatus = 2;
              }

              @Override
              public void onComplete() {}
            });
  }

  public String userId;

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void getJPushIdEvent(GetJPushIdEvent getJPushIdEvent) {
    // Status 0 also passes this check, so an event that arrives while a request is still pending
    // starts another request.
    if (loginStatus != 1) {
      if (permissionsGranted) {
        login();
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void getLatLngtEvent(GetLatLntEvent getLatLnt) {
    // The location event is passed on as an AppEvent tagged "bdloc". Its coordinates are not
    // forwarded.
    EventBus.getDefault().post(new AppEvent("bdloc"));
  }
}
