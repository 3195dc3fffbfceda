/*
 * Dispatches a click on the settings screen by the action code fixed at construction: some codes
 * open other activities or language popups, some switch among three tab panes in the fragment
 * binding, and some start background work behind a progress dialog. Confirmation prompts hand off
 * to SettingsActionListener, and timed follow-ups are posted to a Handler as SettingsDelayedTask
 * with a matching code. Codes 7 and 9 keep their tap count in the fragment's lastClickTime and
 * pendingSelection, so taps on either view add to one run.
 */
package app.settings.handlers;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import org.drive_hunter.R;

import client.ApiClient;
import app.ui.binding.FragmentSettingsBinding;
import app.dialog.AppDialogs;
import app.stream.player.UpdateChecker;
import xyz.zenvevik.feature.auth.login.LoginActivity;
import xyz.zenvevik.feature.live.tablet.CategorySettingActivity;
import xyz.zenvevik.feature.log.LogActivity;
import xyz.zenvevik.feature.settings.ParentalLockActivity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.ReportScheduler;
import xyz.dortavo.utils.AppLogger;
import xyz.dortavo.utils.event.ParentalLockEvent;
import xyz.dortavo.view.UiUtils;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
            // Without a login the login screen is started for a result with request code 100; the
            // parental lock flow runs only for a logged-in user.
            if (!AppState.isLoggedIn()) {
                fragment.startActivityForResult(new Intent(fragment.requireActivity(), LoginActivity.class), 100);
            } else {
                if (!AppState.getInstance().checked) {
                    // When the checked flag is false, adult channels are refreshed and the lock
                    // screen is opened; the flag itself is not changed on this path.
                    ApiClient.getInstance().refreshAdultChannels(true);
                    fragment.startActivity(new Intent(fragment.requireActivity(), ParentalLockActivity.class));
                } else {
                    // This branch runs only when checked is true, so the negation always sets it
                    // to false before the event is posted.
                    AppState.getInstance().checked = !AppState.getInstance().checked;
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ParentalLockEvent());
                }
            }
            break;

            case 1:
            // The dialog's confirm button runs SettingsActionListener code 1, which shows a
            // progress dialog and refetches categories.
            AppDialogs.showDefaultConfirmDialog(
                    fragment.requireActivity(),
                    fragment.context.getString(R.string.refresh_channel_tip),
                    new SettingsActionListener(fragment, 1)
            );
            break;

            case 2:
            // Codes 2, 3 and 4 open the same popup with a different title, passing the text now
            // shown in the matching label as the current choice.
            fragment.showLanguagePopup(
                    fragment.getString(R.string.language),
                    ((FragmentSettingsBinding) fragment.binding).languageText.getText().toString()
            );
            break;

            case 3:
            fragment.showLanguagePopup(
                    fragment.getString(R.string.subtitle_language),
                    ((FragmentSettingsBinding) fragment.binding).subtitleLanguageText.getText().toString()
            );
            break;

            case 4:
            fragment.showLanguagePopup(
                    fragment.getString(R.string.audio_language),
                    ((FragmentSettingsBinding) fragment.binding).audioLanguageText.getText().toString()
            );
            break;

            case 5:
            fragment.startActivity(new Intent(fragment.requireActivity(), CategorySettingActivity.class));
            break;

            case 6:
            UiUtils.showProgressDialog(fragment.context);
            UpdateChecker.getInstance().checkUpdate(fragment.getActivity(), true, true, true);
            // After one second SettingsDelayedTask code 1 writes the update checker's time into
            // the last-update label.
            new Handler().postDelayed(new SettingsDelayedTask(fragment, 1), 1000);
            break;

            case 7:
            // Ten taps, each within a second of the previous one, open the log screen.
            if (SystemClock.uptimeMillis() - fragment.lastClickTime > 1000) {
                // Only a gap over 1000 ms restarts the count at 1; a gap of exactly 1000 ms still
                // adds to it.
                fragment.pendingSelection = 1;
            } else {
                fragment.pendingSelection++;
            }
            fragment.lastClickTime = SystemClock.uptimeMillis();
            if (fragment.pendingSelection == 10) {
                // The count goes back to 0 on the tenth tap, so another ten quick taps are needed
                // to open the log screen again.
                fragment.pendingSelection = 0;
                fragment.startActivity(new Intent(fragment.getContext(), LogActivity.class));
            }
            break;

            case 8:
            // Confirming runs SettingsActionListener code 0, which clears caches and refreshes the
            // cache-size label.
            AppDialogs.showDefaultConfirmDialog(
                    fragment.requireActivity(),
                    fragment.context.getString(R.string.confirm_clear_cache),
                    new SettingsActionListener(fragment, 0)
            );
            break;

            case 9:
            // Ten taps, each within a second of the previous one, open the log screen.
            if (SystemClock.uptimeMillis() - fragment.lastClickTime > 1000) {
                fragment.pendingSelection = 1;
            } else {
                fragment.pendingSelection++;
            }
            fragment.lastClickTime = SystemClock.uptimeMillis();
            if (fragment.pendingSelection == 10) {
                fragment.pendingSelection = 0;
                fragment.startActivity(new Intent(fragment.getContext(), LogActivity.class));
            }
            break;

            // Codes 10, 11 and 12 each show one tab pane and hide the other two, then mark that
            // tab selected and bold and the others unselected and normal; SettingsFocusListener
            // reads this selected state to pick a tab's weight when it loses focus.
            case 10:
            ((FragmentSettingsBinding) fragment.binding).firstTabContent.setVisibility(View.VISIBLE);
            ((FragmentSettingsBinding) fragment.binding).secondTabContent.setVisibility(View.GONE);
            ((FragmentSettingsBinding) fragment.binding).thirdTabContent.setVisibility(View.GONE);
            ((FragmentSettingsBinding) fragment.binding).firstTab.setSelected(true);
            ((FragmentSettingsBinding) fragment.binding).secondTab.setSelected(false);
            ((FragmentSettingsBinding) fragment.binding).thirdTab.setSelected(false);
            ((FragmentSettingsBinding) fragment.binding).firstTab.setTypeface(null, Typeface.BOLD);
            ((FragmentSettingsBinding) fragment.binding).secondTab.setTypeface(null, Typeface.NORMAL);
            ((FragmentSettingsBinding) fragment.binding).thirdTab.setTypeface(null, Typeface.NORMAL);
            break;

            case 11:
            ((FragmentSettingsBinding) fragment.binding).firstTabContent.setVisibility(View.GONE);
            ((FragmentSettingsBinding) fragment.binding).secondTabContent.setVisibility(View.VISIBLE);
            ((FragmentSettingsBinding) fragment.binding).thirdTabContent.setVisibility(View.GONE);
            ((FragmentSettingsBinding) fragment.binding).secondTab.setSelected(true);
            ((FragmentSettingsBinding) fragment.binding).firstTab.setSelected(false);
            ((FragmentSettingsBinding) fragment.binding).thirdTab.setSelected(false);
            ((FragmentSettingsBinding) fragment.binding).secondTab.setTypeface(null, Typeface.BOLD);
            ((FragmentSettingsBinding) fragment.binding).firstTab.setTypeface(null, Typeface.NORMAL);
            ((FragmentSettingsBinding) fragment.binding).thirdTab.setTypeface(null, Typeface.NORMAL);
            break;

            case 12:
            ((FragmentSettingsBinding) fragment.binding).firstTabContent.setVisibility(View.GONE);
            ((FragmentSettingsBinding) fragment.binding).secondTabContent.setVisibility(View.GONE);
            ((FragmentSettingsBinding) fragment.binding).thirdTabContent.setVisibility(View.VISIBLE);
            ((FragmentSettingsBinding) fragment.binding).thirdTab.setSelected(true);
            ((FragmentSettingsBinding) fragment.binding).firstTab.setSelected(false);
            ((FragmentSettingsBinding) fragment.binding).secondTab.setSelected(false);
            ((FragmentSettingsBinding) fragment.binding).thirdTab.setTypeface(null, Typeface.BOLD);
            ((FragmentSettingsBinding) fragment.binding).firstTab.setTypeface(null, Typeface.NORMAL);
            ((FragmentSettingsBinding) fragment.binding).secondTab.setTypeface(null, Typeface.NORMAL);
            break;

            // The feedback row opens the feedback (help QR) dialog, as the players' feedback buttons do.
            case 14:
            AppDialogs.showInfoDialog(fragment.requireActivity());
            break;

            // Any other action above 12 uploads logs; the success tip is shown after a fixed 1.5 s,
            // whatever the upload result.
            default:
                // Code 13 and negative codes also end up here.
                AppLogger.getInstance().log("LogUpload", "User initiated log upload");
                UiUtils.showProgressDialog(fragment.context);
                ReportScheduler.getInstance().refreshIfDue();
                // SettingsDelayedTask code 0 dismisses the progress dialog opened above and shows
                // the submit-success tip.
                new Handler().postDelayed(new SettingsDelayedTask(fragment, 0), 1500);
                break;
        }
    }
}
