/*
 * Binds RecordEntity entries into video tiles with a watched-progress bar and a delete badge shown
 * while editMode is on. The static onFocusChanged and onItemClicked receive the adapter and the
 * item's data explicitly, and onBindData attaches dispatchers to each tile's root. In edit mode a
 * click is passed to the item listener. Otherwise PlayerActivity.checkAndPlay is called with the
 * record's ids, saved play time, decode flag and subtitle delay.
 */
package history;

import app.dispatch.FocusDispatcher;

import app.sports.ItemClickDispatcher;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.drive_hunter.R;

import xyz.zenvevik.feature.vod.player.PlayerActivity;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.OnItemListener;
import xyz.dortavo.view.list.SingleTypeAdapter;

import app.player.PlayerUrlHelper;
import app.ui.binding.ItemRecordBinding;
import androidx.viewbinding.ViewBinding;

public final class RecordHistoryAdapter extends SingleTypeAdapter {
    /**
     * Written by HistoryFragment.setEditMode. onBindData reads it, so the badge changes only after
     * a rebind.
     */
    public boolean editMode;

    /**
     * Same focus effects as the live tiles, applied to the video picture and title: white border,
     * 1.07 scale and selected title on focus, all reversed on blur. The delete badge is touched
     * only in edit mode.
     */
    public static void onFocusChanged(RecordHistoryAdapter adapter, int position, ItemRecordBinding itemRecordBinding, View view, boolean hasFocus) {
        if (hasFocus) {
            OnItemListener onItemListener = adapter.onItemListener;
            if (onItemListener != null) {
                onItemListener.onItemFocus(view, position);
            }
            itemRecordBinding.tvVideoTitle.setSelected(true);
            itemRecordBinding.ivVideo.setBackgroundResource(R.drawable.shape_radius_white_4_12);
            AppUtils.postFloatUpdate(1.07F, itemRecordBinding.ivVideo);
            if (adapter.editMode) {
                AppUtils.postFloatUpdate(1.07F, itemRecordBinding.flDelete);
            }
        } else {
            adapter.getClass();
            itemRecordBinding.tvVideoTitle.setSelected(false);
            itemRecordBinding.ivVideo.setBackgroundResource(R.color.transparent);
            AppUtils.postRefresh(itemRecordBinding.ivVideo);
            if (adapter.editMode) {
                AppUtils.postRefresh(itemRecordBinding.flDelete);
            }
        }
    }

    public RecordHistoryAdapter(List list, Activity activity) {
        super(list, activity);
    }

    /**
     * In edit mode the click goes only to the item listener and playback never starts.
     */
    public static void onItemClicked(RecordHistoryAdapter recordHistoryAdapter, int position, RecordEntity recordEntity, View view) {
        if (recordHistoryAdapter.editMode) {
            OnItemListener onItemListener = recordHistoryAdapter.onItemListener;
            if (onItemListener != null) {
                onItemListener.onItemClick(view, position);
                return;
            }
            return;
        }
        // Passes the stored play time together with the video and series ids, the hardware-decode
        // flag and the subtitle delay.
        PlayerActivity.checkAndPlay(recordEntity.getVideoId(), recordEntity.getSeriesId(), recordEntity.getPlayTime(), recordEntity.getHardwareDecode(), recordHistoryAdapter.context, recordEntity.getSubtitleDelay(), "", null, null);
    }

    @Override
    public final ViewBinding createBinding(ViewGroup parent) {
        return ItemRecordBinding.inflate(LayoutInflater.from(this.context), parent, false);
    }

    @Override
    public final void onBindData(ViewBinding binding, Object data, int position) {
        ItemRecordBinding itemRecordBinding = (ItemRecordBinding) binding;
        RecordEntity recordEntity = (RecordEntity) data;
        itemRecordBinding.flDelete.setVisibility(this.editMode ? View.VISIBLE : View.GONE);
        // The bar's range is the total time, and it is filled to the play time. Example: total
        // 3600 and play time 900 fill a quarter of the bar.
        itemRecordBinding.pbProgress.setMax(recordEntity.getTotalTime());
        itemRecordBinding.pbProgress.setProgress(recordEntity.getPlayTime().intValue());
        // The picture URL goes through PlayerUrlHelper.resolveUrl first, then loads at 316×180dp
        // with 12dp corners.
        CustomImageView.Request requestSize = CustomImageView.Request.image(PlayerUrlHelper.resolveUrl(recordEntity.getVideoPic())).radius(UiUtils.dp2px(12.0f)).size(UiUtils.dp2px(316.0f), UiUtils.dp2px(180.0f));
        itemRecordBinding.ivVideo.load(requestSize);
        itemRecordBinding.tvVideoTitle.setText(recordEntity.getTitle());
        // Listeners are replaced on each bind so they carry the current position and record.
        itemRecordBinding.root.setOnFocusChangeListener(new FocusDispatcher(this, position, itemRecordBinding, 9));
        itemRecordBinding.root.setOnClickListener(new ItemClickDispatcher(this, position, recordEntity, 4));
    }
}
