/*
 * Click handler chosen by type for settings, update, log upload and a hidden log screen. Types 0
 * and 1 both open the system settings screen. Type 2 shows a progress dialog and starts an update
 * check. Type 3 logs an event, shows a progress dialog and calls the report scheduler; after 1500
 * ms it dismisses the dialog and shows a success tip. Any other type counts rapid taps through the
 * static TapCounter fields.
 */
package xyz.zenvevik.feature.vod.mobile.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import debug.TapCounter;

import app.stream.player.UpdateChecker;

import xyz.zenvevik.feature.log.LogActivity;
import xyz.dortavo.utils.AppLogger;
import xyz.dortavo.utils.ReportScheduler;
import xyz.dortavo.view.UiUtils;

import org.drive_hunter.R;

public final class LogClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int type;

    public LogClickListener(Activity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity activity = this.activity;
        switch (this.type) {
            case 0:
                activity.startActivity(new Intent("android.settings.SETTINGS"));
                return;
            case 1:
                activity.startActivity(new Intent("android.settings.SETTINGS"));
                return;
            case 2:
                UiUtils.showProgressDialog(activity);
                UpdateChecker.getInstance().checkUpdate(activity, true, true, true);
                return;
            case 3:
                AppLogger.getInstance().logEvent("LogUpload", "User initiated log upload");
                UiUtils.showProgressDialog(activity);
                ReportScheduler.getInstance().refreshIfDue();
                // The dismissal and tip run on a fixed 1500 ms timer, independent of anything
                // refreshIfDue did.
                new Handler().postDelayed(() -> {
                    UiUtils.dismissProgressDialog();
                    UiUtils.showTip(activity, activity.getString(R.string.nf_success));
                }, 1500L);
                return;
            default:
                // Ten taps, each within a second of the previous one, open the log screen
                if (SystemClock.uptimeMillis() - TapCounter.timestamp > 1000L) {
                    TapCounter.counter = 1;
                } else {
                    TapCounter.counter++;
                }
                TapCounter.timestamp = SystemClock.uptimeMillis();
                if (TapCounter.counter == 10) {
                    TapCounter.counter = 0;
                    activity.startActivity(new Intent(activity, LogActivity.class));
                    return;
                }
                return;
        }
    }
}
