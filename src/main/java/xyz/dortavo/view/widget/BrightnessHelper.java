package xyz.dortavo.view.widget;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

/** Reads the system screen brightness, for a window that follows it. */
public class BrightnessHelper {
    private final ContentResolver resolver;

    public BrightnessHelper(Context context) {
        resolver = context.getContentResolver();
    }

    /** The system brightness, 0 to 255; 255 when it cannot be read. */
    public int getBrightness() {
        return Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 255);
    }
}
