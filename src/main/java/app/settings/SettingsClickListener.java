/*
 * Dispatches clicks on the settings screen by a mode number fixed at construction, so one class
 * serves every button. Each instance holds its fragment and mode, and onClick switches on the mode
 * to start an activity, open a confirm dialog or a language popup, post a delayed SettingsTask, or
 * swap which of the three panels is shown. Confirmations go on to SettingsDialogCallback and timed
 * follow-up work to SettingsTask, both built with the same fragment. Modes 8 and 10 share one tap
 * counter kept on the fragment.
 */
package app.settings;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import app.binding.SettingBinding;

import org.drive_hunter.R;

import category.CategoryManager;
import app.dialog.AppDialogs;
import org.greenrobot.eventbus.EventBus;
import app.stream.player.UpdateChecker;
import xyz.zenvevik.feature.auth.login.LoginActivity;
import xyz.zenvevik.feature.live.tablet.CategorySettingActivity;
import xyz.zenvevik.feature.log.LogActivity;
import xyz.zenvevik.feature.settings.ParentalLockActivity;
import xyz.dortavo.utils.AppLogger;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.ReportScheduler;
import xyz.dortavo.utils.event.ParentalLockEvent;
import xyz.dortavo.view.UiUtils;

/**
 * Mode values are not range checked: any number other than 0 to 12 falls to the default branch and
 * shows the update panel.
 */
