package com.valritra.mr_app.app.newreleasepage;

import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.SPStaticUtils;
import com.valritra.mr_app.app.webviewpage.webmain.mvp.ui.activity.WebMainActActivity;
import com.valritra.mr_app.host.AppHost;
import com.valritra.mr_app.host.H5Page;

import org.robolectric.android.controller.ActivityController;

/**
 * The H5 goods page on the main screen, whose side of the bridge the test plays: it opens the
 * release screen (JSBridgeShowNative) and is told to refresh when the user comes back.
 */
final class GoodsPage {
    final ActivityController<WebMainActActivity> controller;
    final H5Page page;

    GoodsPage() {
        SPStaticUtils.put("AUTHTOKEN", "token-of-20001");
        SPStaticUtils.put("USERID", 20001L);
        NotificationManager notifications = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).setImportance(NotificationManager.IMPORTANCE_DEFAULT);
        controller = AppHost.launch(new Intent(AppHost.app(), WebMainActActivity.class).putExtra("POSTFIX", "/goods/list"));
        page = new H5Page(controller.get());
    }

    /** The page's "release goods" (or "edit goods" with an spuId) button: returns the screen it starts. */
    Intent openRelease(String spuId) {
        String param = spuId == null ? "" : ",\"androidParam\":{\"spuId\":\"" + spuId + "\"}";
        String data = "{\"iosClass\":\"GoodsReleaseController\",\"androidClass\":\"GoodsReleaseActivity\"" + param + "}";
        page.call("JSBridgeShowNative", data);
        return AppHost.nextStartedActivity(2000);
    }

    /** The page has loaded: it gets its half of the bridge, and what native code sent it meanwhile. */
    String loadedAndReceived() {
        page.loaded();
        return page.lastJs();
    }

    void close() {
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }
}
