package yc;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import app.binding.RecommendBinding;
import app.recommend.RecommendFragment;
import app.recommend.RecordIdPredicate;

import client.ApiClient;

import xyz.zenvevik.feature.live.tv.LiveActivity;
import xyz.zenvevik.feature.vod.player.PlayerActivity;
import xyz.dortavo.api.database.entity.LiveHistory;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.MainRecordEntity;
import xyz.dortavo.api.viewmodel.RecommendViewModel;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.OnItemListener;
import xyz.dortavo.view.listener.OnFragmentSendDataListener;

/**
 * Item listener of the recent-records row at the top of RecommendFragment: a click plays the
 * record again, focus keeps the row in view, and the keys move focus out of the row.
 */
public final class RecentRecordItemListener implements OnItemListener {
    public final RecommendFragment fragment;

    public RecentRecordItemListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        RecommendFragment fragment = this.fragment;
        // Type 2 records are VOD history and open the player. Every other type is live history.
        MainRecordEntity recordEntity = fragment.visibleItems.get(position);
        RecommendViewModel viewModel = fragment.viewModel;
        if (recordEntity.getType() == 2) {
            // A record no longer in the view model's list is ignored.
            RecordEntity videoRecord = (RecordEntity) com.annimon.stream.Stream.of(viewModel.recentList)
                    .filter(new RecordIdPredicate(recordEntity, 0)).findFirst().orElse(null);
            if (videoRecord == null) {
                return;
            }
            FragmentActivity activity = fragment.requireActivity();
            PlayerActivity.checkAndPlay(videoRecord.getVideoId(), videoRecord.getSeriesId(), videoRecord.getPlayTime(),
                    videoRecord.getHardwareDecode(), activity, videoRecord.getSubtitleDelay(), "", null, null);
        } else {
            LiveHistory liveRecord = (LiveHistory) com.annimon.stream.Stream.of(viewModel.liveHistoryList)
                    .filter(new RecordIdPredicate(recordEntity, 1)).findFirst().orElse(null);
            if (liveRecord == null) {
                return;
            }
            LiveChannelEntity channelEntity = ApiClient.getInstance().getChannelById(liveRecord.getChannelId());
            LiveActivity.launch(fragment.requireActivity(), channelEntity, -2);
        }
    }

    @Override
    public void onItemFocus(View view, int position) {
        RecommendFragment fragment = this.fragment;
        if (!fragment.pendingList.isEmpty()) {
            fragment.contentBinding.rvTopChannel.smoothScrollToPosition(0);
        }
        UiUtils.scrollViewScrollToCenter(((RecommendBinding) fragment.binding).nsvRecommend, view);
    }

    @Override
    public boolean onItemKey(View view, int keyCode, KeyEvent event, int position) {
        RecommendFragment fragment = this.fragment;
        // DPAD-left on the first item hands focus back to the activity; the view is saved first
        // so that focus can later return to it.
        if (position == 0 && UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
            fragment.lastFocusView = view;
            OnFragmentSendDataListener onFragmentSendDataListener = fragment.onFragmentSendDataListener;
            if (onFragmentSendDataListener != null) {
                onFragmentSendDataListener.onActivityFocus();
            }
            return true;
        }
        // DPAD-down moves focus to the top-channel row when it has entries, and otherwise to
        // the first recommendation row.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!fragment.pendingList.isEmpty()) {
                View firstChild = fragment.contentBinding.rvTopChannel.getChildAt(0);
                if (firstChild != null) {
                    firstChild.requestFocus();
                }
                // The key is consumed even when the first child is not laid out yet.
                return true;
            }
            RecyclerView.LayoutManager layoutManager = ((RecommendBinding) fragment.binding).rvRecommend.getLayoutManager();
            Objects.requireNonNull(layoutManager);
            View firstChild = layoutManager.findViewByPosition(0);
            if (firstChild != null) {
                firstChild.requestFocus();
            }
            return true;
        }
        return false;
    }
}
