package com.valritra.mr_app.app.webviewpage;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.valritra.mr_app.host.AppHost;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * WeChat on the device, as the served WeChat SDK looks for it: the package com.tencent.mm with the
 * signing certificate the SDK checks (read from the SDK itself) and the SDK version WeChat declares,
 * and WeChat's provider, which records the SDK's queries. The WeChat app itself is not rebuilt: what
 * the SDK hands it (the started entry activity, the provider queries) is read back here.
 */
final class WeChatHost {
    private static final String PACKAGE = "com.tencent.mm";
    private static final String PROVIDER = "com.tencent.mm.sdk.comm.provider";

    private WeChatHost() {
    }

    static void install() throws ReflectiveOperationException {
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = PACKAGE;
        wechat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = PACKAGE;
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.SDK_INT);
        shadowOf(AppHost.app().getPackageManager()).installPackage(wechat);
        Provider.queries.clear();
        Robolectric.setupContentProvider(Provider.class, PROVIDER);
    }

    /** The next message the SDK sent to WeChat's entry activity, read back with the SDK's own Req. */
    static SendMessageToWX.Req sentMessage() {
        for (Intent next; (next = AppHost.nextStartedActivity(5000)) != null; ) {
            if (next.getComponent() != null && PACKAGE.equals(next.getComponent().getPackageName())) {
                return new SendMessageToWX.Req(next.getExtras());
            }
        }
        return null;
    }

    /** The arguments of the SDK's last query of WeChat's provider at this path, or null. */
    static String[] queried(String path) {
        return Provider.queries.get(path);
    }

    /** WeChat's provider: answers nothing, remembers what was asked. */
    public static class Provider extends ContentProvider {
        static final Map<String, String[]> queries = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            queries.put(uri.getPath(), selectionArgs);
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
