/*
 * Carries two ints to a deferred call. Kind 0 continues the league highlight animation with step
 * second + 1; any other kind queries a favourite status on MobilePlaybackViewModel using both
 * ints.
 */
package app.sports;

import xyz.zenvevik.feature.sport.LeagueSortActivity;
import xyz.zenvevik.mobile.player.MobilePlaybackViewModel;

public final class ArgRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int first;
    public final int second;

    /**
     * The two ints come first and kind comes third, unlike the field order.
     */
    public ArgRunnable(int first, int second, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ((LeagueSortActivity) target).startHighlightAnimation(first, second + 1);
                return;
            }
            default: {
                MobilePlaybackViewModel viewModel = (MobilePlaybackViewModel) target;
                MobilePlaybackViewModel.runQueryFavorite(viewModel, first, second);
                return;
            }
        }
    }
}
