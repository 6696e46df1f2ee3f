package com.valritra.mr_app.app.newreleasepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.JsonObject;
import com.orange.android.app.R;
import com.valritra.mr_app.app.dialogfragment.GoodsCategoryDialogFragment;
import com.valritra.mr_app.host.AppHost;
import com.valritra.mr_app.host.ServerCalls;
import com.valritra.mr_app.host.ViewTree;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;
import com.yanzhenjie.album.app.album.data.ThumbnailBuildTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Random;

/**
 * What a user does on the release screen, for the tests: taps (with the main looper turned after
 * each, as between two real taps), typing, the category dialog, pictures handed back by the Album
 * picker, and the messages the screen shows. Also reads goods back from the server stand-in.
 */
public final class ReleaseForm {
    /** The shop of the server's seed; the login stores it under SHOPID. */
    public static final long SHOP_ID = 10001L;

    final FragmentActivity activity;

    public ReleaseForm(FragmentActivity activity) {
        this.activity = activity;
    }

    /** The state a logged-in shopkeeper who allowed storage access is in. */
    public static void loggedInWithStorage() {
        SPStaticUtils.put("SHOPID", SHOP_ID);
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(View view) {
        assertTrue("tap on " + view, view.performClick());
        idle();
    }

    public <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    public void tap(int id) {
        tap(view(id));
    }

    public void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    public String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    public boolean checked(int id) {
        return ((CheckBox) view(id)).isChecked();
    }

    int step() {
        return ((ViewPager) view(R.id.releaserootpage_rootcontent_vp)).getCurrentItem();
    }

    /** The bottom button: "next step" on step 1, "complete" (release) on step 2. */
    void next() {
        tap(R.id.releasepage_complete_tv);
    }

    /** A touch on the step tab at index in the tab bar at the top. */
    void tapTab(int index) {
        TabLayout tabs = view(R.id.releasepage_switchtab_tb);
        View tab = (View) tabs.getTabAt(index).getCustomView().getParent();
        float x = tab.getWidth() / 2f;
        float y = tab.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        tab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        tab.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The text of the newest message (snackbar) on the screen, or null. */
    public static String message(Activity activity) {
        idle();
        TextView newest = null;
        for (View v : ViewTree.views(activity.findViewById(android.R.id.content))) {
            if (v.getId() == R.id.snackbar_text) {
                newest = (TextView) v;
            }
        }
        return newest == null ? null : newest.getText().toString();
    }

    public String message() {
        return message(activity);
    }

    public static View row(RecyclerView list, int position) {
        AppHost.waitFor(() -> list.getChildCount() > position, 2000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Opens the category dialog and taps the given row on each of its three levels. */
    void chooseCategory(int first, int second, int third) {
        tap(R.id.releasepage_commoditycate_tv);
        assertTrue("category dialog", AppHost.waitFor(() -> categoryDialog() != null, 10000));
        RecyclerView levels = categoryDialog().getDialog().findViewById(R.id.goodscategory_catelist_rv);
        for (int position : new int[]{first, second, third}) {
            tap(row(levels, position));
        }
        assertTrue("dialog closes", AppHost.waitFor(() -> categoryDialog() == null, 2000));
    }

    GoodsCategoryDialogFragment categoryDialog() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof GoodsCategoryDialogFragment) {
                return (GoodsCategoryDialogFragment) f;
            }
        }
        return null;
    }

    /**
     * Taps the "+" cell of a picture list, checks the Album picker was opened for up to
     * {@code limit} pictures, and hands back the files as the picker does when the user taps
     * done: AlbumActivity builds the thumbnails with its ThumbnailBuildTask, then passes the checked
     * files to the onResult Action that the app registered (AlbumActivity.sResult).
     */
    public void pickPictures(int listId, int limit, File... files) {
        RecyclerView list = view(listId);
        int before = list.getAdapter().getItemCount();
        tap(row(list, before - 1).findViewById(R.id.cl_item_add_root));
        Intent picker = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(limit, picker.getIntExtra("KEY_INPUT_LIMIT_COUNT", -1));
        ArrayList<AlbumFile> checked = new ArrayList<>();
        for (File file : files) {
            AlbumFile albumFile = new AlbumFile();
            albumFile.setPath(file.getAbsolutePath());
            albumFile.setSize(file.length());
            albumFile.setMimeType("image/png");
            albumFile.setMediaType(AlbumFile.TYPE_IMAGE);
            albumFile.setChecked(true);
            checked.add(albumFile);
        }
        new ThumbnailBuildTask(AppHost.app(), checked, new ThumbnailBuildTask.Callback() {
            @Override
            public void onThumbnailStart() {
            }

            @Override
            public void onThumbnailCallback(ArrayList<AlbumFile> result) {
                AlbumActivity.sResult.onAction(result);
            }
        }).execute();
        int pictures = before - 1 + files.length;
        int after = pictures == 10 ? 10 : pictures + 1;
        assertTrue("pictures shown", AppHost.waitFor(() -> list.getAdapter().getItemCount() == after, 10000));
    }

    public void deletePicture(int listId, int position) {
        tap(row(view(listId), position).findViewById(R.id.im_itemimg_delete));
    }

    /** Types into the SKU row at position: spec, price and stock (null leaves a field alone). */
    public void sku(int position, String spec, String price, String stock) {
        View row = row(view(R.id.releasepage_commodityspecificate_list_rl), position);
        if (spec != null) {
            ((EditText) row.findViewById(R.id.skulist_goodsmode_et)).setText(spec);
        }
        if (price != null) {
            ((EditText) row.findViewById(R.id.skulist_currentprice_input_et)).setText(price);
        }
        if (stock != null) {
            ((EditText) row.findViewById(R.id.skulist_goodsnum_input_et)).setText(stock);
        }
    }

    public int skuRows() {
        return ((RecyclerView) view(R.id.releasepage_commodityspecificate_list_rl)).getAdapter().getItemCount();
    }

    /** The colour at the centre of a picture (as the upload host stored it). */
    public static int centrePixel(byte[] picture) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(picture, 0, picture.length);
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** A PNG of one colour, made here as a photo in the phone's storage would be. */
    public static File picture(String name, int color, int size) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return png(name, bitmap);
    }

