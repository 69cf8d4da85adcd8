/*
 * Shows a static drink-water page, drawn under a transparent status bar, whose only action is a
 * back button that closes it.
 */
package com.lorleza.jibubao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.lorleza.base.BaseActivity;
import com.lorleza.jibubao.R;

import unnamed.StatusBarUtils;

public class LoveDrinkWaterActivity extends BaseActivity {

    public View statusBarView;
    public ImageView backButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drink_water);
        // initViews must come before fitHeightToScreen, since it assigns the statusBarView passed
        // there, and the layout must be set first so that lookup finds the view.
        initViews();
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

    @Override
    public void setTransparentStatusBar() {
        StatusBarUtils.setTransparent(this);
    }
}
