/*
 * Receives a category list through onCategoriesReady and forwards work to the screen held in
 * target, which is cast to that screen's type only when the callback fires. Kind 0 hands the list
 * to a task run on the activity's UI thread, and kind 2 hands it, with the presenter's activity,
 * to a task on the presenter's handler. Kinds 4 and 5 close the shared CustomLoading dialog. Kind
 * 5 and every kind not listed then post a task to the fragment's activity without the list.
 */
package app.live.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.emoji2.text.TripleCaptureTask;

import java.util.List;

import app.player.DispatchRunnable;
import app.recommend.RecommendFragment;
import app.settings.SettingsFragment;
import tasks.DismissProgressTask;

import xyz.zenvevik.feature.live.tablet.CategorySettingActivity;
import xyz.dortavo.api.live.ListResultListener;
import xyz.dortavo.view.CustomLoading;

// Handles a loaded channel list; the kind selects which screen gets notified.
public final class ChannelListCallback implements ListResultListener {
    public final int kind;
    public final Object target;

    /**
     * kinds 0, 2, 4 and 5 choose how target is cast. Any other value is treated as a
     * SettingsFragment. A mismatched target throws ClassCastException.
     */
    public ChannelListCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // xyz.dortavo.api.live.ListResultListener
    public final void onCategoriesReady(List list) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((CategorySettingActivity) target).runOnUiThread(new com.tekartik.galnerio.TwoArgTask(this, list, 21));
                return;
            case 2:
                LivePresenter livePresenter = (LivePresenter) target;
                AppCompatActivity appCompatActivity = livePresenter.activity;
                // If the presenter reports its activity as inactive, the list is dropped and
                // nothing is posted.
                if (livePresenter.isActive(appCompatActivity)) {
                    livePresenter.handler.post(new TripleCaptureTask(livePresenter, appCompatActivity, list, 19));
                    return;
                }
                return;
            case 4:
                CustomLoading.getInstance().dismiss();
                return;
            case 5:
                CustomLoading.getInstance().dismiss();
                ((RecommendFragment) target).requireActivity().runOnUiThread(new DispatchRunnable(this, 12));
                return;
            default:
                ((SettingsFragment) target).requireActivity().runOnUiThread(new DismissProgressTask(3));
                return;
        }
    }
}
