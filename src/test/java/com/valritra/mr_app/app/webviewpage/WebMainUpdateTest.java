/*
 * Checks the update check the main screen makes when it opens. The server's latest version decides
 * which dialog comes up, and confirming a download writes the APK to
 * DEMO_APP/demo_uploadapk/demo_app.apk under shared storage, then starts an ACTION_VIEW for it
 * through a content URI. Each test sets the server's latest version before MainScreen.open, reads
 * the dialog through shown and text, and checks the installer intent with assertInstalls, which
 * compares the saved file against the bytes the server serves. The server and the storage
 * directory are shared by all tests, and the seed version is put back once the class ends.
 */
package com.valritra.mr_app.app.webviewpage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.orange.android.app.R;
import com.valritra.mr_app.app.dialogfragment.H5UpdateDialogFragment;
import com.valritra.mr_app.app.dialogfragment.MandatoryUpdateDialogFragment;
import com.valritra.mr_app.app.dialogfragment.UpdateVersionDialogFragment;
import com.valritra.mr_app.host.AppHost;
import com.valritra.mr_app.host.H5Page;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * The update check the main screen makes against the server: each update type's dialog, and the APK
 * downloaded with its progress in the dialog, then handed to the installer through the FileProvider.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebMainUpdateTest {
    /**
     * The device's shared storage. It stays where it is from one test to the next, as on a device:
     * the support FileProvider keeps the roots it resolved for the app's lifetime (a static cache).
     */
    private static Path sdCard;
    private MainScreen screen;

    @BeforeClass
    public static void startServer() throws IOException {
        AppHost.server();
        // Created once for the class and set as shared storage before every test, for the reason
        // the field's comment gives.
        sdCard = Files.createTempDirectory("sdcard");
    }

    @AfterClass
    public static void restoreServer() {
        // The tests leave other latest versions on the server; this puts the seed's 1.0.6 back for
        // the test classes that come after.
        H5Page.seedAppVersion();
    }

    @Before
    public void loggedIn() {
        // Storage must point at sdCard and be mounted before the screen opens, because the APK is
        // read back from under Environment.getExternalStorageDirectory().
        ShadowEnvironment.setExternalStorageDirectory(sdCard);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainScreen.loggedIn();
        // Read and write storage are granted to the app, matching the storage the download writes
        // into.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void closeScreen() {
        screen.close();
    }

    @Test
    public void optionalUpdateDownloadsWithProgressAndInstalls() throws Exception {
        // Update type "2" brings up the optional dialog with the type2 views. In the next tests,
        // "3" brings up the mandatory dialog with the type1 views, and "1" brings up the H5 notice
        // with the type3 views.
        AppHost.server().setLatestVersion(7, "1.0.7", "2", "修复已知问题");
        screen = MainScreen.open("/home");
        UpdateVersionDialogFragment dialog = shown(UpdateVersionDialogFragment.class);
        assertEquals("1.0.7", text(dialog, R.id.update_type2_version_tv));
        assertEquals("修复已知问题", text(dialog, R.id.update_type2_describe_tv));
        ProgressBar bar = dialog.getView().findViewById(R.id.pb_updateprogress);
        TextView percent = dialog.getView().findViewById(R.id.update_type2_persent_tv);

        MainScreen.tap(dialog.getView().findViewById(R.id.update_type2_confirm_tv));
        // The progress bar is visible straight after the tap, before the installer is reached.
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertInstalls("shop-1.0.7.apk");
        // The dialog closes after the installer has started, and the wait turns the looper until
        // it has.
        assertTrue(AppHost.waitFor(() -> !dialog.isAdded(), 2000));
        // Progress is read only after the download ends, so this checks that the bar kept a value
        // above 0 and that the label matches it: a bar at 37 must read "37%".
        assertTrue("progress shown while downloading", bar.getProgress() > 0);
        assertEquals(bar.getProgress() + "%", percent.getText().toString());
    }

    @Test
    public void forcedUpdateDownloadsAndInstalls() throws Exception {
        AppHost.server().setLatestVersion(8, "1.0.8", "3", "必须更新");
        screen = MainScreen.open("/home");
        MandatoryUpdateDialogFragment dialog = shown(MandatoryUpdateDialogFragment.class);
        assertEquals("1.0.8", text(dialog, R.id.update_type1_version_tv));

        MainScreen.tap(dialog.getView().findViewById(R.id.update_type1_confirm_btn));
        assertInstalls("shop-1.0.8.apk");
        assertTrue(AppHost.waitFor(() -> !dialog.isAdded(), 2000));
    }

    @Test
    public void downloadWithoutContentLengthInstallsOnceWhenDone() throws Exception {
        // No update dialog comes up, so the download is driven directly through the activity's
        // startLoading.
        H5Page.noNewerAppVersion();
        screen = MainScreen.open("/home");
        // 64 KiB of random bytes from a fixed seed, so every run downloads the same content.
        byte[] apk = new byte[64 * 1024];
        new Random(1).nextBytes(apk);
        // A body created with length -1 reports no content length, so progress has no known total,
        // yet the download must still finish and install.
        screen.activity.startLoading(retrofit2.Response.success(ResponseBody.create(null, -1, new Buffer().write(apk))));
        assertEquals(Intent.ACTION_VIEW, AppHost.nextStartedActivity(10000).getAction());
        File file = new File(Environment.getExternalStorageDirectory(), "DEMO_APP/demo_uploadapk/demo_app.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        // A second installer intent within a second would mean the end of the download was handled
        // twice.
        assertNull("the installer is started once", AppHost.nextStartedActivity(1000));
    }

    @Test
    public void h5UpdateNoticeOnlyCloses() {
        AppHost.server().setLatestVersion(9, "1.0.9", "1", "页面已更新");
        screen = MainScreen.open("/home");
        H5UpdateDialogFragment notice = shown(H5UpdateDialogFragment.class);
        assertEquals("页面已更新", text(notice, R.id.update_type3_describe_tv));
        MainScreen.tap(notice.getView().findViewById(R.id.update_type3_confirm_tv));
        assertTrue(AppHost.waitFor(() -> !notice.isAdded(), 2000));
        // 500 ms of looper turns with no started activity shows that the confirm only dismissed
        // the notice.
        assertNull("nothing downloaded or installed", AppHost.nextStartedActivity(500));
    }

    private <T extends Fragment> T shown(Class<T> type) {
        // The fragment can exist before its view is created, so the wait is for both, up to 10 s.
        // The class's simple name labels a failure.
        assertTrue(type.getSimpleName(), AppHost.waitFor(() -> screen.dialog(type) != null && screen.dialog(type).getView() != null, 10000));
        return screen.dialog(type);
    }

    private static String text(Fragment dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    /** The installer is asked to install, through the FileProvider, the APK the server offers. */
    private static void assertInstalls(String apkName) throws IOException {
        Intent install = AppHost.nextStartedActivity(10000);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.valritra.mr_app.fileProvider", install.getData().getAuthority());
        // The installer needs read access to the content URI, hence the grant flag.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The file the URI names in the provider's paths (external-path update_apk).
        assertEquals("/update_apk/demo_app.apk", install.getData().getPath());
        // Every version is saved under this one name, so its bytes must equal what the server
        // serves for apkName.
        File apk = new File(Environment.getExternalStorageDirectory(), "DEMO_APP/demo_uploadapk/demo_app.apk");
        assertArrayEquals(served(apkName), Files.readAllBytes(apk.toPath()));
    }

    private static byte[] served(String apkName) throws IOException {
        // Fetched straight from the server with a fresh client, apart from the app's own download,
        // to get the expected bytes.
        Request request = new Request.Builder().url(AppHost.server().baseUrl() + "download/" + apkName).build();
        // try-with-resources closes the response once its body has been read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().bytes();
        }
    }
}
