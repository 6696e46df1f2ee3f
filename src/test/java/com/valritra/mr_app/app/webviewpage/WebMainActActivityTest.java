/*
 * Drives the main screen with the test playing the H5 page. Each test stores a session, mounts
 * external storage, grants storage access and opens the screen on /home. H5Page.call invokes a
 * bridge handler as the page would and reply reads its callback; sent reads what native code sends
 * to a named page handler, and navigate offers a link as if the page followed it. Outcomes are
 * read from Robolectric: started activities through AppHost.nextStartedActivity, saved pictures
 * through media-scan broadcasts, web views through their shadows. Native graphics mode makes
 * bitmaps really encode, which the PNG round trips rely on.
 */
package com.valritra.mr_app.app.webviewpage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.just.agentweb.AgentWebConfig;
import com.orange.android.app.R;
import com.valritra.mr_app.app.dialogfragment.CommonDialogFragment;
import com.valritra.mr_app.app.dialogfragment.LoadingDialogFragment;
import com.valritra.mr_app.app.dialogfragment.ShareWXImgDialogFragment;
import com.valritra.mr_app.app.eventmsg.NotifyMessageClick;
import com.valritra.mr_app.app.eventmsg.QRcodeResult;
import com.valritra.mr_app.app.eventmsg.RemindH5Refresh;
import com.valritra.mr_app.app.loginmodule.mvp.ui.activity.LoginActivity;
import com.valritra.mr_app.app.newreleasepage.mvp.ui.activity.ReleaseRootPageActivity;
import com.valritra.mr_app.app.scancode.mvp.ui.activity.ScanQrCodeActivity;
import com.valritra.mr_app.host.AppHost;
import com.valritra.mr_app.host.H5Page;
import com.valritra.mr_app.mvp.model.api.ApiConfig;
import com.valritra.mr_app.other_message.MoorWebCenter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.simple.eventbus.EventBus;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

