/*
 * Checks the phone's QR login code in two ways. First, the login screen's QR image is decoded with
 * zxing; it holds Base64 text, and that text decodes to a string matching the login pattern.
 * Second, zxing's Reed-Solomon encoder builds a block from sample login text, and AdBridge's
 * correctErrors restores it after five of its codewords are damaged. The first test waits on the
 * screen through the main looper; the second works only on plain int arrays.
 */
package reedsolomon;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;
import com.google.zxing.qrcode.QRCodeReader;

import org.drive_hunter.BehindGuards;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import xyz.zenvevik.feature.ads.AdBridge;
import xyz.zenvevik.feature.auth.login.LoginActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The QR codec of the phone's QR login: the TV login screen's own QR rendering of its login text reads back
 * to that text, and the project's Reed-Solomon decoder over its GF(256) restores damaged codewords of it.
 */
@RunWith(RobolectricTestRunner.class)
public class QrReedSolomonTest {
    /**
     * Ten check codewords let the decoder fix at most five wrong codewords, which is the count the
     * second test damages.
     */
    private static final int EC_CODEWORDS = 10;
    /** The screen's image is a clean generated code, read as such: zxing's finder misses some clean codes by content. */
    private static final Map<DecodeHintType, Boolean> PURE_IMAGE = Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE);

    @Before
    public void behindGuards() throws Exception {
        BehindGuards.enter();
    }

    @Test
    public void theLoginScreensQrReadsBackToItsText() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Polls for up to 10 s, running main-looper tasks each round, until the screen has set a
        // bitmap on its QR view; if it never does, the cast below fails the test.
        long end = System.currentTimeMillis() + 10000;
        while (!(login.loginViews.ivCode.getDrawable() instanceof BitmapDrawable) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        Bitmap qr = ((BitmapDrawable) login.loginViews.ivCode.getDrawable()).getBitmap();
        assertNotNull(qr);
        // Copies the image as ARGB ints, row by row, which is the layout RGBLuminanceSource reads.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))), PURE_IMAGE).getText();

        // The QR carries the login text as Base64, and decoding it gives the text the pattern
        // checks; the failure message shows that text.
        String loginText = new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
        assertTrue(loginText, loginText.matches("device=.+&channel=.*&time=\\d+"));
    }

    @Test
    public void damagedCodewordsOfTheLoginTextAreCorrected() throws Exception {
        // The 32-character sample becomes 44 Base64 bytes, so the block below holds 54 codewords:
        // 44 data, then 10 check.
        byte[] text = Base64.encode("device=TV_1&channel=token&time=1".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        int[] block = new int[text.length + EC_CODEWORDS];
        for (int i = 0; i < text.length; i++) {
            block[i] = text[i] & 0xFF;
        }
        // Overwrites the last ten entries with check codewords computed from the 44 data entries.
        new ReedSolomonEncoder(GenericGF.QR_CODE_FIELD_256).encode(block, EC_CODEWORDS);
        AdBridge decoder = new AdBridge(GaloisField.FIELD_256_PLAIN, 0);

        int[] clean = block.clone();
        // An undamaged block needs no correction: the call returns zero and the block is
        // unchanged.
        assertEquals(0, decoder.correctErrors(EC_CODEWORDS, clean));
        assertArrayEquals(block, clean);

        // Up to half the check codewords' count of errors is corrected, one of them in the check part.
        int[] damaged = block.clone();
        // Indices 0, 7, 20 and 33 fall in the data part and index 53 in the check part, giving
        // five errors, exactly the limit.
        damaged[0] ^= 0x11;
        damaged[7] ^= 0xFF;
        damaged[20] ^= 0x01;
        damaged[33] ^= 0x80;
        damaged[block.length - 1] ^= 0x5A;
        assertEquals(5, decoder.correctErrors(EC_CODEWORDS, damaged));
        assertArrayEquals(block, damaged);
        // Turning the first 44 corrected codewords back into bytes gives the original Base64 text.
        assertEquals(new String(text, StandardCharsets.US_ASCII),
                new String(toBytes(Arrays.copyOf(damaged, text.length)), StandardCharsets.US_ASCII));
    }

    private static byte[] toBytes(int[] codewords) {
        byte[] bytes = new byte[codewords.length];
        for (int i = 0; i < codewords.length; i++) {
            bytes[i] = (byte) codewords[i];
        }
        return bytes;
    }
}
