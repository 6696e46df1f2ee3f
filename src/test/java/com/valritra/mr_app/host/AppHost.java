package com.valritra.mr_app.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.valritra.mr_app.mvp.model.api.ApiConfig;
import com.valritra.mr_app.stubserver.ShopServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The host's part of running the app under Robolectric: the shop's server stand-in on this machine,
 * activities started the way Android starts them, the main looper turned while work is in flight,
 * and a screen drawn into a PNG.
 */
public final class AppHost {
    private static ShopServer server;

    private AppHost() {
    }

    /** Starts the server stand-in once and points ApiConfig.baseUrl at it; call before the app is created. */
    public static ShopServer server() {
        if (server == null) {
            try {
                server = ShopServer.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        ApiConfig.baseUrl = server.baseUrl();
        return server;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Creates, starts and resumes the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> launch(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T extends Activity> ActivityController<T> launch(Class<T> cls) {
        return launch(new Intent(app(), cls));
    }

    /** The launcher activity of the manifest, started as a tap on the app's icon starts it. */
    public static ActivityController<Activity> launchApp() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return launch(intent);
    }

    /** Turns the main looper until the app starts an activity (returned) or the time runs out (null). */
    public static Intent nextStartedActivity(long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            sleep();
        } while (System.currentTimeMillis() < end);
        return null;
    }

    /** Turns the main looper until the condition holds or the time runs out; returns the condition. */
    public static boolean waitFor(java.util.function.BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            sleep();
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /** Draws the activity's window into a PNG under target/ and returns the file. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
