// Stand-in for AgentWeb's (com.just.agentweb) IWebLayout: a type only, the app hands in none.
package com.just.agentweb;

public interface IWebLayout {
}
