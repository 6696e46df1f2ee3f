package com.valritra.mr_app.app.newreleasepage;

import static com.valritra.mr_app.app.newreleasepage.ReleaseForm.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.google.gson.JsonObject;
import com.orange.android.app.R;
import com.valritra.mr_app.app.newreleasepage.mvp.ui.activity.ReleaseRootPageActivity;
import com.valritra.mr_app.app.releasepage.ReleaseSuccessActivity;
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

/** A release that fails shows the failure screen, and trying again from it works; a screen left while releasing gets no late answer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReleaseFailureTest {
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

    /** The release screen, both steps filled to pass their checks, on step 2 with free mail. */
    private ReleaseForm filled(ActivityController<ReleaseRootPageActivity> screen) throws Exception {
        ReleaseForm form = new ReleaseForm(screen.get());
        form.type(R.id.releasepage_commoditydescribe_et, "菠菜");
        form.chooseCategory(0, 1, 0);
        form.pickPictures(R.id.releasepage_mainpicupload_piclist_rl, 10, picture("main.png", Color.GREEN, 120));
        form.pickPictures(R.id.releasepage_detailpicupload_piclist_rl, 10, picture("detail.png", Color.GREEN, 120));
        form.sku(0, null, "10", "5");
        form.next();
        form.tap(R.id.releasepage_mailfree_tv);
        return form;
    }

    @Test
    public void aReleaseWhoseRequestFailsShowsTheFailureScreenAndTryingAgainWorks() throws Exception {
        ReleaseForm.loggedInWithStorage();
        ReleaseForm form = filled(screens.launch(new Intent(AppHost.app(), ReleaseRootPageActivity.class)));

        // The phone loses its network while releasing (the request is tried again for about 6 s).
        network.down();
        form.next();
        Intent failed = AppHost.nextStartedActivity(20000);
        assertEquals(ReleaseSuccessActivity.class.getName(), failed.getComponent().getClassName());
        assertFalse(failed.getBooleanExtra("UPLOADSTATUS", true));
        ReleaseSuccessActivity failure = screens.open(failed);
        assertEquals(View.VISIBLE, failure.findViewById(R.id.releasepage_success_fail_cl).getVisibility());
        assertEquals(View.GONE, failure.findViewById(R.id.releasepage_success_root_cl).getVisibility());
        assertEquals(failure.getString(R.string.releasefail), ((android.widget.TextView) failure.findViewById(R.id.releasestatus_title_tv)).getText().toString());

        // Back online, "try again" returns to the form, whose release now goes through.
        network.up();
        Thread.sleep(1000); // the success screen's click guard allows one tap a second, by the wall clock
        ReleaseForm.tap(failure.findViewById(R.id.fail_repush_tv));
        assertTrue(failure.isFinishing());
        assertEquals(1, form.step());
        form.next();
        Intent again = AppHost.nextStartedActivity(20000);
        assertTrue(again.getBooleanExtra("UPLOADSTATUS", false));
        JsonObject goods = ReleaseForm.newestGoods();
        assertEquals("菠菜", goods.get("name").getAsString());
        assertEquals(1000, goods.getAsJsonArray("skuList").get(0).getAsJsonObject().get("sellingPrice").getAsLong());
    }

    @Test
    public void leavingTheScreenWhileReleasingDropsTheLateAnswer() throws Exception {
        ReleaseForm.loggedInWithStorage();
        ActivityController<ReleaseRootPageActivity> screen = screens.launch(new Intent(AppHost.app(), ReleaseRootPageActivity.class));
        ReleaseForm form = filled(screen);
        network.down();
        form.next();
        screen.pause().stop().destroy();
        // The request is tried again 2 s later, now through; its answer must not reach the closed screen.
        assertEquals("[]", network.upAndUndelivered(4000).toString());
    }
}
