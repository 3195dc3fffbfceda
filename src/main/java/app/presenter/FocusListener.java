/*
 * Reacts to focus changes for three kinds of view: kind picks the reaction, and target and extra
 * carry what it needs. Kind 0 recolours a tag label through VodTagAdapter, and kind 1 reports a
 * focused channel row to the adapter's loader. Any other kind recolours an error dialog's confirm
 * button by focus.
 */
package app.presenter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.drive_hunter.R;

import app.ui.binding.CustomDialogErrorBinding;
import live.ui.ChannelAdapter;

/**
 * Focus listener whose behaviour is selected by {@code kind}.
 */
public final class FocusListener implements View.OnFocusChangeListener {

    public final int kind;
    public final Object target;
    /**
     * For kind 0 this is the TextViewHolder, for kind 1 the row's ViewHolder, and otherwise the
     * Activity whose colours are read.
     */
    public final Object extra;

    public FocusListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {
            case 0: VodTagAdapter.setTagTextColor((VodTagAdapter) target, (TextViewHolder) extra, hasFocus);  return;
            case 1: {
                ChannelAdapter adapter = (ChannelAdapter) target;
                if (hasFocus) {
                    int currentPosition = ((RecyclerView.ViewHolder) extra).getBindingAdapterPosition();
                    // The holder may be detached with no adapter position, in which case no
                    // focus is reported.
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        adapter.loader.onItemFocus(v, currentPosition);
                    }
                }
                break;
            }
            default: ((CustomDialogErrorBinding) target).tvConfirm.setTextColor(((Activity) extra).getColor(hasFocus ? R.color.color_write : xyz.dortavo.view.R.color.black)); break;
        }
    }

}
