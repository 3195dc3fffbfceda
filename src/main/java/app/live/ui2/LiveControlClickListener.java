/*
 * Click handler for the live panel's controls, with the action code selecting the behaviour. It
 * opens the subtitle and ratio selection dialogs that DialogSelectionListener answers, and opens
 * confirm dialogs whose actions ChannelListAction runs. It also swaps the panel container between
 * the channel, settings and EPG views, finishes the activity, or delegates to switchTab. The tab
 * cases set tabIndex and call updateTabColors before replacing the container's content.
 */
package app.live.ui2;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Map;

import org.drive_hunter.R;

import app.dialog.AppDialogs;

import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.dialog.SelectDialogController;

public final class LiveControlClickListener implements View.OnClickListener {
    public final int action;
    public final LivePanelController presenter;

    public LiveControlClickListener(LivePanelController presenter, int action) {
        this.action = action;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        LivePanelController presenter = this.presenter;
        switch (this.action) {
            case 0: {
                ArrayList<String> items = new ArrayList<>();
                // The labels go in as enabled then disabled, which is the order
                // DialogSelectionListener relies on when it treats position 0 as enabled.
                String enabled = presenter.activityRef.get().getString(R.string.enabled);
                String disabled = presenter.activityRef.get().getString(R.string.disabled);
                items.add(enabled);
                items.add(disabled);
                boolean subtitleEnabled = PreferenceStore.getInstance().getBoolean("sp_live_subtitle_enable", Boolean.TRUE);
                new SelectDialogController(
                    presenter.activityRef.get(),
                    items,
                    !subtitleEnabled ? 1 : 0,
                    new DialogSelectionListener(presenter, items, 1)
                );
                return;
            }
            case 1: {
                ArrayList<String> items = new ArrayList<>();
                // Labels follow the iteration order of cache entries, so each position matches the
                // key at the same index in cache.keySet().
                for (Map.Entry<Integer, String> entry : presenter.cache.entrySet()) {
                    items.add(entry.getValue());
                }
                // The stored ratio defaults to 4. If cache has no label for the stored value,
                // indexOf returns -1 and that is passed as the preselected index.
                int ratio = PreferenceStore.getInstance().getInt("sp_live_video_ratio", 4);
                int index = items.indexOf(presenter.cache.get(ratio));
                new SelectDialogController(
                    presenter.activityRef.get(),
                    items,
                    index,
                    new DialogSelectionListener(presenter, items, 0)
                );
                return;
            }
            case 2:
                AppDialogs.showDefaultConfirmDialog(
                    presenter.activityRef.get(),
                    presenter.activityRef.get().getString(R.string.clean_channel_tip),
                    new ChannelListAction(presenter, 0)
                );
                return;
            case 3:
                AppDialogs.showDefaultConfirmDialog(
                    presenter.activityRef.get(),
                    presenter.activityRef.get().getString(R.string.refresh_channel_tip),
                    new ChannelListAction(presenter, 1)
                );
                return;
            case 4:
                presenter.tabIndex = 0;
                presenter.updateTabColors();
                presenter.binding.container.removeAllViews();
                // The panel view is detached from any current parent before it is added, because
                // Android throws if a view with a parent is added again.
                if (presenter.panelBinding.root.getParent() != null) {
                    ((ViewGroup) presenter.panelBinding.root.getParent())
                        .removeView(presenter.panelBinding.root);
                }
                presenter.binding.container.addView(presenter.panelBinding.root);
                presenter.channelAdapter.notifyDataSetChanged();
                return;
            case 5: {
                presenter.tabIndex = 1;
                presenter.updateTabColors();
                presenter.binding.container.removeAllViews();
                presenter.binding.container.addView(presenter.channelPanel.root);
                String enabled = presenter.activityRef.get().getString(R.string.enabled);
                String disabled = presenter.activityRef.get().getString(R.string.disabled);
                boolean subtitleEnabled = PreferenceStore.getInstance().getBoolean("sp_live_subtitle_enable", Boolean.TRUE);
                presenter.channelPanel.subtitleText.setText(!subtitleEnabled ? disabled : enabled);
                int ratio = PreferenceStore.getInstance().getInt("sp_live_video_ratio", 4);
                presenter.channelPanel.ratioText.setText(presenter.cache.get(ratio));
                // Arrows are mirrored when the language tag contains "ar" anywhere, not only when
                // it equals it.
                if (AppState.getInstance().getLanguageTag().contains("ar")) {
                    presenter.channelPanel.arrowOne.setScaleX(-1.0F);
                    presenter.channelPanel.arrowTwo.setScaleX(-1.0F);
                    presenter.channelPanel.arrowThree.setScaleX(-1.0F);
                    presenter.channelPanel.arrowFour.setScaleX(-1.0F);
                }
                return;
            }
            case 6:
                presenter.tabIndex = 2;
                presenter.updateTabColors();
                presenter.binding.container.removeAllViews();
                presenter.binding.container.addView(presenter.epgPanel.root);
                return;
            case 7:
                presenter.activityRef.get().finish();
                return;
            case 8:
                // Actions 8 and above hand over to switchTab: 8 with 0 and every other value with
                // 1.
                presenter.switchTab(0);
                return;
            default:
                presenter.switchTab(1);
        }
    }
}
