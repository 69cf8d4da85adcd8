/*
 * Settings menu with about-us, user agreement, privacy policy, common problems and contact-us
 * rows, each opening its screen through the shared onClick, plus a version label and a back
 * button. onCreate inflates the layout, registers with EventBus, then finds the views and sizes
 * the fake status bar; onDestroy unregisters. While registered, a CloseSettingActivityEvent posted
 * from anywhere finishes this screen.
 */
package com.lorleza.jibubao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lorleza.base.BaseActivity;
import com.lorleza.base.eventbus.CloseSettingActivityEvent;
import com.lorleza.jibubao.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppInfoUtil;
import unnamed.StatusBarUtils;
import org.greenrobot.eventbus.Subscribe;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    //~ Public Methods ===============================================================================================================================

    @Override
    public void setTransparentStatusBar() {
        StatusBarUtils.setTransparent(this);
    }


    @Override
    public void onClick(View v) {
        // Rows are matched by reference against the fields set in initViews; a view not listed
        // here falls through with no action.
        if (v == aboutUsLayout) {
            Intent intent = new Intent(SettingActivity.this, AboutUsActivity.class);
            startActivity(intent);
        } else if (v == userAgreementLayout) {
            Intent intent = new Intent(SettingActivity.this, UserAgreementActivity.class);
            startActivity(intent);
        } else if (v == privacyPolicyLayout) {
            Intent intent = new Intent(SettingActivity.this, PrivacyPolicyActivity.class);
            startActivity(intent);
        } else if (v == commonProblemLayout) {
            Intent intent = new Intent(SettingActivity.this, CommonProblemActivity.class);
            startActivity(intent);
        } else if (v == contactUsLayout) {
            Intent intent = new Intent(SettingActivity.this, ContactUsActivity.class);
            startActivity(intent);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // Registration here pairs with the unregister in onDestroy, so the close event reaches
        // this activity only while it exists.
        EventBus.getDefault().register(this);

        initViews();
        // Needs statusBarView, assigned by initViews on the line above.
        fitHeightToScreen(statusBarView);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCloseSettingActivity(CloseSettingActivityEvent event) {
        // Lets another screen close settings by posting the event, without holding a reference to
        // this activity.
        finish();
    }

    public final void initViews() {
        statusBarView = findViewById(R.id.statusbarutil_fake_status_bar_view);
        aboutUsLayout = findViewById(R.id.rl_about_us_layout);
        userAgreementLayout = findViewById(R.id.rl_user_agreement_layout);
        privacyPolicyLayout = findViewById(R.id.rl_privacy_policy_layout);
        commonProblemLayout = findViewById(R.id.rl_common_problem_layout);
        // Every row uses this activity as its listener, so all row routing happens in onClick.
        commonProblemLayout.setOnClickListener(this);
        contactUsLayout = findViewById(R.id.rl_contact_us_layout);
        contactUsLayout.setOnClickListener(this);

        versionText = findViewById(R.id.tv_version);
        aboutUsLayout.setOnClickListener(this);
        userAgreementLayout.setOnClickListener(this);
        privacyPolicyLayout.setOnClickListener(this);

        // Prefixed with V and filled from AppInfoUtil once, at creation.
        versionText.setText("V" + AppInfoUtil.getVersionName(this));

        backButton = findViewById(R.id.iv_back);
        // The back arrow has its own listener instead of going through onClick.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    //~ Data Fields ==================================================================================================================================

    public RelativeLayout aboutUsLayout, userAgreementLayout, privacyPolicyLayout, commonProblemLayout,
        contactUsLayout;

    public ImageView backButton;

    public View statusBarView;

    public TextView versionText;
}
