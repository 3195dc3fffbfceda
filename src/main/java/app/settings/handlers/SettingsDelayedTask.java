/*
 * Runs a step that SettingsClickListener posts to a Handler after a delay, chosen by action code:
 * code 0 closes the progress dialog and shows the submit-success tip once the log upload wait
 * ends, and any other code fills the last-update label after the update check.
 */
package app.settings.handlers;

import java.util.Date;

import org.drive_hunter.R;

import app.ui.binding.FragmentSettingsBinding;
import app.stream.player.UpdateChecker;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.view.UiUtils;

public final class SettingsDelayedTask implements Runnable {
    public final int action;
    public final SettingsFragment fragment;

    public SettingsDelayedTask(SettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                UiUtils.dismissProgressDialog();
                UiUtils.showTip(
                        fragment.context,
                        fragment.context.getString(R.string.submit_success)
                );
                break;
            default:
                // checkTime must hold a String here; an empty one makes the label show the current
                // time in month-day-year, 24-hour form instead.
                String userLoginResult = (String) UpdateChecker.getInstance().checkTime;
                if (userLoginResult.isEmpty()) {
                    String formatted = DateUtils.formatDate(
                            "MM-dd-yyyy HH:mm",
                            new Date()
                    );
                    ((FragmentSettingsBinding) fragment.binding)
                            .lastUpdateText.setText(formatted);
                } else {
                    ((FragmentSettingsBinding) fragment.binding)
                            .lastUpdateText.setText(userLoginResult);
                }
                break;
        }
    }
}
