/*
 * Process-wide static settings and hooks shared by the view layer. They cover the application
 * context, device-type flags, language, and callbacks the app registers for screen reporting, user
 * actions, idle timeout, restart, closing adult content and match reminders. Values are set either
 * one at a time or all together through Builder.build. Activity lookups are delegated to
 * AppStatusManager, idle timing to UserIdleTracker, and design sizes to AutoSizeConfig. Fields are
 * volatile, so writes are visible across threads, but nothing locks them, so a group of fields is
 * not updated as one unit.
 */
package xyz.dortavo.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import xyz.dortavo.view.autosize.AutoSizeConfig;
import xyz.dortavo.view.autosize.utils.ScreenUtils;
import xyz.dortavo.view.base.BaseActivity;

public final class ViewRuntime {
    /**
     * Holds the application context rather than the caller's, so this static field does not keep
     * an activity alive.
     */
    public static volatile Context appContext;
    public static volatile String language;
    public static volatile LanguageProvider languageProvider;
    public static volatile ScreenReporter screenReporter;
    public static volatile Runnable userActionHandler;
    public static volatile Runnable closeAdultHandler;
    public static volatile RestartAction restartAction;
    public static volatile Class matchReminderClass;
    public static volatile MatchReminderHandler matchReminderHandler;
    public static volatile boolean tvMode;
    public static volatile boolean tabletMode;
    public static volatile boolean watchMode;
    /**
     * Phone is the only flag that starts true; the others stay false until a device type is set.
     */
    public static volatile boolean phoneMode = true;
    public static volatile boolean carMode;

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static void init(Context context) {
        // A null context leaves every field unchanged, so requireContext(null) still throws
        // afterwards.
        if (context == null) {
            return;
        }
        appContext = context.getApplicationContext();
        Context app = appContext;
        if (app instanceof Application) {
            AppStatusManager.init((Application) app);
        }
    }

    /**
     * The flags are not checked for exclusivity; getDeviceType settles overlaps by priority.
     */
    public static void setDeviceType(boolean isTv, boolean isTablet, boolean isWatch, boolean isPhone, boolean isCar) {
        ViewRuntime.tvMode = isTv;
        ViewRuntime.tabletMode = isTablet;
        ViewRuntime.watchMode = isWatch;
        ViewRuntime.phoneMode = isPhone;
        ViewRuntime.carMode = isCar;
    }

    public static void setLanguage(String language) {
        ViewRuntime.language = language;
    }

    public static void setLanguageProvider(LanguageProvider provider) {
        languageProvider = provider;
    }

    public static void setScreenReporter(ScreenReporter reporter) {
        screenReporter = reporter;
    }

    public static void setUserActionHandler(Runnable handler) {
        userActionHandler = handler;
    }

    public static void setIdleAction(Runnable action) {
        UserIdleTracker.setIdleAction(action);
    }

    public static void setRestartAction(RestartAction action) {
        restartAction = action;
    }

    public static void setCloseAdultHandler(Runnable handler) {
        closeAdultHandler = handler;
    }

    /**
     * The class is stored so dispatchMatchReminder can filter by type; a null handler clears the
     * handler but still records the class.
     */
    public static <T> void setMatchReminderHandler(Class<T> type, MatchReminderHandler<? super T> handler) {
        matchReminderClass = type;
        if (handler == null) {
            matchReminderHandler = null;
            return;
        }
        matchReminderHandler = new TypedMatchReminderHandler(handler, type, 0);
    }

    /**
     * With no class stored, every notification reaches this handler.
     */
    public static void setMatchReminderHandler(MatchReminderHandler<Object> handler) {
        matchReminderClass = null;
        matchReminderHandler = handler;
    }

    /**
     * An explicit context always wins over the stored one; the exception signals that init has not
     * run yet.
     */
    public static Context requireContext(Context context) {
        if (context != null) {
            return context;
        }
        if (appContext == null) {
            throw new IllegalStateException("ViewRuntime.init(context) must be called before using context-only view helpers.");
        }
        return appContext;
    }

    public static Context getContext() {
        return appContext;
    }

    public static boolean isTv() {
        return tvMode;
    }

    public static boolean isTablet() {
        return tabletMode;
    }

    public static boolean isWatch() {
        return watchMode;
    }

    public static boolean isPhone() {
        return phoneMode;
    }

    public static boolean isCar() {
        return carMode;
    }

    /**
     * Priority is Tablet, then TV, Watch and Car, so tablet and TV both set gives "Tablet".
     * phoneMode itself is never read, and all four false gives "Phone".
     */
    public static String getDeviceType() {
        if (tabletMode) {
            return "Tablet";
        }
        if (tvMode) {
            return "TV";
        }
        if (watchMode) {
            return "Watch";
        }
        if (carMode) {
            return "Car";
        }
        return "Phone";
    }

