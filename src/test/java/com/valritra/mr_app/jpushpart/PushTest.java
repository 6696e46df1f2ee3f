/*
 * Sends the app the broadcasts the push service would send to its package, then checks what
 * follows: the text handed to the speech synthesizer, the posted notification, the URL loaded in
 * the main screen's web view, the intents of newly started screens and the OPENMESSAGEJUMPURL
 * preference. Each test starts from a logged-in session whose saved page is HOME, and closes the
 * screens it opened afterwards. The helpers build one extras JSON shape that custom messages,
 * notifications and vendor messages all carry.
 */
package com.valritra.mr_app.jpushpart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.JsonObject;
import com.iflytek.cloud.SpeechSynthesizer;
import com.valritra.mr_app.app.utils.TtsManager;
import com.valritra.mr_app.app.webviewpage.webmain.mvp.ui.activity.WebMainActActivity;
import com.valritra.mr_app.host.AppHost;
import com.valritra.mr_app.host.H5Page;
import com.valritra.mr_app.host.StartedScreens;
import com.valritra.mr_app.mvp.model.api.ApiConfig;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;
import java.util.Collections;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

/** Pushes as the push service and the vendor channels deliver them. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Saved as POSTFIXPATH at login, and expected as the POSTFIX extra on every main-screen intent
     * the tests check.
     */
    private static final String HOME = "/login/adverst";
    /**
     * The url carried in pushed extras; the tests expect it to be loaded into the web view or kept
     * in preferences.
     */
    private static final String ORDER = ApiConfig.appUrl + "/order/detail?id=7";
    /**
     * One per test instance; screens opened through it are closed in closeScreens.
     */
    private final StartedScreens screens = new StartedScreens();

    @BeforeClass
    public static void startServer() {
        // Called before any test so that the server is already started when a test begins.
        AppHost.server();
    }

    /** A logged-in shopkeeper whose main screen opens at the home page. */
    @Before
    public void loggedIn() {
        // These are the session keys the app reads; SHOPID and USERID are stored as longs.
        SPStaticUtils.put("AUTHTOKEN", "token-of-20001");
        SPStaticUtils.put("SHOPID", 10001L);
        SPStaticUtils.put("USERID", 20001L);
        SPStaticUtils.put("POSTFIXPATH", HOME);
        // Sets the importance on the shadow NotificationManager, so any code that checks
        // getImportance sees notifications as enabled.
        shadowOf((NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE))
                .setImportance(NotificationManager.IMPORTANCE_DEFAULT);
    }

    @After
    public void closeScreens() {
        // Pauses, stops and destroys each screen opened through screens, in start order, skipping
        // those already destroyed.
        screens.closeAll();
    }

    @Test
    public void orderPushesAreSpokenOthersAreNot() {
        // Message types B1, B3 and B11 with openSound "1" are each expected to be spoken word for
        // word.
        push("B1", "1", "您有一笔新订单");
        assertEquals("您有一笔新订单", spoken());
        push("B3", "1", "顾客已付款");
        assertEquals("顾客已付款", spoken());
        push("B11", "1", "订单已退款");
        assertEquals("订单已退款", spoken());

        // The last spoken text is still the B11 one after these two pushes, so the test expects
        // neither a B2 push nor an order push with openSound "0" to be spoken.
        push("B2", "1", "店铺资料已更新");
        push("B1", "0", "静音的订单");
        assertEquals("订单已退款", spoken());
    }

    @Test
    public void speechStartsAgainAfterRelease() {
        // Releasing first means the next push has to set speech up again; only the second push's
        // text is checked as the last spoken.
        TtsManager.getInstance().release();
        push("B1", "1", "您有一笔新订单");
        push("B1", "1", "顾客已付款");
        assertEquals("顾客已付款", spoken());
    }

    @Test
    public void tappedNotificationOpensTheMainScreenOnItsPage() throws PendingIntent.CanceledException {
        // Wrapped in H5Page so that the test can reach its webView.
        H5Page page = new H5Page(screens.open(new Intent(AppHost.app(), WebMainActActivity.class).putExtra("POSTFIX", HOME)));
        NotificationMessage message = new NotificationMessage();
        message.msgId = "n1";
        // The id the notification is posted under and read back by getNotification(7); in the
        // receiver it also yields request codes 14 (tap) and 15 (dismiss).
        message.notificationId = 7;
        message.notificationTitle = "新订单";
        message.notificationContent = "您有一笔新订单";
        message.notificationExtras = extras("B1", "1", "您有一笔新订单", ORDER).toString();
        broadcast(JPushInterface.EVENT_NOTIFICATION, message);

        NotificationManager notifications = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getNotification(7);
        // Sending the content intent acts as a tap; idling the looper lets the resulting broadcast
        // be handled before the assertions run.
        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        // The test expects the already open page to load ORDER and the main screen to be started
        // again at HOME.
        assertEquals(ORDER, shadowOf(page.webView).getLastLoadedUrl());
        Intent started = AppHost.nextStartedActivity(2000);
        assertMainScreenStarted(started);
        // Started from the receiver, not from an activity: it needs a task of its own.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void vendorTapWithTheMainScreenRunningSendsItTheUrl() {
        H5Page page = new H5Page(screens.open(new Intent(AppHost.app(), WebMainActActivity.class).putExtra("POSTFIX", HOME)));
        // A running task whose base is the main screen, so that the app finds the main screen
        // running.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(AppHost.app(), WebMainActActivity.class);
        shadowOf((ActivityManager) AppHost.app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        // Here the vendor message arrives as the "JMessageExtra" extra.
        OpenMessageActivity open = screens.open(new Intent(AppHost.app(), OpenMessageActivity.class).putExtra("JMessageExtra", vendorMessage()));
        assertEquals(ORDER, shadowOf(page.webView).getLastLoadedUrl());
        // The url went straight to the running page, so nothing is expected to be kept for later.
        assertEquals("", SPStaticUtils.getString("OPENMESSAGEJUMPURL"));
        assertMainScreenStarted(AppHost.nextStartedActivity(2000));
        assertTrue(open.isFinishing());
    }

    @Test
    public void vendorTapWithoutTheMainScreenKeepsTheUrlForTheHomePage() throws JSONException {
        // Here the same message arrives as the intent's data, and no running task is set.
        OpenMessageActivity open = screens.open(new Intent(AppHost.app(), OpenMessageActivity.class).setData(Uri.parse(vendorMessage())));
        assertEquals(ORDER, SPStaticUtils.getString("OPENMESSAGEJUMPURL"));
        Intent main = AppHost.nextStartedActivity(2000);
        assertMainScreenStarted(main);
        assertTrue(open.isFinishing());

        // The home page, once loaded, asks for it and gets it once.
        H5Page page = new H5Page(screens.open(main));
        // A bridge call with callbackId c1; the reply's responseId echoes c1, and the preference
        // is expected to be empty afterwards, so a second call would not get the url again.
        page.navigate("yy://call/JSBridgeHomeLoaded?data=&callbackId=c1");
        JSONObject reply = page.lastMessage();
        assertEquals("c1", reply.getString("responseId"));
        assertEquals(ORDER, new JSONObject(reply.getString("responseData")).getString("url"));
        assertEquals("", SPStaticUtils.getString("OPENMESSAGEJUMPURL"));
    }

    // ---------------------------------------------------------------------------------------

    /** A custom (in-app) message from the push service, its extras as the shop's server writes them. */
    private static void push(String type, String openSound, String text) {
        CustomMessage message = new CustomMessage();
        // nanoTime gives every push in a run its own messageId.
        message.messageId = String.valueOf(System.nanoTime());
        message.message = text;
        message.extra = extras(type, openSound, text, null).toString();
        broadcast(JPushInterface.EVENT_CUSTOM_MESSAGE, message);
    }

    private static JsonObject extras(String type, String openSound, String soundBody, String url) {
        JsonObject extras = new JsonObject();
        extras.addProperty("msgType", type);
        extras.addProperty("openSound", openSound);
        extras.addProperty("soundBody", soundBody);
        extras.addProperty("url", url);
        return extras;
    }

    /** What the push service sends the app: a broadcast to its package. */
    private static void broadcast(String event, Serializable message) {
        // setPackage limits delivery to the app's own receivers.
        AppHost.app().sendBroadcast(new Intent(JPushInterface.ACTION_RECEIVE_MESSAGE)
                .setPackage(AppHost.app().getPackageName())
                .putExtra(JPushInterface.EXTRA_EVENT, event)
                .putExtra(JPushInterface.EXTRA_MESSAGE, message));
        // Without idling, the receiver would not have run by the time the caller's assertions are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A notification as a vendor channel hands it to the app. */
    private static String vendorMessage() {
        JsonObject message = new JsonObject();
        message.addProperty("msg_id", 88L);
        message.addProperty("rom_type", 2);
        message.addProperty("n_title", "新订单");
        message.addProperty("n_content", "您有一笔新订单");
        // Unlike notificationExtras, which is a string, the extras here are nested as a JSON
        // object.
        message.add("n_extras", extras("B1", "1", "您有一笔新订单", ORDER));
        return message.toString();
    }

    private static String spoken() {
        // The last text handed to the synthesizer; pushes that are not spoken leave it unchanged.
        return SpeechSynthesizer.getSynthesizer().getLastText();
    }

    private static void assertMainScreenStarted(Intent intent) {
        assertEquals(WebMainActActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(HOME, intent.getStringExtra("POSTFIX"));
    }
}
