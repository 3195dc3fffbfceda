/*
 * Builds a log screen whose title shows the device id and whose buttons open or upload the SDK and
 * app logs and toggle a live bitrate display. onInit changes the window, orientation and status
 * bar only when the shared AppState is enabled. initView reads the bitrate preference, labels and
 * wires the toggle, attaches one LogNavListener per log button with indexes 0 to 3, and registers
 * this activity with the shared ReportScheduler.
 */
package xyz.zenvevik.feature.log;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.view.Window;

import androidx.viewbinding.ViewBinding;

import app.log.BitrateToggleListener;
import app.log.LogNavListener;
import app.log.LogUpdater;

import xyz.dortavo.api.state.ListenerAdapter;
import xyz.dortavo.utils.ReportScheduler;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;

import app.ui.binding.LogActivityBinding;

public class LogActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public final StringBuilder logBuilder = new StringBuilder();


    @Override
    public final ViewBinding getViewBinding() {
        return LogActivityBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final void onInit() {
        super.onInit();
        if (AppState.getInstance().enabled) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            UiUtils.setStatusBar(this);
        }
    }

    @Override
    public final void initView() {
        ((LogActivityBinding) binding).title.setText(AppState.getInstance().getDeviceId());
        SharedPreferences preferences = PreferenceStore.getInstance().preferences;
        boolean showBitrate;
        // A missing preference store counts as bitrate hidden, so the button then offers to show
        // it.
        if (preferences == null) {
            showBitrate = false;
        } else {
            showBitrate = preferences.getBoolean("flutter.spShowBitrate", false);
        }
        // The label names the action the button will take, which is the opposite of the current
        // state; the listener receives that same current state value.
        if (showBitrate) {
            ((LogActivityBinding) binding).liveShowBitrate.setText("Hide Live Bitrate");
        } else {
            ((LogActivityBinding) binding).liveShowBitrate.setText("Show Live Bitrate");
        }
        ((LogActivityBinding) binding).liveShowBitrate.setOnClickListener(new BitrateToggleListener(this, showBitrate));
        // On TV the SDK log view is refreshed one second after setup.
        if (AppState.getInstance().isTv()) {
            ((LogActivityBinding) binding).sdkView.postDelayed(new LogUpdater(this, 0), 1000L);
        }
        ((LogActivityBinding) binding).sdkView.setOnClickListener(new LogNavListener(this, 0));
        ((LogActivityBinding) binding).sdkUpload.setOnClickListener(new LogNavListener(this, 1));
        // Replaces the session listener on the process-wide scheduler singleton with one bound to
        // this activity.
        ReportScheduler.getInstance().sessionState = new ListenerAdapter(this);
        ((LogActivityBinding) binding).appView.setOnClickListener(new LogNavListener(this, 2));
        ((LogActivityBinding) binding).appUpload.setOnClickListener(new LogNavListener(this, 3));
        // In the enabled mode, which is the same check onInit makes, the four log buttons are made
        // unfocusable.
        if (AppState.getInstance().enabled) {
            UiUtils.setUnFocusable(((LogActivityBinding) binding).appUpload);
            UiUtils.setUnFocusable(((LogActivityBinding) binding).sdkUpload);
            UiUtils.setUnFocusable(((LogActivityBinding) binding).appView);
            UiUtils.setUnFocusable(((LogActivityBinding) binding).sdkView);
        }
    }

}
