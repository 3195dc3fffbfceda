/*
 * Delayed UI work posted by SettingsClickListener: mode 0 ends the log-upload progress dialog with
 * a success tip, and any other mode shows the update checker's check time on the last-update
 * label.
 */
package app.settings;

import java.util.Date;

import app.binding.SettingBinding;

import org.drive_hunter.R;

import app.stream.player.UpdateChecker;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.view.UiUtils;

public final class SettingsTask implements Runnable {
    public final int mode;
    public final SettingsFragment fragment;

    public SettingsTask(SettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {

            case 0: {

                UiUtils.dismissProgressDialog();
                UiUtils.showTip(fragment.context, fragment.context.getString(R.string.submit_success));
                break;
            }

            default: {

                // When checkTime is empty, the current time formatted as MM-dd-yyyy HH:mm is shown
                // instead; it is not written back to the checker.
                String updatedAt = (String) UpdateChecker.getInstance().checkTime;
                if (updatedAt.isEmpty()) {
                    updatedAt = DateUtils.formatDate("MM-dd-yyyy HH:mm", new Date());
                    ((SettingBinding) fragment.binding).tvLastUpdate.setText(updatedAt);
                } else {
                    ((SettingBinding) fragment.binding).tvLastUpdate.setText(updatedAt);
                }
            }
        }
    }
}
