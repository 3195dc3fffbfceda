/*
 * Holds, in one shared instance, the application, its densities before any scaling, the design
 * size in dp and the screen size in px that AutoSize reads on every adaptation. init fills in the
 * application, the densities and the screen size once. The design size defaults to 1920 by 1080
 * dp, and the setters can change any size later, taking effect at the next adaptation.
 */
package xyz.dortavo.view.autosize;

import android.app.Application;
import android.util.DisplayMetrics;

import xyz.dortavo.view.autosize.external.ExternalAdaptManager;
import xyz.dortavo.view.autosize.utils.ScreenUtils;

/** The design size the layouts are drawn against and the screen size they are scaled onto. */
public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private final ExternalAdaptManager externalAdaptManager = new ExternalAdaptManager();
    private Application application;
    private float initDensity;
    private float initScaledDensity;
    private int designWidthInDp = 1920;
    private int designHeightInDp = 1080;
    private int screenWidth;
    private int screenHeight;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    /** Keeps the application and its unscaled metrics; done once, at start. */
    public AutoSizeConfig init(Application application) {
        // Later calls return at once, even with another application, so the saved densities stay
        // the unscaled ones.
        if (this.application != null) {
            return this;
        }
        this.application = application;
        // This must run before AutoSize rewrites these metrics; read afterwards, they would
        // already hold a scaled density and cancelAdapt could not restore the real one.
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        initDensity = metrics.density;
        initScaledDensity = metrics.scaledDensity;
        int[] size = ScreenUtils.getScreenSize(application);
        // Real screen size in px, system bars included, as ScreenUtils measures it.
        screenWidth = size[0];
        screenHeight = size[1];
        return this;
    }

    public Application getApplication() {
        return application;
    }

    public ExternalAdaptManager getExternalAdaptManager() {
        return externalAdaptManager;
    }

    public AutoSizeConfig setDesignWidthInDp(int designWidthInDp) {
        this.designWidthInDp = designWidthInDp;
        return this;
    }

    public AutoSizeConfig setDesignHeightInDp(int designHeightInDp) {
        this.designHeightInDp = designHeightInDp;
        return this;
    }

    public AutoSizeConfig setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
        return this;
    }

    public AutoSizeConfig setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
        return this;
    }

    public int getDesignWidthInDp() {
        return designWidthInDp;
    }

    public int getDesignHeightInDp() {
        return designHeightInDp;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public float getInitDensity() {
        return initDensity;
    }

    public float getInitScaledDensity() {
        return initScaledDensity;
    }
}
