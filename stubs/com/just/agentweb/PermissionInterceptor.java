// Stand-in for AgentWeb's (com.just.agentweb) PermissionInterceptor: a type only, the app hands in none.
package com.just.agentweb;

public interface PermissionInterceptor {
}
