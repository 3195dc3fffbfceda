/*
 * Handles clicks, focus and D-pad keys for the three item lists of the video info page, chosen by
 * mode. Mode 0 closes the page on click and guards the ends of the preview row. Mode 1 starts a
 * background DispatchRunnable for the clicked episode and routes up presses to the group row, the
 * season row or the play button. The default mode switches season, resets paging and reloads
 * episodes, and it routes up to the play button and down to the group row. Focus in mode 1 and the
 * default mode centres the item in the page scroll view.
 */
package app.vod;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.pal.CommonHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.dialog.DialogHelper;
import app.dispatch.DispatchRunnable;


import xyz.zenvevik.core.player.ViewActionRunnable;
import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.dortavo.api.entity.SeasonCollectionBeaEntity;
import xyz.dortavo.api.viewmodel.EpisodeState;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.OnItemListener;

public final class VodItemListener implements OnItemListener
{
    // Selects which list of the screen this listener serves.
    public final int mode;
    public final VodInfoActivity activity;

    public VodItemListener(VodInfoActivity activity, int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View v, int position)
    {
        VodInfoActivity activity = this.activity;
        switch (mode)
        {
            case 0:
            {
                // Any click in this list closes the info page.
                activity.finish();
                break;
            }
            case 1:
            {
                ArrayList episodeList = activity.episodeList;
                // indexOf on the clicked element returns its first occurrence, which differs from
                // position only when entries are equal: for [A, B, A] and position 2 it yields 0.
                // The work runs on a new thread, not on the UI thread.
                Thread thread = new Thread(new DispatchRunnable(episodeList.indexOf(episodeList.get(position)), 6, activity));
                thread.start();
                break;
            }
            default:
            {
                // Choosing a season resets both the page index and the group index to 0 before the
                // reload.
                activity.viewModel.episodes.setSeason(((SeasonCollectionBeaEntity) activity.liveEpisodeList.get(position)).getSeasonNumber());
                activity.viewModel.episodes.setPageIndex(0);
                activity.viewModel.episodes.setGroupIndex(0);
                // Move the selection mark and redraw the old and the new item.
                SeasonAdapter adapter = activity.liveEpisodeAdapter;
                // Moving the selection from 2 to 4 redraws items 2 and 4; clicking the item that
                // is already selected redraws it twice.
                int previous = adapter.selectedPosition;
                adapter.selectedPosition = position;
                adapter.notifyItemChanged(previous);
                adapter.notifyItemChanged(position);
                activity.reloadEpisodes(false,true,false);
                break;
            }
        }
    }

    @Override
    public final void onItemFocus(View v, int position)
    {
        VodInfoActivity activity = this.activity;
        switch (mode)
        {
            case 0:
            {
                // Only the first preview item posts a ViewActionRunnable to the scroll view; other
                // positions do nothing.
                if (position == 0) activity.binding.scrollView.post(new ViewActionRunnable(this, 21));
                break;
            }
            case 1:
            {
                // The focused episode is centred in the page's scroll view.
                UiUtils.scrollViewScrollToCenter(activity.binding.scrollView, v);
                break;
            }
            default:
            {
                UiUtils.scrollViewScrollToCenter(activity.binding.scrollView, v);
                break;
            }
        }
    }

    @Override
    public final boolean onItemKey(View v, int keyCode, KeyEvent event, int position)
    {
        VodInfoActivity activity = this.activity;
        switch (mode)
        {
            case 0:
            {
                // Right on the last preview, left on the first, and every down press are consumed,
                // so none of those keys moves focus. With 5 previews, right at position 4 is
                // swallowed. Other keys go to the interface's default handling.
                if ((UiUtils.isDpadRight(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN && position == activity.previewList.size() - 1) || (UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN && position == 0) || (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN))
                {
                    return true;
                }
                return OnItemListener.super.onItemKey(v, keyCode, event, position);
            }
            case 1:
            {
                // The episode row has the same end guards: with 10 episodes, right at 9 and left
                // at 0 are consumed.
                if ((UiUtils.isDpadRight(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN && position == activity.episodeList.size() - 1) || (UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN && position == 0))
                {
                    return true;
                }
                List entities = activity.viewModel.episodes.pendingItems;
                // With no pending items every remaining key is left unconsumed, up included.
                if (entities == null || entities.isEmpty()) return false;
                ArrayList seasonEntities = (ArrayList) com.annimon.stream.Stream.of(activity.viewModel.episodes.pendingItems).map(new DialogHelper(23)).toList();
                EpisodeState episodeState = activity.viewModel.episodes;
                List episodeTitleList = episodeState.episodeTitles;
                int groupIndex = episodeState.groupIndex;
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    // Up goes to the group row when there are two or more episode titles,
                    // otherwise to the season row when the mapped list has several entries, and
                    // otherwise to the play button, with the page scrolled back to the top.
                    if (episodeTitleList != null && episodeTitleList.size() > 1)
                    {
                        View vg = CommonHelpers.childAt(activity.binding.groupRecycler, groupIndex);
                        if (vg == null) return false;
                        vg.requestFocus();
                        return true;
                    } else if (seasonEntities.size() > 1) {
                        int index = seasonEntities.indexOf(activity.viewModel.episodes.season);
                        View vg = CommonHelpers.childAt(activity.binding.seasonRecycler, index);
                        if (vg == null) return false;
                        vg.requestFocus();
                        return true;
                    } else {
                        activity.binding.playButton.requestFocus();
                        activity.binding.scrollView.smoothScrollTo(0, 0);
                        return true;
                    }
                }
                // Down and any other keys are not consumed here, so normal focus search moves
                // them.
                return false;
            }
            default:
            {
                // The season row's end guards are measured against liveEpisodeList.
                if ((UiUtils.isDpadRight(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN && position == activity.liveEpisodeList.size() - 1) || (UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN && position == 0))
                {
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    List episodeTitleList = activity.viewModel.episodes.episodeTitles;
                    // Down goes to the group row child at groupIndex only when there are two or
                    // more titles and that view is laid out. Otherwise the press ends unconsumed.
                    // A group row without a layout manager throws NullPointerException.
                    if (episodeTitleList != null && episodeTitleList.size() > 1)
                    {
                        RecyclerView.LayoutManager layoutManager = activity.binding.groupRecycler.getLayoutManager();
                        Objects.requireNonNull(layoutManager);
                        View vg = layoutManager.findViewByPosition(activity.viewModel.episodes.groupIndex);
                        if (vg != null) {
                            vg.requestFocus();
                            return true;
                        }
                    }
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    // Up from a season always returns focus to the play button and scrolls the
                    // page to the top.
                    activity.binding.playButton.requestFocus();
                    activity.binding.scrollView.smoothScrollTo(0, 0);
                    return true;
                }
                return false;
            }
        }
    }
}
