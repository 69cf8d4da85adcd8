/*
 * Concrete web activity that opens the "url" string extra of its intent. It shows the page title
 * in a toolbar TextView and exposes a Java object named "android" to the page's scripts. The order
 * in onCreate matters: url is read before setContentView, which builds AgentWeb and loads
 * getUrl(), and agentWeb is used only after that call. Two seconds after creation, the JavaScript
 * function androidClick is called with no arguments.
 */
package com.lorleza.network.webview;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.lorleza.network.webview.turntable.AndroidTurnTableInterface;

import unnamed.R;
import unnamed.StatusBarUtils;

public class EasyWebActivity extends BaseAgentWebActivity {
    /**
     * Assigned in onCreate after setContentView; onTitleReceived writes into it.
     */
    public TextView titleView;

    public String url;

    @Override
    public void onTitleReceived(WebView view, String title) {
        super.onTitleReceived(view, title);
        //设置title
        if (!TextUtils.isEmpty(title) && title.length() > 10) {
            title = title.substring(0, 10) + "...";
        }
        titleView.setText(title);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; otherwise setupAgentWeb would load a null url.
        if(getIntent() != null)
            url = getIntent().getStringExtra("url");
        // This call builds agentWeb, so the interface registration and the delayed call below can
        // use it.
        setContentView(R.layout.activity_web);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        LinearLayout container = findViewById(R.id.container);
        //设置toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle("");
        titleView = findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registers the interface only after AgentWeb exists, since addTurnTableInterface
        // dereferences agentWeb.
        addTurnTableInterface("");

        // The no-argument Handler posts to the current thread's looper, here the main thread, and
        // runs after 2000 ms.
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        // 不带参数回调
                        agentWeb.getJsAccessEntrace().quickCallJs("androidClick");
                    }
                }, 2000
        );

    }

    @Override
    public int getIndicatorColor() {
        return Color.parseColor("#ff0000");
    }

    @Override
    public int getIndicatorHeight() {
        return 3;
    }

    @NonNull
    @Override
    public ViewGroup getContainer() {
        // Must be a view in R.layout.activity_web, because setContentView calls this before
        // onCreate looks up other views.
        return findViewById(R.id.container);
    }

    @Nullable
    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (agentWeb != null && agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void addTurnTableInterface(String filesDomain) {
        // Exposes an AndroidTurnTableInterface to page scripts under the name "android", built
        // with the AgentWeb instance, this activity and null.
        agentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidTurnTableInterface(agentWeb, this, null));
    }

}
