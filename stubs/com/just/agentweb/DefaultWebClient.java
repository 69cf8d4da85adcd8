// Stand-in for AgentWeb's (com.just.agentweb) DefaultWebClient: only its OpenOtherPageWays type,
// of which the app hands in none.
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays {
    }
}
