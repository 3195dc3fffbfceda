/*
 * Holds the state of one barcode capture screen: the CaptureActivity, its DecoratedBarcodeView, a
 * Handler, the beepHelper and cameraSettings objects, and flags such as finishRequested. The
 * constructor adds a kind-1 CallbackDispatcher to the preview's j list, so preview events come
 * back to this holder. finishScan either finishes the activity at once or sets finishRequested,
 * and CallbackDispatcher.onFinish then finishes it later. showError shows a dialog unless a finish
 * is already under way.
 */
package app.camera;

import android.app.AlertDialog;
import android.os.Handler;

import updatedialog.CancelClickListener;

import androidx.compose.runtime.snapshots.ScreenItemListener;

import com.bumptech.glide.load.engine.ScreenCallback;
import com.google.android.gms.internal.ads.mu0;
import com.journeyapps.barcodescanner.CameraPreview;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import org.drive_hunter.R;

import scanner.CaptureState;

public final class ActivityHolder {

    public static final int DEFAULT_MODE = 0;
    public final CaptureActivity activity;
    public final DecoratedBarcodeView barcodeView;
    public final Handler handler;
    public final mu0 beepHelper;
    public final ScreenCallback cameraSettings;
    public int cameraId = -1;
    public boolean paused = false;
    public boolean beepEnabled = true;
    public String lastText = "";
    public boolean dialogShown = false;
    public boolean initialized;
    public boolean finishRequested = false;

    public final ScreenItemListener resumeCallback = new ScreenItemListener(this, 13);

    public ActivityHolder(CaptureActivity captureActivity, DecoratedBarcodeView decoratedBarcodeView) {
        this.initialized = false;
        this.activity = captureActivity;
        this.barcodeView = decoratedBarcodeView;
        CallbackDispatcher barcodeCallback = new CallbackDispatcher(this, 1);
        CameraPreview barcodeView = decoratedBarcodeView.getBarcodeView();
        // Without this registration, CallbackDispatcher's kind-1 cases (the deferred finish and
        // the error dialog) would never run for this holder.
        barcodeView.j.add(barcodeCallback);
        this.handler = new Handler();
        this.beepHelper = new mu0(captureActivity, new TimeoutRunnable(this, 0));
        this.cameraSettings = new ScreenCallback(captureActivity);
    }

    public final void finishScan() {
        DecoratedBarcodeView scannerView = this.barcodeView;
        CaptureState scannerState = scannerView.getBarcodeView().a_4;
        // A null or stopped capture state finishes at once. Otherwise the finish waits for the
        // kind-1 onFinish callback, and meanwhile showError is suppressed.
        if (scannerState == null || scannerState.stopped) {
            this.activity.finish();
        } else {
            this.finishRequested = true;
        }
        // These two calls run on both branches, whether the finish was immediate or deferred.
        scannerView.a.d();
        this.beepHelper.a();
    }

    public final void showError(String str) {
        CaptureActivity captureActivity = this.activity;
        // No dialog is shown over a finishing activity, a shown dialog or a pending finish, so a
        // failure during shutdown stays silent.
        if (captureActivity.isFinishing() || this.dialogShown || this.finishRequested) {
            return;
        }
        // str must not be null, because isEmpty would throw. An empty string, as in showError(""),
        // shows the zxing_msg_camera_framework_bug text instead.
        boolean emptyMessage = str.isEmpty();
        String message = emptyMessage ? captureActivity.getString(R.string.zxing_msg_camera_framework_bug) : str;
        AlertDialog.Builder builder = new AlertDialog.Builder(captureActivity);
        builder.setTitle(captureActivity.getString(R.string.zxing_app_name));
        builder.setMessage(message);
        // OK finishes the activity through FinishOnClickListener. Dismissing the dialog without a
        // button goes to CancelClickListener.
        builder.setPositiveButton(R.string.zxing_button_ok, new FinishOnClickListener(this));
        builder.setOnCancelListener(new CancelClickListener(this, 3));
        builder.show();
    }
}
