/*
 * Runnable that restores position or focus inside a PlayerDialogHost's subtitle dialog. Mode 0
 * reselects and scrolls to the saved language row, and any other mode moves focus to the first
 * online subtitle row.
 */
package xyz.zenvevik.feature.vod.player;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.LayoutDialogTvSubtitleBinding;

public final class ScrollFocusTask implements Runnable {
    /**
     * Selects the branch in run: 0 handles the language list, and any other value handles the
     * online list.
     */
    public final int mode;
    public final PlayerDialogHost owner;

    public ScrollFocusTask(PlayerDialogHost playerDialogHost, int mode) {
        this.mode = mode;
        this.owner = playerDialogHost;
    }

    @Override
    public final void run() {
        RecyclerView.ViewHolder findViewHolderForAdapterPosition;
        PlayerDialogHost playerDialogHost = this.owner;
        switch (this.mode) {
            case 0:
                // Does nothing when the dialog is inactive or has no items, so no stale or
                // out-of-range position is selected.
                if (playerDialogHost.isActive() && !playerDialogHost.items.isEmpty()) {
                    LayoutDialogTvSubtitleBinding layoutDialogTvSubtitleBinding = playerDialogHost.binding;
                    layoutDialogTvSubtitleBinding.subtitleLanguages.setSelection(playerDialogHost.selectedPosition);
                    // Before the list has been laid out, scrolling is handed to the host's
                    // scrollToSelected instead of being applied directly.
                    if (layoutDialogTvSubtitleBinding.subtitleLanguages.isLaidOut()) {
                        layoutDialogTvSubtitleBinding.subtitleLanguages.scrollToPosition(playerDialogHost.selectedPosition);
                    } else {
                        playerDialogHost.scrollToSelected(0);
                    }
                }
                return;
            default:
                // Only the first online item is focused, and only when not loading and the request
                // is still the latest one; a missing view holder is skipped.
                if (!playerDialogHost.loading && playerDialogHost.isActive() && playerDialogHost.lastRequestedIndex == playerDialogHost.requestId && (findViewHolderForAdapterPosition = playerDialogHost.binding.onlineSubtitles.findViewHolderForAdapterPosition(0)) != null) {
                    findViewHolderForAdapterPosition.itemView.requestFocus();
                    return;
                }
                return;
        }
    }
}
