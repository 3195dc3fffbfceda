/*
 * One class serves several callback roles, chosen by kind. Kind 0 wraps a CameraPreview and
 * forwards each event to every dispatcher in that preview's j list. Kind 1 wraps an ActivityHolder
 * and acts on onFinish and onFailure. Any other kind, in updateFraming, treats target as a
 * ViewfinderView. Events a role does not handle return without effect, and a target whose type
 * does not match its kind throws ClassCastException.
 */
package app.camera;

import android.graphics.Rect;

import com.journeyapps.barcodescanner.CameraPreview;
import com.journeyapps.barcodescanner.ViewfinderView;

import java.util.ArrayList;

import org.drive_hunter.R;

public final class CallbackDispatcher {
    /**
     * kind fixes both the branch taken in each method and the runtime type target must have.
     */
    public final int kind;
    public final Object target;
    public CallbackDispatcher(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    private final void onResume() {}

    private final void onError(Exception e2) {}

    private final void onPreviewStarted() {}

    private final void onTorchChanged() {}

    public final void onFinish() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                // The list is iterated directly, so dispatchers must not be added to or removed
                // from j while an event is being forwarded.
                for (CallbackDispatcher lifecycleCallback : (ArrayList<CallbackDispatcher>) ((CameraPreview) obj).j) {
                    lifecycleCallback.onFinish();
                }
                return;
            case 1:
                ActivityHolder holder = (ActivityHolder) obj;
                // The activity is finished only when finishScan deferred the finish earlier.
                // Otherwise the event is ignored.
                if (holder.finishRequested) {
                    holder.activity.finish();
                    return;
                }
                return;
            default:
                return;
        }
    }

    private final void onPause() {}

    public final void onFailure(Exception e2) {
        switch (this.kind) {
            case 0:
                for (CallbackDispatcher lifecycleCallback : (ArrayList<CallbackDispatcher>) ((CameraPreview) this.target).j) {
                    lifecycleCallback.onFailure(e2);
                }
                return;
            case 1:
                ActivityHolder holder = (ActivityHolder) this.target;
                // The exception itself is dropped, and the dialog always shows the framework-bug
                // text. The text is non-empty, so showError displays it unchanged.
                holder.showError(holder.activity.getString(R.string.zxing_msg_camera_framework_bug));
                return;
            default:
                return;
        }
    }

    public final void updateFraming() {
        switch (this.kind) {
            case 0:
                for (CallbackDispatcher lifecycleCallback : (ArrayList<CallbackDispatcher>) ((CameraPreview) this.target).j) {
                    lifecycleCallback.updateFraming();
                }
                return;
            case 1:
                return;
            default:
                // This branch is reached for any kind other than 0 or 1.
                ViewfinderView viewfinderView = (ViewfinderView) this.target;
                CameraPreview cameraPreview = viewfinderView.i;
                if (cameraPreview != null) {
                    Rect framingRect = cameraPreview.getFramingRect();
                    Size previewSize = viewfinderView.i.getPreviewSize();
                    // The stored rectangle and size are replaced only when both are available.
                    // Otherwise the old values are kept, but the view is still invalidated and
                    // redrawn.
                    if (framingRect != null && previewSize != null) {
                        viewfinderView.j = framingRect;
                        viewfinderView.k = previewSize;
                    }
                }
                viewfinderView.invalidate();
                return;
        }
    }

    /**
     * Only kind 0 forwards this event. Every other kind ignores it.
     */
    public final void onStart() {
        switch (this.kind) {
            case 0:
                for (CallbackDispatcher lifecycleCallback : (ArrayList<CallbackDispatcher>) ((CameraPreview) this.target).j) {
                    lifecycleCallback.onStart();
                }
                return;
            default:
                return;
        }
    }

    private final void onDestroy() {}

    /**
     * As with onStart, only the kind-0 forwarder reacts, passing the event to each registered
     * dispatcher.
     */
    public final void onCameraClosed() {
        switch (this.kind) {
            case 0:
                for (CallbackDispatcher lifecycleCallback : (ArrayList<CallbackDispatcher>) ((CameraPreview) this.target).j) {
                    lifecycleCallback.onCameraClosed();
                }
                return;
            default:
                return;
        }
    }

    private final void onStop() {}
}
