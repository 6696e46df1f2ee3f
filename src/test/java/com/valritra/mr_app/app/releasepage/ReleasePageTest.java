/*
 * Drives the single-page release form on Robolectric against the shared stub shop server, filling
 * it through ReleaseForm and reading back what the server stored. The tests cover several cases: a
 * new item with its values converted to the server's units, the order in which the release check
 * reports gaps, album pictures reaching the list only on the main thread, pickup needing a shop
 * address, editing stored goods, and the success screen restarting the form.
 * ReleasePageFailureTest reuses the static helpers intent, chooseCategory, release and
 * assertOutcome, so changing them affects both classes. Each test opens the form through open, and
 * closeScreens closes every screen and sets the server's init steps back to all true.
 */
package com.valritra.mr_app.app.releasepage;

import static com.valritra.mr_app.app.newreleasepage.ReleaseForm.assertSku;
import static com.valritra.mr_app.app.newreleasepage.ReleaseForm.picture;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orange.android.app.R;
import com.valritra.mr_app.app.newreleasepage.ReleaseForm;
import com.valritra.mr_app.app.newreleasepage.mvp.ui.activity.ReleaseRootPageActivity;
import com.valritra.mr_app.app.releasepage.mvp.ui.activity.ReleasePageActivity;
import com.valritra.mr_app.app.webviewpage.webmain.mvp.ui.activity.WebMainActActivity;
import com.valritra.mr_app.host.AppHost;
import com.valritra.mr_app.host.StartedScreens;
import com.valritra.mr_app.host.ViewTree;
import com.valritra.mr_app.stubserver.ShopServer;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The single-page release form, started as the system starts it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReleasePageTest {
    /**
     * Static because one server serves every test, so state changed on it, such as the init steps,
     * has to be reset after each test.
     */
    private static ShopServer server;
    private final StartedScreens screens = new StartedScreens();
    /**
     * The controller, not just the activity, is kept so a test can drive the lifecycle, as the
     * pickup test does when the shopkeeper comes back from the address page.
     */
    private ActivityController<ReleasePageActivity> screen;
    private ReleaseForm form;

    @BeforeClass
    public static void startServer() {
        server = AppHost.server();
    }

    @After
    public void closeScreens() {
        screens.closeAll();
        // The pickup test turns the second step off; without this reset, a later test would open a
        // form with no shop address.
        server.setInitSteps(true, true, true, true);
    }

    /** The form for a new item (spuId null) or to edit spuId, as a logged-in shopkeeper opens it. */
    private void open(String spuId) {
        ReleaseForm.loggedInWithStorage();
        screen = screens.launch(ReleasePageTest.intent(spuId));
        form = new ReleaseForm(screen.get());
    }

    /** What starts the form: no caller in the app does, so the test names the extras it reads. */
    static Intent intent(String spuId) {
        Intent intent = new Intent(AppHost.app(), ReleasePageActivity.class);
        // Leaving SPUID out is what marks a new item; with a value, the form loads those goods for
        // editing, as the editing test shows.
        if (spuId != null) {
            intent.putExtra("SPUID", spuId);
        }
        return intent;
    }

    /** Taps the category arrow, then in the picker it opens the given row of each level, then "完成". */
    static void chooseCategory(ReleaseForm form, int first, int second, int third) {
        form.tap(R.id.releasepage_commoditycate_arrow_tv);
        // The picker may show only after its data arrives, so the test polls for it for up to 10 s
        // before searching its views.
        assertTrue("category picker", AppHost.waitFor(() -> picker() != null, 10000));
        Dialog picker = picker();
        List<ListView> levels = new ArrayList<>();
        TextView submit = null;
        // The level lists are collected in view-tree order and used as first, second and third
        // level. If fewer than three are found, levels.get below throws. Submit is found by its 完成
        // label.
        for (View v : ViewTree.views(picker.getWindow().getDecorView())) {
            if (v instanceof ListView) {
                levels.add((ListView) v);
            } else if (v instanceof TextView && "完成".contentEquals(((TextView) v).getText())) {
                submit = (TextView) v;
            }
        }
        // For example, 0, 0, 1 gives the new-item test the path ending in 柑橘 and CATEGORYID 10102.
        int[] rows = {first, second, third};
        for (int level = 0; level < rows.length; level++) {
            ListView list = levels.get(level);
            // performItemClick needs a row view, so one is built from the adapter.
            // ReleaseForm.idle between levels lets the next level's list follow this choice before
            // it is clicked.
            list.performItemClick(list.getAdapter().getView(rows[level], null, list), rows[level], rows[level]);
            ReleaseForm.idle();
        }
        ReleaseForm.tap(submit);
        assertFalse("picker closes", picker.isShowing());
    }

    /** The category picker (the dialog holding the level lists) while it is showing. */
    private static Dialog picker() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && ViewTree.find(dialog.getWindow().getDecorView(), ListView.class) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Taps release and returns the screen the form starts (null if none within 20 s). */
    static Intent release(ReleaseForm form) {
        form.tap(R.id.releasepage_release_tv);
        // The 20 s wait covers the trip to the server; ReleasePageFailureTest also relies on it to
        // outlast the roughly 6 s of retries while offline.
        return AppHost.nextStartedActivity(20000);
    }

    /**
     * Success and failure both start ReleaseSuccessActivity; only UPLOADSTATUS tells them apart.
     */
    static void assertOutcome(boolean success, Intent outcome) {
        assertEquals(ReleaseSuccessActivity.class.getName(), outcome.getComponent().getClassName());
        // The default is the opposite of the expected value, so an intent missing the extra fails
        // either way.
        assertEquals(success, outcome.getBooleanExtra("UPLOADSTATUS", !success));
    }

    @Test
    public void newItemIsReleasedWithTheFormsValuesInTheServersUnits() throws Exception {
        // Made before the form opens so its bytes can later be compared with what the upload host
        // stored.
        File blue = picture("blue.png", Color.BLUE, 200);
        open(null);
        form.type(R.id.releasepage_commoditydescribe_et, "红富士苹果");
        // The counter shows the title's length in characters: 5 for the five-character name.
        assertEquals("5", form.text(R.id.releasepage_title_textnum_tv));
        chooseCategory(form, 0, 0, 1);
        assertEquals("生鲜/水果/柑橘", form.text(R.id.releasepage_commoditycate_tv));
        // The chosen ID is also remembered in SPStaticUtils, which is why the category survives
        // the reset in the clean-form test.
        assertEquals("10102", SPStaticUtils.getString("CATEGORYID"));
        // Three pictures are picked, then the white one at index 1 is deleted, leaving red and the
        // large green in that order, so the count shows 2.
        form.pickPictures(R.id.releasepage_mainpicupload_piclist_rl, 10, picture("red.png", Color.RED, 200),
                picture("white.png", Color.WHITE, 200), ReleaseForm.largePicture("green.png", Color.GREEN));
        form.deletePicture(R.id.releasepage_mainpicupload_piclist_rl, 1);
        assertEquals("2", form.text(R.id.releasepage_mainpicupload_picnum_tv));
        form.pickPictures(R.id.releasepage_detailpicupload_piclist_rl, 10, blue);
        assertEquals("1", form.text(R.id.releasepage_detailpicupload_picnum_tv));
        form.sku(0, "5斤装", "39.9", "100");
        // Adds a second row; the third row added next is removed again through its delete icon,
        // leaving two.
        form.tap(R.id.releasepage_commodityspecificate_addbtn_tv);
        form.sku(1, "10斤装", "69.5", "3");
        form.tap(R.id.releasepage_commodityspecificate_addbtn_tv);
        ReleaseForm.tap(ReleaseForm.row(form.view(R.id.releasepage_commodityspecificate_list_rl), 2)
                .findViewById(R.id.skulist_goodsmode_delete_im));
        assertEquals(2, form.skuRows());
        // The shop's contact name and phone share one text, with spaces between them.
        assertEquals("王店长    13800138000", form.text(R.id.releasepage_shopaddr_contacter_tv));
        form.tap(R.id.releasepage_shopmention_checkarrow_tv);
        // Choosing not-free mail also ticks the mail box, so no separate mail tap is needed.
        form.tap(R.id.releasepage_mailnotfree_tv);
        assertTrue("not free turns mail on", form.checked(R.id.releasepage_mail_check_cb));
        // 8.5 is stored as freight 850, a hundred times the typed value, just as 39.9 becomes 3990
        // below.
        form.type(R.id.releasepag_mailnotfree_et, "8.5");

        assertOutcome(true, release(form));
        JsonObject goods = ReleaseForm.newestGoods();
        assertEquals("红富士苹果", goods.get("name").getAsString());
        assertEquals("10102", goods.get("categoryId").getAsString());
        // 3 is pickup plus mail; mail alone gives 2. postType is 0 for not-free mail and 1 for
        // free mail, as the other tests read.
        assertEquals(3, goods.get("deliveryType").getAsInt());
        assertEquals(0, goods.get("postType").getAsInt());
        assertEquals(850, goods.get("freight").getAsLong());
        JsonArray skus = goods.getAsJsonArray("skuList");
        assertEquals(2, skus.size());
        // assertSku takes specs, selling price, unit price and inventory; a new item gets the same
        // value for both prices.
        assertSku(skus.get(0).getAsJsonObject(), "5斤装", 3990, 3990, 100);
        assertSku(skus.get(1).getAsJsonObject(), "10斤装", 6950, 6950, 3);
        JsonArray head = goods.getAsJsonArray("headImageList");
        assertEquals(2, head.size());
        // Head pictures are told apart by their centre colour, while the detail picture below is
        // compared byte for byte.
        assertEquals("R", centre(head.get(0).getAsString()));
        assertEquals("G", centre(head.get(1).getAsString()));
        JsonArray detail = goods.getAsJsonArray("detailImageList");
        assertEquals(1, detail.size());
        assertArrayEquals(Files.readAllBytes(blue.toPath()), server.uploadedFile(ReleaseForm.uploadKey(detail.get(0).getAsString())));
    }

    /** The strong channels (R, G, B) at the centre of the picture the upload host stored under this URL. */
    private static String centre(String url) {
        byte[] bytes = server.uploadedFile(ReleaseForm.uploadKey(url));
        assertNotNull("uploaded: " + url, bytes);
        // centrePixel reads the stored bytes as an image; each channel above 128 adds its letter,
        // so red gives R and yellow gives RG.
        int pixel = ReleaseForm.centrePixel(bytes);
        return (Color.red(pixel) > 128 ? "R" : "") + (Color.green(pixel) > 128 ? "G" : "") + (Color.blue(pixel) > 128 ? "B" : "");
    }

    @Test
    public void releaseChecksTheFormInTheCodesOrderAndSendsNothingUntilItPasses() throws Exception {
        open(null);
        List<String> shown = new ArrayList<>();
        // Each tap below comes after filling one more gap and records the message the check then
        // shows, so the list proves the order in which the code checks.
        form.tap(R.id.releasepage_release_tv);
        shown.add(form.message());
        form.type(R.id.releasepage_commoditydescribe_et, "大米");
        form.tap(R.id.releasepage_release_tv);
        shown.add(form.message());
        chooseCategory(form, 1, 0, 0);
        form.tap(R.id.releasepage_release_tv);
        shown.add(form.message());
        form.pickPictures(R.id.releasepage_mainpicupload_piclist_rl, 10, picture("m.png", Color.RED, 120));
        form.tap(R.id.releasepage_release_tv);
        shown.add(form.message());
        form.pickPictures(R.id.releasepage_detailpicupload_piclist_rl, 10, picture("d.png", Color.BLUE, 120));
        form.tap(R.id.releasepage_release_tv);
        shown.add(form.message());
        // Turns mail on without choosing free or not-free, which produces the mail-method message
        // next.
        form.tap(R.id.releasepage_mail_checkarrow_tv);
        form.tap(R.id.releasepage_release_tv);
        shown.add(form.message());
        form.tap(R.id.releasepage_mailnotfree_tv);
        assertEquals(View.VISIBLE, form.view(R.id.releasepag_mailnotfree_et).getVisibility());
        form.tap(R.id.releasepage_release_tv);
        shown.add(form.message());
        form.type(R.id.releasepag_mailnotfree_et, "6");
        // With two spec rows the check asks for a model. The test then deletes both rows instead
        // of filling in models, and with no row left the price message follows.
        form.tap(R.id.releasepage_commodityspecificate_addbtn_tv);
        form.tap(R.id.releasepage_release_tv);
        shown.add(form.message());
        ReleaseForm.tap(ReleaseForm.row(form.view(R.id.releasepage_commodityspecificate_list_rl), 1)
                .findViewById(R.id.skulist_goodsmode_delete_im));
        // With no spec row left there is no price either.
        ReleaseForm.tap(ReleaseForm.row(form.view(R.id.releasepage_commodityspecificate_list_rl), 0)
                .findViewById(R.id.skulist_goodsmode_delete_im));
        form.tap(R.id.releasepage_release_tv);
        shown.add(form.message());
        form.tap(R.id.releasepage_commodityspecificate_addbtn_tv);
        // A price of 0 counts as missing and gives the price message a second time; 12.5 with
        // stock 0 then gives the stock message.
        form.sku(0, null, "0", "5");
        form.tap(R.id.releasepage_release_tv);
        shown.add(form.message());
        form.sku(0, null, "12.5", "0");
        form.tap(R.id.releasepage_release_tv);
        shown.add(form.message());
        assertArrayEquals(new String[]{"请输入商品标题", "请选择商品分类", "请选择商品主图", "请选择商品详情图",
                "请选择交易方式", "请选择邮寄方式", "不包邮时，请输入运费", "多规格，请输入型号", "请输入价格", "请输入价格", "请输入库存"},
                shown.toArray());
        // A zero wait only looks at screens already started, so no result screen means no release
        // went out.
        assertNull("nothing sent", AppHost.nextStartedActivity(0));

        // Free mail and not free exclude each other; mail off clears both and hides the freight.
        form.tap(R.id.releasepage_mailfree_tv);
        // Free mail clears not-free mail and hides its freight field.
        assertFalse(form.checked(R.id.releasepage_mailnotfree_cb));
        assertEquals(View.GONE, form.view(R.id.releasepag_mailnotfree_et).getVisibility());
        form.tap(R.id.releasepage_mail_checkarrow_tv);
        assertFalse(form.checked(R.id.releasepage_mailfree_cb));
        // Chosen again because turning mail off cleared it; only the stock changes, so the price
        // 12.5 is kept.
        form.tap(R.id.releasepage_mailfree_tv);
        form.sku(0, null, null, "2");
        assertOutcome(true, release(form));
        JsonObject goods = ReleaseForm.newestGoods();
        assertEquals("大米", goods.get("name").getAsString());
        // Mail only, with free mail: deliveryType 2, postType 1 and freight 0.
        assertEquals(2, goods.get("deliveryType").getAsInt());
        assertEquals(1, goods.get("postType").getAsInt());
        assertEquals(0, goods.get("freight").getAsLong());
    }

    @Test
    public void picturesJoinTheListOnTheMainThread() throws Exception {
        open(null);
        RecyclerView main = form.view(R.id.releasepage_mainpicupload_piclist_rl);
        // The picker hands back two pictures; the list shown changes only when the main thread turns.
        ReleaseForm.tap(ReleaseForm.row(main, 0).findViewById(R.id.cl_item_add_root));
        // Row 0 of the list is its add tile, and tapping it starts the album picker.
        assertEquals(AlbumActivity.class.getName(), AppHost.nextStartedActivity(0).getComponent().getClassName());
        ArrayList<AlbumFile> files = new ArrayList<>();
        for (File file : new File[]{picture("p1.png", Color.RED, 100), picture("p2.png", Color.GREEN, 100)}) {
            AlbumFile albumFile = new AlbumFile();
            albumFile.setPath(file.getAbsolutePath());
            albumFile.setThumbPath(file.getAbsolutePath());
            albumFile.setSize(file.length());
            files.add(albumFile);
        }
        // Calls the picker's result callback directly, as the album screen does when the choice is
        // confirmed.
        AlbumActivity.sResult.onAction(files);
        // Long enough for the background work on the files; the count must still be 1 because
        // adding to the list waits for the main thread.
        Thread.sleep(1500); // the pictures' work is done by now
        assertEquals(1, main.getAdapter().getItemCount());
        // The list then reaches the add tile plus two pictures, 3 items, within 10 s.
        assertTrue(AppHost.waitFor(() -> main.getAdapter().getItemCount() == 3, 10000));
    }

    @Test
    public void pickupNeedsTheShopAddressWhichTheFormLinksTo() throws Exception {
        // With the second init step false, the form shows the empty-address block instead of the
        // address.
        server.setInitSteps(true, false, true, true);
        open(null);
        assertTrue(AppHost.waitFor(() -> form.view(R.id.releasepage_shopaddr_emptyroot_cl).getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.GONE, form.view(R.id.releasepage_shopaddr_root_cl).getVisibility());
        form.tap(R.id.releasepage_shopmention_checkarrow_tv);
        // Pickup cannot be ticked while the shop has no address.
        assertFalse(form.checked(R.id.releasepage_shopmention_check_cb));

        form.tap(R.id.releasepage_shopaddr_emptyroot_cl);
        Intent page = AppHost.nextStartedActivity(1000);
        assertEquals(WebMainActActivity.class.getName(), page.getComponent().getClassName());
        // The address is entered on a web page, which is opened with this path in POSTFIX.
        assertEquals("/pintuan-manage/img/noTokenUpload", page.getStringExtra("POSTFIX"));
        // The shopkeeper fills the address in on that page and comes back to the form.
        server.setInitSteps(true, true, true, true);
        // The same lifecycle as coming back from another screen; on the way back the form shows
        // the address the server now has.
        screen.pause().stop().restart().resume();
        assertTrue(AppHost.waitFor(() -> form.view(R.id.releasepage_shopaddr_root_cl).getVisibility() == View.VISIBLE, 10000));
        assertEquals("浙江省杭州市西湖区", form.text(R.id.releasepage_shopaddr_area_tv));
        form.tap(R.id.releasepage_shopmention_checkarrow_tv);
        assertTrue(form.checked(R.id.releasepage_shopmention_check_cb));
    }

    @Test
    public void editingFillsTheFormFromTheServerAndSendsTheEdit() throws Exception {
        String red = ReleaseForm.served(picture("edit-red.png", Color.RED, 100));
        String green = ReleaseForm.served(picture("edit-green.png", Color.GREEN, 100));
        String blue = ReleaseForm.served(picture("edit-blue.png", Color.BLUE, 100));
        // freight 600 with postType 0 shows as not-free mail with freight 6, and deliveryType 2 is
        // mail without pickup.
        String spuId = ReleaseForm.addGoods("{\"shopId\":10001,\"name\":\"红富士苹果\","
                + "\"categoryId\":\"10101\",\"headImageList\":[\"" + red + "\",\"" + green + "\"],"
                + "\"detailImageList\":[\"" + blue + "\"],\"deliveryType\":2,\"freight\":600,\"postType\":0,"
                + "\"skuList\":[{\"unitPrice\":3990.0,\"sellingPrice\":3990.0,\"inventory\":100,\"specs\":\"5斤装\"}]}");

        open(spuId);
        assertTrue(AppHost.waitFor(() -> form.text(R.id.releasepage_commoditydescribe_et).equals("红富士苹果"), 10000));
        assertEquals("苹果", form.text(R.id.releasepage_commoditycate_tv));
        assertEquals("2", form.text(R.id.releasepage_mainpicupload_picnum_tv));
        assertEquals("1", form.text(R.id.releasepage_detailpicupload_picnum_tv));
        assertTrue(form.checked(R.id.releasepage_mail_check_cb) && form.checked(R.id.releasepage_mailnotfree_cb));
        assertFalse(form.checked(R.id.releasepage_shopmention_check_cb));
        assertEquals("6", form.text(R.id.releasepag_mailnotfree_et));
        assertEquals("5斤装", form.text(R.id.skulist_goodsmode_et));
        assertEquals("39.9", form.text(R.id.skulist_currentprice_input_et));
        assertEquals("100", form.text(R.id.skulist_goodsnum_input_et));

        // The first main picture swapped for a new one; the price lowered below the stored one, then raised.
        form.deletePicture(R.id.releasepage_mainpicupload_piclist_rl, 0);
        form.pickPictures(R.id.releasepage_mainpicupload_piclist_rl, 9, picture("edit-new.png", Color.YELLOW, 150));
        form.sku(0, null, "35", null);
        form.tap(R.id.releasepage_release_tv);
        // 35 is under the stored 39.9, so the check refuses it; 45.5 then passes.
        assertEquals("券后价须小于价格", form.message());
        form.sku(0, null, "45.5", null);
        // Ticks pickup as well, so deliveryType becomes 3 while the freight of 600 is kept.
        form.tap(R.id.releasepage_shopmention_checkarrow_tv);
        assertOutcome(true, release(form));

        JsonObject goods = ReleaseForm.goods(spuId);
        JsonArray head = goods.getAsJsonArray("headImageList");
        assertEquals(2, head.size());
        assertEquals(green, head.get(0).getAsString());
        // The new yellow picture follows green after the red one at index 0 was deleted; yellow's
        // strong channels give RG.
        assertEquals("RG", centre(head.get(1).getAsString()));
        assertEquals(blue, goods.getAsJsonArray("detailImageList").get(0).getAsString());
        // The selling price 4550 comes from 45.5, and the unit price stays at the stored 3990.
        assertSku(goods.getAsJsonArray("skuList").get(0).getAsJsonObject(), "5斤装", 4550, 3990, 100);
        assertEquals(3, goods.get("deliveryType").getAsInt());
        assertEquals(600, goods.get("freight").getAsLong());
        assertEquals("红富士苹果", goods.get("name").getAsString());
    }

    @Test
    public void successScreenStartsTheNextItemOnACleanForm() throws Exception {
        open(null);
        form.type(R.id.releasepage_commoditydescribe_et, "青菜");
        chooseCategory(form, 1, 0, 0);
        form.pickPictures(R.id.releasepage_mainpicupload_piclist_rl, 10, picture("m1.png", Color.RED, 120));
        form.pickPictures(R.id.releasepage_detailpicupload_piclist_rl, 10, picture("d1.png", Color.BLUE, 120));
        form.sku(0, null, "10", "5");
        form.tap(R.id.releasepage_mailfree_tv);
        Intent outcome = release(form);
        assertOutcome(true, outcome);
        ReleaseSuccessActivity success = screens.open(outcome);
        assertEquals(View.VISIBLE, success.findViewById(R.id.releasepage_success_root_cl).getVisibility());
        assertEquals(View.GONE, success.findViewById(R.id.releasepage_success_fail_cl).getVisibility());
        assertEquals(success.getString(R.string.releasesuccess), ((TextView) success.findViewById(R.id.releasestatus_title_tv)).getText().toString());

        Thread.sleep(1000); // the success screen's click guard allows one tap a second, by the wall clock
        ReleaseForm.tap(success.findViewById(R.id.success_cancel_tv));
        // Cancel starts a new two-step screen and also resets this single-page form underneath.
        assertEquals(ReleaseRootPageActivity.class.getName(), AppHost.nextStartedActivity(1000).getComponent().getClassName());
        // This form is clean again; the category stays.
        assertEquals("", form.text(R.id.releasepage_commoditydescribe_et));
        // The category is kept, so its remembered ID 20101 goes out with the next release.
        assertEquals("粮油/米面/大米", form.text(R.id.releasepage_commoditycate_tv));
        assertEquals("0", form.text(R.id.releasepage_mainpicupload_picnum_tv));
        // Only the add tile is left in each list.
        assertEquals(1, ((RecyclerView) form.view(R.id.releasepage_mainpicupload_piclist_rl)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) form.view(R.id.releasepage_detailpicupload_piclist_rl)).getAdapter().getItemCount());
        assertEquals(1, form.skuRows());
        assertFalse(form.checked(R.id.releasepage_mail_check_cb) || form.checked(R.id.releasepage_mailfree_cb));

        // The next item goes out from the same form.
        form.type(R.id.releasepage_commoditydescribe_et, "菠菜");
        // The category is not chosen again; the release below succeeds with the one that was kept.
        form.pickPictures(R.id.releasepage_mainpicupload_piclist_rl, 10, picture("m2.png", Color.GREEN, 120));
        form.pickPictures(R.id.releasepage_detailpicupload_piclist_rl, 10, picture("d2.png", Color.RED, 120));
        form.sku(0, null, "3", "7");
        form.tap(R.id.releasepage_mailfree_tv);
        assertOutcome(true, release(form));
        JsonObject goods = ReleaseForm.newestGoods();
        assertEquals("菠菜", goods.get("name").getAsString());
        assertEquals("20101", goods.get("categoryId").getAsString());
        assertEquals(1, goods.getAsJsonArray("headImageList").size());
    }
}
