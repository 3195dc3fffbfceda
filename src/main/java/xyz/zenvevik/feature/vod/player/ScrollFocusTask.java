package xyz.zenvevik.feature.vod.player;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.LayoutDialogTvSubtitleBinding;

/**
 * Deferred focus step for the subtitle dialog; mode 0 restores the language list selection, any
 * other mode focuses the first online result.
 */
public final class ScrollFocusTask implements Runnable {
    public final int mode;
    public final PlayerDialogHost owner;

    public ScrollFocusTask(PlayerDialogHost playerDialogHost, int mode) {
        this.mode = mode;
        this.owner = playerDialogHost;
    }

    @Override
    public final void run() {
        RecyclerView.ViewHolder findViewHolderForAdapterPosition;
        int mode = this.mode;
        PlayerDialogHost playerDialogHost = this.owner;
        switch (mode) {
            case 0:
                if (playerDialogHost.isShowing() && !playerDialogHost.languages.isEmpty()) {
                    LayoutDialogTvSubtitleBinding layoutDialogTvSubtitleBinding = playerDialogHost.binding;
                    layoutDialogTvSubtitleBinding.subtitleLanguages.setSelection(playerDialogHost.selectedIndex);
                    // Before layout has completed, scrolling has no effect, so focus goes to item
                    // 0 instead.
                    if (playerDialogHost.layoutDone) {
                        layoutDialogTvSubtitleBinding.subtitleLanguages.scrollToPosition(playerDialogHost.selectedIndex);
                    } else {
                        playerDialogHost.focusItem(0);
                    }
                }
                return;
            default:
                // Only the first online item is focused, and only when not searching and the
                // online page is current; a missing view holder is skipped.
                if (!playerDialogHost.searching && playerDialogHost.isShowing() && playerDialogHost.currentPage == playerDialogHost.onlinePage && (findViewHolderForAdapterPosition = playerDialogHost.binding.onlineSubtitles.findViewHolderForAdapterPosition(0)) != null) {
                    findViewHolderForAdapterPosition.itemView.requestFocus();
                    return;
                }
                return;
        }
    }
}
