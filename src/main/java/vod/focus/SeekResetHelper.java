/*
 * Cancels a seek dialog by clearing focus on both seek views, restarting playback from position 0
 * and dismissing the dialog.
 */
package vod.focus;

import binding.SeekBinding;
import androidx.appcompat.app.AlertDialog;
import app.player.FragmentCallbacks;
import xyz.zenvevik.feature.vod.player.PlayerActivity;
import xyz.dortavo.utils.AppLogger;

public abstract class SeekResetHelper {

    public static void resetSeekOnCancel(AlertDialog dialog, FragmentCallbacks fragmentCallbacks, SeekBinding seekBinding) {
        seekBinding.startSeekView.clearFocus();
        seekBinding.endSeekView.clearFocus();
        // fragmentCallbacks.owner must be a PlayerActivity, or this cast throws before playback
        // restarts or the dialog closes.
        PlayerActivity player = (PlayerActivity) fragmentCallbacks.owner;
        int mode = PlayerActivity.DEFAULT_MODE;
        AppLogger.getInstance().debug("onCancelClick: seek at start reset to 0");
        player.restartPlayback(0, true);
        dialog.dismiss();
    }

}
