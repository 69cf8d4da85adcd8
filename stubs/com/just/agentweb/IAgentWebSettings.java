// Stand-in for AgentWeb's (com.just.agentweb) web view settings: what a web view is set up with.
package com.just.agentweb;

import android.webkit.WebView;

public interface IAgentWebSettings {
    void apply(WebView webView);
}
