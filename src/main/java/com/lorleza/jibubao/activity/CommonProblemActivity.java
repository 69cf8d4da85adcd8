/*
 * Shows the common-problems page with a transparent status bar and a back button that finishes the
 * activity.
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
 * 常见问题
 */
public class CommonProblemActivity extends BaseActivity {

    public View statusBarView;
    public ImageView backButton;

    @Override
    public void setTransparentStatusBar() {
        StatusBarUtils.setTransparent(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_problem);
        initViews();
        // Must follow initViews, because statusBarView is only assigned there and is still null
        // before it.
        fitHeightToScreen(statusBarView);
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
}
