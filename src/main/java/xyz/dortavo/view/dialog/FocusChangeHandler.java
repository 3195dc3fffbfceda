/*
 * Forwards a view's focus changes to a static helper on one of four adapter types, chosen by mode,
 * along with the stored position and item binding. The first constructor fixes mode 1 for history
 * items. The second accepts any mode, so the caller must pass an adapter and binding whose runtime
 * types match that mode's casts, or onFocusChange throws ClassCastException. The first constructor
 * can store a MultiTypeAdapter in the SingleTypeAdapter field only because it is a subtype.
 */
package xyz.dortavo.view.dialog;

import app.dispatch.MultiTypeAdapter;

import app.search.CreditsAdapter;

import app.sports.ViewTypeAdapter;

import android.view.View;

import app.ui.binding.ItemHistoryBinding;
import app.ui.binding.ItemSearchPeopleBinding;
import app.ui.binding.ItemTextBinding;

import androidx.viewbinding.ViewBinding;

import xyz.dortavo.view.databinding.ItemSelectDialogBinding;
import xyz.dortavo.view.list.SingleTypeAdapter;

public final class FocusChangeHandler
        implements View.OnFocusChangeListener {
    public final int mode;
    public final SingleTypeAdapter adapter;
    /**
     * The position is fixed at construction, so it keeps the value from when the listener was
     * created even if the item later moves.
     */
    public final int position;
    public final ViewBinding binding;

    public FocusChangeHandler(MultiTypeAdapter adapter, int position, ItemHistoryBinding binding) {
        this.mode = 1;
        this.adapter = adapter;
        this.position = position;
        this.binding = binding;
    }

    @Override
    public final void onFocusChange(View view, boolean focus) {
        // Mode 1 and the default also pass the focused view itself. Modes 0 and 2 need only the
        // binding, position and focus flag.
        switch (mode) {
            case 0: {
                SelectDialogController.SelectDialogAdapter selectAdapter = (SelectDialogController.SelectDialogAdapter) adapter;
                ItemSelectDialogBinding btnBinding = (ItemSelectDialogBinding) binding;
                SelectDialogController.SelectDialogAdapter.handleFocusChange(selectAdapter, btnBinding, position, focus);
                break;
            }
            case 1: {
                MultiTypeAdapter ma = (MultiTypeAdapter) adapter;
                ItemHistoryBinding b = (ItemHistoryBinding) binding;
                MultiTypeAdapter.focusLabel(ma, position, b, view, focus);
                break;
            }
            case 2: {
                CreditsAdapter tba = (CreditsAdapter) adapter;
                ItemSearchPeopleBinding itemBinding = (ItemSearchPeopleBinding) binding;
                CreditsAdapter.updateFocus(tba, itemBinding, position, focus);
                break;
            }
            default: {
                ViewTypeAdapter cbAdapter = (ViewTypeAdapter) adapter;
                ItemTextBinding chipBinding = (ItemTextBinding) binding;
                ViewTypeAdapter.onChipFocusChange(cbAdapter, chipBinding, position, view, focus);
                break;
            }
        }
    }

    public FocusChangeHandler(SingleTypeAdapter adapter, ViewBinding binding, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.binding = binding;
        this.position = position;
    }
}
