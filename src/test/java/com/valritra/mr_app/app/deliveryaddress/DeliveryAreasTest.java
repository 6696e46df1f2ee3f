package com.valritra.mr_app.app.deliveryaddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.orange.android.app.R;
import com.valritra.mr_app.app.deliveryaddress.mvp.ui.activity.DeliveryAddressListActivity;
import com.valritra.mr_app.app.newreleasepage.ReceiveMethodFragment;
import com.valritra.mr_app.app.newreleasepage.mvp.ui.activity.ReleaseRootPageActivity;
import com.valritra.mr_app.app.setdeliveryaddress.mvp.ui.activity.SetaDeliveryAddressActivity;
import com.valritra.mr_app.host.AppHost;
import com.valritra.mr_app.host.ServerCalls;
import com.valritra.mr_app.host.StartedScreens;
import com.valritra.mr_app.host.ViewTree;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The delivery-area templates, listed, added, edited, deleted and picked for the release form. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryAreasTest {
    /** The seed's one template. */
    private static final String WEST_LAKE = "西湖区文三路沿线 3 公里内";
    /**
     * A second template text, used as the entry that is added, edited and picked.
     */
    private static final String BINJIANG = "滨江区江南大道两侧";
    /**
     * Tracks every activity a test opens so that closeScreens can tear them all down; JUnit makes
     * a new test object per method, so each test gets its own instance.
     */
    private final StartedScreens screens = new StartedScreens();

    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    /** Back to the seed's one template, for the tests that come after. */
    @AfterClass
    public static void restoreServer() throws IOException {
        // serverHas deletes everything first, so this restores the seed whatever a failed test
        // left behind.
        serverHas(WEST_LAKE);
    }

    @After
    public void closeScreens() {
        // JUnit runs this even when the test fails, so no activity is left open for the next test.
        screens.closeAll();
    }

    @Test
    public void listShowsTheServersTemplates() throws IOException {
        serverHas(WEST_LAKE, BINJIANG);
        DeliveryAddressListActivity list = openList(2);
        // Titles are numbered by row position (index 0 shows 模板1, index 1 shows 模板2), while the
        // content line shows the area text as stored on the server.
        assertEquals("模板1", rowText(list, 0, R.id.deliveryitem_title_tv));
        assertEquals(WEST_LAKE, rowText(list, 0, R.id.deliveryitem_content_tv));
        assertEquals("模板2", rowText(list, 1, R.id.deliveryitem_title_tv));
        assertEquals(BINJIANG, rowText(list, 1, R.id.deliveryitem_content_tv));
    }

    @Test
    public void addRefusesEmptyTextThenSavesAndTheListShowsIt() throws IOException {
        serverHas(WEST_LAKE);
        // openList(1) waits until the single seeded row is drawn before anything is clicked.
        DeliveryAddressListActivity list = openList(1);
        click(list.findViewById(R.id.deliveryaddress_addmode_tv));
        // The add button starts the editor itself; nextStartedActivity picks up that intent. Its
        // title extra is one past the current row count: one row, so 模板2.
        Intent add = AppHost.nextStartedActivity(2000);
        assertEquals("模板2", add.getStringExtra("DELIVERYMODE_TITLE"));
        SetaDeliveryAddressActivity editor = screens.open(add);

        // Saving while the text is still empty must show the prompt and store nothing, so the
        // server still holds only the seed.
        click(editor.findViewById(R.id.setdelivery_release_tv));
        assertTrue(shows(editor, "请输入配送区域"));
        assertEquals(Arrays.asList(WEST_LAKE), serverAreas());

        ((EditText) editor.findViewById(R.id.setdelivery_deliverydetail_et)).setText(BINJIANG);
        click(editor.findViewById(R.id.setdelivery_release_tv));
        // Both conditions are awaited together: the editor finishes after saving, and the list
        // shows two fully laid-out rows.
        assertTrue(AppHost.waitFor(() -> editor.isFinishing() && rows(list) == 2, 5000));
        assertEquals(BINJIANG, rowText(list, 1, R.id.deliveryitem_content_tv));
        // Reading the server's list confirms that the new area was stored after the existing one,
        // not only shown on screen.
        assertEquals(Arrays.asList(WEST_LAKE, BINJIANG), serverAreas());
    }

    @Test
    public void editChangesTheTemplateAndTheListShowsIt() throws IOException {
        serverHas(WEST_LAKE, BINJIANG);
        DeliveryAddressListActivity list = openList(2);
        // Row index 1 holds BINJIANG, so the editor should open filled with that text and titled
        // by the row's position.
        click(row(list, 1).findViewById(R.id.deliveryitem_edit_tv));
        SetaDeliveryAddressActivity editor = screens.open(AppHost.nextStartedActivity(2000));
        assertEquals("模板2", ((TextView) editor.findViewById(R.id.setdelivery_title_arrow_tv)).getText().toString());
        EditText text = editor.findViewById(R.id.setdelivery_deliverydetail_et);
        assertEquals(BINJIANG, text.getText().toString());

        text.setText("滨江区全境");
        click(editor.findViewById(R.id.setdelivery_release_tv));
        // The wait is on the row's content rather than the row count, since an edit keeps two rows
        // and only the text changes.
        assertTrue(AppHost.waitFor(() -> editor.isFinishing() && "滨江区全境".equals(rowText(list, 1, R.id.deliveryitem_content_tv)), 5000));
        // The second area is replaced in place; the first stays as it was and the order is kept.
        assertEquals(Arrays.asList(WEST_LAKE, "滨江区全境"), serverAreas());
    }

    @Test
    public void deleteRemovesTheRowTheLastOneToo() throws IOException {
        serverHas(WEST_LAKE, BINJIANG);
        DeliveryAddressListActivity list = openList(2);
        // Deleting row 0 removes WEST_LAKE, so the remaining BINJIANG row moves up to index 0.
        click(row(list, 0).findViewById(R.id.deliveryitem_delete_tv));
        assertTrue(AppHost.waitFor(() -> rows(list) == 1, 5000));
        assertEquals(BINJIANG, rowText(list, 0, R.id.deliveryitem_content_tv));

        // The last one: its row goes too, and the reload after the delete opens no editor.
        click(row(list, 0).findViewById(R.id.deliveryitem_delete_tv));
        assertTrue(AppHost.waitFor(() -> rows(list) == 0, 5000));
        // The server's list must be empty too, not just the screen.
        assertTrue(serverAreas().isEmpty());
        assertNull(AppHost.nextStartedActivity(2000));
    }

    @Test
    public void pickedTemplateGoesToTheReleaseForm() throws IOException {
        serverHas(WEST_LAKE, BINJIANG);
        // Stores the shop id under SHOPID before the release screen opens, the same value the
        // login test expects a login to save.
        SPStaticUtils.put("SHOPID", 10001L);
        ReleaseRootPageActivity release = screens.open(new Intent(AppHost.app(), ReleaseRootPageActivity.class));
        ReceiveMethodFragment receive = null;
        // The loop keeps the last ReceiveMethodFragment it finds; if there is none, receive stays
        // null and the next line throws a NullPointerException.
        for (Fragment fragment : release.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ReceiveMethodFragment) {
                receive = (ReceiveMethodFragment) fragment;
            }
        }
        TextView chooseArea = receive.getView().findViewById(R.id.receivemethod_merchantdelivery_choosearea_tv);
        click(chooseArea);
        Intent next = AppHost.nextStartedActivity(2000);
        // Choosing the area must start the list screen; the test then opens that screen itself
        // from the intent.
        assertEquals(DeliveryAddressListActivity.class.getName(), next.getComponent().getClassName());
        DeliveryAddressListActivity list = screens.open(next);
        assertTrue(AppHost.waitFor(() -> rows(list) == 2, 5000));

        // Clicking the whole row, not its edit or delete button, picks the template: the list
        // finishes at once and the form shows the area.
        click(row(list, 1));
        assertTrue(list.isFinishing());
        assertEquals(BINJIANG, chooseArea.getText().toString());
        // Picking also ticks the merchant-delivery box, and buildDeliveryData carries the picked
        // area, so the form would submit it.
        assertTrue(((CheckBox) receive.getView().findViewById(R.id.receivemethod_merchantdelivery_check_cb)).isChecked());
        assertEquals(BINJIANG, receive.buildDeliveryData().getDeliveryArea());
    }

    // ---------------------------------------------------------------------------------------

    /** The list screen as the release form opens it, once its rows have come from the server. */
    private DeliveryAddressListActivity openList(int rows) {
        // The list is opened with a plain intent; the wait covers the server round trip that fills
        // its rows.
        DeliveryAddressListActivity list = screens.open(new Intent(AppHost.app(), DeliveryAddressListActivity.class));
        assertTrue(AppHost.waitFor(() -> rows(list) == rows, 5000));
        return list;
    }

    /** The rows on screen; -1 while the screen has not yet caught up with the list. */
    private static int rows(DeliveryAddressListActivity list) {
        RecyclerView rv = list.findViewById(R.id.delivertyaddress_addresslist_rv);
        // The adapter's count can change before its rows are laid out. While the count and the
        // laid-out children differ (say 2 items but only 1 child so far), this returns -1, so a
        // wait for a row count never passes early. An empty adapter with no children gives 0.
        return rv.getAdapter().getItemCount() == rv.getChildCount() ? rv.getChildCount() : -1;
    }

    private static View row(DeliveryAddressListActivity list, int i) {
        // Takes the i-th laid-out child, so call it only after rows() has reported the full count;
        // for a missing index getChildAt returns null.
        return ((RecyclerView) list.findViewById(R.id.delivertyaddress_addresslist_rv)).getChildAt(i);
    }

    private static String rowText(DeliveryAddressListActivity list, int i, int id) {
        return ((TextView) row(list, i).findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs whatever the click posted, such as starting an activity or
        // showing a message, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the screen shows this message (MVPArms shows messages in a Snackbar). */
    private static boolean shows(Activity activity, String message) {
        // The whole decor view is searched, and the 5-second wait covers messages that appear
        // after a server reply.
        return AppHost.waitFor(() -> ViewTree.showsMessage(activity.getWindow().getDecorView(), message), 5000);
    }

    // The server's templates, set and read through its own endpoints.

    private static void serverHas(String... areas) throws IOException {
        // Deletes every stored area by the id read fresh from the list endpoint, so the server
        // starts empty whatever an earlier test left.
        for (JsonElement area : listOnServer()) {
            ServerCalls.post("community-client/deliveryarea/delete", "{\"id\":" + area.getAsJsonObject().get("id").getAsLong() + "}");
        }
        // Each area is sent to the edit endpoint without an id, which stores it as a new entry.
        // Areas are added in argument order, and that is the order the list returns them in.
        for (String area : areas) {
            JsonObject body = new JsonObject();
            body.addProperty("deliveryArea", area);
            ServerCalls.post("community-client/deliveryarea/edit", body.toString());
        }
    }

    private static List<String> serverAreas() {
        List<String> areas = new ArrayList<>();
        try {
            for (JsonElement area : listOnServer()) {
                areas.add(area.getAsJsonObject().get("deliveryArea").getAsString());
            }
        } catch (IOException e) {
            // Wraps the checked IOException so that callers need no throws clause.
            throw new IllegalStateException(e);
        }
        return areas;
    }

    private static Iterable<JsonElement> listOnServer() throws IOException {
        // Expects the shape resultData.deliveryAreaList; if either member is missing, Gson returns
        // null here and iterating over it throws.
        return ServerCalls.post("community-client/deliveryarea/list", "{}")
                .getAsJsonObject("resultData").getAsJsonArray("deliveryAreaList");
    }
}
