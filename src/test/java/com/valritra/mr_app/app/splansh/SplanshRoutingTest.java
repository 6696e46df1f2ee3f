/*
 * Checks which activity the splash starts. start() launches the app from its icon, takes the next
 * started intent and destroys the splash, so one test can start the app several times. The session
 * is just HASLOGIN and SHOPID in shared preferences, and the shared server's set-up steps, reset
 * after each test, decide the main screen's path.
 */
package com.valritra.mr_app.app.splansh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.SPStaticUtils;
import com.valritra.mr_app.app.loginmodule.mvp.ui.activity.LoginActivity;
import com.valritra.mr_app.app.webviewpage.webmain.mvp.ui.activity.WebMainActActivity;
import com.valritra.mr_app.host.AppHost;
import com.valritra.mr_app.stubserver.ShopServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Where a start from the launcher goes, with and without a session. */
@RunWith(RobolectricTestRunner.class)
public class SplanshRoutingTest {
    private static ShopServer server;

    @BeforeClass
    public static void startServer() {
        server = AppHost.server();
    }

    /** Back to the seed's state: set-up finished. */
    @After
    public void resetServer() {
        server.setInitSteps(true, true, true, true);
    }

    /** Starts the app from its icon and returns the activity the splash opens. */
    private static Intent start() {
        ActivityController<Activity> splash = AppHost.launchApp();
        // Waits up to 10 s and gives null if nothing was started.
        Intent next = AppHost.nextStartedActivity(10000);
        splash.pause().stop().destroy();
        assertNotNull("the splash opened nothing", next);
        return next;
    }

    /** The session as a login leaves it. */
    private static void loggedIn(long shopId) {
        SPStaticUtils.put("HASLOGIN", true);
        SPStaticUtils.put("SHOPID", shopId);
    }

    private static void assertMainAt(String path, Intent next) {
        assertEquals(WebMainActActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(path, next.getStringExtra("POSTFIX"));
    }

    @Test
    public void noSessionOpensLogin() {
        assertEquals(LoginActivity.class.getName(), start().getComponent().getClassName());
    }

    @Test
    public void sessionOpensMainAtTheServersSetUpStep() {
        loggedIn(10001);
        // No step done maps to /login/selectStore, the first step only to /login/store-address,
        // all four to /login/adverst.
        server.setInitSteps(false, false, false, false);
        assertMainAt("/login/selectStore", start());
        assertEquals("/login/selectStore", SPStaticUtils.getString("POSTFIXPATH"));
        // The /login/selectStore just stored in POSTFIXPATH does not stop the next start from
        // asking the server; only the finished path does, as the next test shows.
        server.setInitSteps(true, false, false, false);
        assertMainAt("/login/store-address", start());
        server.setInitSteps(true, true, true, true);
        assertMainAt("/login/adverst", start());
        assertEquals("/login/adverst", SPStaticUtils.getString("POSTFIXPATH"));
    }

    @Test
    public void finishedSetUpGoesStraightToMain() {
        loggedIn(10001);
        SPStaticUtils.put("POSTFIXPATH", "/login/adverst");
        // The server would say otherwise: the splash must not ask it.
        server.setInitSteps(false, false, false, false);
        assertMainAt("/login/adverst", start());
    }

    @Test
    public void shopTheServerRefusesGoesBackToLogin() {
        // Shop 404 is one the server refuses, so the splash falls back to login despite HASLOGIN.
        loggedIn(404);
        assertEquals(LoginActivity.class.getName(), start().getComponent().getClassName());
    }
}
