/*
 * Click handler for the log screen's live-bitrate button: it stores the opposite of the state it
 * was built with, relabels the button and shows a tip. Because showing is final, every click on
 * one instance writes the same value, so a later toggle needs a listener built with the new state.
 */
package app.log;

import android.view.View;

import app.ui.binding.LogActivityBinding;

import xyz.zenvevik.feature.log.LogActivity;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.UiUtils;

public final class BitrateToggleListener implements View.OnClickListener {
    public final boolean showing;
    public final LogActivity activity;

    public BitrateToggleListener(LogActivity activity, boolean showing) {
        this.activity = activity;
        this.showing = showing;
    }

    @Override
    public final void onClick(View v) {
        LogActivity logActivity = activity;
        // The new state is saved before the UI changes; for example, showing=false stores true and
        // sets the label to Hide.
        boolean newValue = !showing;
        PreferenceStore.getInstance().putBoolean("flutter.spShowBitrate", newValue);
        if (newValue) {
            ((LogActivityBinding) logActivity.binding).liveShowBitrate.setText("Hide Live Bitrate");
            UiUtils.showTip(logActivity, "Live bitrate view will be shown");
        } else {
            ((LogActivityBinding) logActivity.binding).liveShowBitrate.setText("Show Live Bitrate");
            UiUtils.showTip(logActivity, "Live bitrate view will be hidden");
        }
    }
}
