package watchnext;

import android.media.tv.TvContract;
import android.net.Uri;

/**
 * The watch-next table of the system TV provider.
 */
public final class WatchNextUris {
    public static final Uri CONTENT_URI = TvContract.WatchNextPrograms.CONTENT_URI;
}
