package com.valritra.mr_app.host;

import android.app.Activity;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app in its host, Robolectric, as a tap on its icon does: the server stand-in, the
 * manifest's Application, the launcher activity and the screens it opens; saves a PNG of the screen
 * reached to target/screens/start.png. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @BeforeClass
    public static void startServer() {
        System.out.println("Shop server stand-in at " + AppHost.server().baseUrl());
    }

    @Test
    public void start() throws Exception {
        Activity screen = AppHost.launchApp().get();
        for (Intent next; (next = AppHost.nextStartedActivity(3000)) != null; ) {
            screen = AppHost.launch(next).get();
        }
        File png = AppHost.screenshot(screen, "start");
        System.out.println("Screen reached: " + screen.getClass().getName() + ", saved to " + png.getAbsolutePath());
    }
}
