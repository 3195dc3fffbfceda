/*
 * Reacts to a choice or a cancel in a select dialog, with kind choosing the target. Kind 0 treats
 * owner as the live player controller and value as the list of audio labels: it stores the picked
 * index, shows the label, switches the player to that audio track and re-arms the hide timer. Any
 * other kind treats owner as a PlayerActivity and value as a further listener. It forwards the
 * event and then re-arms the hide timer of the activity's VOD controller, if one exists.
 */
package app.live.ui2;

import java.util.HashMap;
import java.util.List;

import tv.danmaku.ijk.media.player.misc.ITrackInfo;

import xyz.zenvevik.feature.vod.player.VodPlayerController;
import xyz.zenvevik.feature.vod.player.PlayerActivity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.listener.OnDialogSelectListener;

public final class DialogSelectListener implements OnDialogSelectListener {
    public int kind;

    public final Object owner;
    public final Object value;

    public DialogSelectListener(Object owner, Object value, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void onCancelClick() {
        // A cancel only needs to restart the auto-hide, which the dialog's opening click had
        // stopped.
        switch (kind) {
            case 0:
                ((LivePlayerController) owner).scheduleHide();
                return;
            default:
                OnDialogSelectListener.super.onCancelClick();
                // The VOD controller can be null, so the hide is re-armed only when one exists.
                VodPlayerController ctrl = ((PlayerActivity) owner).playerController;
                if (ctrl != null) {
                    ctrl.scheduleHide();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onItemSelected(int position) {
        switch (kind) {
            case 0:
                LivePlayerController controller = (LivePlayerController) owner;
                // The position indexes both the label list and controller.audioTracks, so both
                // lists must be in the same order.
                controller.audioIndex = position;
                // The paused flag chooses which of the two control sets gets the label: padControl
                // when it is set, tvControl when it is not.
                if (AppState.getInstance().paused) {
                    controller.padControl.setAudioText((String) ((List) value).get(position));
                } else {
                    controller.tvControl.setAudioText((String) ((List) value).get(position));
                }
                // Selection uses the track's type, group index and index together, all read from
                // the audioTracks entry at the picked position.
                controller.videoView.selectGroupTrack(((ITrackInfo) controller.audioTracks.get(position)).getTrackType(), ((ITrackInfo) controller.audioTracks.get(position)).getGroupIndex(), ((ITrackInfo) controller.audioTracks.get(position)).getIndex());
                controller.scheduleHide();
                return;
            default:
                ((OnDialogSelectListener) value).onItemSelected(position);
                VodPlayerController ctrl = ((PlayerActivity) owner).playerController;
                if (ctrl != null) {
                    ctrl.scheduleHide();
                    return;
                }
                return;
        }
    }

    public DialogSelectListener(String value, HashMap owner) {
        this(value, owner, 0);
    }

    public DialogSelectListener(String value, HashMap owner, int flag) {
        this.kind = 2;
        this.value = value;
        this.owner = owner;
    }
}
