// Stand-in for AgentWeb's (com.just.agentweb) WebViewClient: a type only, the app hands in none.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
