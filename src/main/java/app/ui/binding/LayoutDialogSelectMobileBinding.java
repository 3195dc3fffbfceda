/*
 * Binds layout_dialog_select_mobile: a LinearLayout root with a close ImageView and a
 * TvRecyclerView, both required. inflate inflates without attaching and adds the root to parent if
 * asked. It then resolves iv_close then rv_select and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class LayoutDialogSelectMobileBinding implements ViewBinding {
    /**
     * This binding has no second alias field for the root; getRoot is the other way to reach it.
     */
    @NonNull public final LinearLayout rootView;

    @NonNull public final ImageView ivClose;

    @NonNull public final TvRecyclerView rvSelect;

    public LayoutDialogSelectMobileBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivClose, @NonNull TvRecyclerView rvSelect) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rvSelect = rvSelect;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogSelectMobileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params here; adding to it requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_dialog_select_mobile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each id is stored before its lookup so a missing view can be named in the error.
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(root, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rv_select;
            // The cast at this assignment checks for a TvRecyclerView, so a view of another class
            // under rv_select fails with ClassCastException.
            TvRecyclerView rvSelect = ViewBindings.findChildViewById(root, id);
            if (rvSelect == null) {
                break missingId;
            }

            // Reached only with both views present.
            return new LayoutDialogSelectMobileBinding((LinearLayout) root, ivClose, rvSelect);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
