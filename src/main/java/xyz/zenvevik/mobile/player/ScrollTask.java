/*
 * Acts on a list position: action 0 scrolls the episode list to it. Any other action selects that
 * quality entry in the player session, refreshes the quality button only when selectIndex returns
 * true, and then toggles the quality popup.
 */
package xyz.zenvevik.mobile.player;

public final class ScrollTask implements Runnable {
		public final int action;
        public final VideoPlayerController presenter;
        public final int position;

        public ScrollTask(final VideoPlayerController presenter, final int position, final int action) {
			this.action = action;
            this.presenter = presenter;
            this.position = position;
        }

    @Override
    public final void run() {
    	switch (this.action) {
    		case 0: {
		        this.presenter.playerBinding.rvEpisodes.scrollToPosition(this.position);
		        break;
    		}
    		default: {
		        final VideoPlayerController controller = this.presenter;

				if (controller.playerSession.selectIndex(this.position)) {
					controller.updateQualityButton();
				}
				controller.toggleQualityPopup();
    		}
    	}
    }
}
