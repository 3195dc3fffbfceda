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

/**
 * Single click listener shared by the menu controls; the int action picks the behaviour, so each
 * control must be given its own action value.
 */
public final class LiveClickListener implements View.OnClickListener {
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
                // The dialog's preselected index is 0 for enabled and 1 for disabled, matching the
                // order the two strings were added; missing preferences count as enabled.
                new SelectDialogController((Activity) controller.activityRef.get(), arrayList, sharedPreferences == null || sharedPreferences.getBoolean("sp_live_subtitle_enable", true) ? 0 : 1, new DialogSelectHandler(controller, arrayList, 0));
                return;
            case 1:
                LiveChannelController controller2 = this.controller;
                controller2.getClass();
                ArrayList<String> arrayList2 = new ArrayList<>();
                // The option list follows the iteration order of categoryCache, and the handler
                // receives the same list, so index and value stay aligned.
                Iterator<Map.Entry<Integer, String>> it = controller2.categoryCache.entrySet().iterator();
                while (it.hasNext()) {
                    arrayList2.add(it.next().getValue());
                }
                // Preselected index is the position of the cached label for the stored ratio,
                // default 4; if that label is absent, indexOf gives -1.
                new SelectDialogController((Activity) controller2.activityRef.get(), arrayList2, arrayList2.indexOf(controller2.categoryCache.get(Integer.valueOf(PreferenceStore.getInstance().getInt("sp_live_video_ratio", 4)))), new DialogSelectHandler(controller2, arrayList2, 1));
                return;
            case 2:
                LiveChannelController controller3 = this.controller;
                // Clearing runs only after the user confirms; LiveTaskCallback action 1 is the
                // clear path and action 0 the refresh path.
                AppDialogs.showDefaultConfirmDialog((Activity) controller3.activityRef.get(), ((AppCompatActivity) controller3.activityRef.get()).getString(R.string.clean_channel_tip), new LiveTaskCallback(controller3, 1));
                return;
            case 3:
                LiveChannelController controller4 = this.controller;
                AppDialogs.showDefaultConfirmDialog((Activity) controller4.activityRef.get(), ((AppCompatActivity) controller4.activityRef.get()).getString(R.string.refresh_channel_tip), new LiveTaskCallback(controller4, 0));
                return;
            case 4:
                LiveChannelController controller5 = this.controller;
                controller5.tabIndex = 0;
                controller5.updateTabColors();
                controller5.binding.frameRight.removeAllViews();
                // A view with a parent cannot be added again, so channelsHolder.root is detached
                // first if still attached elsewhere.
                if (controller5.channelsHolder.root.getParent() != null) {
                    ((ViewGroup) controller5.channelsHolder.root.getParent()).removeView(controller5.channelsHolder.root);
                }
                controller5.binding.frameRight.addView(controller5.channelsHolder.root);
                // Rebinding the adapter after re-adding the list refreshes the rows for current
                // data.
                controller5.menuAdapter.notifyDataSetChanged();
                return;
            case 5:
                LiveChannelController controller6 = this.controller;
                controller6.tabIndex = 1;
                controller6.updateTabColors();
                controller6.binding.frameRight.removeAllViews();
                controller6.binding.frameRight.addView(controller6.streamsHolder.root);
                String string3 = ((AppCompatActivity) controller6.activityRef.get()).getString(R.string.enabled);
                String string4 = ((AppCompatActivity) controller6.activityRef.get()).getString(R.string.disabled);
                SharedPreferences sharedPreferences2 = (SharedPreferences) PreferenceStore.getInstance().preferences;
                // Missing preferences count as subtitles enabled, the same default the action 0
                // dialog uses.
                boolean z = sharedPreferences2 == null || sharedPreferences2.getBoolean("sp_live_subtitle_enable", true);
                LiveMenuSettingsBinding liveStreamListLayoutHolder = controller6.streamsHolder;
                if (!z) {
                    string3 = string4;
                }
                liveStreamListLayoutHolder.tvSubtitleEnable.setText(string3);
                controller6.streamsHolder.tvScreenRatio.setText(controller6.categoryCache.get(Integer.valueOf(PreferenceStore.getInstance().getInt("sp_live_video_ratio", 4))));
                // Mirror the arrow icons for right-to-left Arabic layout
                if (AppState.getInstance().getLanguageTag().contains("ar")) {
                    // A negative scaleX flips each arrow horizontally about its centre.
                    controller6.streamsHolder.arrowSubtitle.setScaleX(-1.0f);
                    controller6.streamsHolder.arrowScreenRatio.setScaleX(-1.0f);
                    controller6.streamsHolder.arrowCleanHistory.setScaleX(-1.0f);
                    controller6.streamsHolder.arrowRefresh.setScaleX(-1.0f);
                    return;
                }
                return;
            case 6:
                LiveChannelController controller7 = this.controller;
                controller7.tabIndex = 2;
                controller7.updateTabColors();
                controller7.binding.frameRight.removeAllViews();
                controller7.binding.frameRight.addView(controller7.epgHolder.root);
                return;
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
