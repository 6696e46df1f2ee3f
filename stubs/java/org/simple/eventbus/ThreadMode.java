/*
 * Stand-in for AndroidEventBus (org.simple.eventbus), which no registry here serves: where a
 * @Subscriber method runs.
 */
package org.simple.eventbus;

public enum ThreadMode {
    /** On the main thread: at once when posted there, otherwise through the main Looper. */
    MAIN,
    /** On the posting thread. */
    POST,
    /** On a new background thread. */
    ASYNC
}
