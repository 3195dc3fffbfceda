package xyz.dortavo.view;

import android.os.Handler;
import android.os.Looper;

/**
 * Tracks user activity and runs an idle action once the user has been inactive
 * for a fixed period.
 */
public final class UserIdleTracker {

    /**
     * 900,000 ms is fifteen minutes.
     */
    private static final long IDLE_DELAY_MS = 900_000L;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static volatile Runnable idleAction;

    /** Runs the registered idle action, if any, once the countdown ends. */
    public static final Runnable idleTask = () -> {
        Runnable action = idleAction;
        if (action != null) {
            action.run();
        }
    };

    /** Stops monitoring without clearing the currently registered action. */
    public static void cancel() {
        handler.removeCallbacks(idleTask);
    }

    /** Restarts the idle countdown after user activity. */
    public static void onUserAction() {
        handler.removeCallbacks(idleTask);
        if (idleAction != null) {
            // The countdown is re-armed only while an action is registered.
            handler.postDelayed(idleTask, IDLE_DELAY_MS);
        }
    }

    /** Registers the action to run when the inactivity threshold is reached. */
    public static void setIdleAction(Runnable action) {
        // A null action stops the countdown as well as clearing the action.
        handler.removeCallbacks(idleTask);
        idleAction = action;
        if (action != null) {
            handler.postDelayed(idleTask, IDLE_DELAY_MS);
        }
    }
}
