// Stand-in for AgentWeb's (com.just.agentweb) web-client middleware. It is the web view's client:
// a main-frame load failure shows the error page; unknown url schemes are not loaded.
package com.just.agentweb;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class MiddlewareWebClientBase extends android.webkit.WebViewClient {
    AgentWeb agentWeb;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String scheme = request.getUrl().getScheme();
        return agentWeb != null && agentWeb.interceptUnknownUrl
                && !"http".equals(scheme) && !"https".equals(scheme);
    }

    /** The web view reports main-frame failures here (through the request form's default). */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (agentWeb != null) {
            agentWeb.showErrorPage();
        }
    }
}
