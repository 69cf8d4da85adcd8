// Stand-in for AgentWeb's (com.just.agentweb) UI controller: a type only, the app hands in none.
package com.just.agentweb;

public class AgentWebUIControllerImplBase {
}
