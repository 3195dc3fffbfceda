/*
 * Builds MobileQrScanActivity with the camera permission granted, renders a Base64 text as a 240
 * by 240 QR image, decodes it with the BarcodeView's own decoder factory and posts the result to
 * the view's private result handler as a decode-success message, then idles the main looper so the
 * activity reacts. The two tests differ only in the channel inside the encoded text: one expects
 * MobileTvLoginActivity to start with the code as the "uuid" extra, the other expects no activity
 * to start; both expect the scan screen to finish.
 */
package app.profile;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;

import org.drive_hunter.BehindGuards;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import app.ui.binding.MobileQrBinding;
import xyz.zenvevik.mobile.auth.MobileQrScanActivity;
import xyz.zenvevik.mobile.auth.MobileTvLoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * QR login from the phone's camera: a frame holding a TV's login code is decoded by the scan view's own decoder
 * (QR only) and handed over as the camera thread does; an accepted code opens the TV login screen with it.
 */
@RunWith(RobolectricTestRunner.class)
public class QrScanResultCallbackTest {

    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        // Granted in setUp so the scan screen is built with camera access already in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void tvCodeOpensTheTvLogin() throws Exception {
        // NO_WRAP keeps the Base64 on one line, so the same string serves as the QR text and as
        // the expected "uuid" extra.
        String code = Base64.encodeToString("device=TV-1&channel=zenvevik".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        MobileQrScanActivity scan = scanFrame(code);

        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(MobileTvLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(code, next.getStringExtra("uuid"));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void codeOfAnotherAppIsRefused() throws Exception {
        String code = Base64.encodeToString("device=TV-1&channel=other".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        MobileQrScanActivity scan = scanFrame(code);

        assertNull(shadowOf(scan).getNextStartedActivity());
        assertTrue(scan.isFinishing());
    }

    /** Opens the scan screen, decodes a camera frame holding the code and delivers the result to the view. */
    private static MobileQrScanActivity scanFrame(String text) throws Exception {
        MobileQrScanActivity scan = Robolectric.buildActivity(MobileQrScanActivity.class).setup().get();
        BarcodeView camera = ((MobileQrBinding) scan.binding).cameraView;

        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        byte[] luminance = new byte[240 * 240];
        // Dark modules become 0 and light ones 255 in row-major order at y * 240 + x; for example
        // the module at x = 3, y = 2 lands at byte 483.
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                luminance[y * 240 + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        // Decoding through the view's own factory with empty hints applies the same format limits
        // the scan screen uses; the luminance source covers the full 240 by 240 area, unmirrored.
        Result decoded = camera.getDecoderFactory().createDecoder(new HashMap<>())
                .decode(new PlanarYUVLuminanceSource(luminance, 240, 240, 0, 0, 240, 240, false));
        // Confirms the image decodes to the exact text, so a later navigation failure cannot come
        // from the rendered frame.
        assertEquals(text, decoded.getText());

        // The handler is private, so reflection reaches it to inject the result on the same path a
        // decode thread would use.
        Field handlerField = BarcodeView.class.getDeclaredField("resultHandler");
        handlerField.setAccessible(true);
        Handler resultHandler = (Handler) handlerField.get(camera);
        // The null second argument leaves the result without a source image.
        Message.obtain(resultHandler, com.google.zxing.client.android.R.id.zxing_decode_succeeded,
                new BarcodeResult(decoded, null)).sendToTarget();
        // sendToTarget only queues the message; idling the main looper delivers it and runs
        // whatever the activity does in response.
        shadowOf(Looper.getMainLooper()).idle();
        return scan;
    }
}
