/*
 * Produces avatar images two ways: createIdenticon draws a grid pattern on a 100-pixel bitmap and
 * returns it as Base64 PNG text, while getAvatarRes and getDefaultAvatar map a number to one of
 * fourteen bundled mipmap resources. getDefaultAvatar derives that number from AppState's device
 * ID and picks the plain or "no" variant from the login flag.
 */
package xyz.dortavo.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.util.Random;

import xyz.dortavo.view.R;

public abstract class AvatarUtils {

    public static String createIdenticon(int userId) {
        final int pixelSize = 100;
        final int squareSize = pixelSize / 5;

        Bitmap bitmap = Bitmap.createBitmap(pixelSize, pixelSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.rgb(240, 240, 240));
        canvas.drawRect(0, 0, pixelSize, pixelSize, paint);

        // The colour comes from an unseeded Random, so each call paints a different colour even
        // for the same userId; only the pattern depends on userId. Each channel falls in 80..199.
        Random rand = new Random();
        int r = 120;
        int red = rand.nextInt(Math.abs(r)) + 80;
        int green = rand.nextInt(Math.abs(r)) + 80;
        int blue = rand.nextInt(Math.abs(r)) + 80;
        paint.setColor(Color.rgb(red, green, blue));

        // key is the ASCII bytes of the decimal userId read as a positive number (7 gives byte
        // 0x37, i.e. 55); value reads userId + "identicon" + userId in base 36.
        BigInteger key = new BigInteger(("" + userId).getBytes());
        BigInteger value = new BigInteger(userId + "identicon" + userId, Character.MAX_RADIX);
        BigInteger bitString = value.xor(key);
        char[] bits = bitString.toString(10).toCharArray();

        // Digits are taken from the end of the XOR's decimal string, one per cell, 15 for three
        // columns of five rows; a digit from 0 to 4 fills its cell.
        int currentBit = bits.length;
        for (int x = 0; x < Math.ceil(5.0 / 2); x++) {
            for (int y = 0; y < 5; y++) {
                currentBit -= 1;
                if (bits[currentBit] < '5') {
                    // With squareSize 20, x=1 and y=0 give left 60 and top 40, a square from
                    // (60,40) to (80,60); its mirrored copy starts at left 20.
                    float left = squareSize * x - squareSize / 2f + pixelSize / 2f;
                    float top = squareSize * y - squareSize / 2f + pixelSize / 2f;
                    float right = left + squareSize;
                    float bottom = top + squareSize;
                    canvas.drawRect(left, top, right, bottom, paint);

                    // Only x=0 and x=1 are mirrored; for x=0 the mirror repaints the same square.
                    if (x < Math.floor(5.0 / 2)) {
                        left = -squareSize * x - squareSize / 2f + pixelSize / 2f;
                        right = left + squareSize;
                        canvas.drawRect(left, top, right, bottom, paint);
                    }
                }
            }
        }

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        return Base64.encodeToString(os.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Indexes 2 through 14 pick the matching resource; 1, 0, negatives and anything above 14 give
     * avatar_1.
     */
    public static int getAvatarRes(int index) {
        switch (index) {
            case 2:
                return R.mipmap.avatar_2;
            case 3:
                return R.mipmap.avatar_3;
            case 4:
                return R.mipmap.avatar_4;
            case 5:
                return R.mipmap.avatar_5;
            case 6:
                return R.mipmap.avatar_6;
            case 7:
                return R.mipmap.avatar_7;
            case 8:
                return R.mipmap.avatar_8;
            case 9:
                return R.mipmap.avatar_9;
            case 10:
                return R.mipmap.avatar_10;
            case 11:
                return R.mipmap.avatar_11;
            case 12:
                return R.mipmap.avatar_12;
            case 13:
                return R.mipmap.avatar_13;
            case 14:
                return R.mipmap.avatar_14;
            default:
                return R.mipmap.avatar_1;
        }
    }

    public static int getDefaultAvatar() {
        // Use device ID as seed for consistent avatar per device
        String deviceId = AppState.getInstance().getDeviceId();
        // A hash of -30 gives 30 % 14 = 2, plus 1 is 3, so avatar_3 or avatar_no_3.
        int index = Math.abs(deviceId.hashCode()) % 14 + 1;
        // Read on every call, so the result switches between the plain and "no" sets when the
        // stored login flag changes.
        boolean isLogin = AppState.isLoggedIn();
        
        switch (index) {
            case 2:
                return isLogin ? R.mipmap.avatar_2 : R.mipmap.avatar_no_2;
            case 3:
                return isLogin ? R.mipmap.avatar_3 : R.mipmap.avatar_no_3;
            case 4:
                return isLogin ? R.mipmap.avatar_4 : R.mipmap.avatar_no_4;
            case 5:
                return isLogin ? R.mipmap.avatar_5 : R.mipmap.avatar_no_5;
            case 6:
                return isLogin ? R.mipmap.avatar_6 : R.mipmap.avatar_no_6;
            case 7:
                return isLogin ? R.mipmap.avatar_7 : R.mipmap.avatar_no_7;
            case 8:
                return isLogin ? R.mipmap.avatar_8 : R.mipmap.avatar_no_8;
            case 9:
                return isLogin ? R.mipmap.avatar_9 : R.mipmap.avatar_no_9;
            case 10:
                return isLogin ? R.mipmap.avatar_10 : R.mipmap.avatar_no_10;
            case 11:
                return isLogin ? R.mipmap.avatar_11 : R.mipmap.avatar_no_11;
            case 12:
                return isLogin ? R.mipmap.avatar_12 : R.mipmap.avatar_no_12;
            case 13:
                return isLogin ? R.mipmap.avatar_13 : R.mipmap.avatar_no_13;
            case 14:
                return isLogin ? R.mipmap.avatar_14 : R.mipmap.avatar_no_14;
            default:
                return isLogin ? R.mipmap.avatar_1 : R.mipmap.avatar_no_1;
        }
    }
}