public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Selects the branch taken in onClick; final, so one listener always does the same job.
     */
    public final int mode;
    /**
     * Source of context, binding and the shared tap-count fields that every branch reads or
     * writes.
     */
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {

            case 0: {

                // Request code 100 is what the fragment's result callback receives for this login
                // launch.
                if (!AppState.isLoggedIn()) {
                    fragment.startActivityForResult(new Intent(fragment.requireActivity(), LoginActivity.class), 100);
                } else if (!AppState.getInstance().checked) {
                    CategoryManager.getInstance().fetchAdultChannels(true);
                    fragment.startActivity(new Intent(fragment.requireActivity(), ParentalLockActivity.class));
                } else {
                    // This branch runs only when checked is true, so the toggle always turns it
                    // off here, then a ParentalLockEvent tells EventBus subscribers.
                    AppState.getInstance().checked = !AppState.getInstance().checked;
                    EventBus.getDefault().post(new ParentalLockEvent());
                }
                break;
            }

            case 1: {

                // The progress dialog shows while the update check runs; the mode 1 SettingsTask
                // posted below runs one second later and fills the last-update label.
                UiUtils.showProgressDialog(fragment.context);
                UpdateChecker.getInstance().checkUpdate(fragment.getActivity(), true, true, true);
                // new Handler() binds to the calling thread's looper, here the thread that
                // delivered the click, so the task later runs on that same thread.
                new Handler().postDelayed(new SettingsTask(fragment, 1), 1000L);
                break;
            }

            case 2: {

                // Logs, shows progress and asks ReportScheduler to refresh if due; 1.5 seconds
                // later SettingsTask mode 0 dismisses the dialog and shows a success tip, whatever
                // refreshIfDue did.
                AppLogger.getInstance().log("LogUpload", "User initiated log upload");
                UiUtils.showProgressDialog(fragment.context);
                xyz.dortavo.utils.ReportScheduler.getInstance().refreshIfDue();
                new Handler().postDelayed(new SettingsTask(fragment, 0), 1500L);
                break;
            }

            case 3: {

                // Nothing is refreshed until the user confirms; then SettingsDialogCallback mode 0
                // refetches categories.
                AppDialogs.showDefaultConfirmDialog(fragment.requireActivity(), fragment.context.getString(R.string.refresh_channel_tip), new SettingsDialogCallback(fragment, 0));
                break;
            }

            case 4: {

                // Modes 4 to 6 share one popup, differing only in the title and in which label's
                // current text is passed as the second argument.
                fragment.showLanguagePopup(fragment.getString(R.string.language), ((SettingBinding)fragment.binding).tvLanguage.getText().toString());
                break;
            }

            case 5: {

                fragment.showLanguagePopup(fragment.getString(R.string.subtitle_language), ((SettingBinding)fragment.binding).tvSubtitleLanguage.getText().toString());
                break;
            }

            case 6: {

                fragment.showLanguagePopup(fragment.getString(R.string.audio_language), ((SettingBinding)fragment.binding).tvAudioLanguage.getText().toString());
                break;
            }

            case 7: {

                fragment.startActivity(new Intent(fragment.requireActivity(), CategorySettingActivity.class));
                break;
            }

            case 8: {

                // Ten taps, each within a second of the last, open the log screen
                if (SystemClock.uptimeMillis() - fragment.lastClickTime > 1000L) {
                    // A gap of over one second starts a new run, counting this tap as the first.
                    fragment.selectIndex = 1;
                } else {
                    fragment.selectIndex++;
                }
                // The time is stamped on every tap, so the window slides: taps at 0, 900 and 1800
                // ms are one run, but a gap of 1001 ms resets the count to 1.
                fragment.lastClickTime = SystemClock.uptimeMillis();
                if (fragment.selectIndex == 10) {
                    // The count goes back to 0 before launching, so the next tap counts as 1
                    // whether or not it comes within a second.
                    fragment.selectIndex = 0;
                    fragment.startActivity(new Intent(fragment.getContext(), LogActivity.class));
                }
                break;
            }

            case 9: {

                AppDialogs.showDefaultConfirmDialog(fragment.requireActivity(), fragment.context.getString(R.string.confirm_clear_cache), new SettingsDialogCallback(fragment, 1));
                break;
            }

            // Same counting as mode 8, on a second view.
            case 10: {

                // Ten taps, each within a second of the last, open the log screen
                if (SystemClock.uptimeMillis() - fragment.lastClickTime > 1000L) {
                    // Shares selectIndex and lastClickTime with mode 8, so taps spread across
                    // both views add to one count.
                    fragment.selectIndex = 1;
                } else {
                    fragment.selectIndex++;
                }
                fragment.lastClickTime = SystemClock.uptimeMillis();
                if (fragment.selectIndex == 10) {
                    fragment.selectIndex = 0;
                    fragment.startActivity(new Intent(fragment.getContext(), LogActivity.class));
                }
                break;
            }

            // Modes 11, 12 and default each show one panel, hide the other two and make the
            // matching tab selected and bold; SettingsFocusListener reads isSelected to pick a
            // tab's typeface when focus leaves, so selection and boldness must stay in step.
            case 11: {

                ((SettingBinding) fragment.binding).llSetting.setVisibility(View.VISIBLE);
                ((SettingBinding) fragment.binding).llInfo.setVisibility(View.GONE);
                ((SettingBinding) fragment.binding).llUpdate.setVisibility(View.GONE);
                ((SettingBinding) fragment.binding).tvSetting.setSelected(true);
                ((SettingBinding) fragment.binding).tvInfo.setSelected(false);
                ((SettingBinding) fragment.binding).tvUpdate.setSelected(false);
                ((SettingBinding) fragment.binding).tvSetting.setTypeface(null, Typeface.BOLD);
                ((SettingBinding) fragment.binding).tvInfo.setTypeface(null, Typeface.NORMAL);
                ((SettingBinding) fragment.binding).tvUpdate.setTypeface(null, Typeface.NORMAL);
                break;
            }

            // Shows the info panel and marks the info tab.
            case 12: {

                ((SettingBinding) fragment.binding).llSetting.setVisibility(View.GONE);
                ((SettingBinding) fragment.binding).llInfo.setVisibility(View.VISIBLE);
                ((SettingBinding) fragment.binding).llUpdate.setVisibility(View.GONE);
                ((SettingBinding) fragment.binding).tvInfo.setSelected(true);
                ((SettingBinding) fragment.binding).tvSetting.setSelected(false);
                ((SettingBinding) fragment.binding).tvUpdate.setSelected(false);
                ((SettingBinding) fragment.binding).tvInfo.setTypeface(null, Typeface.BOLD);
                ((SettingBinding) fragment.binding).tvSetting.setTypeface(null, Typeface.NORMAL);
                ((SettingBinding) fragment.binding).tvUpdate.setTypeface(null, Typeface.NORMAL);
                break;
            }

            // Shows the update panel and marks the update tab.
            default: {

                ((SettingBinding) fragment.binding).llSetting.setVisibility(View.GONE);
                ((SettingBinding) fragment.binding).llInfo.setVisibility(View.GONE);
                ((SettingBinding) fragment.binding).llUpdate.setVisibility(View.VISIBLE);
                ((SettingBinding) fragment.binding).tvUpdate.setSelected(true);
                ((SettingBinding) fragment.binding).tvSetting.setSelected(false);
                ((SettingBinding) fragment.binding).tvInfo.setSelected(false);
                ((SettingBinding) fragment.binding).tvUpdate.setTypeface(null, Typeface.BOLD);
                ((SettingBinding) fragment.binding).tvSetting.setTypeface(null, Typeface.NORMAL);
                ((SettingBinding) fragment.binding).tvInfo.setTypeface(null, Typeface.NORMAL);
            }
        }
    }
}
