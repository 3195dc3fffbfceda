package selector;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.CustomDialogErrorBinding;
import xyz.dortavo.view.dialog.BindingDialogBuilder;

/**
 * Inflater and view picks of the retry prompt (CustomDialogErrorBinding); kind 3 inflates it, 4 is
 * the confirm text, and 5 to 7 the confirm area that takes the background, the click and the
 * focus.
 */
public final class ViewSelector implements BindingDialogBuilder.BindingInflater, BindingDialogBuilder.ViewProvider {
    public final int kind;

    public ViewSelector(int kind) {
        this.kind = kind;
    }

    @Override
    public final ViewBinding inflate(LayoutInflater inflater) {
        return CustomDialogErrorBinding.inflate(inflater, null, false);
    }

    @Override
    public final View get(ViewBinding binding) {
        switch (kind) {
            case 4:
                return ((CustomDialogErrorBinding) binding).tvConfirm;
            default:
                return ((CustomDialogErrorBinding) binding).rlConfirm;
        }
    }
}
