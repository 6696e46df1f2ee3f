/*
 * Drives the two-step release screen under Robolectric as a user would, through ReleaseForm,
 * against the shared stub shop server, then reads the stored goods back from that server to check
 * what the release sent. Each test calls open() to set the login state and launch a fresh screen,
 * fills step 1, and moves to step 2 with the bottom button. It then either checks the snackbar
 * message shown for a missing field or releases and inspects the result screen and the server's
 * copy. The server is static and shared by every test in the class, so a test that changes its
 * init steps relies on closeScreens() to restore them.
 */
package com.valritra.mr_app.app.newreleasepage;

import static com.valritra.mr_app.app.newreleasepage.ReleaseForm.assertSku;
import static com.valritra.mr_app.app.newreleasepage.ReleaseForm.picture;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orange.android.app.R;
import com.valritra.mr_app.app.deliveryaddress.mvp.ui.activity.DeliveryAddressListActivity;
import com.valritra.mr_app.app.newreleasepage.mvp.ui.activity.ReleaseRootPageActivity;
import com.valritra.mr_app.app.releasepage.ReleaseSuccessActivity;
import com.valritra.mr_app.app.webviewpage.WebCommonActivity;
import com.valritra.mr_app.host.AppHost;
import com.valritra.mr_app.host.StartedScreens;
import com.valritra.mr_app.stubserver.ShopServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** A new item on the two-step release screen: the form, its checks, and the release. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReleaseNewGoodsTest {
    /**
     * Taken from AppHost once per class; every test talks to this same instance, so anything set
     * on it outlives a single test unless it is reset.
     */
    private static ShopServer server;
    private final StartedScreens screens = new StartedScreens();
    /**
     * Set only by open(), so each test must call open() before it touches screen or form.
     */
    private ActivityController<ReleaseRootPageActivity> screen;
    private ReleaseForm form;

    @BeforeClass
    public static void startServer() {
        server = AppHost.server();
    }

    private void open() {
        // The shop id and the storage grants are stored before the launch, so they are already in
        // place when the screen is created.
        ReleaseForm.loggedInWithStorage();
        screen = screens.launch(new Intent(AppHost.app(), ReleaseRootPageActivity.class));
        form = new ReleaseForm(screen.get());
    }

    @After
    public void closeScreens() {
        screens.closeAll();
        // Turns every init step back on after each test, so a test that turned one off, as the
        // shop-address test does, doesn't leave the next test with a changed server.
        server.setInitSteps(true, true, true, true);
    }

    /** Step 1 filled to pass its checks: title, category, one main and one detail picture, one SKU. */
    private void fillStepOne(String title) throws Exception {
        form.type(R.id.releasepage_commoditydescribe_et, title);
        form.chooseCategory(0, 0, 0);
        form.pickPictures(R.id.releasepage_mainpicupload_piclist_rl, 10, picture("m.png", Color.RED, 120));
        form.pickPictures(R.id.releasepage_detailpicupload_piclist_rl, 10, picture("d.png", Color.BLUE, 120));
        // Price 10 and stock 5 with no spec: one SKU row alone needs no spec, as the step-1 check
        // test shows.
        form.sku(0, null, "10", "5");
    }

    @Test
    public void newItemIsReleasedWithTheFormsValuesInTheServersUnits() throws Exception {
        // The pictures are made before the screen opens; green is the noisy one over 1 MiB, while
        // red and blue are plain squares.
        File red = picture("red.png", Color.RED, 200);
        File green = ReleaseForm.largePicture("green.png", Color.GREEN);
        File blue = picture("blue.png", Color.BLUE, 400);
        open();
        form.type(R.id.releasepage_commoditydescribe_et, "红富士苹果");
        // The counter shows the title's length in characters, five for this five-character title.
        assertEquals("5", form.text(R.id.releasepage_title_textnum_tv));
        form.chooseCategory(0, 0, 0);
        assertEquals("生鲜/水果/苹果", form.text(R.id.releasepage_commoditycate_tv));
        form.pickPictures(R.id.releasepage_mainpicupload_piclist_rl, 10, red, green);
        assertEquals("2", form.text(R.id.releasepage_mainpicupload_picnum_tv));
        form.pickPictures(R.id.releasepage_detailpicupload_piclist_rl, 10, blue);
        assertEquals("1", form.text(R.id.releasepage_detailpicupload_picnum_tv));
        form.type(R.id.releasepage_goodsdescribe_et, "脆甜多汁");
        form.sku(0, "5斤装", "39.9", "100");
        form.tap(R.id.releasepage_commodityspecificate_addbtn_tv);
        // A stock of 3.7 is typed on purpose; the server's copy keeps 3, as asserted below.
        form.sku(1, "10斤装", "69.5", "3.7");
        form.tap(R.id.releasepage_commodityspecificate_addbtn_tv);
        // A third row is added and deleted again, so exactly two rows reach the server.
        form.tap(ReleaseForm.row(form.view(R.id.releasepage_commodityspecificate_list_rl), 2)
                .findViewById(R.id.skulist_goodsmode_delete_im));
        assertEquals(2, form.skuRows());
        form.next();
        // The ViewPager counts from 0, so 1 is the second step.
        assertEquals(1, form.step());

        // Pickup at the shop's address from the server.
        assertEquals("王店长", form.text(R.id.receivemethod_shopaddr_contacter_tv));
        assertEquals("浙江省杭州市西湖区文三路 100 号 1 号铺", form.text(R.id.releasepage_shopaddr_area_tv));
        form.tap(R.id.receivemethod_shopmention_checkarrow_tv);
        // Delivery to an area chosen on the area list screen.
        form.tap(R.id.receivemethod_merchantdelivery_choosearea_tv);
        Intent areas = AppHost.nextStartedActivity(1000);
        assertEquals(DeliveryAddressListActivity.class.getName(), areas.getComponent().getClassName());
        // The area list opens as its own screen; tapping its first row finishes it and the chosen
        // area shows on the form.
        DeliveryAddressListActivity list = screens.open(areas);
        RecyclerView rows = list.findViewById(R.id.delivertyaddress_addresslist_rv);
        ReleaseForm.tap(ReleaseForm.row(rows, 0).findViewById(R.id.deliveryitem_root_cl));
        assertTrue(list.isFinishing());
        assertEquals("西湖区文三路沿线 3 公里内", form.text(R.id.receivemethod_merchantdelivery_choosearea_tv));
        assertTrue(form.checked(R.id.receivemethod_merchantdelivery_check_cb));
        // Mail, with freight typed in yuan.
        form.tap(R.id.releasepage_mail_checkarrow_tv);
        form.tap(R.id.releasepage_mailnotfree_tv);
        form.type(R.id.releasepag_mailnotfree_et, "8.5");

        form.next();
        // The release answer arrives off the main thread, so the result screen is waited for for
        // up to 20 s.
        Intent outcome = AppHost.nextStartedActivity(20000);
        assertEquals(ReleaseSuccessActivity.class.getName(), outcome.getComponent().getClassName());
        ReleaseSuccessActivity success = screens.open(outcome);
        assertEquals(View.VISIBLE, success.findViewById(R.id.releasepage_success_root_cl).getVisibility());
        assertEquals(View.GONE, success.findViewById(R.id.releasepage_success_fail_cl).getVisibility());

        JsonObject goods = ReleaseForm.newestGoods();
        assertEquals("红富士苹果", goods.get("name").getAsString());
        assertEquals("脆甜多汁", goods.get("details").getAsString());
        assertEquals("10101", goods.get("categoryId").getAsString());
        // Pickup, area delivery and mail are all on, each adding its own value, for a sum of 7;
        // the free-mail test below shows that mail alone gives 2.
        assertEquals(1 + 2 + 4, goods.get("deliveryType").getAsInt());
        // Freight typed as 8.5 yuan is stored as 850 cents.
        assertEquals(850, goods.get("freight").getAsLong());
        assertEquals(0, goods.get("postType").getAsInt());
        assertEquals("西湖区文三路沿线 3 公里内", goods.get("deliveryArea").getAsString());
        JsonArray skus = goods.getAsJsonArray("skuList");
        assertEquals(2, skus.size());
        // 39.9 is stored as 3990 cents for both the selling and the unit price, and the stock of
        // 100 is kept.
        assertSku(skus.get(0).getAsJsonObject(), "5斤装", 3990, 3990, 100);
        // 69.5 becomes 6950 cents, and the stock typed as 3.7 arrives as 3.
        assertSku(skus.get(1).getAsJsonObject(), "10斤装", 6950, 6950, 3);
        // Each picture arrived at the upload host, in the order picked; green, over 1 MiB, compressed on the way.
        JsonArray head = goods.getAsJsonArray("headImageList");
        assertEquals(2, head.size());
        // Only the centre colour is compared here, because the green picture was compressed on the
        // way and its bytes no longer match the file.
        assertEquals("red", centre(head.get(0).getAsString()));
        assertEquals("green", centre(head.get(1).getAsString()));
        JsonArray detail = goods.getAsJsonArray("detailImageList");
        assertEquals(1, detail.size());
        // The small blue picture is stored byte for byte as it was picked.
        assertArrayEquals(Files.readAllBytes(blue.toPath()), server.uploadedFile(ReleaseForm.uploadKey(detail.get(0).getAsString())));
    }

    /** The main colour at the centre of the picture stored at the upload host under this URL. */
    private static String centre(String url) {
        // The key is the part of the URL after /upload/, which is how the server's stored files
        // are looked up.
        byte[] bytes = server.uploadedFile(ReleaseForm.uploadKey(url));
        assertNotNull("uploaded: " + url, bytes);
        int pixel = ReleaseForm.centrePixel(bytes);
        int red = Color.red(pixel);
        int green = Color.green(pixel);
        int blue = Color.blue(pixel);
        // Red wins only if it is strictly above both other channels; otherwise green wins if it is
        // strictly above blue. A centre of (30, 200, 40) gives green, and the noisy green picture
        // has red and blue below 100 and green at 155 or more, so compression near it still reads
        // as green.
        return red > green && red > blue ? "red" : green > blue ? "green" : "blue";
    }

    @Test
    public void stepOneChecksTheFormInTheCodesOrder() throws Exception {
        open();
        // Fields are filled one at a time in this order, so each failed next() shows the next
        // check's message, and the list records the order in which the screen checks.
        String[] expected = {"请输入商品标题", "请选择商品主图", "请选择商品详情图", "请选择商品分类", "请输入价格", "请输入库存"};
        List<String> shown = new ArrayList<>();
        // The tab bar runs the same step-1 checks as the button, so tapping the second tab leaves
        // the pager on step 0.
        form.tapTab(1);
        assertEquals("the step-2 tab checks step 1 too", 0, form.step());
        form.next();
        shown.add(form.message());
        form.type(R.id.releasepage_commoditydescribe_et, "红富士苹果");
        form.next();
        shown.add(form.message());
        form.pickPictures(R.id.releasepage_mainpicupload_piclist_rl, 10, picture("m.png", Color.RED, 120));
        form.next();
        shown.add(form.message());
        form.pickPictures(R.id.releasepage_detailpicupload_piclist_rl, 10, picture("d.png", Color.BLUE, 120));
        form.next();
        shown.add(form.message());
        form.chooseCategory(1, 0, 1);
        assertEquals("粮油/米面/面粉", form.text(R.id.releasepage_commoditycate_tv));
        // A price of 0 counts as no price and gives the price message.
        form.sku(0, null, "0", null);
        form.next();
        shown.add(form.message());
        // A stock of 0 likewise gives the stock message.
        form.sku(0, null, "12.5", "0");
        form.next();
        shown.add(form.message());
        assertArrayEquals(expected, shown.toArray());
        assertEquals(0, form.step());

        // With two SKU rows each needs its spec; with one again, none is needed.
        form.sku(0, null, null, "2");
        // A second row makes a spec required, and row 0 still has none.
        form.tap(R.id.releasepage_commodityspecificate_addbtn_tv);
        form.next();
        assertEquals("多规格，请输入型号", form.message());
        form.tap(ReleaseForm.row(form.view(R.id.releasepage_commodityspecificate_list_rl), 1)
                .findViewById(R.id.skulist_goodsmode_delete_im));
        // With no SKU row left there is no price either.
        form.tap(ReleaseForm.row(form.view(R.id.releasepage_commodityspecificate_list_rl), 0)
                .findViewById(R.id.skulist_goodsmode_delete_im));
        // After both rows are deleted, the check stops at the price, the first SKU field it looks
        // at.
        form.next();
        assertEquals("请输入价格", form.message());
        // A fresh row is added and filled so step 1 passes and the second tab can open step 2.
        form.tap(R.id.releasepage_commodityspecificate_addbtn_tv);
        form.sku(0, null, "12.5", "2");
        form.tapTab(1);
        assertEquals(1, form.step());
        // On step 2 the bottom button reads complete instead of next step.
        assertEquals(form.activity.getString(R.string.complete), form.text(R.id.releasepage_complete_tv));
        // A stock too long for a number is cut at 9 digits instead of stopping the app.
        form.sku(0, null, null, "99999999999999999999");
        // Twenty nines typed are cut to their first nine digits.
        assertEquals("999999999", form.text(R.id.skulist_goodsnum_input_et));
    }

    @Test
    public void theCategoryTabsChooseFromTheListShown() throws Exception {
        open();
        form.tap(R.id.releasepage_commoditycate_tv);
        assertTrue("category dialog", AppHost.waitFor(() -> form.categoryDialog() != null, 10000));
        Dialog dialog = form.categoryDialog().getDialog();
        RecyclerView levels = dialog.findViewById(R.id.goodscategory_catelist_rv);
        // 生鲜/蔬菜, then on the first tab 日用 (one child), then straight to the third tab.
        ReleaseForm.tap(ReleaseForm.row(levels, 0));
        ReleaseForm.tap(ReleaseForm.row(levels, 1));
        Thread.sleep(1000); // the tabs' click guard allows one tap a second, by the wall clock
        ReleaseForm.tap(dialog.findViewById(R.id.goodscategory_first_tv));
        // After going back to the first tab, its third row is picked, and the third tab is then
        // chosen directly.
        ReleaseForm.tap(ReleaseForm.row(levels, 2));
        Thread.sleep(1000);
        ReleaseForm.tap(dialog.findViewById(R.id.goodscategory_thirds_tv));
        ReleaseForm.tap(ReleaseForm.row(levels, 0));
        assertEquals("日用/清洁/洗衣液", form.text(R.id.releasepage_commoditycate_tv));
    }

    @Test
    public void stepTwoChecksTheDeliveryInTheCodesOrder() throws Exception {
        open();
        fillStepOne("大米");
        form.next();
        assertEquals(1, form.step());
        form.next();
        // With no delivery method on, the first step-2 check is for the method itself.
        assertEquals("请选择交易方式", form.message());
        // Area delivery switched on without an area gives the area message; it is switched off
        // again before mail is tried.
        form.tap(R.id.receivemethod_merchantdelivery_checkarrow_tv);
        form.next();
        assertEquals("请选择配送区域", form.message());
        form.tap(R.id.receivemethod_merchantdelivery_checkarrow_tv);
        // Mail switched on with neither mail option chosen gives the mail-type message.
        form.tap(R.id.releasepage_mail_checkarrow_tv);
        form.next();
        assertEquals("请选择邮寄方式", form.message());
        // Paid mail shows the freight field, and leaving it empty gives the freight message.
        form.tap(R.id.releasepage_mailnotfree_tv);
        assertEquals(View.VISIBLE, form.view(R.id.releasepag_mailnotfree_et).getVisibility());
        form.next();
        assertEquals("不包邮时，请输入运费", form.message());

        // Free mail and freight exclude each other; mail off clears both.
        form.type(R.id.releasepag_mailnotfree_et, "6");
        form.tap(R.id.releasepage_mailfree_tv);
        assertFalse(form.checked(R.id.releasepage_mailnotfree_cb));
        assertEquals(View.GONE, form.view(R.id.releasepag_mailnotfree_et).getVisibility());
        assertEquals("", form.text(R.id.releasepag_mailnotfree_et));
        form.tap(R.id.releasepage_mail_checkarrow_tv);
        assertFalse(form.checked(R.id.releasepage_mailfree_cb));

        // Choosing free mail also switches mail on, even though mail was just switched off.
        form.tap(R.id.releasepage_mailfree_tv);
        assertTrue("free mail turns mail on", form.checked(R.id.releasepage_mail_check_cb));
        form.next();
        assertEquals(ReleaseSuccessActivity.class.getName(), AppHost.nextStartedActivity(20000).getComponent().getClassName());
        JsonObject goods = ReleaseForm.newestGoods();
        assertEquals("大米", goods.get("name").getAsString());
        // Only mail is on here, giving 2; free mail gives postType 1, where the first test's paid
        // mail gave 0, and freight 0.
        assertEquals(2, goods.get("deliveryType").getAsInt());
        assertEquals(1, goods.get("postType").getAsInt());
        assertEquals(0, goods.get("freight").getAsLong());
    }

    @Test
    public void pickupWithoutAShopAddressLinksToFillingItIn() throws Exception {
        // With the second init step off, the test expects step 2 to show the empty-address view
        // instead of the shop address.
        server.setInitSteps(true, false, true, true);
        open();
        fillStepOne("面粉");
        form.next();
        assertEquals(View.VISIBLE, form.view(R.id.releasepage_shopaddr_emptyroot_cl).getVisibility());
        assertEquals(View.GONE, form.view(R.id.releasepage_shopaddr_root_cl).getVisibility());
        // Pickup can't be switched on without an address; the box stays unchecked and a message
        // asks for the address first.
        form.tap(R.id.receivemethod_shopmention_checkarrow_tv);
        assertFalse(form.checked(R.id.receivemethod_shopmention_check_cb));
        assertEquals("请先填写自提地址", form.message());

        form.tap(R.id.releasepage_shopaddr_emptyroot_cl);
        Intent page = AppHost.nextStartedActivity(1000);
        assertEquals(WebCommonActivity.class.getName(), page.getComponent().getClassName());
        // The empty-address view opens the web page screen with this path as its POSTFIX extra.
        assertEquals("/pintuan-manage/img/noTokenUpload", page.getStringExtra("POSTFIX"));
        // The shopkeeper fills the address in on that page and comes back to the form.
        server.setInitSteps(true, true, true, true);
        // The screen goes through pause, stop, restart and resume as on coming back from the web
        // page; the test expects it to load the address again, and waits up to 10 s for it to
        // show.
        screen.pause().stop().restart().resume();
        assertTrue(AppHost.waitFor(() -> form.view(R.id.releasepage_shopaddr_root_cl).getVisibility() == View.VISIBLE, 10000));
        assertEquals("13800138000", form.text(R.id.receivemethod_shopaddr_phonenum_tv));
        form.tap(R.id.receivemethod_shopmention_checkarrow_tv);
        assertTrue(form.checked(R.id.receivemethod_shopmention_check_cb));
    }
}
