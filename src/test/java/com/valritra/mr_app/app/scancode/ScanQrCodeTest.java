/*
 * Runs one scan from the page's request to the page's answer. With a session stored, camera and
 * vibrate granted and a back camera registered, the page on /home asks for MXQRCodeController. The
 * scanner the app starts is opened and given 1.5 s of main-looper time, then one made-up NV21
 * frame is pushed through its own camera's preview callback. Screens go through screens, so
 * closeScreens tears them down after each test.
 */
package com.valritra.mr_app.app.scancode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.orange.android.app.R;
import com.valritra.mr_app.app.scancode.mvp.ui.activity.ScanQrCodeActivity;
import com.valritra.mr_app.app.webviewpage.webmain.mvp.ui.activity.WebMainActActivity;
import com.valritra.mr_app.host.AppHost;
import com.valritra.mr_app.host.H5Page;
import com.valritra.mr_app.host.StartedScreens;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

/** The page's QR scanner, its camera the host's, its result back on the page. */
@RunWith(RobolectricTestRunner.class)
public class ScanQrCodeTest {
    private final StartedScreens screens = new StartedScreens();

    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    @After
    public void closeScreens() {
        screens.closeAll();
    }

    @Test
    public void scannedCodeGoesBackToThePageAndTheScannerCloses() throws Exception {
        SPStaticUtils.put("AUTHTOKEN", "token-of-20001");
        SPStaticUtils.put("SHOPID", 10001L);
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.VIBRATE);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera id 0 is registered as back-facing so the scanner finds a camera to open.
        ShadowCamera.addCameraInfo(0, back);

        WebMainActActivity main = screens.open(new Intent(AppHost.app(), WebMainActActivity.class).putExtra("POSTFIX", "/home"));
        H5Page page = new H5Page(main);
        // The page has loaded (the web view tells its client): it can take native code's calls.
        page.loaded();
        page.call("JSBridgeShowNative", "{\"androidClass\":\"MXQRCodeController\"}");
        Intent scan = AppHost.nextStartedActivity(2000);
        assertEquals(ScanQrCodeActivity.class.getName(), scan.getComponent().getClassName());
        ScanQrCodeActivity scanner = screens.open(scan);

        // The scanner starts looking 1.5 s after it opens; then the camera hands it a frame with a code in it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // The frame must reach the very Camera whose preview callback the scanner set, so it is
        // read from the scan view's mCamera field.
        Camera camera = ReflectionHelpers.getField(scanner.findViewById(R.id.zbar_scanqr), "mCamera");
        shadowOf(camera).invokePreviewCallback(frame("6901234567892", camera.getParameters().getPreviewSize()));

        // The scanner finishing within 5 s is the sign the result was handled; the message's data
        // is itself a JSON string, hence the second parse below.
        assertTrue(AppHost.waitFor(scanner::isFinishing, 5000));
        JSONObject message = page.lastMessage();
        assertEquals("JSBridgeSendDataH5Complete", message.getString("handlerName"));
        assertEquals("6901234567892", new JSONObject(message.getString("data")).getString("qRCodeResult"));
    }

    /** A camera preview frame (NV21): the code in black on white in the middle. */
    private static byte[] frame(String text, Camera.Size size) throws WriterException {
        // The code takes three quarters of the shorter side: a 640×480 preview gives side 480*3/4
        // = 360, and QRCodeWriter draws its white margin inside that square.
        int side = Math.min(size.width, size.height) * 3 / 4;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 is a full Y plane of width*height bytes followed by interleaved chroma at quarter
        // size, so 640×480 needs 460800 bytes; 128 leaves the chroma neutral, and the loop below
        // writes only the Y plane.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        // Centres the square: for 640×480 and side 360, left is 140 and top is 60.
        int left = (size.width - side) / 2;
        int top = (size.height - side) / 2;
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // The range checks run first so code.get only sees coordinates inside the matrix;
                // a set bit becomes luminance 0, everything else 255.
                boolean dark = x >= left && x < left + side && y >= top && y < top + side && code.get(x - left, y - top);
                nv21[y * size.width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return nv21;
    }
}
