package app.list;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.drive_hunter.BehindGuards;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import app.ui.binding.ActivityMobileTvLoginBinding;
import xyz.dortavo.utils.AppState;
import xyz.zenvevik.feature.auth.login.LoginActivity;
import xyz.zenvevik.feature.auth.login.RoleActivity;
import xyz.zenvevik.mobile.auth.MobileTvLoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.drive_hunter.BehindGuards.await;
import static org.drive_hunter.BehindGuards.signInPhone;
import static org.drive_hunter.BehindGuards.stopWatchdog;

/**
 * The TV login screen's QR box: it shows a login code and polls with it every 5 s; a signed-in phone that
 * approves the code it read signs the TV in. Refreshing gives a new code; leaving the box stops the polling.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginClickListenerTest {
    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        // Nobody signed in, as on a fresh start (other classes share this JVM).
        new account.LogoutClickListener().onClick(null);
        // The ANR watchdog moves the clock: the 5 s polls are stepped by hand here.
        stopWatchdog();
    }

    @After
    public void logOut() {
        new account.LogoutClickListener().onClick(null);
    }

    @Test
    public void phoneApprovesTheRefreshedCodeAndTheTvSignsIn() throws Exception {
        LoginActivity tv = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String first = shownCode(tv, null);

        // The refresh button renders a new code (its time part changes).
        Thread.sleep(5);
        tv.loginViews.submitButton.performClick();
        String code = shownCode(tv, first);
        assertNotEquals(first, code);
        assertTrue(tv.isPolling);

        assertEquals(200, signInPhone("tvqr").getCode());
        Intent approval = new Intent(RuntimeEnvironment.getApplication(), MobileTvLoginActivity.class).putExtra("uuid", code);
        MobileTvLoginActivity phone = Robolectric.buildActivity(MobileTvLoginActivity.class, approval).setup().get();
        ((ActivityMobileTvLoginBinding) phone.binding).confirm.performClick();
        await(phone::isFinishing);

        // The next poll is accepted: the TV goes on to pick a profile.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            return tv.isFinishing();
        });
        assertTrue(AppState.isLoggedIn());
        assertEquals(RoleActivity.class.getName(), shadowOf(tv).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingTheQrBoxStopsThePolling() throws Exception {
        LoginActivity tv = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shownCode(tv, null);
        assertTrue(tv.isPolling);
        tv.loginViews.agreementLink.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tv.isPolling);
        assertEquals(null, tv.verifyTimer);
    }

    /**
     * The code the QR box shows, read from its clean image (as a pure code: zxing's finder misses some clean codes by
     * content); waits until it differs from before.
     */
    private static String shownCode(LoginActivity tv, String before) {
        String[] code = new String[1];
        await(() -> {
            Drawable image = tv.loginViews.ivCode.getDrawable();
            if (!(image instanceof BitmapDrawable)) {
                return false;
            }
            Bitmap qr = ((BitmapDrawable) image).getBitmap();
            int[] pixels = new int[qr.getWidth() * qr.getHeight()];
            qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
            try {
                code[0] = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                        Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
            } catch (Exception e) {
                return false;
            }
            return !code[0].equals(before);
        });
        return code[0];
    }
}
