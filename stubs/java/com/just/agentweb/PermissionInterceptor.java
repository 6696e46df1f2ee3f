// Stand-in for AgentWeb (com.just.agentweb), which no registry serves: asked before an action that
// needs permissions; true stops the action.
package com.just.agentweb;

public interface PermissionInterceptor {

    boolean intercept(String url, String[] permissions, String action);
}
