/*
 * Handles focus and D-pad keys for two lists on the trending screen, chosen by kind: kind 0 drives
 * the banner list and every other kind drives a second list. When a banner item gains focus, the
 * listener records selectedIndex, shows the matching backdrop video and posts a delayed
 * DispatchRunnable. Focus in the second list centres the view. Keys move focus between the banner,
 * rvNetwork and the outer activity, and the view that left to the activity is saved in
 * focusedView.
 */
package app.vod2;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.player.DispatchRunnable;

import java.util.ArrayList;
import java.util.Objects;

import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.OnItemListener;

/**
 * Focus and key listener for the banner and filter lists
 */
public final class ItemFocusListener implements OnItemListener {
    public final int kind;
    public final app.home.TrendingController fragment;

    public ItemFocusListener(app.home.TrendingController fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onItemFocus(View view, int position) {
        app.home.TrendingController holder = this.fragment;
        switch (kind) {
            case 0:
                // holder.recyclerView is scrolled back to its start whenever a banner item gains
                // focus.
                holder.recyclerView.scrollToPosition(0);
                holder.selectedIndex = position;
                // A new Handler is made per focus event, and no earlier task is cancelled, so fast
                // focus changes each post their own delayed task.
                new Handler().postDelayed(new DispatchRunnable(this, 13), 300);
                ArrayList backdrops = holder.backdropItems;
                if (!backdrops.isEmpty()) {
                    // Positions past the end wrap around: with 5 backdrops, position 7 maps to 7 %
                    // 5 = 2. In-range positions are used as they are.
                    if (position >= backdrops.size()) {
                        position = position % backdrops.size();
                    }
                    holder.showVideo((VideoInfoEntity) backdrops.get(position));
                    return;
                }
                return;

            default:
                UiUtils.recyclerScrollToCenter(holder.fragment.requireActivity(), holder.recyclerView, view);
                return;
        }
    }

    @Override
    public final boolean onItemKey(View view, int keyCode, KeyEvent keyEvent, int position) {
        app.home.TrendingController holder = this.fragment;
        switch (kind) {
            case 0:
                // Up resets the banner to its
                // first item and expects at least one info.
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (holder.scrollListener != null) {
                        holder.scrollListener.onCategoryFocus();
                    }
                    holder.binding.rvTrendingNow.scrollToPosition(0);
                    holder.showVideo(holder.backdropItems.get(0));
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // Down hands selection to the first entry of rvNetwork and consumes the key.
                    holder.binding.rvNetwork.setSelection(0);
                } else if (position == 0 && UiUtils.isDpadLeft(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (holder.dataListener != null) {
                        holder.dataListener.onActivityFocus();
                    }
                    holder.focusedView = view;
                } else {
                    // Unhandled keys, including every ACTION_UP event, return false so default
                    // handling runs.
                    return false;
                }
                return true;

            default:
                // Left on item 0, on key down only, exits to the activity; every other key falls
                // through to the Up check.
                if (position != 0 || !UiUtils.isDpadLeft(keyCode) || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        // Up returns to the banner item recorded in selectedIndex. If that view is
                        // not laid out, the banner scrolls to its start and a task is posted after
                        // 200 ms.
                        RecyclerView.LayoutManager layoutManager = holder.binding.rvTrendingNow.getLayoutManager();
                        // Throws NullPointerException if the banner list has no layout manager.
                        Objects.requireNonNull(layoutManager);
                        View findViewByPosition = layoutManager.findViewByPosition(holder.selectedIndex);
                        if (findViewByPosition != null) {
                            findViewByPosition.requestFocus();
                        } else {
                            holder.binding.rvTrendingNow.scrollToPosition(0);
                            new Handler().postDelayed(new DispatchRunnable(this, 14), 200);
                        }
                    } else {
                        return false;
                    }
                } else {
                    // The saved view is what FocusRunnable's non-zero kind later refocuses; here
                    // it is stored before the activity is notified.
                    holder.focusedView = view;
                    if (holder.dataListener != null) {
                        holder.dataListener.onActivityFocus();
                    }
                }
                return true;
        }
    }
}
