/*
 * Handles toolbar clicks in the live TV fragment, with mode choosing the action. Modes 0 to 3
 * toggle like, open search, open the TV guide, or open the main menu when the host activity
 * supports it. Any other mode enters full screen.
 */
package app.live;

import android.content.Intent;
import android.view.View;

import xyz.zenvevik.mobile.MobileMainActivity;
import xyz.zenvevik.mobile.search.MobileLiveSearchActivity;
import xyz.zenvevik.mobile.user.MobileTvGuideActivity;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int mode;
    public final LiveTvFragment fragment;

    public ToolbarClickListener(LiveTvFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.fragment.toggleLike();
                return;
            case 1:
                LiveTvFragment searchFragment = this.fragment;
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so these branches depend on clicks arriving only while it is attached.
                Intent intent = new Intent(searchFragment.requireActivity(), MobileLiveSearchActivity.class);
                searchFragment.startActivity(intent);
                return;
            case 2:
                LiveTvFragment guideFragment = this.fragment;
                Intent intent2 = new Intent(guideFragment.requireActivity(), MobileTvGuideActivity.class);
                guideFragment.startActivity(intent2);
                return;
            case 3:
                LiveTvFragment liveTvFragment = this.fragment;
                // In any other host activity this click does nothing.
                if (liveTvFragment.requireActivity() instanceof MobileMainActivity) {
                    ((MobileMainActivity) liveTvFragment.requireActivity()).showMenu();
                    return;
                }
                return;
            default:
                LiveTvFragment liveTvFragment2 = this.fragment;
                // Full screen needs a player, so without one the click is ignored. Each click
                // builds a new LiveChannelController, replaces any earlier playerOverlay, enters
                // full screen and then updates visibility.
                if (liveTvFragment2.playerController.player != null) {
                    liveTvFragment2.playerOverlay = new LiveChannelController(liveTvFragment2.requireActivity(), liveTvFragment2.playerController, liveTvFragment2.viewModel, liveTvFragment2.binding.playerBox, new FragmentEventConsumer(liveTvFragment2, 2), new DelayedAction(liveTvFragment2, 0), new DelayedAction(liveTvFragment2, 1), new DelayedAction(liveTvFragment2, 2), null, false);
                    liveTvFragment2.playerOverlay.enterFullscreen();
                    liveTvFragment2.updateVisibility();
                    return;
                }
                return;
        }
    }
}
