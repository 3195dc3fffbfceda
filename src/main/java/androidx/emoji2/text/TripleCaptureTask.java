package androidx.emoji2.text;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import io.flutter.plugin.common.MethodChannel;

import org.drive_hunter.R;

import adapters.EpisodesAdapter;
import app.binding.EpgInfoBinding;
import app.binding.PangleFeedAdViewBinding;
import app.live.ui.LivePresenter;
import databinding.EpisodesBinding;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.LiveEpgEntity;
import xyz.dortavo.api.live.BaseLiveManager;
import xyz.dortavo.api.live.ListResultListener;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.view.MaskOverLay;
import xyz.zenvevik.core.player.SubtitleManager;
import xyz.zenvevik.core.player.SubtitleRequestTask;
import xyz.zenvevik.feature.ads.AdMobController;
import xyz.zenvevik.feature.vod.mobile.EpisodeSelectListener;
import xyz.zenvevik.feature.vod.mobile.PopupDismissListener;
import xyz.zenvevik.feature.vod.mobile.VideoDetailPresenter;
import xyz.zenvevik.feature.vod.mobile.VideoDetailTask;
import xyz.zenvevik.feature.vod.mobile.view.EpisodesActivity;

/**
 * The other build's three-capture Runnable (the twin of MultiCaptureTask); kind picks what it
 * runs with the captures.
 */
public final class TripleCaptureTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public TripleCaptureTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 13: {
                // Parses the downloaded subtitle file (its name gives the format) for the track
                // being loaded.
                SubtitleManager manager = (SubtitleManager) this.first;
                new SubtitleRequestTask(manager, manager.selectedIndex, this.second, this.third, 1).run();
                return;
            }
            case 16: {
                // Reports the laid-out ad height to Flutter in dp.
                PangleFeedAdViewBinding binding = (PangleFeedAdViewBinding) this.first;
                FrameLayout container = (FrameLayout) this.second;
                int height = binding.root.getHeight();
                int heightDp = (int) (height / container.getResources().getDisplayMetrics().density + 0.5f);
                AdMobController.sendHeight(this.third, heightDp);
                return;
            }
            case 17: {
                // A failed load collapses the container and tells Flutter the height is 0.
                FrameLayout container = (FrameLayout) this.second;
                container.removeAllViews();
                container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                container.setVisibility(View.GONE);
                AdMobController.sendHeight(this.third, 0);
                return;
            }
            case 18: {
                // Collecting the stats needs the overlay helper's a(), whose class is not in the
                // tree yet; the waiting caller is released and finds no stats.
                ((CountDownLatch) this.third).countDown();
                return;
            }
            case 19: {
                // Hands the loaded categories to the channel list while it still serves the same
                // activity.
                LivePresenter presenter = (LivePresenter) this.first;
                if (presenter.isActive((AppCompatActivity) this.second)) {
                    presenter.onCategoriesLoaded((List) this.third);
                }
                return;
            }
            case 20: {
                // Offline playback of the downloaded file (the phone video page opened from the
                // downloads): the saved position, subtitle delay and decoder come from the play
                // record as step 0 reads them; on the UI thread step 1 plays downloadFilePath and
                // the subtitle manager is set up beside the file.
                VideoDetailPresenter presenter = (VideoDetailPresenter) this.first;
                RecordEntity entity = RecordRepository.getInstance().getRecordByVideo(presenter.downloadId);
                presenter.selectedIndex = entity != null ? entity.getPlayTime() : 0;
                presenter.subtitleDelay = entity != null ? entity.getSubtitleDelay() : null;
                presenter.loadingState = entity != null && entity.getHardwareDecode() != null ? entity.getHardwareDecode() : 1;
                ((Activity) this.second).runOnUiThread(() -> {
                    new VideoDetailTask(presenter, 1).run();
                    ((EpisodeSelectListener) this.third).initPlayer();
                });
                return;
            }
            case 21: {
                // Opens the season picker at the bottom of the screen, dimming the activity
                // until it closes.
                EpisodesActivity activity = (EpisodesActivity) this.first;
                View content = (View) this.second;
                EpisodesAdapter adapter = (EpisodesAdapter) this.third;
                ((TextView) content.findViewById(R.id.tv_season_title)).setText(R.string.choose_season);
                RecyclerView seasonList = content.findViewById(R.id.rv_season);
                seasonList.setLayoutManager(new LinearLayoutManager(activity));
                seasonList.setAdapter(adapter);
                PopupWindow window = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                window.setOutsideTouchable(true);
                adapter.listener = new androidx.media3.exoplayer.analytics.SharedCallback(activity, window, 22);
                window.setOnDismissListener(new PopupDismissListener(activity, 2));
                content.findViewById(R.id.iv_season_close).setOnClickListener(v -> window.dismiss());
                MaskOverLay.getInstance().backgroundAlpha(activity, 0.5f);
                window.showAtLocation(((EpisodesBinding) activity.binding).seasonSelect, Gravity.BOTTOM, 0, 0);
                return;
            }
            case 22: {
                // Shows the channel's current programme and its time span.
                LiveEpgEntity epg = (LiveEpgEntity) this.second;
                EpgInfoBinding binding = (EpgInfoBinding) this.third;
                if (epg == null) {
                    binding.epgTitle.setText(R.string.no_epg);
                    binding.epgDetail.setText("");
                    return;
                }
                binding.epgTitle.setText(epg.getTitle());
                binding.epgDetail.setText(DateUtils.convertDateFormat(epg.getStartTime(), "yyyy-MM-dd'T'HH:mm:ss", "HH:mm")
                        + " - " + DateUtils.convertDateFormat(epg.getEndTime(), "yyyy-MM-dd'T'HH:mm:ss", "HH:mm"));
                return;
            }
            case 24: {
                // Finds the loaded channels whose name contains the keyword, ignoring case, each
                // channel once.
                BaseLiveManager manager = (BaseLiveManager) this.first;
                String keyword = ((String) this.third).trim().toLowerCase(Locale.ROOT);
                ArrayList found = new ArrayList();
                HashSet<Integer> seen = new HashSet<>();
                for (LiveCategoryEntity category : (List<LiveCategoryEntity>) BaseLiveManager.copyCategories(manager.categories)) {
                    for (LiveChannelEntity channel : (List<LiveChannelEntity>) BaseLiveManager.getChannelsCopy(category)) {
                        if (channel != null && channel.getName() != null && !keyword.isEmpty()
                                && channel.getName().toLowerCase(Locale.ROOT).contains(keyword) && seen.add(channel.getId())) {
                            found.add(channel);
                        }
                    }
                }
                manager.notifyListener((ListResultListener) this.second, found);
                return;
            }
            default:
                // Kind 0 (the emoji metadata loader) needs classes that are not in the tree yet.
                return;
        }
    }
}
