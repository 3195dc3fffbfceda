/*
 * Log screen built on BaseActivity: getViewBinding supplies the layout, onInit adjusts the window
 * on phones, and initView wires the controls. initView shows device info and labels the bitrate
 * button from a stored flag. It schedules a delayed capture task when logging is enabled. It
 * attaches button listeners and registers a LogListener bound to this activity on the LogCollector
 * singleton.
 */
package xyz.zenvevik.legacy.log;

import android.content.pm.ActivityInfo;
import android.view.Window;

import bindings.ActivityLogBinding;

import logs.BitrateToggleListener;
import logs.DelayedLogTask;
import logs.LogButtonListener;

import androidx.viewbinding.ViewBinding;

import xyz.dortavo.api.state.LogListener;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.LogCollector;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;

public class LogActivity extends BaseActivity {

    /**
     * Public so helpers that receive this activity, such as the listeners wired in initView, can
     * append to the same builder.
     */
    public final StringBuilder logBuilder = new StringBuilder();

    @Override
    public final ViewBinding getViewBinding() {
        return ActivityLogBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final void onInit() {
        super.onInit();
        // Phones only: no title bar, orientation left to the system, and status bar styling from
        // UiUtils.
        if (AppUtils.getInstance().isPhone) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            UiUtils.setStatusBar(this);
        }
    }

    @Override
    public final void initView() {
        ((ActivityLogBinding) binding).infoText.setText(AppUtils.getInstance().getInfoText());
        // Read with default false; the label names the opposite action, and the same boolean goes
        // to BitrateToggleListener as the state at setup time.
        boolean showBitrate = PreferenceStore.getInstance().getBoolean("flutter.spShowBitrate", Boolean.FALSE);
        if (showBitrate) {
            ((ActivityLogBinding) binding).bitrateButton.setText("Hide Live Bitrate");
        } else {
            ((ActivityLogBinding) binding).bitrateButton.setText("Show Live Bitrate");
        }
        ((ActivityLogBinding) binding).bitrateButton.setOnClickListener(new BitrateToggleListener(this, showBitrate));
        // Only when logging is enabled, DelayedLogTask is posted on captureButton to run on the
        // main thread 1000 ms later.
        if (AppUtils.getInstance().logEnabled) {
            ((ActivityLogBinding) binding).captureButton.postDelayed(new DelayedLogTask(this, 0), 1000);
        }

        ((ActivityLogBinding) binding).captureButton.setOnClickListener(new LogButtonListener(this, 0));
        ((ActivityLogBinding) binding).clearButton.setOnClickListener(new LogButtonListener(this, 1));
        // The singleton holds a single listener, so the LogActivity that most recently ran
        // initView is the one notified. The nearby buttons share LogButtonListener, told apart by
        // its int: 0 capture, 1 clear, 2 copy, 3 back.
        LogCollector.getInstance().listener = new LogListener(this);
        ((ActivityLogBinding) binding).copyButton.setOnClickListener(new LogButtonListener(this, 2));
        ((ActivityLogBinding) binding).backButton.setOnClickListener(new LogButtonListener(this, 3));
        // On any other device kind the four buttons keep their focusability; the bitrate button is
        // left focusable in every case.
        if (AppUtils.getInstance().isTablet || AppUtils.getInstance().isPhone) {
            UiUtils.setUnFocusable(((ActivityLogBinding) binding).backButton);
            UiUtils.setUnFocusable(((ActivityLogBinding) binding).clearButton);
            UiUtils.setUnFocusable(((ActivityLogBinding) binding).copyButton);
            UiUtils.setUnFocusable(((ActivityLogBinding) binding).captureButton);
        }
    }
}
