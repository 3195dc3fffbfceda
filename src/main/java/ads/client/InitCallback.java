/*
 * Receives a status list and routes it by mode. In mode 0 it marks the shared AdsInitState as
 * initialized and drains its pending listeners under its lock. It then passes the status to
 * AdsInitState.notifyListeners and wakes each queued ad holder. Any other mode hands the list to
 * the os0 listener's b method.
 */
package ads.client;

import com.google.android.gms.internal.ads.eu;
import com.google.android.gms.internal.ads.os0;

import initialization.InitListener;
import xyz.zenvevik.feature.ads.AdCallbackHolder;
import xyz.zenvevik.feature.ads.InitCallbackRef;
import xyz.dortavo.utils.ApkInstaller;

import java.util.ArrayList;
import java.util.List;

public final class InitCallback extends eu {
    public final Object handler;
    public final int mode;

    /**
     * Mode 0 takes the route that finishes initialization.
     */
    public InitCallback(AdsInitState handler) {
        this.mode = 0;
        this.handler = handler;
    }

    public InitCallback(os0 listener) {
        this.mode = 1;
        this.handler = listener;
    }

    @Override
    public void a2(List status) {
        switch (this.mode) {
            case 0:
                onInitComplete(status);
                break;
            default:
                ((os0) handler).b(status);
                break;
        }
    }

    private void onInitComplete(List status) {
        AdsInitState handler = (AdsInitState) this.handler;
        ArrayList<InitListener> callbacks;
        // The flags are set and the queue is copied and cleared in one locked step, so both
        // changes happen together; the callbacks then run outside the lock.
        synchronized (handler.lock) {
            handler.initializing = false;
            handler.initialized = true;
            callbacks = new ArrayList<>(handler.pendingCallbacks);
            handler.pendingCallbacks.clear();
        }
        AdsInitState.notifyListeners(status);
        int count = callbacks.size();
        for (int i = 0; i < count; i++) {
            InitCallbackRef callback = (InitCallbackRef) callbacks.get(i);
            AdCallbackHolder holder = callback.controller;
            holder.initialized.set(true);
            ApkInstaller.logError("MobileAds initialized");
            // Only callbacks queued without a request trigger a load with null arguments, while
            // every holder still flushes its pending runnables.
            if (callback.request == null) {
                holder.loadAd(null, null);
            }
            holder.flushPendingRunnables();
        }
    }
}
