/*
 * Starts app-update checks and holds the state they share: getInstance hands out one lazily built
 * instance, checkUpdate stamps the start time and runs an UpdateCheckTask on a new thread, and
 * UpdateResultTask later reads cachedValue to decide whether to dismiss progress, show tips or
 * open the update dialog.
 */
package app.stream.player;

import android.app.Activity;

import java.util.Date;

import app.callback.UpdateListener;
import org.greenrobot.eventbus.EventBus;
import com.google.firebase.components.Preconditions;
import com.google.firebase.inject.Provider;

import xyz.dortavo.utils.AppLogger;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.utils.event.UpdateProgressEvent;

public final class UpdateChecker implements UpdateListener, Provider {
    /**
     * Volatile so the unlocked first null check in getInstance sees a fully built instance.
     */
    public static volatile UpdateChecker instance;
    /**
     * Read by UpdateResultTask as a NoOpCallback; while it is null, no tip, update dialog or
     * progress dismissal happens there.
     */
    public volatile Object cachedValue;
    public Object checkTime;

    public static UpdateChecker getInstance() {
        if (instance == null) {
            synchronized (UpdateChecker.class) {
                if (instance == null) {
                    instance = new UpdateChecker();
                }
            }
        }
        return instance;
    }

    public final void checkUpdate(Activity activity, boolean manual, boolean showDialog, boolean showLatestTip) {
        this.checkTime = DateUtils.formatDate("MM-dd-yyyy HH:mm", new Date());
        // Each call starts its own thread, so overlapping calls run overlapping checks.
        new Thread(new UpdateCheckTask(this, manual, activity, showDialog, showLatestTip)).start();
    }

    @Override
    public final void onResult(Object obj) {
    }

    @Override
    public final void onError(String message) {
        AppLogger.getInstance().log("Update error: " + message);
        EventBus.getDefault().post(new UpdateProgressEvent(0, true));
    }

    // Lazily resolves the provided value once, using double-checked locking
    @Override
    public final Object get() {
        Object obj = this.cachedValue;
        if (obj == null) {
            synchronized (this) {
                obj = this.cachedValue;
                if (obj == null) {
                    obj = Preconditions.checkNotNull(((Provider) this.checkTime).get());
                    this.cachedValue = obj;
                }
            }
        }
        return obj;
    }
}
