package com.valritra.mr_app.host;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens a test started, closed after it (paused, stopped, destroyed) so that they leave
 * EventBus and AppManager, which outlive the test.
 */
public final class StartedScreens {
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Starts the screen the intent names, as AppHost.launch does, and keeps it to close. */
    public <T extends Activity> ActivityController<T> launch(Intent intent) {
        return add(AppHost.launch(intent));
    }

    /** Starts the screen the intent names, keeps it to close, and returns the activity. */
    public <T extends Activity> T open(Intent intent) {
        return this.<T>launch(intent).get();
    }

    /** Keeps a screen started otherwise to close. */
    public <T extends Activity> ActivityController<T> add(ActivityController<T> screen) {
        started.add(screen);
        return screen;
    }

    /** Closes the screens in the order they were started, but for those already destroyed. */
    public void closeAll() {
        for (ActivityController<?> screen : started) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        started.clear();
    }
}
