package focus;

import app.iptv.ui.IptvListFragment;
import app.live.LivePlaybackSession;
import app.live.SessionCallback;
import xyz.dortavo.utils.AppUtils;

/**
 * R8 lambda group: a Runnable over a captured screen, the int picks the body. Kind 2
 * (IptvListFragment): the fetched playlist's parse has begun, so the add form leaves; kind 6 (LivePlaybackSession): the
 * stats tick. Other kinds are added by the parts whose screens use them.
 */
public final class FocusRequester implements Runnable {
    public final Object target;
    public final int kind;

    public FocusRequester(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                AppUtils.clearViewAnimation(((IptvListFragment) target).searchPanelBinding.root);
                return;
            case 6: {
                // LivePlaybackSession: pushes the player stats to the screen once a second while a
                // player is attached; stopPlayer drops the pending tick with the main handler's
                // other callbacks.
                LivePlaybackSession session = (LivePlaybackSession) target;
                if (session.closed || session.player == null) {
                    return;
                }
                ((SessionCallback) session.callback).onTracksAvailable(session.getStats());
                session.mainHandler.postDelayed(this, 1000L);
                return;
            }
            default:
                throw new IllegalArgumentException("FocusRequester kind " + kind);
        }
    }
}