    /** A PNG of over 1 MiB, as a photo is: each channel of the colour (0 or 255) is noise near it, which PNG can't pack. */
    public static File largePicture(String name, int color) throws IOException {
        int size = 800;
        Random random = new Random(size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                bitmap.setPixel(x, y, Color.rgb(Color.red(color) / 255 * 155 + random.nextInt(100),
                        Color.green(color) / 255 * 155 + random.nextInt(100), Color.blue(color) / 255 * 155 + random.nextInt(100)));
            }
        }
        File file = png(name, bitmap);
        assertTrue(name + " is over 1 MiB", file.length() > 1024 * 1024);
        return file;
    }

    /** The bitmap saved as a PNG under this name in the app's external files. */
    private static File png(String name, Bitmap bitmap) throws IOException {
        File file = new File(AppHost.app().getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    // ---- the server stand-in, asked directly as the shop's other clients would ----

    /** Adds goods (the add request's json) on the server, as a release would, and returns their spuId. */
    public static String addGoods(String goodsJson) throws IOException {
        return ServerCalls.post("community-client/seller/goods/add", goodsJson).getAsJsonObject("resultData").get("spuId").getAsString();
    }

    /** The server's goods detail (resultData) of spuId of the shop. */
    public static JsonObject goods(String spuId) throws IOException {
        return detail(spuId).getAsJsonObject("resultData");
    }

    private static JsonObject detail(String spuId) throws IOException {
        return ServerCalls.post("community-client/seller/goods/detail", "{\"shopId\":" + SHOP_ID + ",\"spuId\":\"" + spuId + "\"}");
    }

    /** The server's goods detail (resultData) of the newest goods of the shop. */
    public static JsonObject newestGoods() throws IOException {
        JsonObject newest = null;
        for (long n = 1; ; n++) {
            JsonObject answer = detail(String.valueOf(SHOP_ID * 1000000 + n));
            if (answer.get("resultCode").getAsInt() != 0) {
                assertNotNull("no goods on the server", newest);
                return newest;
            }
            newest = answer.getAsJsonObject("resultData");
        }
    }

    /** Puts a picture on the server's image host (signature, then direct upload) and returns its URL. */
    public static String served(File picture) throws IOException {
        return ServerCalls.upload(picture.getName(), Files.readAllBytes(picture.toPath()));
    }

    /** Checks a SKU as the server stored it: spec, prices in cents, stock. */
    public static void assertSku(JsonObject sku, String spec, long sellingPrice, long unitPrice, long inventory) {
        assertEquals(spec, sku.get("specs").getAsString());
        assertEquals(sellingPrice, sku.get("sellingPrice").getAsLong());
        assertEquals(unitPrice, sku.get("unitPrice").getAsLong());
        assertEquals(inventory, sku.get("inventory").getAsLong());
    }

    /** The direct-upload key in a picture URL the upload host named. */
    public static String uploadKey(String url) {
        return url.substring(url.indexOf("/upload/") + "/upload/".length());
    }
}
