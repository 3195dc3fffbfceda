/*
 * Runs one remote check per activity and hands its result to a callback at most once. refresh
 * registers a request on the EventBus, arms a 20-second timeout and asks the remote helper for the
 * check. Whichever comes first of a CheckEvent, the timeout or the activity's destruction ends the
 * request. cancel then undoes every registration, so a new refresh for the same activity replaces
 * the older request cleanly.
 */
package xyz.zenvevik.mobile;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.entity.CheckResultEntity;
import xyz.dortavo.utils.event.CheckEvent;

public final class MobilePlanRequest implements DefaultLifecycleObserver {
    /**
     * Weak keys mean this map alone does not keep an activity alive.
     */
    private static final Map<Activity, MobilePlanRequest> pending = new WeakHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    // Delivers a null result when no check event arrives in time
    private final Runnable timeout = () -> complete(null);
    private Consumer<CheckResultEntity> callback;

    private MobilePlanRequest(Activity activity, Consumer<CheckResultEntity> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public static void refresh(Activity activity, Consumer<CheckResultEntity> callback) {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        var request = pending.get(activity);
        // The older request's callback is dropped without a call; only the newest caller hears
        // back.
        if (request != null) request.cancel();
        // A logged-out user gets null at once, and no request is started.
        if (!AppState.isLoggedIn()) {
            callback.accept(null);
            return;
        }
        request = new MobilePlanRequest(activity, callback);
        pending.put(activity, request);
        EventBus.getDefault().register(request);
        if (activity instanceof LifecycleOwner) ((LifecycleOwner) activity).getLifecycle().addObserver(request);
        // After 20000 ms the timeout completes the request with null.
        request.handler.postDelayed(request.timeout, 20000);
        RemoteApiHelper.getInstance().checkAppVersion();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheck(CheckEvent event) {
        complete(event.checkResultEntity);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        cancel();
    }

    private void complete(CheckResultEntity result) {
        // Read before cancel clears the field, so whichever of the event and the timeout comes
        // second finds no callback and does nothing.
        var callback = this.callback;
        cancel();
        if (callback != null && !activity.isFinishing() && !activity.isDestroyed()) {
            callback.accept(result);
        }
    }

    private void cancel() {
        callback = null;
        handler.removeCallbacks(timeout);
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        if (activity instanceof LifecycleOwner) ((LifecycleOwner) activity).getLifecycle().removeObserver(this);
        // Removes the entry only if it still points here, so an old request never evicts a newer
        // one.
        if (pending.get(activity) == this) pending.remove(activity);
    }
}
