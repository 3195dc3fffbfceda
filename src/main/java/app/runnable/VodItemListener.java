/*
 * Click, focus and key listener for the lists on the VOD details screen, with mode choosing the
 * behaviour. Mode 0 bounds keys against activity.videoList and closes the activity on any click.
 * Mode 1 serves the episode list in seriesList and runs an ActionRunnable on a new thread per
 * click. Other modes serve the season list in relatedList, moving the cursor and reloading
 * episodes on click. Key handling consumes D-pad presses at row ends and moves focus between the
 * season, group and episode rows and the play button.
 */
package app.runnable;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.ui.binding.VodInfoBinding;
import app.dispatch.DeferredTaskRunnable;
import functions.FieldMapper;
import common.ErrorLogger;
import app.sports.ActionRunnable;
import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.dortavo.api.entity.SeasonCollectionBeaEntity;
import xyz.dortavo.api.viewmodel.EpisodeCursor;
import xyz.dortavo.api.viewmodel.VideoInfoViewModel;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.OnItemListener;

public final class VodItemListener implements OnItemListener {
    public final int mode;
    public final VodInfoActivity activity;

    public VodItemListener(VodInfoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        switch (mode) {
            case 0:
                // Any position closes the activity.
                this.activity.finish();
                return;
            case 1:
                {
                    VodInfoActivity activity = this.activity;
                    ArrayList seriesList = activity.seriesList;
                    // indexOf returns the first element equal to the clicked one, which is
                    // position unless an earlier entry is equal to it.
                    int index = seriesList.indexOf(seriesList.get(position));
                    new Thread(new ActionRunnable(index, 5, activity)).start();
                    return;
                }
            default:
                {
                    VodInfoActivity activity = this.activity;
                    ((VideoInfoViewModel) activity.viewModel).episodes
                            .setSeasonNumber(((SeasonCollectionBeaEntity) activity.relatedList.get(position)).getSeasonNumber());
                    ((VideoInfoViewModel) activity.viewModel).episodes.setGroupIndex(0);
                    ((VideoInfoViewModel) activity.viewModel).episodes.setEpisodeIndex(0);
                    SeasonAdapter seasonAdapter = activity.relatedAdapter;
                    int previousPos = seasonAdapter.selectedPosition;
                    seasonAdapter.selectedPosition = position;
                    seasonAdapter.notifyItemChanged(previousPos);
                    seasonAdapter.notifyItemChanged(position);
                    activity.loadEpisodes(false, true, false);
                    return;
                }
        }
    }

    @Override
    public final void onItemFocus(View view, int position) {
        switch (mode) {
            case 0:
                // Only the first item posts DeferredTaskRunnable(this, 27), which runs later from
                // the scroll view's UI queue rather than inside this focus callback.
                if (position == 0) {
                    ((VodInfoBinding) activity.binding).scrollView.post(new DeferredTaskRunnable(this, 27));
                }
                return;
            case 1:
                // Modes other than 0 scroll the focused item to the centre of scrollView.
                UiUtils.scrollViewScrollToCenter(((VodInfoBinding) activity.binding).scrollView, view);
                return;
            default:
                UiUtils.scrollViewScrollToCenter(((VodInfoBinding) activity.binding).scrollView, view);
                return;
        }
    }

