package app.eventbus;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import app.live.ui2.LivePlayerController;

import tv.danmaku.ijk.media.player.misc.ITrackInfo;

import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.list.OnItemListener;
import xyz.dortavo.view.listener.OnDialogSelectListener;

/**
 * Selection callback shared by several pickers; kind picks the role and what owner and target
 * are. 27: the update dialog's progress holder (target is the UpdateDialogController). 28: the
 * live subtitle picker (owner is the LivePlayerController, target the label list). 29: an item
 * click in a list dialog (owner is the caller's OnDialogSelectListener, target the AlertDialog).
 */
public class SelectionListener implements OnItemListener, OnDialogSelectListener {
    public final Object owner;
    public final Object target;
    public final int kind;

    public SelectionListener(Object owner, Object target, int kind) {
        this.owner = owner;
        this.target = target;
        this.kind = kind;
    }

    /**
     * flags is not read.
     */
    public SelectionListener(Object owner, Object target, int kind, int flags) {
        this(owner, target, kind);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Kind 29: the chosen row goes to the caller's listener and the dialog closes.
        ((OnDialogSelectListener) owner).onItemSelected(position);
        ((AlertDialog) target).dismiss();
    }

    @Override
    public void onItemSelected(int position) {
        // Kind 28, the subtitle twin of the live audio picker: position indexes both the label
        // list and subtitleTracks, which are built in the same order.
        LivePlayerController controller = (LivePlayerController) owner;
        controller.subtitleIndex = position;
        // AppState.paused chooses which control set shows the label.
        if (AppState.getInstance().paused) {
            controller.padControl.setSubtitleText((String) ((List) target).get(position));
        } else {
            controller.tvControl.setSubtitleText((String) ((List) target).get(position));
        }
        ITrackInfo track = controller.subtitleTracks.get(position);
        controller.videoView.selectGroupTrack(track.getTrackType(), track.getGroupIndex(), track.getIndex());
        controller.scheduleHide();
    }

    @Override
    public void onCancelClick() {
        // Kind 28: closing the picker restarts the controls' auto-hide.
        ((LivePlayerController) owner).scheduleHide();
    }
}
