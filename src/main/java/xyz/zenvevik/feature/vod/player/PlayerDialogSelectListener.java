/*
 * Dialog listener bound to one SubtitleManager and one load id, both captured when the dialog
 * opens. A pick is applied only while the activity still holds that manager and its load is
 * current, so a dialog left over from an earlier load cannot change a newer one.
 */
package xyz.zenvevik.feature.vod.player;

import xyz.zenvevik.core.player.SubtitleManager;
import xyz.dortavo.view.listener.OnDialogSelectListener;

public final class PlayerDialogSelectListener implements OnDialogSelectListener {
    public final PlayerActivity activity;
    public final SubtitleManager player;
    public final int loadId;

    public PlayerDialogSelectListener(PlayerActivity playerActivity, SubtitleManager subtitleManager, int loadId) {
        this.activity = playerActivity;
        this.player = subtitleManager;
        this.loadId = loadId;
    }

    @Override // xyz.dortavo.view.listener.OnDialogSelectListener
    public final void onItemSelected(int position) {
        SubtitleManager playerManager = this.activity.playerManager;
        SubtitleManager player = this.player;
        // The check is by reference, so a replaced manager rejects the pick even if it is equal,
        // and isCurrentLoad is not queried.
        if (playerManager == player && player.isCurrentLoad(this.loadId)) {
            player.selectEntity(position);
        }
    }
}
