/*
 * Handles clicks for the live-channel side menu, with one listener class shared by every button
 * and the constructor's action number choosing what a click does. Actions 0 and 1 open selection
 * dialogs seeded from PreferenceStore, 2 and 3 ask for confirmation and hand off to
 * LiveTaskCallback, 4 to 6 swap the page shown in the controller's right frame and record it in
 * tabIndex, 7 closes the activity, and the rest call selectTab. The listener holds no state of its
 * own; everything it reads or changes lives on the shared LiveChannelController.
 */
package app.live2;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.drive_hunter.R;

import app.dialog.AppDialogs;
import app.ui.binding.LiveMenuSettingsBinding;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.dialog.SelectDialogController;

public final class LiveClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; any value other than 0 to 8 ends in the default branch, which selects
     * tab 1.
     */
    public final int action;
    public final LiveChannelController controller;

    public LiveClickListener(LiveChannelController controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                LiveChannelController controller = this.controller;
                controller.getClass();
                ArrayList<String> arrayList = new ArrayList<>();
                String string = ((AppCompatActivity) controller.activityRef.get()).getString(R.string.enabled);
                String string2 = ((AppCompatActivity) controller.activityRef.get()).getString(R.string.disabled);
                arrayList.add(string);
                arrayList.add(string2);
                SharedPreferences sharedPreferences = (SharedPreferences) PreferenceStore.getInstance().preferences;
                // The preselected row is 0 (the enabled label) when no preferences exist or the
                // subtitle flag is true, which is also its default, and 1 otherwise, so a stored
                // false opens the dialog on the disabled label. The list must stay in the order
                // enabled, disabled for that index to match, and the handler is given the same
                // list.
                new SelectDialogController((Activity) controller.activityRef.get(), arrayList, sharedPreferences == null || sharedPreferences.getBoolean("sp_live_subtitle_enable", true) ? 0 : 1, new DialogSelectHandler(controller, arrayList, 0));
                return;
            case 1:
                this.controller.getClass();
                ArrayList<String> arrayList2 = new ArrayList<>();
                // Labels come from categoryCache in its own iteration order, and the handler is
                // given this same list so a picked index maps back to its label.
                Iterator<Map.Entry<Integer, String>> it = this.controller.categoryCache.entrySet().iterator();
                while (it.hasNext()) {
                    arrayList2.add(it.next().getValue());
                }
                // The current row is found by looking up the saved ratio key, default 4, in
                // categoryCache and locating that label in the list.
                new SelectDialogController((Activity) this.controller.activityRef.get(), arrayList2, arrayList2.indexOf(this.controller.categoryCache.get(Integer.valueOf(PreferenceStore.getInstance().getInt("sp_live_video_ratio", 4)))), new DialogSelectHandler(this.controller, arrayList2, 1));
                return;
            case 2:
                // Clearing maps to LiveTaskCallback action 1 and the refresh below to action 0;
                // each task runs only once the user confirms.
                AppDialogs.showDefaultConfirmDialog((Activity) this.controller.activityRef.get(), ((AppCompatActivity) this.controller.activityRef.get()).getString(R.string.clean_channel_tip), new LiveTaskCallback(this.controller, 1));
                return;
            case 3:
                AppDialogs.showDefaultConfirmDialog((Activity) this.controller.activityRef.get(), ((AppCompatActivity) this.controller.activityRef.get()).getString(R.string.refresh_channel_tip), new LiveTaskCallback(this.controller, 0));
                return;
            case 4:
                this.controller.tabIndex = 0;
                this.controller.updateTabColors();
                this.controller.binding.frameRight.removeAllViews();
                // A View can have only one parent and addView throws if it already has one, so the
                // channel list root is detached from wherever it was placed before being added
                // again.
                if (this.controller.channelsHolder.root.getParent() != null) {
                    ((ViewGroup) this.controller.channelsHolder.root.getParent()).removeView(this.controller.channelsHolder.root);
                }
                this.controller.binding.frameRight.addView(this.controller.channelsHolder.root);
                this.controller.menuAdapter.notifyDataSetChanged();
                return;
            case 5:
                this.controller.tabIndex = 1;
                this.controller.updateTabColors();
                this.controller.binding.frameRight.removeAllViews();
                this.controller.binding.frameRight.addView(this.controller.streamsHolder.root);
                // The settings rows show the current subtitle flag and ratio label, read the same
                // way as actions 0 and 1 so the labels match what those dialogs preselect.
                String string3 = ((AppCompatActivity) this.controller.activityRef.get()).getString(R.string.enabled);
                String string4 = ((AppCompatActivity) this.controller.activityRef.get()).getString(R.string.disabled);
                SharedPreferences sharedPreferences2 = (SharedPreferences) PreferenceStore.getInstance().preferences;
                boolean z = sharedPreferences2 == null || sharedPreferences2.getBoolean("sp_live_subtitle_enable", true);
                LiveMenuSettingsBinding liveStreamListLayoutHolder = this.controller.streamsHolder;
                if (!z) {
                    string3 = string4;
                }
                liveStreamListLayoutHolder.tvSubtitleEnable.setText(string3);
                this.controller.streamsHolder.tvScreenRatio.setText(this.controller.categoryCache.get(Integer.valueOf(PreferenceStore.getInstance().getInt("sp_live_video_ratio", 4))));
                // Mirror the arrow icons for right-to-left Arabic layout
                if (AppState.getInstance().getLanguageTag().contains("ar")) {
                    this.controller.streamsHolder.arrowSubtitle.setScaleX(-1.0f);
                    this.controller.streamsHolder.arrowScreenRatio.setScaleX(-1.0f);
                    this.controller.streamsHolder.arrowCleanHistory.setScaleX(-1.0f);
                    this.controller.streamsHolder.arrowRefresh.setScaleX(-1.0f);
                    return;
                }
                return;
            case 6:
                this.controller.tabIndex = 2;
                this.controller.updateTabColors();
                this.controller.binding.frameRight.removeAllViews();
                this.controller.binding.frameRight.addView(this.controller.epgHolder.root);
                return;
            // Finishes the hosting activity, leaving the live screen.
            case 7:
                ((AppCompatActivity) this.controller.activityRef.get()).finish();
                return;
            case 8:
                this.controller.selectTab(0);
                return;
            default:
                this.controller.selectTab(1);
                return;
        }
    }
}
