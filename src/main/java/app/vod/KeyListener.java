/*
 * Handles D-pad keys for the controls near the top of the video info page and moves focus between
 * them and the episode area. Each mode serves one view. Modes 0, 1 and the default swallow some
 * horizontal presses. Mode 1 sends down to the play button, and modes 0, 2 and the default send up
 * to the top view and down into the season, group or episode row. Returning true consumes the key,
 * and false lets Android's normal focus search run. Only key-down actions are acted on, so each
 * matching key-up falls through and returns false.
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


import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.dortavo.view.UiUtils;

public final class KeyListener implements View.OnKeyListener
{
    // Selects which view of the screen this listener serves.
    public final int mode;
    public final VodInfoActivity activity;

    public KeyListener(VodInfoActivity activity, int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event)
    {
        VodInfoActivity activity = this.activity;
        switch (mode)
        {
            case 0:
            {
                // A left press is consumed and does nothing, so focus stays here; right is left to
                // the default focus search.
                if (UiUtils.isDpadLeft(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    // Up is consumed even when the top view is not focusable, so in that case
                    // focus simply stays where it is.
                    if (activity.binding.topView.isFocusable()) activity.binding.topView.requestFocus();
                    return true;
                }
                // Down jumps into the episode area only when sourceType is 3 and an episode list
                // exists; otherwise the press falls through to the default focus search.
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN && activity.sourceType == 3 && activity.episodeList != null)
                {
                    List entities = activity.viewModel.episodes.pendingItems;
                    // With no pending items the press is not consumed and normal focus search
                    // handles it.
                    if (entities == null || entities.isEmpty()) return false;
                    // Each pending item is mapped through DialogHelper and collected into a list.
                    // That list's size picks the target: exactly one entry sends focus to the
                    // group or episode row, and more than one sends it to the season row.
                    ArrayList seasonEntities = (ArrayList) com.annimon.stream.Stream.of(activity.viewModel.episodes.pendingItems).map(new DialogHelper(18)).toList();
                    int groupIndex = activity.viewModel.episodes.groupIndex;
                    if (seasonEntities.size() == 1)
                    {
                        // With the group row visible, focus goes to its child at groupIndex;
                        // otherwise it goes to the series list item at pageIndex.
                        if (activity.binding.groupRecycler.getVisibility() == View.VISIBLE)
                        {
                            View vg = CommonHelpers.childAt(activity.binding.groupRecycler, groupIndex);
                            // If no view is found the press is returned unconsumed, so the default
                            // focus search still gets a chance.
                            if (vg == null) return false;
                            vg.requestFocus();
                        } else {
                            RecyclerView.LayoutManager layoutManager = activity.binding.recyclerSeriesInfo.getLayoutManager();
                            // A series list without a layout manager throws NullPointerException
                            // here rather than returning false.
                            Objects.requireNonNull(layoutManager);
                            View vg = layoutManager.findViewByPosition(activity.viewModel.episodes.pageIndex);
                            if (vg == null) return false;
                            vg.requestFocus();
                        }
                    } else {
                        // With several mapped entries, focus goes to the season row child at the
                        // index of the current season within the mapped list.
                        int index = seasonEntities.indexOf(activity.viewModel.episodes.season);
                        View vg = CommonHelpers.childAt(activity.binding.seasonRecycler, index);
                        if (vg == null) return false;
                        vg.requestFocus();
                    }
                    // Returning true after requestFocus stops the framework from moving focus a
                    // second time for the same press.
                    return true;
                }
                break;
            }
            case 1:
            {
                // Mode 1 consumes left, right and up on key-down, so only down can move focus away
                // from this view.
                if (UiUtils.isDpadLeft(keyCode) || UiUtils.isDpadRight(keyCode) || keyCode == KeyEvent.KEYCODE_DPAD_UP)
                {
                    if (event.getAction() == KeyEvent.ACTION_DOWN)
                    {
                        return true;
                    }
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    // Down always lands on the play button, whatever the episode state is.
                    activity.binding.playButton.requestFocus();
                    return true;
                }
                break;
            }
            case 2:
            {
                // Mode 2 has no horizontal guard; its up and down handling repeats mode 0 with a
                // different DialogHelper argument.
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    if (activity.binding.topView.isFocusable()) activity.binding.topView.requestFocus();
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN && activity.sourceType == 3 && activity.episodeList != null)
                {
                    List entities = activity.viewModel.episodes.pendingItems;
                    if (entities == null || entities.isEmpty()) return false;
                    ArrayList seasonEntities = (ArrayList) com.annimon.stream.Stream.of(activity.viewModel.episodes.pendingItems).map(new DialogHelper(17)).toList();
                    int groupIndex = activity.viewModel.episodes.groupIndex;
                    if (seasonEntities.size() == 1)
                    {
                        if (activity.binding.groupRecycler.getVisibility() == View.VISIBLE)
                        {
                            View vg = CommonHelpers.childAt(activity.binding.groupRecycler, groupIndex);
                            if (vg == null) return false;
                            vg.requestFocus();
                        } else {
                            RecyclerView.LayoutManager layoutManager = activity.binding.recyclerSeriesInfo.getLayoutManager();
                            Objects.requireNonNull(layoutManager);
                            View vg = layoutManager.findViewByPosition(activity.viewModel.episodes.pageIndex);
                            if (vg == null) return false;
                            vg.requestFocus();
                        }
                    } else {
                        int index = seasonEntities.indexOf(activity.viewModel.episodes.season);
                        View vg = CommonHelpers.childAt(activity.binding.seasonRecycler, index);
                        if (vg == null) return false;
                        vg.requestFocus();
                    }
                    return true;
                }
                break;
            }
            default:
            {
                // The default mode consumes right instead of left, then shares the up and down
                // handling of mode 0.
                if (UiUtils.isDpadRight(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    if (activity.binding.topView.isFocusable()) activity.binding.topView.requestFocus();
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN && activity.sourceType == 3 && activity.episodeList != null)
                {
                    List entities = activity.viewModel.episodes.pendingItems;
                    if (entities == null || entities.isEmpty()) return false;
                    ArrayList seasonEntities = (ArrayList) com.annimon.stream.Stream.of(activity.viewModel.episodes.pendingItems).map(new DialogHelper(16)).toList();
                    int groupIndex = activity.viewModel.episodes.groupIndex;
                    if (seasonEntities.size() == 1)
                    {
                        if (activity.binding.groupRecycler.getVisibility() == View.VISIBLE)
                        {
                            View vg = CommonHelpers.childAt(activity.binding.groupRecycler, groupIndex);
                            if (vg == null) return false;
                            vg.requestFocus();
                        } else {
                            RecyclerView.LayoutManager layoutManager = activity.binding.recyclerSeriesInfo.getLayoutManager();
                            Objects.requireNonNull(layoutManager);
                            View vg = layoutManager.findViewByPosition(activity.viewModel.episodes.pageIndex);
                            if (vg == null) return false;
                            vg.requestFocus();
                        }
                    } else {
                        int index = seasonEntities.indexOf(activity.viewModel.episodes.season);
                        View vg = CommonHelpers.childAt(activity.binding.seasonRecycler, index);
                        if (vg == null) return false;
                        vg.requestFocus();
                    }
                    return true;
                }
                break;
            }
        }
        // Key-up events, unhandled keys and down presses that fail the episode checks all end here
        // unconsumed.
        return false;
    }
}
