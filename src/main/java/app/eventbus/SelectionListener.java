package app.eventbus;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import xyz.dortavo.view.list.OnItemListener;
import xyz.dortavo.view.listener.OnDialogSelectListener;

/**
 * Selection callback shared by several pickers; kind picks the role and what owner and target
 * are. 27: the update dialog's progress holder (target is the UpdateDialogController). 29: an item
 * click in a list dialog (owner is the caller's OnDialogSelectListener, target the AlertDialog).
 * The live subtitle picker (kind 28) belongs to app/live/ui2's LivePlayerController, which serves
 * the kept LiveActivity.kt, so that role is not built here.
 */
public class SelectionListener implements OnItemListener {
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
}
