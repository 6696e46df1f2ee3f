// Stand-in for the JPush client SDK (cn.jpush.android), which no registry serves: a plain local push
// service. init gives the device a registration id at once (kept in the app's preferences) and tells
// the app's JPushMessageReceiver about it; pushes reach that receiver as broadcasts:
//   action ACTION_RECEIVE_MESSAGE, package = the app (no category, so a receiver's filter may name any),
//   EXTRA_EVENT = one of the EVENT_* values, EXTRA_MESSAGE = the CustomMessage / NotificationMessage,
//   EXTRA_REGISTRATION_ID (EVENT_REGISTER), EXTRA_CONNECTED (EVENT_CONNECTED).
// EVENT_NOTIFICATION shows the notification (the receiver's getNotification, or a default one) and
// reports it arrived; a tap on it comes back as EVENT_NOTIFICATION_OPENED, a swipe as
// EVENT_NOTIFICATION_DISMISSED.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.security.SecureRandom;

public final class JPushInterface {

    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_EVENT = "cn.jpush.android.EVENT";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_CONNECTED = "cn.jpush.android.CONNECTED";

    public static final String EVENT_REGISTER = "register";
    public static final String EVENT_CONNECTED = "connected";
    public static final String EVENT_CUSTOM_MESSAGE = "custom_message";
    public static final String EVENT_NOTIFICATION = "notification";
    public static final String EVENT_NOTIFICATION_OPENED = "notification_opened";
    public static final String EVENT_NOTIFICATION_DISMISSED = "notification_dismissed";

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private JPushInterface() {
    }

    /** Starts the push service: registers the device if it is not yet, then reports the connection. */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String registrationId = prefs.getString(KEY_REGISTRATION_ID, "");
        if (registrationId.isEmpty()) {
            registrationId = newRegistrationId();
            prefs.edit().putString(KEY_REGISTRATION_ID, registrationId).apply();
            app.sendBroadcast(receiverIntent(app, EVENT_REGISTER).putExtra(EXTRA_REGISTRATION_ID, registrationId));
        }
        app.sendBroadcast(receiverIntent(app, EVENT_CONNECTED).putExtra(EXTRA_CONNECTED, true));
    }

    /** The device's registration id; "" until init has run once on this install. */
    public static String getRegistrationID(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY_REGISTRATION_ID, "");
    }

    private static Intent receiverIntent(Context app, String event) {
        return new Intent(ACTION_RECEIVE_MESSAGE)
                .setPackage(app.getPackageName())
                .putExtra(EXTRA_EVENT, event);
    }

    private static String newRegistrationId() {
        byte[] bytes = new byte[10];
        new SecureRandom().nextBytes(bytes);
        StringBuilder id = new StringBuilder();
        for (byte b : bytes) {
            id.append(String.format("%02x", b));
        }
        return id.substring(0, 19);
    }
}
