package com.valritra.mr_app.app.webviewpage;

import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orange.android.app.R;
import com.valritra.mr_app.app.b.DebounceGuard;
import com.valritra.mr_app.app.webviewpage.webmain.mvp.ui.activity.WebMainActActivity;
import com.valritra.mr_app.host.AppHost;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The main screen as the tests drive it: started the way the app starts it, with the H5 page's
 * side of the bridge played by the test (a page's call is a bridge message on the yy:// scheme;
 * what native code sends to the page is the javascript it evaluates).
 */
final class MainScreen {
    final ActivityController<WebMainActActivity> controller;
    final WebMainActActivity activity;
    /** The web view that shows the H5 page and carries the bridge. */
    final BridgeWebView page;

    private MainScreen(ActivityController<WebMainActActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
        this.page = findBridgeView(activity.findViewById(R.id.ll_container));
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

    /** The page calls a native handler with json, wanting a reply (callbackId cb1). */
    void call(String handler, String json) {
        navigate("yy://call/" + handler + "?data=" + encode(json) + "&callbackId=cb1");
    }

    /** The page navigates to url, as the system WebView of API 24+ asks its client. */
    boolean navigate(String url) {
        return shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, request(url));
    }

    /** The page has finished loading: it gets its half of the bridge and the messages that waited. */
    void pageLoaded() {
        String url = shadowOf(page).getLastLoadedUrl();
        shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
    }

    /** What native code last sent to the page, or null. */
    String lastJs() {
        return shadowOf(page).getLastEvaluatedJavascript();
    }

    /** The reply to the page's call cb1, if that is what native code sent last; else null. */
    String reply() throws JSONException {
        JSONObject message = lastMessage();
        return message != null && "cb1".equals(message.optString("responseId")) ? message.getString("responseData") : null;
    }

    /** The data of native code's call of the page's handler, if that is what it sent last; else null. */
    String sent(String handlerName) throws JSONException {
        JSONObject message = lastMessage();
        return message != null && handlerName.equals(message.optString("handlerName")) ? message.getString("data") : null;
    }

    private JSONObject lastMessage() throws JSONException {
        String js = lastJs();
        if (js == null || !js.startsWith("WebViewJavascriptBridge._handleMessageFromNative(")) {
            return null;
        }
        return new JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')));
    }

    /** Waits until the screen shows this message (MVPArms shows messages in a Snackbar). */
    boolean shows(String message) {
        return AppHost.waitFor(() -> showing(message), 5000);
    }

    /** Whether the screen shows this message now. */
    boolean showing(String message) {
        return hasText(activity.getWindow().getDecorView(), message);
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
        OkHttpClient http = new OkHttpClient();
        Request signatureRequest = new Request.Builder()
                .url(AppHost.server().baseUrl() + "community-client/img/getSignatureOfDirectUpload")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"expireTime\":60}"))
                .build();
        JsonObject form;
        try (Response response = http.newCall(signatureRequest).execute()) {
            String resultData = new JsonParser().parse(response.body().string()).getAsJsonObject().get("resultData").getAsString();
            form = new JsonParser().parse(resultData).getAsJsonObject();
        }
        String key = form.get("dir").getAsString() + System.nanoTime() + ".png";
        RequestBody upload = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("key", key)
                .addFormDataPart("OSSAccessKeyId", form.get("accessid").getAsString())
                .addFormDataPart("policy", form.get("policy").getAsString())
                .addFormDataPart("signature", form.get("signature").getAsString())
                .addFormDataPart("success_action_status", "200")
                .addFormDataPart("file", "picture.png", RequestBody.create(MediaType.parse("image/png"), png))
                .build();
        String host = form.get("host").getAsString();
        try (Response response = http.newCall(new Request.Builder().url(host).post(upload).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("upload refused: " + response.code());
            }
        }
        return host + "/" + key;
    }

    private static boolean hasText(View view, String message) {
        if (view.getId() == R.id.snackbar_text && message.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), message)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static BridgeWebView findBridgeView(View view) {
        if (view instanceof BridgeWebView) {
            return (BridgeWebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BridgeWebView found = findBridgeView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
