/*
 * Inflates a list item whose whole layout is one text view and wraps it. No child lookups are
 * needed, so the binding holds only the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class ItemLoginEmailHistoryBinding implements ViewBinding {
    public final AppCompatTextView root;

    public ItemLoginEmailHistoryBinding(AppCompatTextView rootText) {
        this.root = rootText;
    }

    @NonNull
    public static ItemLoginEmailHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(org.drive_hunter.R.layout.item_login_email_history, parent, false);

        if (attachToParent) {
            parent.addView(rootView);
        }

        if (rootView == null) {

            throw new NullPointerException("rootView");
        }

        // The cast requires the layout's top element to be an AppCompatTextView or a subclass. Any
        // other type throws ClassCastException.
        AppCompatTextView rootText = (AppCompatTextView) rootView;

        return new ItemLoginEmailHistoryBinding(rootText);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
