package com.valritra.mr_app.app.webviewpage;

import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.View;

import com.blankj.utilcode.util.SPStaticUtils;
import com.valritra.mr_app.app.utils.DebounceGuard;
import com.valritra.mr_app.app.webviewpage.webmain.mvp.ui.activity.WebMainActActivity;
import com.valritra.mr_app.host.AppHost;
import com.valritra.mr_app.host.H5Page;
import com.valritra.mr_app.host.ServerCalls;
import com.valritra.mr_app.host.ViewTree;

import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

/**
 * The main screen as the tests drive it: started the way the app starts it, with the H5 page's
 * side of the bridge played by the test (see H5Page).
 */
final class MainScreen {
    final ActivityController<WebMainActActivity> controller;
    final WebMainActActivity activity;
    /** The H5 page the screen shows, whose side of the bridge the test plays. */
    final H5Page page;

    private MainScreen(ActivityController<WebMainActActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
        this.page = new H5Page(activity);
    }

    /** The session a login leaves (LoginPresenter's SP keys), on a device with notifications on. */
    static void loggedIn() {
        SPStaticUtils.put("AUTHTOKEN", "token-of-20001");
        SPStaticUtils.put("REGISTERID", "push-reg-1");
        SPStaticUtils.put("SHOPID", 10001L);
        SPStaticUtils.put("USERID", 20001L);
        NotificationManager notifications = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).setImportance(NotificationManager.IMPORTANCE_DEFAULT);
    }

    /** Starts the screen on the page ApiConfig.appUrl + postfix, as the login and splash screens do. */
    static MainScreen open(String postfix) {
        Intent intent = new Intent(AppHost.app(), WebMainActActivity.class).putExtra("POSTFIX", postfix);
        return new MainScreen(AppHost.<WebMainActActivity>launch(intent));
    }

    /** Waits until the screen shows this message (MVPArms shows messages in a Snackbar). */
    boolean shows(String message) {
        return AppHost.waitFor(() -> showing(message), 5000);
    }

    /** Whether the screen shows this message now. */
    boolean showing(String message) {
        return ViewTree.showsMessage(activity.getWindow().getDecorView(), message);
    }

    /** The dialog of this type the screen shows now, or null. */
    <T extends Fragment> T dialog(Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * A user's tap on a dialog's button. The app's click guard lets one click a second through
     * (DebounceGuard); its clock is set back so that taps of separate steps are not taken for doubles.
     */
    static void tap(View button) {
        try {
            Field last = DebounceGuard.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        button.performClick();
    }

    void close() {
        controller.pause().stop().destroy();
    }

    /** The page's data for JSBridgeProductBill's share card (prices in cents, the QR code inline). */
    static String productBill() {
        return "{\"productInfo\":{\"storeName\":\"社区小店\",\"productImg\":\"\",\"productName\":\"红富士苹果\","
                + "\"lowUnitPrice\":1290,\"highMarketPrice\":1990,\"appCode\":\"" + dataUri(png(0xFF000000)) + "\"}}";
    }

    /** A small PNG picture of one colour. */
    static byte[] png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The picture as the page sends it inline: a data URI. */
    static String dataUri(byte[] png) {
        return "data:image/png;base64," + Base64.encodeToString(png, Base64.NO_WRAP);
    }

    /**
     * Puts the picture on the server stand-in's image host, as the app's uploads do (a signature
     * from the server, then a direct upload), and returns its address there.
     */
    static String served(byte[] png) throws IOException {
        return ServerCalls.upload(System.nanoTime() + ".png", png);
    }
}