    @Override
    public final boolean onItemKey(View view, int keyCode, KeyEvent event, int position) {
        switch (mode) {
            case 0:
                // Returns true, consuming the event, for ACTION_DOWN of right on the last video,
                // left on the first, or down at any position; all else goes to the interface
                // default. With 5 videos, right at position 4 is consumed while right at position
                // 3 is not.
                return (!UiUtils.isDpadRight(keyCode) || event.getAction() != KeyEvent.ACTION_DOWN
                                || position != this.activity.videoList.size() - 1)
                        && (!UiUtils.isDpadLeft(keyCode) || event.getAction() != KeyEvent.ACTION_DOWN || position != 0)
                        && (keyCode != KeyEvent.KEYCODE_DPAD_DOWN || event.getAction() != KeyEvent.ACTION_DOWN)
                        ? OnItemListener.super.onItemKey(view, keyCode, event, position)
                        : true;
            case 1:
                {
                    boolean dpadRight = UiUtils.isDpadRight(keyCode);
                    // handled stays true when the if is skipped, so right on the last episode or
                    // left on the first is consumed.
                    boolean handled = true;
                    VodInfoActivity activity = this.activity;
                    if ((!dpadRight || event.getAction() != KeyEvent.ACTION_DOWN || position != activity.seriesList.size() - 1)
                            && (!UiUtils.isDpadLeft(keyCode) || event.getAction() != KeyEvent.ACTION_DOWN || position != 0)) {
                        List seasons = ((VideoInfoViewModel) activity.viewModel).episodes.seasons;
                        if (seasons != null && !seasons.isEmpty()) {
                            // The list built by FieldMapper(20) is later searched for the cursor's
                            // seasonNumber to locate the season view.
                            ArrayList seasonNumbers = (ArrayList) com.annimon.stream.Stream.of(((VideoInfoViewModel) activity.viewModel).episodes.seasons)
                                    .map(new FieldMapper(20)).toList();
                            EpisodeCursor episodes = ((VideoInfoViewModel) activity.viewModel).episodes;
                            List titles = episodes.titles;
                            int groupIndex = episodes.groupIndex;
                            // Up goes to the current group item when there are two or more group
                            // titles. Otherwise it goes to the play button when seasonNumbers has
                            // at most one entry, and to the current season's view if it has more.
                            if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                                if (titles != null && titles.size() > 1) {
                                    View groupView = ErrorLogger.findChildAt(((VodInfoBinding) activity.binding).groupRecycler,
                                            groupIndex);
                                    // If the group view is not found, the season row is not tried
                                    // and the key falls through as unhandled.
                                    if (groupView != null) {
                                        groupView.requestFocus();
                                        return handled;
                                    }
                                } else {
                                    if (seasonNumbers.size() <= 1) {
                                        ((VodInfoBinding) activity.binding).playButton.requestFocus();
                                        ((VodInfoBinding) activity.binding).scrollView.w(0);
                                        return handled;
                                    }
                                    int seasonIndex = seasonNumbers
                                            .indexOf(((VideoInfoViewModel) activity.viewModel).episodes.seasonNumber);
                                    View seasonView = ErrorLogger.findChildAt(((VodInfoBinding) activity.binding).seasonRecycler,
                                            seasonIndex);
                                    if (seasonView != null) {
                                        seasonView.requestFocus();
                                        return handled;
                                    }
                                }
                            }
                        }
                        // Reached for keys other than up, for empty seasons and for any focus
                        // target that was not found.
                        handled = false;
                    }
                    return handled;
                }
            default:
                {
                    boolean dpadRight = UiUtils.isDpadRight(keyCode);
                    boolean handled = true;
                    VodInfoActivity activity = this.activity;
                    // As in mode 1, right on the last season and left on the first are consumed by
                    // skipping the if.
                    if ((!dpadRight || event.getAction() != KeyEvent.ACTION_DOWN || position != activity.relatedList.size() - 1)
                            && (!UiUtils.isDpadLeft(keyCode) || event.getAction() != KeyEvent.ACTION_DOWN || position != 0)) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                            List titles = ((VideoInfoViewModel) activity.viewModel).episodes.titles;
                            if (titles != null && titles.size() > 1) {
                                RecyclerView.LayoutManager layoutManager =
                                        ((VodInfoBinding) activity.binding).groupRecycler.getLayoutManager();
                                // A groupRecycler with no layout manager throws
                                // NullPointerException here.
                                Objects.requireNonNull(layoutManager);
                                View groupView = layoutManager
                                        .findViewByPosition(((VideoInfoViewModel) activity.viewModel).episodes.groupIndex);
                                // findViewByPosition gives null for a position not laid out; the
                                // down key then fails the up check below and is reported
                                // unhandled.
                                if (groupView != null) {
                                    groupView.requestFocus();
                                    return handled;
                                }
                            }
                        }
                        // Up from the season row moves focus to the play button and calls
                        // scrollView.w(0), and is consumed.
                        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                            ((VodInfoBinding) activity.binding).playButton.requestFocus();
                            ((VodInfoBinding) activity.binding).scrollView.w(0);
                        } else {
                            handled = false;
                        }
                    }
                    return handled;
                }
        }
    }
}
