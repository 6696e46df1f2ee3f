/*
 * Stand-in for AndroidEventBus (org.simple.eventbus): register an object, and each posted event
 * reaches its @Subscriber methods (public or not, declared in its class or a superclass) whose
 * parameter type accepts the event and whose tag matches, on the thread their mode names.
 */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sticky events are not kept in this stub, which has only register, unregister and post, unlike
 * AndroidEventBus, which also offers registerSticky and postSticky.
 */
public final class EventBus {
    static final String DEFAULT_TAG = "default_tag";

    private static final EventBus sDefault = new EventBus();

    private final List<Registration> mRegistrations = new CopyOnWriteArrayList<>();

    public static EventBus getDefault() {
        return sDefault;
    }

    /** Registering an object twice has no further effect. */
    public synchronized void register(Object subscriber) {
        if (subscriber == null || isRegistered(subscriber)) {
            return;
        }
        Set<String> seen = new HashSet<>();
        for (Class<?> type = subscriber.getClass(); type != null && !isPlatform(type); type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                Class<?>[] params = method.getParameterTypes();
                if (annotation == null || params.length != 1) {
                    continue;
                }
                // A method overridden lower down is registered once, as the subclass wrote it.
                if (!seen.add(method.getName() + Arrays.toString(params))) {
                    continue;
                }
                method.setAccessible(true);
                mRegistrations.add(new Registration(subscriber, method, params[0], annotation.tag(), annotation.mode()));
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (Registration registration : mRegistrations) {
            if (registration.subscriber == subscriber) {
                mRegistrations.remove(registration);
            }
        }
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        if (event == null) {
            return;
        }
        for (Registration registration : mRegistrations) {
            if (registration.tag.equals(tag) && registration.eventType.isInstance(event)) {
                deliver(registration, event);
            }
        }
    }

    private void deliver(final Registration registration, final Object event) {
        Runnable call = new Runnable() {
            @Override
            public void run() {
                // A subscriber unregistered after the post (for example a destroyed screen)
                // gets nothing.
                if (mRegistrations.contains(registration)) {
                    registration.invoke(event);
                }
            }
        };
        switch (registration.mode) {
            case POST:
                call.run();
                break;
            case ASYNC:
                new Thread(call, "EventBus-async").start();
                break;
            case MAIN:
            default:
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    call.run();
                } else {
                    new Handler(Looper.getMainLooper()).post(call);
                }
                break;
        }
    }

    private boolean isRegistered(Object subscriber) {
        for (Registration registration : mRegistrations) {
            if (registration.subscriber == subscriber) {
                return true;
            }
        }
        return false;
    }

    private static boolean isPlatform(Class<?> type) {
        String name = type.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.");
    }

    private static final class Registration {
        final Object subscriber;
        final Method method;
        final Class<?> eventType;
        final String tag;
        final ThreadMode mode;

        Registration(Object subscriber, Method method, Class<?> eventType, String tag, ThreadMode mode) {
            this.subscriber = subscriber;
            this.method = method;
            this.eventType = eventType;
            this.tag = tag;
            this.mode = mode;
        }

        void invoke(Object event) {
            try {
                method.invoke(subscriber, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            }
        }
    }
}
