/*
 * Runs the QR scan screen under Robolectric without a real camera. A QR image is turned into a
 * grey NV21 preview frame and decoded with the decoder that the screen's BarcodeView builds. The
 * result is then posted to that view's private result handler, as a finished camera decode would
 * be. The tests cover a TV login code that a signed-in phone approves and the TV's poll then picks
 * up, codes that must open no approval, and a camera permission that is either granted or refused.
 * Before each test the shared guard is entered and its watchdog is stopped.
 */
package xyz.zenvevik.mobile.auth;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;

import app.ui.binding.ActivityMobileTvLoginBinding;
import app.ui.binding.MobileQrBinding;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.SourceData;

import app.user.LogoutClickListener;

import org.drive_hunter.BehindGuards;
import org.drive_hunter.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import xyz.dortavo.utils.PreferenceStore;
import xyz.zenvevik.feature.auth.login.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.drive_hunter.BehindGuards.await;
import static org.drive_hunter.BehindGuards.signInPhone;
import static org.drive_hunter.BehindGuards.stopWatchdog;

/**
 * QR login of a TV: the phone's camera frame of the code the TV's login screen shows is decoded by the scan
 * screen's QR decoder, the approval screen opens with the code, the signed-in phone approves it and the TV's
 * next poll signs the TV in.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileQrScanActivityTest {
    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        stopWatchdog();
    }

    @After
    public void logOut() {
        // Signed out again, as the account page's log-out button does, for the classes that follow.
        new LogoutClickListener().onClick(null);
    }

    @Test
    public void scannedTvCodeIsApprovedBySignedInPhoneAndTheTvSignsIn() throws Exception {
        // The phone signs in first, and its stored account is kept so that the last assertion can
        // check that the TV ends up on this same account.
        assertEquals(200, signInPhone("qr").getCode());
        String phoneAccount = PreferenceStore.getInstance().getString("sp_account", "");
        // Granted before the screen is built, so the screen starts with the camera already allowed
        // instead of asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MobileQrScanActivity scan = Robolectric.buildActivity(MobileQrScanActivity.class).setup().get();
        BarcodeView camera = ((MobileQrBinding) scan.binding).cameraView;
        // The TV's login screen shows its QR code and polls for the phone's approval. The code holds the time, and
        // zxing's detector misses about one code in a hundred by its content even in a clean frame; such a code is
        // read from the one the TV shows when its login screen opens again.
        LoginActivity tv;
        SourceData frame;
        Result decoded;
        int tries = 0;
        // The loop makes at most three tries, and tries only grows after a failed decode. If the
        // first two frames give null, tries becomes 1 and then 2. If the third also gives null,
        // ++tries reaches 3, the loop ends and the assertion below fails with its message.
        do {
            LoginActivity shown = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // The TV screen fills in its QR image after it opens. The pixels can be read only once
            // the image view holds a BitmapDrawable.
            await(() -> shown.loginViews.ivCode.getDrawable() instanceof BitmapDrawable);
            tv = shown;
            // The camera's view of the TV screen, as a grey (Y plane) NV21 preview frame.
            frame = cameraFrame(((BitmapDrawable) tv.loginViews.ivCode.getDrawable()).getBitmap());
            // Uses the view's own decoder factory with an empty hint map, so the frame is read
            // exactly as the screen would read it. A null result means no code was found.
            decoded = camera.getDecoderFactory().createDecoder(new HashMap<>()).decode(frame.createSource());
        } while (decoded == null && ++tries < 3);
        assertNotNull("the frame holds no code the screen's decoder reads", decoded);
        // resultHandler is private to BarcodeView, so reflection is the only way to reach the
        // handler that normally receives decoded results.
        Field handlerField = BarcodeView.class.getDeclaredField("resultHandler");
        handlerField.setAccessible(true);
        // Sends the message a successful decode produces, with the decoded result and its source
        // frame. The screen then reacts as if the camera had read the code.
        Message.obtain((Handler) handlerField.get(camera), R.id.zxing_decode_succeeded, new BarcodeResult(decoded, frame)).sendToTarget();
        // The message only runs when the main looper is idled. Without this step the scan screen
        // would not yet be finishing.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(scan.isFinishing());
        Intent approval = shadowOf(scan).getNextStartedActivity();
        assertEquals(MobileTvLoginActivity.class.getName(), approval.getComponent().getClassName());

        // Reuses the started intent unchanged, so the approval screen gets the same extras the
        // scan screen put on it.
        MobileTvLoginActivity tvLogin = Robolectric.buildActivity(MobileTvLoginActivity.class, approval).setup().get();
        ((ActivityMobileTvLoginBinding) tvLogin.binding).confirm.performClick();
        // Confirming goes through the server, so the test waits until the screen finishes before
        // it reads the result code.
        await(tvLogin::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(tvLogin).getResultCode());

        // The TV's next poll, five seconds on, signs it in to the phone's account.
        long deadline = System.currentTimeMillis() + 10000;
        // Each pass moves the main looper one second of virtual time forward. The five-second poll
        // is due after about five passes. The 20 ms sleep lets background network work run, and
        // the ten-second wall-clock deadline limits the whole wait.
        while (!tv.isFinishing() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(20);
        }
        assertTrue(tv.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tv).getResultCode());
        // The phone and the TV screen share one PreferenceStore in this process. After the TV
        // signs in, sp_account must still hold the phone's account.
        assertEquals(phoneAccount, PreferenceStore.getInstance().getString("sp_account", ""));
    }

    @Test
    public void codesOfAnotherAppOrNotALoginCodeOpenNoApproval() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The first payload has the shape of a login code but names another channel. The plain URL
        // is not Base64 at all. The last payload carries a channel and nothing else. None of the
        // three may open the approval screen.
        String otherApp = Base64.encodeToString("device=TV_1&channel=otherapp&time=1".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        for (String text : new String[]{otherApp, "https://example.com/menu", Base64.encodeToString("channel=zenvevik".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)}) {
            MobileQrScanActivity scan = Robolectric.buildActivity(MobileQrScanActivity.class).setup().get();
            BarcodeView camera = ((MobileQrBinding) scan.binding).cameraView;
            SourceData frame = cameraFrame(text, 400);
            Result decoded = camera.getDecoderFactory().createDecoder(new HashMap<>()).decode(frame.createSource());
            Field handlerField = BarcodeView.class.getDeclaredField("resultHandler");
            handlerField.setAccessible(true);
            Message.obtain((Handler) handlerField.get(camera), R.id.zxing_decode_succeeded, new BarcodeResult(decoded, frame)).sendToTarget();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(scan.isFinishing());
            // The text is passed as the failure message, so a failure names the payload that
            // wrongly started a screen.
            assertEquals(text, null, shadowOf(scan).getNextStartedActivity());
        }
        // Opened without a code, the approval screen closes at once.
        MobileTvLoginActivity bare = Robolectric.buildActivity(MobileTvLoginActivity.class).setup().get();
        assertTrue(bare.isFinishing());
    }

    @Test
    public void withoutCameraPermissionTheScreenAsksAndShowsTheCameraOnceGranted() {
        // No camera permission is granted here, so setup is expected to request it. The request is
        // read back from the shadow activity.
        MobileQrScanActivity scan = Robolectric.buildActivity(MobileQrScanActivity.class).setup().get();
        MobileQrBinding b = (MobileQrBinding) scan.binding;
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(scan).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The shadow grant comes before the callback, so any permission check made inside
        // onRequestPermissionsResult also sees the camera as allowed.
        scan.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.GONE, b.permissionLayout.getVisibility());
        assertEquals(android.view.View.VISIBLE, b.cameraView.getVisibility());
    }

    @Test
    public void refusedCameraShowsThePermissionPanelLeadingToTheAppSettings() {
        MobileQrScanActivity scan = Robolectric.buildActivity(MobileQrScanActivity.class).setup().get();
        MobileQrBinding b = (MobileQrBinding) scan.binding;
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(scan).getLastRequestedPermission();
        // The permission is left ungranted and the callback reports a denial, so the screen is
        // expected to hide the camera and show the permission panel.
        scan.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.VISIBLE, b.permissionLayout.getVisibility());
        assertEquals(android.view.View.GONE, b.cameraView.getVisibility());
        // Refused without a rationale to show: the button now leads to the app's settings page.
        assertEquals(scan.getString(R.string.nf_app_settings), b.retryText.getText().toString());
        b.retryText.performClick();
        // The settings intent must point at this app's own details page, through a package URI
        // built from the package name.
        Intent settings = shadowOf(scan).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + scan.getPackageName(), settings.getDataString());
    }

    /**
     * Builds the camera's view of a screen bitmap. Every pixel is turned into one luma byte, and
     * the rest of the NV21 buffer stays zero. For a 400×400 bitmap, the luma plane is 160000 bytes
     * and the buffer is 240000 bytes, since NV21 adds half again for chroma.
     */
    private static SourceData cameraFrame(Bitmap screen) {
        int width = screen.getWidth();
        int height = screen.getHeight();
        byte[] nv21 = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Only the red channel is tested. A value below 128 becomes dark luma 16, and
                // anything else becomes light luma 235, the black and white of video-range YUV.
                nv21[y * width + x] = (byte) (Color.red(screen.getPixel(x, y)) < 128 ? 16 : 235);
            }
        }
        SourceData frame = new SourceData(nv21, width, height, ImageFormat.NV21, 0);
        // The crop covers the whole frame, so the decoder looks at every pixel rather than only a
        // centre window.
        frame.setCropRect(new Rect(0, 0, width, height));
        return frame;
    }

    /**
     * Draws text as a size×size QR matrix and fills the luma plane in the same way as the bitmap
     * variant. A set module becomes dark (16) and a clear one light (235).
     */
    private static SourceData cameraFrame(String text, int size) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        byte[] nv21 = new byte[size * size * 3 / 2];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                nv21[y * size + x] = (byte) (matrix.get(x, y) ? 16 : 235);
            }
        }
        SourceData frame = new SourceData(nv21, size, size, ImageFormat.NV21, 0);
        frame.setCropRect(new Rect(0, 0, size, size));
        return frame;
    }
}
