// Stand-in for AgentWeb's (com.just.agentweb) chrome-client middleware. It is the web view's
// chrome client: the page's load progress moves the indicator; a subclass sees the title.
package com.just.agentweb;

import android.webkit.WebView;

public class MiddlewareWebChromeBase extends android.webkit.WebChromeClient {
    AgentWeb agentWeb;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (agentWeb != null) {
            agentWeb.showProgress(newProgress);
        }
    }
}
