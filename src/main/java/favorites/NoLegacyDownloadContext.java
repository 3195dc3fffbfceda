package favorites;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.File;

// Context wrapper that redirects download.db into the cache directory and acts as its own application context
public final class NoLegacyDownloadContext extends ContextWrapper {
    public NoLegacyDownloadContext(Context base) {
        super(base);
    }

    /**
     * Returning itself makes code that calls getApplicationContext() still go through the database
     * path override.
     */
    @Override
    public final Context getApplicationContext() {
        return this;
    }

    @Override
    public final File getDatabasePath(String name) {
        return name.equals("download.db")
            ? new File(getCacheDir(), "mobile-no-legacy-download-callback")
            : super.getDatabasePath(name);
    }
}
