package xyz.dortavo.view.autosize;

import android.content.res.Resources;

/** Re-applies the global design size to resources that something else reset. */
public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfGlobal(Resources resources) {
        AutoSize.autoConvertDensity(resources, AutoSizeConfig.getInstance().getDesignWidthInDp(), true);
    }
}
