package app.platform;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * Reports the development platform's name and version. A DevelopmentPlatform is built from this
 * object on the first call to either getter and reused afterward; both getters may return null.
 */
public final class PlatformInfo {

    public final Context context;

    /**
     * Shared by both getters so the platform is looked up at most once per PlatformInfo.
     */
    @Nullable private DevelopmentPlatform developmentPlatform = null;


    public PlatformInfo(Context context) {
        this.context = context;
    }

    @Nullable
    public String getDevelopmentPlatform() {
        String str;
        if (developmentPlatform == null) {
             developmentPlatform = new DevelopmentPlatform(this);
        }
        str = DevelopmentPlatform.nameOf(developmentPlatform);
        return str;
    }

    @Nullable
    public String getDevelopmentPlatformVersion() {
        String str;
        if (developmentPlatform == null) {
            developmentPlatform = new DevelopmentPlatform(this);
        }
        str = DevelopmentPlatform.versionOf(developmentPlatform);
        return str;
    }
}
