// Stand-in for AgentWeb (com.just.agentweb), which no registry serves: the activity's lifecycle,
// passed on to the WebView.
package com.just.agentweb;

public interface WebLifeCycle {

    void onResume();

    void onPause();

    /** Takes the WebView out of its parent and destroys it. */
    void onDestroy();
}
