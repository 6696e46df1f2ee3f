/*
 * Rate-limits an action to at most one accepted call per 1000 ms through a single instance built
 * in the static initializer. getInstance hands out that instance, or throws NoAspectBoundException
 * carrying any error the initializer caught.
 */
package com.valritra.mr_app.app.utils;

import org.aspectj.lang.NoAspectBoundException;

public class DebounceGuard {
    private static Throwable initError = null;
    public static DebounceGuard instance = null;

    public static boolean isAllowed(DebounceGuard debounceAspect) {
        //判断是否允许执行(1 秒内不能重复)
        return debounceAspect.tryAcquire();
    }

    public static DebounceGuard getInstance() {
        if (instance != null) {
            return instance;
        } else {
            throw new NoAspectBoundException("com.valritra.mr_app.app.utils.AspectUtil", initError);
        }
    }

    private static void createInstance() {
        instance = new DebounceGuard();
    }

    private static long lastClickTime;
    static {
        try {
            createInstance();
        } catch (Throwable e) {
            initError = e;
        }
    }

    protected boolean tryAcquire() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // lastClickTime is static and starts at 0, so the first call passes. After a pass at 5000,
        // a call at 5600 gives 600 and is refused without moving the timestamp.
        if (timeD < 1000) {
            return false;
        }
        lastClickTime = time;
        return true;
    }
}
