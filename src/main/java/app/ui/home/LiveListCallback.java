/*
 * Receives a finished channel list and hands it to the screen that created the callback, with mode
 * fixing the type target is cast to. Most branches move the work to the UI thread through
 * runOnUiThread or a main handler, and two first check that their screen is still alive. A mode
 * given the wrong target type throws ClassCastException.
 */
package app.ui.home;

import androidx.appcompat.app.AppCompatActivity;
import androidx.emoji2.text.MultiCaptureTask;

import app.runnable.DetailRequest;
import app.live2.LiveChannelController;
import app.dispatch.MiscTaskRunnable;
import app.mobile.list.ActionRunnable;
import app.settings.handlers.SettingsFragment;

import app.camera.DeferredWorkRunnable;

import favorites.LiveSettings;

import java.util.ArrayList;

import org.drive_hunter.R;

import xyz.zenvevik.feature.live.tablet.CategorySettingActivity;
import xyz.zenvevik.feature.live.tablet.LivePlayActivity;
import xyz.zenvevik.mobile.user.MobileSettingsActivity;
import xyz.dortavo.api.live.CategoryListener;
import xyz.dortavo.utils.ChannelRequestTask;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;

public final class LiveListCallback implements CategoryListener {
    public final int mode;
    public final Object target;
    
    public LiveListCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
    
    @Override
    public final void onChannelsReady(ArrayList liveList) {
        switch (this.mode) {
            case 0:
                // Reminders are refreshed on the calling thread before the fragment's UI work is
                // posted.
                ChannelRequestTask.getInstance().refreshReminders();
                HomeFragment homeFragment = (HomeFragment) this.target;
                homeFragment.requireActivity().runOnUiThread(new DeferredWorkRunnable(this, 10));
                return;
            case 1:
                CategorySettingActivity categorySettingActivity = (CategorySettingActivity) this.target;
                categorySettingActivity.runOnUiThread(new DetailRequest(24, this, liveList));
                return;
            case 2:
                LivePlayActivity livePlayActivity = (LivePlayActivity) this.target;
                livePlayActivity.runOnUiThread(new DeferredWorkRunnable(this, 28));
                return;
            case 3:
                // Casts to the playback package's LiveChannelController, a different class from
                // the imported one used in mode 5; the list is dropped when isActive reports the
                // activity as inactive.
                app.live.playback.LiveChannelController controller = (app.live.playback.LiveChannelController) this.target;
                BaseActivity activity = controller.activity;
                if (!controller.isActive(activity)) return;
                controller.mainHandler.post(new MultiCaptureTask(controller, activity, liveList, 12));
                return;
            case 4:
                MobileSettingsActivity mobileSettingsActivity = (MobileSettingsActivity) this.target;
                // Returns before touching views or showing a toast once the activity is finishing
                // or destroyed; otherwise the progress dialog closes, the refresh button is
                // re-enabled, and an empty list selects the failure message over the finish
                // message.
                if (mobileSettingsActivity.isFinishing() || mobileSettingsActivity.isDestroyed()) return;
                UiUtils.setProgressDialog(mobileSettingsActivity, false);
                mobileSettingsActivity.binding.refreshButton.setEnabled(true);
                LiveSettings.showToastOnMain(mobileSettingsActivity, mobileSettingsActivity.getString(liveList.isEmpty() ? R.string.nf_refresh_tip_failed : R.string.nf_refresh_tip_finish));
                return;
            case 5:
                ((AppCompatActivity) ((LiveChannelController) this.target).activityRef.get()).runOnUiThread(new ActionRunnable(this, 5));
                return;
            default:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                settingsFragment.requireActivity().runOnUiThread(new MiscTaskRunnable(9));
        }
    }
}
