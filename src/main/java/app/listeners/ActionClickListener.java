/*
 * Handles clicks for several controls of one activity, with the `kind` value given at construction
 * choosing the action. The actions are opening an external page with a view intent, starting an
 * update check behind a progress dialog, starting a report refresh followed by a timed success
 * tip, or counting rapid taps toward opening the log screen. The tap count and time live in static
 * fields of TapCounter, so every listener of the default kind shares one count.
 */
package app.listeners;


import xyz.dortavo.utils.AppLogger;
public final class ActionClickListener implements android.view.View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1 and 2 are fixed actions, and any other value goes to the
     * tap counter.
     */
    public final int kind;
    public final android.app.Activity activity;

    public ActionClickListener(android.app.Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        switch (kind) {
            case 0: {
                final android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://t.me/ExampleCommunity"));
                activity.startActivity(intent);
                break;
            }
            case 1: {
                xyz.dortavo.view.UiUtils.showProgressDialog(activity);
                app.stream.player.UpdateChecker.getInstance().checkUpdate(activity, true, true, true);
                break;
            }
            case 2: {
                AppLogger.getInstance().log("LogUpload", "User initiated log upload");
                xyz.dortavo.view.UiUtils.showProgressDialog(activity);
                xyz.dortavo.utils.ReportScheduler.getInstance().refreshIfDue();
                // The dialog is closed and the tip shown after a fixed 1.5 s on the click thread's
                // Handler, without waiting on anything refreshIfDue starts.
                new android.os.Handler().postDelayed(() -> {
                    xyz.dortavo.view.UiUtils.dismissProgressDialog();
                    xyz.dortavo.view.UiUtils.showTip(activity, activity.getString(org.drive_hunter.R.string.nf_success));
                }, 1500L);
                break;
            }
            default: {
                // Ten taps, each within a second of the previous one, open the log screen
                if (android.os.SystemClock.uptimeMillis() - debug.TapCounter.timestamp > 1000L) {
                    debug.TapCounter.counter = 1;
                } else {
                    debug.TapCounter.counter++;
                }
                debug.TapCounter.timestamp = android.os.SystemClock.uptimeMillis();
                if (debug.TapCounter.counter == 10) {
                    // Resetting to 0 means the next tap counts as 1 either way: through the
                    // increment if it is within a second, or through the reset branch if it is
                    // slower.
                    debug.TapCounter.counter = 0;
                    activity.startActivity(new android.content.Intent(activity, xyz.zenvevik.feature.log.LogActivity.class));
                }
                break;
            }
        }
    }
}
