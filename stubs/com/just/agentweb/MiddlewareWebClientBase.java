// Stand-in for AgentWeb's (com.just.agentweb) web-client middleware. It is the web view's client:
// a main-frame load failure shows the error page; unknown url schemes are not loaded.
package com.just.agentweb;

import android.webkit.WebResourceError;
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

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request.isForMainFrame() && agentWeb != null) {
            agentWeb.showErrorPage();
        }
    }
}
