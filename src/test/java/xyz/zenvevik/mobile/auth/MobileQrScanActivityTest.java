package xyz.zenvevik.mobile.auth;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.ImageFormat;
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

import org.drive_hunter.BehindGuards;
import org.drive_hunter.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import xyz.dortavo.utils.TaskState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * QR login of a TV: the phone's camera frame of the TV's login code is decoded by the scan screen's QR decoder,
 * the approval screen opens with the code, and the signed-in phone approves it.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileQrScanActivityTest {
    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        TaskState watchdog = TaskState.instance;
        watchdog.started = false;
        if (watchdog.watchdogThread != null) {
            watchdog.watchdogThread.join();
        }
    }

    @Test
    public void scannedTvCodeIsApprovedBySignedInPhone() throws Exception {
        signInPhone();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MobileQrScanActivity scan = Robolectric.buildActivity(MobileQrScanActivity.class).setup().get();
        BarcodeView camera = ((MobileQrBinding) scan.binding).cameraView;

        // The TV's login code, as its login screen shows it, seen by the camera as a grey (Y plane) NV21 frame.
        String tvCode = Base64.encodeToString("device=TV_1&channel=zenvevik&time=1".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        SourceData frame = cameraFrame(tvCode, 400);
        Result decoded = camera.getDecoderFactory().createDecoder(new HashMap<>()).decode(frame.createSource());
        assertNotNull("the frame holds no code the screen's decoder reads", decoded);
        Field handlerField = BarcodeView.class.getDeclaredField("resultHandler");
        handlerField.setAccessible(true);
        Message.obtain((Handler) handlerField.get(camera), R.id.zxing_decode_succeeded, new BarcodeResult(decoded, frame)).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(scan.isFinishing());
        Intent approval = shadowOf(scan).getNextStartedActivity();
        assertEquals(MobileTvLoginActivity.class.getName(), approval.getComponent().getClassName());
        assertEquals(tvCode, approval.getStringExtra("uuid"));

        MobileTvLoginActivity tvLogin = Robolectric.buildActivity(MobileTvLoginActivity.class, approval).setup().get();
        ((ActivityMobileTvLoginBinding) tvLogin.binding).confirm.performClick();
        await(tvLogin::isFinishing);
        ShadowActivity shadow = shadowOf(tvLogin);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    }

    /** Signs the phone in through its own login path (a new account registered with the mailed code). */
    private static void signInPhone() {
        MobileLoginViewModel login = new MobileLoginViewModel();
        String email = "qr" + System.nanoTime() + "@example.com";
        login.submit(MobileLoginViewModel.Action.SEND_REGISTER, email, "secret12", "");
        await(() -> login.result.getValue() != null);
        login.result.setValue(null);
        login.submit(MobileLoginViewModel.Action.REGISTER, email, "secret12", StubServer.sentCode(email));
        await(() -> login.result.getValue() != null);
        assertEquals(200, login.result.getValue().entity.getCode());
    }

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

    private static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
