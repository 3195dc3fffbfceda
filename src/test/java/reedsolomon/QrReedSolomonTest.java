package reedsolomon;

import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/**
 * The QR codec's field: a QR block of the login text, with check codewords from zxing's encoder,
 * has zero syndromes in the project's GF(256), and a damaged codeword does not.
 */
public class QrReedSolomonTest {
    private static final int EC_CODEWORDS = 10;

    private static int[] syndromes(int[] codewords) {
        GaloisField field = GaloisField.FIELD_256_PLAIN;
        GaloisPoly received = new GaloisPoly(field, codewords);
        int[] result = new int[EC_CODEWORDS];
        for (int i = 0; i < EC_CODEWORDS; i++) {
            result[i] = received.evaluateAt(field.expTable[field.generatorBase + i]);
        }
        return result;
    }

    @Test
    public void qrBlockChecksInTheProjectField() {
        byte[] text = "device=TV_1&channel=token&time=1".getBytes(StandardCharsets.UTF_8);
        int[] block = new int[text.length + EC_CODEWORDS];
        for (int i = 0; i < text.length; i++) {
            block[i] = text[i] & 0xFF;
        }
        new ReedSolomonEncoder(GenericGF.QR_CODE_FIELD_256).encode(block, EC_CODEWORDS);

        for (int syndrome : syndromes(block.clone())) {
            assertEquals(0, syndrome);
        }

        block[3] ^= 0x5A;
        int nonZero = 0;
        for (int syndrome : syndromes(block)) {
            if (syndrome != 0) {
                nonZero++;
            }
        }
        assertNotEquals(0, nonZero);
    }
}
