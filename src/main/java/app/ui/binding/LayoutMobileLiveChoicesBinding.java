/*
 * Wraps the layout_mobile_live_choices root as a LinearLayout, with no child views bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutMobileLiveChoicesBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    public LayoutMobileLiveChoicesBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMobileLiveChoicesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With no child ids to look up, the inflated root is the only view this binding stores.
        View root = inflater.inflate(R.layout.layout_mobile_live_choices, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A null root is reported as a NullPointerException with the message rootView, the same
        // exception type the other bindings use for missing views.
        if (root == null) {
            throw new NullPointerException("rootView");
        }

        // The cast requires the layout's root element to be a LinearLayout.
        return new LayoutMobileLiveChoicesBinding((LinearLayout) root);
    }
}
