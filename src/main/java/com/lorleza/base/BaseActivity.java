package com.lorleza.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import unnamed.StatusBarUtils;

/**
 * Activity base: each screen styles its own status bar in setTransparentStatusBar(), and sizes its
 * fake status bar view with fitHeightToScreen. Screens register on the event bus themselves.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
    }

    public void setTransparentStatusBar() {
    }

    public void fitHeightToScreen(View v) {
        StatusBarUtils.fitHeightToStatusBar(v);
    }
}
