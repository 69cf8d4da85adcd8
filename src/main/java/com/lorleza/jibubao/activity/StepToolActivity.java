/*
 * Shows a step helper screen with a back button and a banner-style button that asks for a
 * home-screen widget to be created. initViews sizes that button from the screen width and then
 * attaches both click handlers. onCreate then passes the fake status bar view found in initViews
 * to fitHeightToScreen, so initViews must run first.
 */
package com.lorleza.jibubao.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.lorleza.base.BaseActivity;
import com.lorleza.jibubao.R;

import unnamed.StatusBarUtils;
import unnamed.Logger;
import unnamed.ScreenUtils;
import unnamed.WidgetHelper;

/** 步数小助手 */
public class StepToolActivity extends BaseActivity {

  public View statusBarView;
  public ImageView backButton;
  public ImageView addWidgetButton;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_step_tool);
    initViews();
    fitHeightToScreen(statusBarView);
  }

  @Override
  public void setTransparentStatusBar() {
    StatusBarUtils.setTransparent(this);
  }

  public final void initViews() {
    statusBarView = findViewById(R.id.statusbarutil_fake_status_bar_view);

    backButton = findViewById(R.id.iv_back);
    backButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            finish();
          }
        });

    addWidgetButton = findViewById(R.id.iv_add_widget);
    int screenWidth = ScreenUtils.getScreenWidth(this);
    screenWidth = ScreenUtils.adaptWidth(this, screenWidth);
    // The button spans the adapted screen width minus the qb_px_72 dimension.
    int width = screenWidth - getResources().getDimensionPixelSize(R.dimen.qb_px_72);
    ViewGroup.LayoutParams layoutParams = addWidgetButton.getLayoutParams();
    layoutParams.width = width;
    // Height keeps a 648:126 ratio, and float division avoids integer truncation. For example,
    // width 1008 gives 1008 / 648f * 126 = 196, where integer division would give 126.
    layoutParams.height = (int) (width / 648f * 126);
    addWidgetButton.setLayoutParams(layoutParams);
    addWidgetButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            addWidget();
          }
        });
  }

  public final void addWidget() {
    boolean supported = WidgetHelper.isWidgetSupported(this);
    if (supported) {
      Logger.debug("heihei", "支持固定快捷方式");
      // The widget is created only on Android 8.0 (API 26) and later. On older versions a
      // supported device only gets the log line.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        Logger.debug("heihei", "代码创建widget。。");
        WidgetHelper.createWidget(this);
      }
    } else {
      Logger.debug("heihei", "-------不支持固定快捷方式");
    }
  }
}
