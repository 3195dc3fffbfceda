/*
 * Inflates a footer layout with no bound children and wraps only its root, which must be a
 * ConstraintLayout for the cast to succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutFootNoMoreBinding implements ViewBinding {
    public final ConstraintLayout root;

    public LayoutFootNoMoreBinding(ConstraintLayout rootText) {
        this.root = rootText;
    }

    @NonNull
    public static LayoutFootNoMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(org.drive_hunter.R.layout.layout_foot_no_more, parent, false);

        if (attachToParent) {
            parent.addView(rootView);
        }

        // Without this check, a null result would pass the cast without error and yield a binding
        // whose root is null.
        if (rootView == null) {

            throw new NullPointerException("rootView");
        }

        ConstraintLayout rootText = (ConstraintLayout) rootView;

        return new LayoutFootNoMoreBinding(rootText);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
