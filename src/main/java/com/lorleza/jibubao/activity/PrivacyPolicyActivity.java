/*
 * Shows the privacy-policy screen from activity_privacy_policy under a transparent status bar,
 * wiring only a back button that finishes the activity.
 */
package com.lorleza.jibubao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.lorleza.base.BaseActivity;
import com.lorleza.jibubao.R;

import unnamed.StatusBarUtils;

/**
 * 隐私政策
 */
public class PrivacyPolicyActivity extends BaseActivity {
    //~ Public Methods ===============================================================================================================================

    @Override
    public void setTransparentStatusBar() {
        // Makes the status bar transparent; the fake status bar view sized in onCreate fills the
        // space it leaves.
        StatusBarUtils.setTransparent(this);
    }

    public final void initViews() {
        statusBarView = findViewById(R.id.statusbarutil_fake_status_bar_view);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        initViews();
        // Needs statusBarView, which initViews assigns just above; called before it, this would
        // receive null.
        fitHeightToScreen(statusBarView);
    }
    //~ Data Fields ==================================================================================================================================

    public ImageView backButton;

    public View statusBarView;
}
