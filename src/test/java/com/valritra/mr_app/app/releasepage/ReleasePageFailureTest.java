package com.valritra.mr_app.app.releasepage;

import static com.valritra.mr_app.app.newreleasepage.ReleaseForm.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.JsonObject;
import com.orange.android.app.R;
import com.valritra.mr_app.app.newreleasepage.NetworkLink;
import com.valritra.mr_app.app.newreleasepage.ReleaseForm;
import com.valritra.mr_app.app.releasepage.mvp.ui.activity.ReleasePageActivity;
import com.valritra.mr_app.host.AppHost;
import com.valritra.mr_app.host.StartedScreens;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** A release of the single-page form that the server refuses or that fails, and trying again; a form left while uploading gets no late answer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReleasePageFailureTest {
    private static NetworkLink network;
    private final StartedScreens screens = new StartedScreens();

    /** The app reaches the server through a network link that the test can take down. */
    @BeforeClass
    public static void startServer() throws Exception {
        network = NetworkLink.toServer();
    }

    @AfterClass
    public static void restoreServer() throws Exception {
        network.remove();
    }

    @After
    public void closeScreens() {
        screens.closeAll();
    }

    @Test
    public void aRefusedReleaseShowsTheServersWordAFailedOneTheFailureScreenAndTryingAgainWorks() throws Exception {
        // A category remembered from an earlier release, which the server no longer has.
        SPStaticUtils.put("GOODSCATEGORY", "旧分类");
        SPStaticUtils.put("CATEGORYID", "999");
        ReleaseForm.loggedInWithStorage();
        ReleaseForm form = new ReleaseForm(screens.<ReleasePageActivity>open(ReleasePageTest.intent(null)));
        assertEquals("旧分类", form.text(R.id.releasepage_commoditycate_tv));
        form.type(R.id.releasepage_commoditydescribe_et, "面粉");
        form.pickPictures(R.id.releasepage_mainpicupload_piclist_rl, 10, picture("main.png", Color.RED, 120));
        form.pickPictures(R.id.releasepage_detailpicupload_piclist_rl, 10, picture("detail.png", Color.BLUE, 120));
        form.sku(0, null, "10", "5");
        form.tap(R.id.releasepage_mailfree_tv);
        form.tap(R.id.releasepage_release_tv);
        assertTrue(AppHost.waitFor(() -> "商品分类不存在".equals(form.message()), 10000));
        assertNull(AppHost.nextStartedActivity(0));

        // The phone loses its network while releasing (the request is tried again for about 6 s).
        ReleasePageTest.chooseCategory(form, 1, 0, 1);
        network.down();
        Intent failed = ReleasePageTest.release(form);
        ReleasePageTest.assertOutcome(false, failed);
        ReleaseSuccessActivity failure = screens.open(failed);
        assertEquals(View.VISIBLE, failure.findViewById(R.id.releasepage_success_fail_cl).getVisibility());
        assertEquals(View.GONE, failure.findViewById(R.id.releasepage_success_root_cl).getVisibility());
        assertEquals(failure.getString(R.string.releasefail), ((TextView) failure.findViewById(R.id.releasestatus_title_tv)).getText().toString());

        // Back online, "try again" returns to the form, whose release now goes through.
        network.up();
        Thread.sleep(1000); // the result screen's click guard allows one tap a second, by the wall clock
        ReleaseForm.tap(failure.findViewById(R.id.fail_repush_tv));
        assertTrue(failure.isFinishing());
        ReleasePageTest.assertOutcome(true, ReleasePageTest.release(form));
        JsonObject goods = ReleaseForm.newestGoods();
        assertEquals("面粉", goods.get("name").getAsString());
        assertEquals("20102", goods.get("categoryId").getAsString());
        assertEquals(1000, goods.getAsJsonArray("skuList").get(0).getAsJsonObject().get("sellingPrice").getAsLong());
        assertEquals(2, goods.getAsJsonArray("headImageList").size() + goods.getAsJsonArray("detailImageList").size());
    }

    @Test
    public void leavingTheFormWhileItUploadsDropsTheLateAnswer() throws Exception {
        SPStaticUtils.put("GOODSCATEGORY", "粮油/米面/大米");
        SPStaticUtils.put("CATEGORYID", "20101");
        ReleaseForm.loggedInWithStorage();
        ActivityController<ReleasePageActivity> screen = screens.launch(ReleasePageTest.intent(null));
        ReleaseForm form = new ReleaseForm(screen.get());
        form.type(R.id.releasepage_commoditydescribe_et, "土豆");
        form.pickPictures(R.id.releasepage_mainpicupload_piclist_rl, 10, picture("main.png", Color.RED, 120));
        form.pickPictures(R.id.releasepage_detailpicupload_piclist_rl, 10, picture("detail.png", Color.BLUE, 120));
        form.sku(0, null, "3", "7");
        form.tap(R.id.releasepage_mailfree_tv);
        network.down();
        form.tap(R.id.releasepage_release_tv);
        screen.pause().stop().destroy();
        // The upload signature is asked again 2 s later, now through; its answer must not reach the closed screen.
        assertEquals("[]", network.upAndUndelivered(4000).toString());
    }
}
