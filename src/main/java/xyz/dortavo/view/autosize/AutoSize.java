/*
 * Rewrites the density fields of display metrics so that a layout measured in dp spans the screen
 * as the design size does. autoConvertDensityOfGlobal picks the design size for an activity and
 * passes it to autoConvertDensity, which divides the screen size from AutoSizeConfig by it and
 * writes the result into both the activity's and the application's metrics. cancelAdapt writes
 * back the densities saved at init instead.
 */
package xyz.dortavo.view.autosize;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import xyz.dortavo.view.autosize.external.ExternalAdaptInfo;
import xyz.dortavo.view.autosize.internal.CustomAdapt;

/** Scales the display metrics so a layout drawn for the design size fills the screen. */
public final class AutoSize {
    private AutoSize() {
    }

    public static boolean checkInit() {
        return AutoSizeConfig.getInstance().getApplication() != null;
    }

    /**
     * Adapts the activity to its own design size (CustomAdapt or an external adapt info) or else to
     * the global one; activities on the cancel list keep the real metrics.
     */
    public static void autoConvertDensityOfGlobal(Activity activity) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        // The cancel list is checked first, so an activity on it gets the real metrics back even
        // if it implements CustomAdapt or has adapt info; CustomAdapt then wins over adapt info.
        if (config.getExternalAdaptManager().isCancelAdapt(activity.getClass())) {
            cancelAdapt(activity);
            return;
        }
        ExternalAdaptInfo info = config.getExternalAdaptManager().getExternalAdaptInfoOfActivity(activity.getClass());
        if (activity instanceof CustomAdapt) {
            CustomAdapt adapt = (CustomAdapt) activity;
            autoConvertDensity(activity.getResources(), adapt.getSizeInDp(), adapt.isBaseOnWidth());
        } else if (info != null) {
            autoConvertDensity(activity.getResources(), info.getSizeInDp(), info.isBaseOnWidth());
        } else {
            autoConvertDensity(activity.getResources(), config.getDesignWidthInDp(), true);
        }
    }

    /** sizeInDp 0 takes the global design width or height. */
    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        // Before init there is no application and the saved densities are still 0, which would
        // make the ratio below 0/0.
        if (!checkInit()) {
            return;
        }
        if (sizeInDp <= 0) {
            sizeInDp = isBaseOnWidth ? config.getDesignWidthInDp() : config.getDesignHeightInDp();
        }
        int screenSize = isBaseOnWidth ? config.getScreenWidth() : config.getScreenHeight();
        if (screenSize <= 0 || sizeInDp <= 0) {
            return;
        }
        // Example: a 3840 px wide screen against the 1920 dp design width gives density 2.0, which
        // apply turns into densityDpi 320.
        float density = screenSize / sizeInDp;
        // Keeps the user's font scale: saved densities 2.0 and 2.3 give a ratio of 1.15, so
        // scaledDensity becomes 2.3 at density 2.0.
        float scaledDensity = density * (config.getInitScaledDensity() / config.getInitDensity());
        apply(resources.getDisplayMetrics(), density, scaledDensity);
        // The application's metrics are rewritten too, so views built from the application context
        // use the same scale.
        apply(config.getApplication().getResources().getDisplayMetrics(), density, scaledDensity);
    }

    public static void cancelAdapt(Activity activity) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (!checkInit()) {
            return;
        }
        apply(activity.getResources().getDisplayMetrics(), config.getInitDensity(), config.getInitScaledDensity());
        apply(config.getApplication().getResources().getDisplayMetrics(), config.getInitDensity(), config.getInitScaledDensity());
    }

    private static void apply(DisplayMetrics metrics, float density, float scaledDensity) {
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = scaledDensity;
    }
}
