package com.valritra.mr_app.app.webviewpage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;

import com.orange.android.app.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.valritra.mr_app.app.dialogfragment.LoadingDialogFragment;
import com.valritra.mr_app.app.dialogfragment.ShareWXImgDialogFragment;
import com.valritra.mr_app.host.AppHost;
import com.valritra.mr_app.host.H5Page;
import com.valritra.mr_app.mvp.model.api.ApiConfig;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * The page's WeChat shares: each handler builds its request from the page's data and hands it to the
 * served WeChat SDK, which passes it on to WeChat (see WeChatHost for what stands for WeChat).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebMainWeChatTest {
    private MainScreen screen;

    @BeforeClass
    public static void startServer() {
        // Starts the server through AppHost.server() and sets a version no newer than the app's,
        // so no update dialog covers the main screen during these tests.
        H5Page.noNewerAppVersion();
    }

    @AfterClass
    public static void restoreServer() {
        // Puts the seed's 1.0.6 back for the test classes that come after.
        H5Page.seedAppVersion();
    }

    /**
     * Must be the first call of each test, because closeScreen uses the screen it assigns.
     */
    private void open(boolean withWeChat) throws ReflectiveOperationException {
        MainScreen.loggedIn();
        if (withWeChat) {
            // WeChat is installed before the screen is opened. The no-WeChat test skips this, so
            // each of its shares meets the install prompt.
            WeChatHost.install();
        }
        screen = MainScreen.open("/home");
    }

    @After
    public void closeScreen() {
        screen.close();
    }

    @Test
    public void productBillSendsTheShareCardToAFriendOrTheMoments() throws Exception {
        open(true);
        // The page asks for the product bill with the data from MainScreen.productBill(). The
        // share dialog it opens is awaited for up to 2 s.
        screen.page.call("JSBridgeProductBill", MainScreen.productBill());
        assertTrue(AppHost.waitFor(() -> screen.dialog(ShareWXImgDialogFragment.class) != null, 2000));
        // ll_wxshare_1 is the friend row, sent as WXSceneSession. ll_wxshare_2 below goes to the
        // Moments as WXSceneTimeline.
        MainScreen.tap(screen.dialog(ShareWXImgDialogFragment.class).getView().findViewById(R.id.ll_wxshare_1));
        SendMessageToWX.Req friend = WeChatHost.sentMessage();
        assertEquals(SendMessageToWX.Req.WXSceneSession, friend.scene);
        // The transaction id is checked only by its prefix, which names the kind of message: img,
        // webpage or miniProgram in these tests.
        assertTrue(friend.transaction.startsWith("img"));
        Bitmap card = picture(((WXImageObject) friend.message.mediaObject).imageData);
        // The card is a drawn picture, so only its size is checked, over 100 px each way, not its
        // content.
        assertTrue(card.getWidth() > 100 && card.getHeight() > 100);

        // The bill is asked for again so that a dialog is up for the Moments row.
        screen.page.call("JSBridgeProductBill", MainScreen.productBill());
        assertTrue(AppHost.waitFor(() -> screen.dialog(ShareWXImgDialogFragment.class) != null, 2000));
        MainScreen.tap(screen.dialog(ShareWXImgDialogFragment.class).getView().findViewById(R.id.ll_wxshare_2));
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, WeChatHost.sentMessage().scene);
    }

    @Test
    public void shareImageSendsAnInlineOrServedPicture() throws Exception {
        open(true);
        // platform 1 goes to a friend and 2 to the Moments. The first picture is inline as a data
        // URI, and the second one below is fetched from the server.
        screen.page.call("JSBridgeShareImage", "{\"platform\":1,\"image\":\"" + MainScreen.dataUri(MainScreen.png(Color.RED)) + "\"}");
        SendMessageToWX.Req friend = WeChatHost.sentMessage();
        assertEquals(SendMessageToWX.Req.WXSceneSession, friend.scene);
        assertTrue(friend.transaction.startsWith("img"));
        assertColour(Color.RED, picture(((WXImageObject) friend.message.mediaObject).imageData));

        screen.page.call("JSBridgeShareImage", "{\"platform\":2,\"image\":\"" + MainScreen.served(MainScreen.png(Color.BLUE)) + "\"}");
        SendMessageToWX.Req moments = WeChatHost.sentMessage();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
        assertColour(Color.BLUE, picture(((WXImageObject) moments.message.mediaObject).imageData));
    }

    @Test
    public void shareImageThatFailsToLoadSaysSoAndHidesTheLoading() throws Exception {
        open(true);
        // The URL names a file the server does not have, so the picture fetch fails.
        screen.page.call("JSBridgeShareImage", "{\"platform\":1,\"image\":\"" + AppHost.server().baseUrl() + "upload/missing.png\"}");
        assertTrue(screen.shows("分享失败"));
        // The loading dialog shown during the fetch must be gone within 2 s of the failure
        // message.
        assertTrue(AppHost.waitFor(() -> screen.dialog(LoadingDialogFragment.class) == null, 2000));
    }

    @Test
    public void shareLinkSendsAWebPageWithTitleShortTextAndThumbnail() throws Exception {
        open(true);
        // Longer than 50 characters, so the description check below sees it cut.
        String text = "新鲜红富士苹果，产地直发，脆甜多汁，每一颗都经过人工挑选，整箱十斤装，下单后四十八小时内发货，欢迎选购。";
        // Here the image is bare Base64 with no data-URI prefix; the second share gives a URL on
        // the server instead.
        screen.page.call("JSBridgeShareLink", "{\"title\":\"社区小店上新\",\"text\":\"" + text + "\",\"link\":\"" + ApiConfig.appUrl
                + "/goods/7\",\"image\":\"" + Base64.encodeToString(MainScreen.png(Color.GREEN), Base64.NO_WRAP) + "\",\"platform\":1}");
        SendMessageToWX.Req friend = WeChatHost.sentMessage();
        assertEquals(SendMessageToWX.Req.WXSceneSession, friend.scene);
        assertTrue(friend.transaction.startsWith("webpage"));
        assertEquals(ApiConfig.appUrl + "/goods/7", ((WXWebpageObject) friend.message.mediaObject).webpageUrl);
        assertEquals("社区小店上新", friend.message.title);
        // The description is the text's first 50 characters. The second share's short text "今日特价"
        // passes unchanged.
        assertEquals(text.substring(0, 50), friend.message.description);
        assertColour(Color.GREEN, picture(friend.message.thumbData));

        screen.page.call("JSBridgeShareLink", "{\"title\":\"社区小店\",\"text\":\"今日特价\",\"link\":\"" + ApiConfig.appUrl
                + "/sale\",\"image\":\"" + MainScreen.served(MainScreen.png(Color.BLUE)) + "\",\"platform\":2}");
        SendMessageToWX.Req moments = WeChatHost.sentMessage();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
        assertEquals("今日特价", moments.message.description);
        assertColour(Color.BLUE, picture(moments.message.thumbData));
    }

    @Test
    public void shareMkAppSendsTheMiniProgramPage() throws Exception {
        open(true);
        screen.page.call("JSBridgeShareMkApp", "{\"path\":\"pages/goods/detail?id=7\",\"webpageUrl\":\"" + ApiConfig.appUrl
                + "/goods/7\",\"thumbImage\":\"" + MainScreen.served(MainScreen.png(Color.RED)) + "\",\"title\":\"红富士苹果\"}");
        SendMessageToWX.Req req = WeChatHost.sentMessage();
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertTrue(req.transaction.startsWith("miniProgram"));
        assertEquals("红富士苹果", req.message.title);
        WXMiniProgramObject miniProgram = (WXMiniProgramObject) req.message.mediaObject;
        assertEquals(ApiConfig.appUrl + "/goods/7", miniProgram.webpageUrl);
        // Sent as the release build of the mini program, while the launch in the next test asks
        // for type 2.
        assertEquals(WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE, miniProgram.miniprogramType);
        // The SDK itself turns the page's path into WeChat's form before it hands it over.
        assertTrue(miniProgram.userName, miniProgram.userName.startsWith("YOUR_MINI_PROGRAM_ID"));
        // Only the start and end of the path are checked, because the SDK rewrites it on the way.
        assertTrue(miniProgram.path, miniProgram.path.startsWith("pages/goods/detail") && miniProgram.path.endsWith("id=7"));
        assertColour(Color.RED, picture(req.message.thumbData));
    }

    @Test
    public void openMkAppLaunchesTheMiniProgram() throws Exception {
        open(true);
        // A launch is not a SendMessageToWX request, so it is checked through the query WeChatHost
        // records under /launchWXMiniprogram, and only its first four values are compared.
        screen.page.call("JSBridgeOpenMkApp", "{\"path\":\"pages/index/index?shopId=10001\"}");
        // appId, mini-program id, path, type (2 = the preview version: appUrl isn't the literal the code compares)
        assertArrayEquals(new String[]{"YOUR_WX_APP_ID", "YOUR_MINI_PROGRAM_ID", "pages/index/index?shopId=10001", "2"},
                Arrays.copyOf(WeChatHost.queried("/launchWXMiniprogram"), 4));
    }

    @Test
    public void withoutWeChatEachShareAsksToInstallIt() throws Exception {
        open(false);
        // The prompt's text comes from the app's own string resource, so the check follows any
        // change to it.
        String install = screen.activity.getString(R.string.wxshare_installapp);
        String[][] calls = {
                {"JSBridgeShareImage", "{\"platform\":1,\"image\":\"" + MainScreen.dataUri(MainScreen.png(Color.RED)) + "\"}"},
                {"JSBridgeShareLink", "{\"title\":\"t\",\"text\":\"x\",\"link\":\"" + ApiConfig.appUrl + "\",\"image\":\"\",\"platform\":1}"},
                {"JSBridgeShareMkApp", "{\"path\":\"pages/index/index\",\"webpageUrl\":\"" + ApiConfig.appUrl + "\"}"},
                {"JSBridgeOpenMkApp", "{\"path\":\"pages/index/index\"}"}};
        // Each of the four handlers is called in turn and must show the install prompt.
        for (String[] call : calls) {
            screen.page.call(call[0], call[1]);
            assertTrue(call[0], screen.shows(install));
            // Moves the main looper's clock 3 s on so the prompt can time out. Waiting until it is
            // gone means the next call's prompt is a new one, not the last one still showing.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            assertTrue(call[0], AppHost.waitFor(() -> !screen.showing(install), 1000));
        }
        // The product bill still opens its dialog without WeChat; only the tap on a share row
        // meets the prompt.
        screen.page.call("JSBridgeProductBill", MainScreen.productBill());
        assertTrue(AppHost.waitFor(() -> screen.dialog(ShareWXImgDialogFragment.class) != null, 2000));
        MainScreen.tap(screen.dialog(ShareWXImgDialogFragment.class).getView().findViewById(R.id.ll_wxshare_1));
        assertTrue(screen.shows(install));
        // 200 ms of looper turns with no started activity shows that nothing left the app.
        assertNull("nothing handed to WeChat", AppHost.nextStartedActivity(200));
    }

    private static Bitmap picture(byte[] data) {
        assertNotNull(data);
        // decodeByteArray returns null for bytes that are not a picture, so the second check
        // catches unreadable data.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        assertNotNull(bitmap);
        return bitmap;
    }

    /** The picture's middle is about this colour (the SDK sends JPEGs). */
    private static void assertColour(int expected, Bitmap bitmap) {
        // Only the middle pixel is sampled, and the message shows both colours in hex on failure.
        int actual = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        String message = Integer.toHexString(expected) + " vs " + Integer.toHexString(actual);
        // Each channel may be up to 39 off, to allow for JPEG loss. For Color.RED, an actual red
        // of 230 with green and blue under 40 passes.
        assertTrue(message, Math.abs(Color.red(expected) - Color.red(actual)) < 40);
        assertTrue(message, Math.abs(Color.green(expected) - Color.green(actual)) < 40);
        assertTrue(message, Math.abs(Color.blue(expected) - Color.blue(actual)) < 40);
    }
}
