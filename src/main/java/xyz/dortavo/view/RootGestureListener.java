/*
 * Turns confirmed single taps and double taps from a GestureDetector into OnGestureTapListener
 * calls. The listener and activity are held only through weak references, so this object does not
 * keep them alive. destroy clears both references and any messages queued on its main-thread
 * Handler.
 */
package xyz.dortavo.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class RootGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final WeakReference<Activity> activityRef;

    public final Handler handler = new Handler(Looper.getMainLooper());


    public WeakReference<OnGestureTapListener> listenerRef;

    public RootGestureListener(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public void destroy() {
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
        if (listenerRef != null) {
            listenerRef.clear();
            listenerRef = null;
        }
        activityRef.clear();
    }

    /**
     * Returns true whether or not a listener is set or still alive, so the double tap is always
     * reported as handled.
     */
    @Override
    public boolean onDoubleTap(@NonNull MotionEvent e) {
        if (listenerRef != null) {
            OnGestureTapListener listener = listenerRef.get();
            if (listener == null) {
                return true;
            }
            listener.onDoubleGestureTap();
        }
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
        if (listenerRef != null) {
            OnGestureTapListener listener = listenerRef.get();
            if (listener == null) {
                return true;
            }
            listener.onSingleGestureTap();
        }
        return true;
    }

    public void setOnGestureTapListener(OnGestureTapListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }
}
