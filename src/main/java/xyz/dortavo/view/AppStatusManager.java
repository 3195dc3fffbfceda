/*
 * Tracks the app's activities through lifecycle callbacks, which init registers once. A newly
 * created activity finishes any older live activity that shares its tag. The manager remembers the
 * last resumed activity and the last resumed trackable one. It also counts started activities and
 * runs UserIdleTracker.idleAction when that count falls to zero. Only the map is guarded by a
 * lock; the counter and current references are plain fields written from the lifecycle callbacks.
 */
package xyz.dortavo.view;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AppStatusManager implements Application.ActivityLifecycleCallbacks {
    public static final int STATUS_FORCE_KILLED = -1;

    public static final int STATUS_NORMAL = 1;

    public static final String EXTRA_FRAGMENT_TAG = "fragmentTag";

    public static volatile AppStatusManager instance;

    /**
     * Keyed by the intent's fragmentTag extra, or by the class name when that extra is absent.
     * Values are weak, so entries never keep activities alive.
     */
    public final HashMap<String, WeakReference<Activity>> activities = new HashMap<>();

    /**
     * Stays STATUS_FORCE_KILLED until setAppStatus changes it; nothing in this class updates it
     * from the lifecycle.
     */
    public int appStatus = STATUS_FORCE_KILLED;

    /**
     * Counts started but not yet stopped activities whose class name does not contain
     * SplashActivity. onActivityStopped keeps it at zero or above.
     */
    public int activeCount;

    public WeakReference<Activity> currentActivity;
    public WeakReference<Activity> currentContentActivity;

    public void clearActivities() {
        synchronized (activities) {
            activities.clear();
        }
        currentActivity = null;
        currentContentActivity = null;
    }

    public List<Activity> getActivityList() {
        ArrayList<Activity> list = new ArrayList<>();
        synchronized (activities) {
            for (WeakReference<Activity> ref : activities.values()) {
                Activity activity = ref.get();
                if (activity != null) {
                    list.add(activity);
                }
            }
        }
        return list;
    }

    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    /**
     * Prefers the last trackable activity while it is still alive. Otherwise it falls back to the
     * last resumed activity, but only if that one passes isTrackable; else it returns null.
     */
    public Activity getCurrentContentActivity() {
        Activity activity = currentContentActivity == null ? null : currentContentActivity.get();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            return activity;
        }

        Activity current = getCurrentActivity();
        return isTrackable(current) ? current : null;
    }

    public static AppStatusManager getInstance() {
        return instance;
    }

    /**
     * Rejects null, finishing or destroyed activities, NonContentActivity subclasses, and
     * activities from the two ad SDK package prefixes, matched by class name.
     */
    public static boolean isTrackable(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        if (activity instanceof xyz.dortavo.view.base.NonContentActivity) {
            return false;
        }

        String className = activity.getClass().getName();
        return !className.startsWith("com.google.android.gms.ads.")
                && !className.startsWith("com.bytedance.sdk.openadsdk.");
    }

    public int getActiveCount() {
        return activeCount;
    }

    public int getAppStatus() {
        return appStatus;
    }

    /**
     * Double-checked locking on the volatile instance means only the first non-null Application
     * registers callbacks. getInstance returns null until then.
     */
    public static void init(Application application) {
        if (application != null && instance == null) {
            synchronized (AppStatusManager.class) {
                if (instance == null) {
                    instance = new AppStatusManager(application);
                }
            }
        }
    }

    public AppStatusManager(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        String fragmentTag = activity.getIntent() == null ? null : activity.getIntent().getStringExtra(EXTRA_FRAGMENT_TAG);

        if (fragmentTag == null) {
            fragmentTag = activity.getClass().getName();
        }

        // If another live activity already holds this tag, it is replaced in the map and then
        // finished outside the lock. For example, two launches with fragmentTag "detail" leave
        // only the newer one.
        Activity eldActivity = null;

        synchronized (activities) {
            WeakReference<Activity> ref = activities.get(fragmentTag);
            eldActivity = ref == null ? null : ref.get();
            activities.put(fragmentTag, new WeakReference<>(activity));
        }

        // The identity check stops an activity from finishing itself when the same instance is
        // created under its own tag again.
        if (eldActivity != null && eldActivity != activity) {
            eldActivity.finish();
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Skip tracking Splash activity
        if (!activity.getClass().getName().contains("SplashActivity")) {
            activeCount++;
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Every resumed activity becomes current. Only trackable ones replace
        // currentContentActivity, so an ad screen in front keeps the earlier content activity
        // reachable.
        currentActivity = new WeakReference<>(activity);
        if (isTrackable(activity)) {
            currentContentActivity = currentActivity;
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Skip tracking Splash activity
        if (!activity.getClass().getName().contains("SplashActivity")) {
            activeCount--;
            // Clamping keeps the count from going negative when stops outnumber counted starts,
            // for example after setActiveCount lowered it. Reaching zero is what triggers the idle
            // callback.
            if (activeCount <= 0) {
                activeCount = 0;
                Runnable callback = UserIdleTracker.idleAction;
                if (callback != null) {
                    callback.run();
                }
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        String fragmentTag = activity.getIntent() == null ? null : activity.getIntent().getStringExtra(EXTRA_FRAGMENT_TAG);

        if (fragmentTag == null) {
            fragmentTag = activity.getClass().getName();
        }

        // The entry is removed only if it still points to this activity. So destroying an older
        // activity that a newer one with the same tag already replaced leaves the newer entry in
        // place.
        synchronized (activities) {
            WeakReference<Activity> ref = activities.get(fragmentTag);
            if (ref != null && ref.get() == activity) {
                activities.remove(fragmentTag);
            }
        }

        // Clears whichever current reference points to the destroyed activity, so the getters do
        // not return it.
        if (getCurrentActivity() == activity) {
            currentActivity = null;
        }
        Activity currentContent = currentContentActivity == null ? null : currentContentActivity.get();
        if (currentContent == activity) {
            currentContentActivity = null;
        }
    }

    public void setActiveCount(int activeCount) {
        this.activeCount = activeCount;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    /**
     * Non-trackable activities are ignored, so this can never point the content reference at an ad
     * or NonContentActivity screen.
     */
    public void setCurrentContentActivity(Activity activity) {
        if (!isTrackable(activity)) {
            return;
        }
        this.currentContentActivity = new WeakReference<>(activity);
    }
}
