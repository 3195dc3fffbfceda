package focus;

import app.iptv.ui.IptvListFragment;
import app.live.LivePlaybackSession;
import app.live.SessionCallback;
import xyz.dortavo.utils.AppUtils;
import xyz.zenvevik.feature.vod.player.PlayerActivity;
import xyz.zenvevik.feature.vod.player.VodPlayerController;

/**
 * R8 lambda group: a Runnable over a captured screen, the int picks the body. Kind 2
 * (IptvListFragment): the fetched playlist's parse has begun, so the add form leaves; kind 6 (LivePlaybackSession): the
 * stats tick; kind 12 (PlayerActivity): the audio survey's watch-time tick; kind 13 (VodPlayerController): the
 * controls' auto-hide.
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
            case 12: {
                // PlayerActivity: feeds the Spanish audio survey the watched time once a second
                // while its monitor is on; releaseResources and the next start drop the tick.
                PlayerActivity activity = (PlayerActivity) target;
                PlayerActivity.updateAudioSurvey(activity);
                activity.mainHandler.postDelayed(this, 1000L);
                return;
            }
            case 13:
                ((VodPlayerController) target).hideControls();
                return;
            default:
                throw new IllegalArgumentException("FocusRequester kind " + kind);
        }
    }
}
