/*
 * Drives the two-step release screen as the goods web page opens it, on Robolectric against the
 * shared stub shop server, and checks what happens after a release. One test fills both steps and
 * releases. It then follows the success screen's two buttons: releasing another item, which must
 * also reset the original form, and going back, which must send the web page a refresh call. The
 * other test stores goods on the server first, opens the screen to edit them, and checks that the
 * form is filled from the server and that the edit written back keeps the unchanged pictures and
 * the stored unit price. Screens are opened through StartedScreens and the goods page, and
 * closeScreens closes both after each test.
 */
package com.valritra.mr_app.app.newreleasepage;

import static com.valritra.mr_app.app.newreleasepage.ReleaseForm.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orange.android.app.R;
import com.valritra.mr_app.app.newreleasepage.mvp.ui.activity.ReleaseRootPageActivity;
import com.valritra.mr_app.app.releasepage.ReleaseSuccessActivity;
import com.valritra.mr_app.app.webviewpage.webmain.mvp.ui.activity.WebMainActActivity;
import com.valritra.mr_app.host.AppHost;
import com.valritra.mr_app.host.H5Page;
import com.valritra.mr_app.host.StartedScreens;
import com.valritra.mr_app.stubserver.ShopServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** Around a release, with the goods page that opens the screen: the success screen and its buttons, and editing goods. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReleaseOutcomeTest {
    /**
     * Shared by both tests; the edit test reads it to check that a newly picked picture reached
     * the upload store.
     */
    private static ShopServer server;
    private final StartedScreens screens = new StartedScreens();
    private GoodsPage page;
    private ReleaseForm form;

    @BeforeClass
    public static void startServer() {
        server = AppHost.server();
        // Set once for the whole class and undone in restoreServer after the last test, so other
        // test classes are not affected.
        H5Page.noNewerAppVersion();
    }

    @AfterClass
    public static void restoreServer() {
        H5Page.seedAppVersion();
    }

    /** The release screen as the goods page opens it, for new goods (null) or to edit spuId. */
    private void openFromThePage(String spuId) {
        ReleaseForm.loggedInWithStorage();
        page = new GoodsPage();
        // The page only returns the intent it would start; the assertion proves it targets the
        // two-step screen before the test starts that screen itself.
        Intent release = page.openRelease(spuId);
        assertEquals(ReleaseRootPageActivity.class.getName(), release.getComponent().getClassName());
        form = new ReleaseForm(screens.<ReleaseRootPageActivity>open(release));
    }

    @After
    public void closeScreens() {
        screens.closeAll();
        // page is still null when openFromThePage failed before creating it, so the guard keeps a
        // NullPointerException here from hiding the real failure.
        if (page != null) {
            page.close();
        }
    }

    /**
     * A user's moment between two taps on the success screen: its click guard (DebounceGuard) allows
     * one tap a second by the wall clock, which the test cannot turn forward.
     */
    private static void aMomentLater() throws InterruptedException {
        Thread.sleep(1000);
    }

    /** Both steps filled to pass their checks, on step 2 with free mail. */
    private void fill(String title, File detailPicture) throws Exception {
        form.type(R.id.releasepage_commoditydescribe_et, title);
        // One row per category level; the test only needs some category chosen to pass step 1.
        form.chooseCategory(0, 1, 0);
        form.pickPictures(R.id.releasepage_mainpicupload_piclist_rl, 10, picture("main.png", Color.RED, 120));
        form.pickPictures(R.id.releasepage_detailpicupload_piclist_rl, 10, detailPicture);
        form.sku(0, null, "10", "5");
        // Moves to step 2, where delivery is chosen; on step 2 the next call to next releases.
        form.next();
        form.tap(R.id.releasepage_mailfree_tv);
    }

    @Test
    public void successScreenReleasesAnotherOrGoesBackToTheRefreshedPage() throws Exception {
        openFromThePage(null);
        fill("青菜", picture("detail.png", Color.BLUE, 120));
        form.next();
        // Waits up to 20 s, because the release has to get through the server before the result
        // screen is started.
        Intent outcome = AppHost.nextStartedActivity(20000);
        // true marks success; the default false makes a missing extra fail as well.
        assertTrue(outcome.getBooleanExtra("UPLOADSTATUS", false));
        ReleaseSuccessActivity success = screens.open(outcome);
        assertEquals(success.getString(R.string.releasesuccess), ((android.widget.TextView) success.findViewById(R.id.releasestatus_title_tv)).getText().toString());

        aMomentLater();
        // Cancel is the release-another action: it starts a fresh two-step screen with no SPUID,
        // that is, for a new item, and it resets the form still open underneath.
        ReleaseForm.tap(success.findViewById(R.id.success_cancel_tv));
        Intent another = AppHost.nextStartedActivity(1000);
        assertEquals(ReleaseRootPageActivity.class.getName(), another.getComponent().getClassName());
        assertNull(another.getStringExtra("SPUID"));
        // The form the release came from is clean again, on step 1.
        assertEquals(0, form.step());
        assertEquals("", form.text(R.id.releasepage_commoditydescribe_et));
        assertEquals("0", form.text(R.id.releasepage_mainpicupload_picnum_tv));
        // One item means only the add tile is left in each picture list.
        assertEquals(1, ((RecyclerView) form.view(R.id.releasepage_mainpicupload_piclist_rl)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) form.view(R.id.releasepage_detailpicupload_piclist_rl)).getAdapter().getItemCount());
        assertEquals(1, form.skuRows());
        assertEquals("", form.text(R.id.skulist_currentprice_input_et));
        assertTrue(!form.checked(R.id.releasepage_mail_check_cb) && !form.checked(R.id.releasepage_mailfree_cb));

        aMomentLater();
        ReleaseForm.tap(success.findViewById(R.id.success_confirm_tv));
        Intent back = AppHost.nextStartedActivity(1000);
        assertEquals(WebMainActActivity.class.getName(), back.getComponent().getClassName());
        // Returns what the web page received over the JS bridge once it loaded. The payload is
        // JSON carried inside a JSON string, which is why the next check looks for escaped quotes
        // around 1.
        String toPage = page.loadedAndReceived();
        assertTrue(toPage, toPage.contains("\"handlerName\":\"JSBridgeSendDataNativeBackH5Complete\""));
        assertTrue(toPage, toPage.contains("pageRefresh") && toPage.contains("\\\"1\\\""));
    }

    @Test
    public void editingFillsTheFormFromTheServerAndSendsTheEdit() throws Exception {
        // Each served picture yields the URL the server holds it under, so the test can tell kept
        // URLs from new uploads afterwards.
        String red = ReleaseForm.served(picture("edit-red.png", Color.RED, 100));
        String green = ReleaseForm.served(picture("edit-green.png", Color.GREEN, 100));
        String blue = ReleaseForm.served(picture("edit-blue.png", Color.BLUE, 100));
        // Prices are stored as a hundred times the shown value, so 3990 appears as 39.9 below.
        // deliveryType 2 with postType 1 and freight 0 shows on step 2 as free mail.
        String spuId = ReleaseForm.addGoods("{\"shopId\":10001,\"name\":\"红富士苹果\","
                + "\"details\":\"脆甜多汁\",\"categoryId\":\"10101\",\"headImageList\":[\"" + red + "\",\"" + green + "\"],"
                + "\"detailImageList\":[\"" + blue + "\"],\"deliveryType\":2,\"freight\":0,\"postType\":1,"
                + "\"skuList\":[{\"unitPrice\":3990.0,\"sellingPrice\":3990.0,\"inventory\":100,\"specs\":\"5斤装\"}]}");

        openFromThePage(spuId);
        // The title is used as the sign that the server's goods have been put into the form; the
        // other fields are then read without waiting.
        assertTrue(AppHost.waitFor(() -> form.text(R.id.releasepage_commoditydescribe_et).equals("红富士苹果"), 10000));
        assertEquals("脆甜多汁", form.text(R.id.releasepage_goodsdescribe_et));
        assertEquals("苹果", form.text(R.id.releasepage_commoditycate_tv));
        assertEquals("2", form.text(R.id.releasepage_mainpicupload_picnum_tv));
        assertEquals("1", form.text(R.id.releasepage_detailpicupload_picnum_tv));
        assertEquals("5斤装", form.text(R.id.skulist_goodsmode_et));
        assertEquals("39.9", form.text(R.id.skulist_currentprice_input_et));
        assertEquals("100", form.text(R.id.skulist_goodsnum_input_et));

        // One main picture swapped for a new one; the price raised (the stored price is the floor).
        form.deletePicture(R.id.releasepage_mainpicupload_piclist_rl, 0);
        form.pickPictures(R.id.releasepage_mainpicupload_piclist_rl, 9, picture("edit-new.png", Color.BLUE, 150));
        // 35 is below the stored 39.90, so step 1 refuses with the price message. 45.5 passes and
        // is stored as 4550, while unitPrice keeps 3990.
        form.sku(0, null, "35", null);
        form.next();
        assertEquals("券后价须小于价格", form.message());
        form.sku(0, null, "45.5", null);
        form.next();
        // Step index 1 is the second step.
        assertEquals(1, form.step());
        assertTrue(form.checked(R.id.releasepage_mail_check_cb) && form.checked(R.id.releasepage_mailfree_cb));
        // Adds pickup to the mail already chosen, which is why deliveryType comes back as 1 + 2.
        form.tap(R.id.receivemethod_shopmention_checkarrow_tv);
        form.next();
        assertEquals(ReleaseSuccessActivity.class.getName(), AppHost.nextStartedActivity(20000).getComponent().getClassName());

        JsonObject goods = ReleaseForm.goods(spuId);
        JsonArray head = goods.getAsJsonArray("headImageList");
        assertEquals(2, head.size());
        // The red picture at index 0 was deleted, so green moves to the front unchanged and the
        // new picture follows it.
        assertEquals(green, head.get(0).getAsString());
        // The new picture's URL must map to a file the upload store actually holds; the URL itself
        // serves as the failure message.
        assertTrue(head.get(1).getAsString(), server.uploadedFile(ReleaseForm.uploadKey(head.get(1).getAsString())) != null);
        assertEquals(blue, goods.getAsJsonArray("detailImageList").get(0).getAsString());
        JsonObject sku = goods.getAsJsonArray("skuList").get(0).getAsJsonObject();
        assertEquals(4550, sku.get("sellingPrice").getAsLong());
        assertEquals(3990, sku.get("unitPrice").getAsLong());
        assertEquals(100, sku.get("inventory").getAsLong());
        assertEquals(1 + 2, goods.get("deliveryType").getAsInt());
        assertEquals(1, goods.get("postType").getAsInt());
        assertEquals("红富士苹果", goods.get("name").getAsString());
    }
}
