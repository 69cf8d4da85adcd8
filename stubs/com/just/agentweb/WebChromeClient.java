// Stand-in for AgentWeb's (com.just.agentweb) WebChromeClient: a type only, the app hands in none.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
