/*
 * Stand-in for MVPArms (com.jess.arms), which no registry here serves: the interface of an
 * Application that holds the app-wide AppComponent. Written from the app's callers.
 */
package com.jess.arms.base;

import com.jess.arms.di.component.AppComponent;

public interface App {
    AppComponent getAppComponent();
}
