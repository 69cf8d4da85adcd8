/*
 * Shows the user agreement layout with a back button that closes the screen. initViews must run
 * before fitHeightToScreen, because it looks up the fake status bar view that the call receives.
 */
package com.lorleza.jibubao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.lorleza.base.BaseActivity;
import com.lorleza.jibubao.R;

import unnamed.StatusBarUtils;

/** 用户协议页面 */
public class UserAgreementActivity extends BaseActivity {

  public View statusBarView;
  public ImageView backButton;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_agreement);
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
  }
}
