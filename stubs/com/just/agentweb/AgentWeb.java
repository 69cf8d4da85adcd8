// Stand-in for AgentWeb (com.just.agentweb), the web view wrapper. AgentWeb.with(activity) and
// the chained calls build it: a real android.webkit.WebView with a thin progress indicator in the
// given parent, the settings, the middleware clients and a main-frame error page (a tap reloads).
// go(url) loads the page. The stand-in is its own builder, key handler, lifecycle, JavaScript
// entrance and JavaScript object holder (the getters return it).
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.lang.reflect.Method;

public class AgentWeb {
    public enum SecurityType {
        STRICT_CHECK
    }

    private final Activity activity;
    private ViewGroup parent;
    private ViewGroup.LayoutParams params;
    private int indicatorColor = -1;
    private int indicatorHeight = -1;
    private WebView webView;
    private MiddlewareWebChromeBase chrome = new MiddlewareWebChromeBase();
    private MiddlewareWebClientBase client = new MiddlewareWebClientBase();
    private IAgentWebSettings settings;
    private int errorLayoutId;
    private int errorClickId;
    private SecurityType securityType;
    boolean interceptUnknownUrl;

    private FrameLayout frame;
    private ProgressBar indicator;
    private View errorPage;

    private AgentWeb(Activity activity) {
        this.activity = activity;
    }

    public static AgentWeb with(Activity activity) {
        return new AgentWeb(activity);
    }

    public AgentWeb setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
        this.parent = parent;
        this.params = params;
        return this;
    }

    /** Color -1: the default red; height in dp, -1: the default 2. */
    public AgentWeb useDefaultIndicator(int color, int heightDp) {
        indicatorColor = color;
        indicatorHeight = heightDp;
        return this;
    }

    /** The app hands in none of the following (null): the middleware clients do their work. */
    public AgentWeb setWebChromeClient(WebChromeClient webChromeClient) {
        return this;
    }

    public AgentWeb setWebViewClient(WebViewClient webViewClient) {
        return this;
    }

    public AgentWeb setPermissionInterceptor(PermissionInterceptor permissionInterceptor) {
        return this;
    }

    public AgentWeb setWebLayout(IWebLayout webLayout) {
        return this;
    }

    public AgentWeb setAgentWebUIController(AgentWebUIControllerImplBase controller) {
        return this;
    }

    public AgentWeb setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
        return this;
    }

    /** null: a new WebView of the activity. */
    public AgentWeb setWebView(WebView webView) {
        this.webView = webView;
        return this;
    }

    public AgentWeb interceptUnkownUrl() {
        interceptUnknownUrl = true;
        return this;
    }

    public AgentWeb useMiddlewareWebChrome(MiddlewareWebChromeBase chrome) {
        this.chrome = chrome;
        return this;
    }

    public AgentWeb useMiddlewareWebClient(MiddlewareWebClientBase client) {
        this.client = client;
        return this;
    }

    public AgentWeb setAgentWebWebSettings(IAgentWebSettings settings) {
        this.settings = settings;
        return this;
    }

    /** clickId 0, -1 or not found in the layout: a tap anywhere on the error page reloads. */
    public AgentWeb setMainFrameErrorView(int layoutId, int clickId) {
        errorLayoutId = layoutId;
        errorClickId = clickId;
        return this;
    }

    public AgentWeb setSecurityType(SecurityType securityType) {
        this.securityType = securityType;
        return this;
    }

    /** Puts the web view, with its indicator on top, into the parent. */
    public AgentWeb createAgentWeb() {
        if (webView == null) {
            webView = new WebView(activity);
        }
        frame = new FrameLayout(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        indicator.setProgressTintList(ColorStateList.valueOf(indicatorColor == -1 ? Color.RED : indicatorColor));
        float density = activity.getResources().getDisplayMetrics().density;
        int height = (int) ((indicatorHeight == -1 ? 2 : indicatorHeight) * density + 0.5f);
        frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        indicator.setVisibility(View.GONE);
        parent.addView(frame, params);
        return this;
    }

    /** Applies the settings and the clients. */
    public AgentWeb ready() {
        if (settings != null) {
            settings.apply(webView);
        }
        chrome.agentWeb = this;
        client.agentWeb = this;
        webView.setWebChromeClient(chrome);
        webView.setWebViewClient(client);
        return this;
    }

    /** Loads the url; none (null or empty) leaves the page blank. */
    public AgentWeb go(String url) {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return this;
    }

    void showProgress(int progress) {
        indicator.setProgress(progress);
        indicator.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
    }

    void showErrorPage() {
        if (errorPage == null) {
            errorPage = LayoutInflater.from(activity).inflate(errorLayoutId, frame, false);
            View target = errorClickId > 0 ? errorPage.findViewById(errorClickId) : null;
            (target != null ? target : errorPage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorPage.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    webView.reload();
                }
            });
            frame.addView(errorPage);
        }
        errorPage.setVisibility(View.VISIBLE);
        webView.setVisibility(View.INVISIBLE);
    }

    /** Back with page history goes back in the page and takes the key. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public AgentWeb getWebLifeCycle() {
        return this;
    }

    public void onResume() {
        webView.onResume();
    }

    public void onPause() {
        webView.onPause();
    }

    public void onDestroy() {
        frame.removeView(webView);
        webView.destroy();
    }

    public AgentWeb getJsAccessEntrace() {
        return this;
    }

    /** Calls the page's global function method with no arguments. */
    public void quickCallJs(String method) {
        webView.evaluateJavascript(method + "()", null);
    }

    public AgentWeb getJsInterfaceHolder() {
        return this;
    }

    /** Strict check: an object with no @JavascriptInterface method is not handed to the page. */
    public AgentWeb addJavaObject(String name, Object object) {
        if (securityType == SecurityType.STRICT_CHECK && !hasJavascriptInterface(object)) {
            Log.w("AgentWeb", name + " has no @JavascriptInterface method");
            return this;
        }
        webView.addJavascriptInterface(object, name);
        return this;
    }

    private static boolean hasJavascriptInterface(Object object) {
        for (Method method : object.getClass().getMethods()) {
            if (method.isAnnotationPresent(JavascriptInterface.class)) {
                return true;
            }
        }
        return false;
    }
}