/** The H5 main screen: its page and session, the page's calls of native code, and native code's calls of the page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebMainActActivityTest {
    /**
     * The URL the screen loads for "/home", and the one its cookies are read under.
     */
    private static final String HOME = ApiConfig.appUrl + "/home";
    private MainScreen screen;

    @BeforeClass
    public static void startServer() {
        // Changed once for the class and put back in restoreServer so other test classes see the
        // seed's version again.
        H5Page.noNewerAppVersion();
    }

    @AfterClass
    public static void restoreServer() {
        H5Page.seedAppVersion();
    }

    @Before
    public void openScreen() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainScreen.loggedIn();
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen = MainScreen.open("/home");
    }

    @After
    public void closeScreen() {
        screen.close();
    }

    @Test
    public void pageUrlAndSessionCookies() throws Exception {
        // ApiConfig.appUrl plus the POSTFIX the screen was opened with.
        assertEquals(HOME, shadowOf(screen.page.webView).getLastLoadedUrl());
        String cookies = CookieManager.getInstance().getCookie(HOME);
        // Token, registration id, shop and user come from MainScreen.loggedIn's preferences;
        // topGuide is only checked to be a number.
        for (String cookie : new String[]{"bottomGuide=20", "registrationId=push-reg-1", "token=token-of-20001",
                "shopId=10001", "userId=20001", "version=1.5.0"}) {
            assertTrue(cookies, cookies.contains(cookie));
        }
        assertTrue(cookies, cookies.matches(".*topGuide=\\d+.*"));
        // A build that isn't debuggable keeps its pages closed to remote debugging.
        Field debug = AgentWebConfig.class.getDeclaredField("DEBUG");
        debug.setAccessible(true);
        assertFalse(debug.getBoolean(null));

        // After the page's own login step, it asks for the new session's cookies.
        SPStaticUtils.put("AUTHTOKEN", "token-renewed");
        // The handler rereads AUTHTOKEN, so the cookie follows the value just stored.
        screen.page.call("JSBridgeUpdateCookie", "{}");
        assertTrue(CookieManager.getInstance().getCookie(HOME).contains("token=token-renewed"));
    }

    @Test
    public void compatAndPermissionAnswers() throws Exception {
        // An empty argument is enough for this handler; the reply is the callback's JSON text.
        screen.page.call("JSBridgeCompat", "");
        assertEquals("{\"isLowVersionVivo\":false}", screen.page.reply());

        // The user refused the camera once (the system would explain it next time), then allowed it.
        shadowOf(AppHost.app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // Not granted yet, so the answer is false even though the system would show a rationale.
        screen.page.call("JSBridgePermission", "{\"permissions\":[\"android.permission.CAMERA\"]}");
        assertEquals("{\"isPermissionGranted\":false}", screen.page.reply());

        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CAMERA);
        screen.page.call("JSBridgePermission", "{\"permissions\":[\"android.permission.CAMERA\"]}");
        assertEquals("{\"isPermissionGranted\":true}", screen.page.reply());
    }

    @Test
    public void homeLoadedHandsOverTheUrlOfATappedPushOnce() throws Exception {
        screen.page.call("JSBridgeHomeLoaded", "");
        // lastJs is null because the handler answers nothing while OPENMESSAGEJUMPURL holds no
        // URL.
        assertNull("no push waiting: no reply", screen.page.lastJs());

        SPStaticUtils.put("OPENMESSAGEJUMPURL", "/order/detail?id=7");
        screen.page.call("JSBridgeHomeLoaded", "");
        assertEquals("{\"url\":\"/order/detail?id=7\"}", screen.page.reply());
        // The key reads back as "", which is also SPStaticUtils' default for a missing key, so the
        // URL is handed over once whether it is removed or emptied.
        assertEquals("", SPStaticUtils.getString("OPENMESSAGEJUMPURL"));
    }

    @Test
    public void showNativeOpensTheReleaseFormAndTheScanner() {
        // androidClass GoodsReleaseActivity starts ReleaseRootPageActivity; an empty androidParam
        // gives no SPUID extra, while spuId in androidParam becomes SPUID below.
        screen.page.call("JSBridgeShowNative", "{\"androidClass\":\"GoodsReleaseActivity\",\"androidParam\":{}}");
        Intent release = AppHost.nextStartedActivity(2000);
        assertEquals(ReleaseRootPageActivity.class.getName(), release.getComponent().getClassName());
        assertFalse(release.hasExtra("SPUID"));

        screen.page.call("JSBridgeShowNative", "{\"iosClass\":\"GoodsReleaseViewController\",\"androidClass\":\"GoodsReleaseActivity\","
                + "\"iosParam\":{\"spuId\":\"42\"},\"androidParam\":{\"spuId\":\"42\"}}");
        assertEquals("42", AppHost.nextStartedActivity(2000).getStringExtra("SPUID"));

        // Camera refused for good: a reminder that leads to the settings, no scanner.
        screen.page.call("JSBridgeShowNative", "{\"androidClass\":\"MXQRCodeController\"}");
        // This test has not granted the camera, so the app shows a CommonDialogFragment with the
        // remindcamerapermission1 text; the 200 ms wait below only confirms no scanner starts.
        assertTrue(AppHost.waitFor(() -> reminder() != null, 2000));
        assertEquals(screen.activity.getString(R.string.remindcamerapermission1), text(reminder(), R.id.tv_commondialogfragment_describe));
        assertNull(AppHost.nextStartedActivity(200));

        // With camera and vibrate granted, the same call starts the scanner directly.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.VIBRATE);
        screen.page.call("JSBridgeShowNative", "{\"androidClass\":\"MXQRCodeController\"}");
        assertEquals(ScanQrCodeActivity.class.getName(), AppHost.nextStartedActivity(2000).getComponent().getClassName());

        // The phone number is only logged.
        screen.page.call("JSBridgePhoneCall", "13800138000");
        assertNull(AppHost.nextStartedActivity(200));
    }

    @Test
    public void openSpecialH5OpensTheCustomerServicePage() {
        // The link is passed unchanged to MoorWebCenter, whose own web view (not android.webkit's)
        // is checked by launching the screen and reading its URL.
        screen.page.call("JSBridgeOpenSpecialH5", "{\"link\":\"" + ApiConfig.appUrl + "/kefu?shopId=10001\"}");
        Intent service = AppHost.nextStartedActivity(2000);
        assertEquals(MoorWebCenter.class.getName(), service.getComponent().getClassName());

        ActivityController<MoorWebCenter> page = AppHost.launch(service);
        com.tencent.smtt.sdk.WebView web = page.get().findViewById(R.id.commonweb_content);
        assertEquals(ApiConfig.appUrl + "/kefu?shopId=10001", web.getUrl());
        page.pause().stop().destroy();
    }

    @Test
    public void logoutEndsTheSessionOnTheServerAndOpensLogin() {
        // USERID 99 is unknown to the server: the error is shown and the screen stays open.
        SPStaticUtils.put("USERID", 99L);
        screen.page.call("JSBridgeLogout", "");
        assertTrue("the server's answer for an unknown user", screen.shows("用户不存在"));
        assertFalse(screen.activity.isFinishing());

        SPStaticUtils.put("USERID", 20001L);
        screen.page.call("JSBridgeLogout", "");
        Intent login = AppHost.nextStartedActivity(5000);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(screen.activity.isFinishing());
        // -1 and "" are SPStaticUtils' defaults for missing keys, so these hold whether logout
        // removes the keys or empties them.
        assertEquals(-1L, SPStaticUtils.getLong("USERID"));
        assertEquals("", SPStaticUtils.getString("AUTHTOKEN"));
    }

    @Test
    public void downloadImageSavesInlineAndServedPictures() throws Exception {
        byte[] red = MainScreen.png(Color.RED);
        // The inline data URI is decoded and written byte for byte, so the saved file equals the
        // PNG sent.
        screen.page.call("JSBridgeDownloadImage", "{\"image\":\"" + MainScreen.dataUri(red) + "\"}");
        assertArrayEquals(red, Files.readAllBytes(savedPicture().toPath()));
        assertTrue(screen.shows("图片保存成功"));

        byte[] blue = MainScreen.png(Color.BLUE);
        // This picture is first uploaded, then fetched by the app from the server's address.
        screen.page.call("JSBridgeDownloadImage", "{\"image\":\"" + MainScreen.served(blue) + "\"}");
        assertArrayEquals(blue, Files.readAllBytes(savedPicture().toPath()));
    }

    @Test
    public void downloadImageThatFailsSaysSoAndHidesTheLoading() {
        // Nothing was uploaded under missing.png, so the fetch fails; the failure must also
        // dismiss the LoadingDialogFragment, checked for up to 2 s.
        screen.page.call("JSBridgeDownloadImage", "{\"image\":\"" + AppHost.server().baseUrl() + "upload/missing.png\"}");
        assertTrue(screen.shows("图片保存失败"));
        assertTrue(AppHost.waitFor(() -> screen.dialog(LoadingDialogFragment.class) == null, 2000));
    }

    @Test
    public void productBillShowsTheShareCardAndSavesIt() {
        // The page sends cents: highMarketPrice 1990 shows in tv_wxshare_price as 原价¥19.90 and
        // lowUnitPrice 1290 in tv_wxshare_amount as ¥12.90.
        screen.page.call("JSBridgeProductBill", MainScreen.productBill());
        assertTrue(AppHost.waitFor(() -> shareCard() != null, 2000));
        ShareWXImgDialogFragment card = shareCard();
        assertEquals("社区小店", text(card, R.id.tv_wxshare_title));
        assertEquals("红富士苹果", text(card, R.id.tv_wxshare_goodstitle));
        assertEquals("原价¥19.90", text(card, R.id.tv_wxshare_price));
        assertEquals("¥12.90", text(card, R.id.tv_wxshare_amount));

        // Tapping ll_wxshare_3 saves the card as a picture, confirms it and closes the card.
        MainScreen.tap(card.getView().findViewById(R.id.ll_wxshare_3));
        File saved = savedPicture();
        assertTrue(saved.length() > 0);
        assertTrue(screen.shows("图片保存成功"));
        assertTrue(AppHost.waitFor(() -> shareCard() == null, 2000));
    }

    @Test
    public void scanResultReleaseRefreshAndPayReturnReachThePage() throws Exception {
        // Each EventBus post below must reach the page as a message to the named handler:
        // QRcodeResult's code as qRCodeResult, RemindH5Refresh's "1" as pageRefresh.
        screen.page.loaded();
        EventBus.getDefault().post(new QRcodeResult("6901234567892"));
        assertEquals("{\"qRCodeResult\":\"6901234567892\"}", screen.page.sent("JSBridgeSendDataH5Complete"));

        EventBus.getDefault().post(new RemindH5Refresh("1"));
        assertEquals("{\"pageRefresh\":\"1\"}", screen.page.sent("JSBridgeSendDataNativeBackH5Complete"));

        // WeChat Pay's page opens in the second web view with the shop's Referer; back in the app,
        // the page is told (always "failed": it asks its server for the real result).
        String pay = "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=wx1";
        assertTrue(screen.page.navigate(pay));
        BridgeWebView payView = screen.activity.findViewById(R.id.web_next);
        assertEquals(pay, shadowOf(payView).getLastLoadedUrl());
        // The Referer is ApiConfig.defaultAppUrl, not appUrl.
        assertEquals(ApiConfig.defaultAppUrl, shadowOf(payView).getLastAdditionalHttpHeaders().get("Referer"));
        // Pause then resume stands for leaving for the pay app and coming back, after which
        // payResult 1 is sent.
        screen.controller.pause().resume();
        assertEquals("{\"payResult\":1}", screen.page.sent("JSBridgeWechatPayComplete"));
    }

    @Test
    public void tappedPushLoadsItsPageWithTheSession() {
        String page = ApiConfig.appUrl + "/order/detail?id=7";
        EventBus.getDefault().post(new NotifyMessageClick(page));
        // The push page replaces the main web view's URL and carries the stored session in its
        // cookie.
        assertEquals(page, shadowOf(screen.page.webView).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie(page).contains("token=token-of-20001"));
    }

    @Test
    public void linksOpenInWebCommonActivityAndBackGoesBackInThePage() {
        String link = ApiConfig.appUrl + "/goods/7";
        // A link under ApiConfig.appUrl opens WebCommonActivity with the URL passed as
        // AGREEMENTPATH.
        assertTrue(screen.page.navigate(link));
        Intent web = AppHost.nextStartedActivity(2000);
        assertEquals(WebCommonActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(link, web.getStringExtra("AGREEMENTPATH"));

        // Without WeChat, a weixin:// link only says so.
        assertTrue(screen.page.navigate("weixin://dl/business/?t=abc"));
        assertTrue(screen.shows("检查到您手机没有安装微信，请安装后使用该功能"));
        assertNull(AppHost.nextStartedActivity(500));

        // The page went from its home to another page of its own.
        shadowOf(screen.page.webView).pushEntryToHistory(HOME);
        shadowOf(screen.page.webView).pushEntryToHistory(ApiConfig.appUrl + "/mine");
        // With two entries, one goBack reaches the first and the screen stays; with nothing left
        // behind it, the second back finishes the screen.
        back();
        assertEquals(1, shadowOf(screen.page.webView).getGoBackInvocations());
        assertFalse(screen.activity.isFinishing());
        back();
        assertTrue(screen.activity.isFinishing());
    }

    /**
     * Sends both halves of a key press, as the system would for one tap of back.
     */
    private void back() {
        screen.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** The picture file named by the next media-scan broadcast. */
    private static File savedPicture() {
        // Waits up to 10 s for the save's broadcast, then clears all broadcasts so a second call
        // in the same test finds only the next save.
        assertTrue(AppHost.waitFor(() -> scanned() != null, 10000));
        File file = new File(scanned().getData().getPath());
        shadowOf(AppHost.app()).clearBroadcastIntents();
        return file;
    }

    /**
     * The first media-scan request among the broadcasts so far, or null.
     */
    private static Intent scanned() {
        for (Intent sent : shadowOf(AppHost.app()).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction())) {
                return sent;
            }
        }
        return null;
    }

    /**
     * Reads a TextView in the dialog's own view; the cast fails if id names another kind of view.
     */
    private static String text(Fragment dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    /**
     * Null unless a CommonDialogFragment is added right now, which the waits poll for.
     */
    private CommonDialogFragment reminder() {
        return screen.dialog(CommonDialogFragment.class);
    }

    /**
     * Null unless the share card is added; polled until it appears and, after the save, until it
     * is gone.
     */
    private ShareWXImgDialogFragment shareCard() {
        return screen.dialog(ShareWXImgDialogFragment.class);
    }
}