    /**
     * Lookup order is provider, then stored language, then locale default; null and empty results
     * at each step fall through.
     */
    public static String getLanguage() {
        LanguageProvider provider = languageProvider;
        if (provider != null) {
            String value = provider.getLanguage();
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        if (language != null && !language.isEmpty()) {
            return language;
        }
        return getDefaultLanguage();
    }

    /**
     * Takes the first two characters, so "pt-BR" gives "pt" and "ar" gives "ar"; values shorter
     * than two characters give "en".
     */
    public static String getLanguageCode() {
        String value = getLanguage();
        if (value == null || value.length() < 2) {
            return "en";
        }
        return value.substring(0, 2);
    }

    public static void reportScreen(String screenName) {
        ScreenReporter reporter = screenReporter;
        // Null or empty names are dropped quietly instead of reaching the reporter.
        if (reporter != null && screenName != null && !screenName.isEmpty()) {
            reporter.reportScreen(screenName);
        }
    }

    public static void onUserAction() {
        // The idle timer is reset before the app's own handler runs, whether or not one is set.
        UserIdleTracker.onUserAction();
        Runnable handler = userActionHandler;
        if (handler != null) {
            handler.run();
        }
    }

    public static void startUserIdleTracking() {
        UserIdleTracker.onUserAction();
    }

    public static void closeAdultAction() {
        Activity activity = getCurrentActivity();
        // With no current activity the name is empty, matches none of the four screens, and the
        // handler runs.
        String activityName = activity == null ? "" : activity.getClass().getSimpleName();
        // On these four screens, matched by simple class name, the idle timer is restarted instead
        // of running the close handler.
        if (activityName.equals("PlayerActivity")
                || activityName.equals("VideoDetailActivity")
                || activityName.equals("LiveActivity")
                || activityName.equals("LivePlayActivity")) {
            startUserIdleTracking();
            return;
        }
        Runnable handler = closeAdultHandler;
        if (handler != null) {
            handler.run();
        }
    }

    public static boolean restartIfNeeded(BaseActivity<?, ?> activity) {
        RestartAction action = restartAction;
        if (action == null) {
            return false;
        }
        AppStatusManager statusManager = AppStatusManager.getInstance();
        // Restart happens only when the app status is -1, there is an activity, and its class name
        // does not contain "SplashActivity"; true tells the caller that restartApp was invoked.
        if (statusManager == null
                || statusManager.getAppStatus() != -1
                || activity == null
                || activity.getClass().getName().contains("SplashActivity")) {
            return false;
        }
        action.restartApp(activity);
        return true;
    }

    public static void dispatchMatchReminder(BaseActivity<?, ?> activity, Object notification) {
        Class type = matchReminderClass;
        // With a class stored, a notification that is not an instance of it, null included, is
        // skipped.
        if (matchReminderHandler != null && (type == null || type.isInstance(notification))) {
            matchReminderHandler.handle(activity, notification);
        }
    }

    public static void clearLastProcessId() {
        AppKilledDetector.clearLastProcessId();
    }

    public static Activity getCurrentActivity() {
        AppStatusManager statusManager = AppStatusManager.getInstance();
        return statusManager == null ? null : statusManager.getCurrentActivity();
    }

    public static List<Activity> getActivityList() {
        AppStatusManager statusManager = AppStatusManager.getInstance();
        // Without a status manager this returns a new empty list, so callers never get null.
        return statusManager == null ? new ArrayList<>() : statusManager.getActivityList();
    }

    public static void clearActivities() {
        AppStatusManager statusManager = AppStatusManager.getInstance();
        if (statusManager != null) {
            statusManager.clearActivities();
        }
    }

    public static void setCurrentContentActivity(Activity activity) {
        AppStatusManager statusManager = AppStatusManager.getInstance();
        if (statusManager != null) {
            statusManager.setCurrentContentActivity(activity);
        }
    }

    public static Activity getCurrentContentActivity() {
        AppStatusManager statusManager = AppStatusManager.getInstance();
        return statusManager == null ? null : statusManager.getCurrentContentActivity();
    }

    public static void restoreContentDesignSize() {
        // Portrait phones use a 1080 by 1920 design size; every other device type uses 1920 by
        // 1080.
        if (phoneMode) {
            AutoSizeConfig.getInstance()
                    .setDesignWidthInDp(1080)
                    .setDesignHeightInDp(1920);
            return;
        }
        AutoSizeConfig.getInstance()
                .setDesignWidthInDp(1920)
                .setDesignHeightInDp(1080);
    }

    public static void restoreContentDesignSize(Activity activity) {
        if (activity == null) {
            restoreContentDesignSize();
            return;
        }
        boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        // Landscape phones switch to 1920 by 1080; other devices get the same size through the
        // no-argument overload.
        if (phoneMode && landscape) {
            config.setDesignWidthInDp(1920)
                    .setDesignHeightInDp(1080);
        } else {
            restoreContentDesignSize();
        }
        int[] screenSize = ScreenUtils.getScreenSize(activity);
        // If the measured size is not positive, the design size stays changed but the screen size
        // is left as it was.
        if (screenSize[0] <= 0 || screenSize[1] <= 0) {
            return;
        }
        if (phoneMode) {
            // Phones map the long side to the width in landscape and to the height in portrait.
            int shortSide = Math.min(screenSize[0], screenSize[1]);
            int longSide = Math.max(screenSize[0], screenSize[1]);
            config.setScreenWidth(landscape ? longSide : shortSide)
                    .setScreenHeight(landscape ? shortSide : longSide);
        } else {
            config.setScreenWidth(screenSize[0]).setScreenHeight(screenSize[1]);
        }
    }

    public static String getDefaultLanguage() {
        String defaultLanguage = Locale.getDefault().getLanguage();
        // Matching uses contains rather than equality and checks "en" first; any language not
        // listed falls back to "en-US".
        if (defaultLanguage.contains("en")) {
            return "en-US";
        }
        if (defaultLanguage.contains("pt")) {
            return "pt-BR";
        }
        if (defaultLanguage.contains("es")) {
            return "es-ES";
        }
        if (defaultLanguage.contains("ar")) {
            return "ar";
        }
        if (defaultLanguage.contains("fr")) {
            return "fr-FR";
        }
        return "en-US";
    }

    public interface LanguageProvider {
        String getLanguage();
    }

    public interface ScreenReporter {
        void reportScreen(String screenName);
    }

    public interface RestartAction {
        void restartApp(BaseActivity<?, ?> activity);
    }

    public interface MatchReminderHandler<T> {
        void handle(BaseActivity<?, ?> activity, T notification);
    }

    /**
     * Collects settings that take effect only when build is called. Device flags are written only
     * if deviceType was called, but every other value is written even when unset, so build clears
     * earlier registrations left as null.
     */
    public static final class Builder {
        public final Context appContext;
        /**
         * Marks that deviceType was called, so build does not overwrite flags set earlier through
         * setDeviceType.
         */
        public boolean deviceTypeSet;
        public boolean tvMode;
        public boolean tabletMode;
        public boolean watchMode;
        public boolean phoneMode = true;
        public boolean carMode;
        public String language;
        public LanguageProvider languageProvider;
        public ScreenReporter screenReporter;
        public Runnable userActionHandler;
        public Runnable idleAction;
        public RestartAction restartAction;
        public Runnable closeAdultHandler;
        public Class matchReminderClass;
        public MatchReminderHandler matchReminderHandler;

        public Builder(Context context) {
            this.appContext = context;
        }

        public Builder deviceType(boolean isTv, boolean isTablet, boolean isWatch, boolean isPhone, boolean isCar) {
            deviceTypeSet = true;
            this.tvMode = isTv;
            this.tabletMode = isTablet;
            this.watchMode = isWatch;
            this.phoneMode = isPhone;
            this.carMode = isCar;
            return this;
        }

        public Builder language(String language) {
            this.language = language;
            return this;
        }

        public Builder languageProvider(LanguageProvider provider) {
            languageProvider = provider;
            return this;
        }

        public Builder screenReporter(ScreenReporter reporter) {
            screenReporter = reporter;
            return this;
        }

        public Builder userActionHandler(Runnable handler) {
            userActionHandler = handler;
            return this;
        }

        public Builder idleAction(Runnable action) {
            idleAction = action;
            return this;
        }

        public Builder restartAction(RestartAction action) {
            restartAction = action;
            return this;
        }

        public Builder closeAdultHandler(Runnable handler) {
            closeAdultHandler = handler;
            return this;
        }

        public <T> Builder matchReminderHandler(Class<T> type, MatchReminderHandler<? super T> handler) {
            matchReminderClass = type;
            if (handler == null) {
                matchReminderHandler = null;
            } else {
                // Wrapped like the static setter, but with code 1 instead of 0.
                matchReminderHandler = new TypedMatchReminderHandler(handler, type, 1);
            }
            return this;
        }

        public Builder matchReminderHandler(MatchReminderHandler<Object> handler) {
            matchReminderClass = null;
            matchReminderHandler = handler;
            return this;
        }

        public void build() {
            // init runs first so AppStatusManager is ready before any hook that queries
            // activities.
            init(appContext);
            if (deviceTypeSet) {
                setDeviceType(tvMode, tabletMode, watchMode, phoneMode, carMode);
            }
            setLanguage(language);
            setLanguageProvider(languageProvider);
            setScreenReporter(screenReporter);
            setUserActionHandler(userActionHandler);
            setRestartAction(restartAction);
            setCloseAdultHandler(closeAdultHandler);
            ViewRuntime.matchReminderClass = matchReminderClass;
            ViewRuntime.matchReminderHandler = matchReminderHandler;

            Runnable action = idleAction;
            // Without an explicit idle action, a registered close handler makes closeAdultAction
            // the idle action.
            if (action == null && closeAdultHandler != null) {
                action = ViewRuntime::closeAdultAction;
            }
            // Setting a null action here clears any earlier one; idle tracking then starts at
            // once.
            setIdleAction(action);
            startUserIdleTracking();
        }
    }
}
