/*
 * Shows the search field's clear icon while the text is non-empty and hides it when the text is
 * empty. Type 0 targets MobileLiveSearchActivity and reaches the icon through its binding. Other
 * types target a SearchFieldBinding directly. The before and after callbacks do nothing.
 */
package xyz.zenvevik.mobile.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.ui.binding.SearchFieldBinding;

public final class SearchTextWatcher implements TextWatcher {
    public final int type;

    public final Object target;
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int n_1, int n_2, int n_3) {
        switch (this.type) {
            case 0:
                break;
            default:
                break;
        }

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int n_1, int n_2, int n_3) {
        switch (this.type) {
            case 0:
                MobileLiveSearchActivity activity = (MobileLiveSearchActivity)this.target;
                // INVISIBLE is used rather than GONE, which keeps the icon's space so the field
                // does not change width as text appears.
                activity.binding.fieldBinding.clearIcon.setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                return;
            default:
                ((SearchFieldBinding)this.target).clearIcon.setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                return;
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    public SearchTextWatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

}
