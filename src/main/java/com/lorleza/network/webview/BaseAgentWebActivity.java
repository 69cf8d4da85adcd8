/*
 * Abstract activity that builds an AgentWeb page inside a container view whenever setContentView
 * is called, then forwards key events and pause, resume and destroy events to it. setupAgentWeb
 * reads a set of overridable hooks once while assembling the builder: container, url, indicator,
 * clients, layout, settings and the error page. The middleware chrome client passes page titles to
 * onTitleReceived. Subclasses must call setContentView before using agentWeb, and the layout they
 * pass must contain the view that getContainer returns.
 */
package com.lorleza.network.webview;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebUIControllerImplBase;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.IWebLayout;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.R;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

public abstract class BaseAgentWebActivity extends AppCompatActivity {

    /**
     * Null until setupAgentWeb runs from setContentView, which is why every forwarding method
     * checks it first.
     */
    public AgentWeb agentWeb;

    /**
     * Created lazily by getErrorPageConfig; a subclass can assign its own instance before
     * setContentView to change the error views.
     */
    public ErrorViewConfig errorPageConfig;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (agentWeb != null) {
            // The web lifecycle is torn down before super.onDestroy, while the activity still
            // exists.
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key first; when it reports the event as handled, the activity's own
        // handling is skipped.
        if (agentWeb != null && agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The page is built only after the layout is in place, so getContainer can find a view in
        // it. Each call to either overload builds a new instance and overwrites agentWeb.
        super.setContentView(layoutResID);
        setupAgentWeb();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setupAgentWeb();
    }


    /**
     * Each hook is read once here, in builder order, and the chain ends by loading getUrl(). A
     * later change to a hook's return value has no effect until setContentView runs again. The
     * error view id comes from errorViewId, which is 0 unless assigned.
     */
    public void setupAgentWeb() {
        //错误页面
        ErrorViewConfig errorPageConfig = getErrorPageConfig();

        agentWeb = AgentWeb.with(this)
                // 设置 AgentWeb 的父布局
                .setAgentWebParent(getContainer(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                // 使用默认进度条
                .useDefaultIndicator(getIndicatorColor(), getIndicatorHeight())
                // 设置自己的ChromeClient
                .setWebChromeClient(getWebChromeClient())
                // 设置自己的WebViewClient
                .setWebViewClient(getWebViewClient())
                // 设置 AgentWeb 的WebView
                .setWebView(getWebView())
                // 设置权限拦截器
                .setPermissionInterceptor(getPermissionInterceptor())
                // 设置 AgentWeb 的布局
                .setWebLayout(getWebLayout())
                // 设置 AgentWeb 的WebView的UI控制器
                .setAgentWebUIController(getUIController())
                // 拦截未知链接
                .interceptUnkownUrl()
                // 多弹窗策略
                .setOpenOtherPageWays(getOpenOtherPageWays())
                //设置中间件WebChrome
                .useMiddlewareWebChrome(getMiddlewareWebChrome())
                //设置中间件WebClient
                .useMiddlewareWebClient(getMiddlewareWebClient())
                // 设置 AgentWeb WebView Setting 设置
                .setAgentWebWebSettings(getAgentWebSettings())
                // 设置 WebView 发生错误时候的展示页面布局id和点击重新加载布局的id
                .setMainFrameErrorView(ErrorViewConfig.getErrorLayoutId(errorPageConfig), ErrorViewConfig.getErrorViewId(errorPageConfig))
                // 配置安全检查
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                // 创建 AgentWeb
                .createAgentWeb()
                // AgentWeb 准备完毕
                .ready()
                // 进入指定的网页
                .go(getUrl());
    }

    /**
     * 返回一个ViewGroup, 用来放WebView
     *
     * @return ViewGroup
     */
    @NonNull
    public abstract ViewGroup getContainer();

    /**
     * 返回需要打开的url
     *
     * @return URL
     */
    @Nullable
    public String getUrl() {
        return null;
    }

    /**
     * 返回进度条的颜色
     *
     * @return 颜色
     */
    @ColorInt
    public int getIndicatorColor() {
        // -1 is passed straight to useDefaultIndicator; subclasses override this, for example with
        // red.
        return -1;
    }

    /**
     * 返回进度条的高度
     *
     * @return 高度
     */
    public int getIndicatorHeight() {
        return -1;
    }

    @Nullable
    public IWebLayout getWebLayout() {
        return null;
    }

    @Nullable
    public AgentWebUIControllerImplBase getUIController() {
        return null;
    }

    @Nullable
    public WebViewClient getWebViewClient() {
        return null;
    }

    @Nullable
    public DefaultWebClient.OpenOtherPageWays getOpenOtherPageWays() {
        return null;
    }

    @Nullable
    public WebView getWebView() {
        return null;
    }

    @Nullable
    public WebChromeClient getWebChromeClient() {
        return null;
    }

    @Nullable
    public PermissionInterceptor getPermissionInterceptor() {
        return null;
    }

    @Nullable
    public IAgentWebSettings getAgentWebSettings() {
        // Returns whatever AbsAgentWebSettings.getInstance() supplies; override to give custom
        // settings.
        return AbsAgentWebSettings.getInstance();
    }

    @NonNull
    public ErrorViewConfig getErrorPageConfig() {
        // Lazy creation makes repeated calls return the same object, so the error layout and view
        // ids read in setupAgentWeb come from one config.
        if (errorPageConfig == null) {
            errorPageConfig = new ErrorViewConfig();
        }
        return errorPageConfig;
    }

    @NonNull
    public MiddlewareWebChromeBase getMiddlewareWebChrome() {
        // A new middleware is made on each call. It calls super first so the chain keeps running,
        // then reports the title to onTitleReceived.
        return new MiddlewareWebChromeBase() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                BaseAgentWebActivity.this.onTitleReceived(view, title);
            }
        };
    }

    @NonNull
    public MiddlewareWebClientBase getMiddlewareWebClient() {
        // An empty subclass that adds no behaviour of its own; override this method to insert web
        // client middleware.
        return new MiddlewareWebClientBase() {
        };
    }

    /**
     * Empty hook called for each title that the middleware chrome client receives; subclasses fill
     * it in.
     */
    public void onTitleReceived(WebView view, String title) {

    }

    /**
     * errorLayoutId starts as the AgentWeb library's error page layout; errorViewId keeps the int
     * default of 0 until a caller assigns it.
     */
    public static class ErrorViewConfig {
        public int errorLayoutId;
        public int errorViewId;

        public ErrorViewConfig() {
            errorLayoutId = R.layout.agentweb_error_page;
        }

        /**
         * Both static accessors dereference config, so a null argument throws
         * NullPointerException; setupAgentWeb passes the non-null result of getErrorPageConfig.
         */
        public static int getErrorViewId(ErrorViewConfig config) {
            return config.errorViewId;
        }

        public static int getErrorLayoutId(ErrorViewConfig config) {
            return config.errorLayoutId;
        }
    }

}
