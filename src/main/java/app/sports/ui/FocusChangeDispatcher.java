/*
 * A single focus listener class shared by several adapters. It stores an adapter, a row position,
 * a row binding and a kind. onFocusChange casts the adapter and binding to the types that kind
 * expects and calls that adapter's static handler. Kinds 0 and 3 go to SportsItemAdapter, 1 to
 * CategoryAdapter, 2 to FilterListAdapter date rows, and any other value to the select dialog
 * adapter. Callers must pair each kind with the matching adapter and binding, because a mismatch
 * throws ClassCastException only when focus changes.
 */
package app.sports.ui;

import android.view.View;

import app.binding.ItemCategoryBinding;
import app.binding.ItemDateBinding;
import app.ui.binding.ItemSelectMatchChannelBinding;
import app.binding.ItemSportMatchesBinding;

import xyz.dortavo.view.databinding.ItemSelectDialogBinding;
import xyz.dortavo.view.dialog.SelectDialogController;
import xyz.dortavo.view.list.SingleTypeAdapter;

// Forwards a focus change to the adapter handler chosen by kind.
public final class FocusChangeDispatcher implements View.OnFocusChangeListener {
    public final int kind;
    public final SingleTypeAdapter adapter;
    public final int position;
    public final androidx.viewbinding.ViewBinding binding;

    public FocusChangeDispatcher(SingleTypeAdapter adapter, int position, androidx.viewbinding.ViewBinding binding, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
        this.binding = binding;
    }

    /**
     * Takes the same values with binding and position in the other order; both constructors fill
     * the fields the same way.
     */
    public FocusChangeDispatcher(SingleTypeAdapter adapter, androidx.viewbinding.ViewBinding binding, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.binding = binding;
        this.position = position;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0:
                SportsItemAdapter.onChannelFocusChanged((SportsItemAdapter) adapter,
                        (ItemSelectMatchChannelBinding) binding, position, hasFocus);
                break;
            case 1:
                CategoryAdapter.applyCategoryFocus((CategoryAdapter) adapter,
                        position, (ItemCategoryBinding) binding, view, hasFocus);
                break;
            case 2:
                FilterListAdapter.applyDateFocus((FilterListAdapter) adapter,
                        position, (ItemDateBinding) binding, view, hasFocus);
                break;
            case 3:
                SportsItemAdapter.onMatchFocusChanged((SportsItemAdapter) adapter,
                        position, (ItemSportMatchesBinding) binding, view, hasFocus);
                break;
            default:
                // Any kind not listed above lands here, so an unplanned kind is treated as a
                // select dialog row.
                SelectDialogController.SelectDialogAdapter.handleFocusChange(
                        (SelectDialogController.SelectDialogAdapter) adapter,
                        (ItemSelectDialogBinding) binding, position, hasFocus);
                break;
        }
    }
}
