// Stand-in for androidx.tvprovider (its AAR is not served here): only the call the app makes. Copies the image at
// logoUri into the TV provider's logo of the channel, as the library does.
package androidx.tvprovider.media.tv;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.tv.TvContract;
import android.net.Uri;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public final class ChannelLogoUtils {
    private ChannelLogoUtils() {
    }

    /** Returns whether the logo was stored. */
    public static boolean storeChannelLogo(Context context, long channelId, Uri logoUri) {
        Bitmap logo;
        String scheme = logoUri.getScheme();
        try (InputStream in = "http".equals(scheme) || "https".equals(scheme)
                ? new URL(logoUri.toString()).openStream() : context.getContentResolver().openInputStream(logoUri)) {
            logo = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return false;
        }
        if (logo == null) {
            return false;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(TvContract.buildChannelLogoUri(channelId))) {
            return out != null && logo.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            return false;
        }
    }
}
