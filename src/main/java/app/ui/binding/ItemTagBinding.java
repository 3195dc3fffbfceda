/*
 * Binds the item_tag layout: a ConstraintLayout root with a required ImageView iv_tag and TextView
 * tv_tag, looked up in that order. inflate returns a binding only when both are found and
 * otherwise throws a NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTagBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    /**
     * Refers to the same ConstraintLayout as rootView, since both are assigned from one argument.
     */
    @NonNull public final ConstraintLayout root;

    @NonNull public final ImageView ivTag;

    @NonNull public final TextView tvTag;

    public ItemTagBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTag,
            @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.root = rootView;
        this.ivTag = ivTag;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so parent only supplies layout params; the addView that
        // follows requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each id is stored before its lookup so a missing view can be named in the error.
        int id;
        missingId: {
            // Checked before tv_tag, so if both views are missing the message names iv_tag.
            id = R.id.iv_tag;
            ImageView ivTag = ViewBindings.findChildViewById(root, id);
            if (ivTag == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            TextView tvTag = ViewBindings.findChildViewById(root, id);
            if (tvTag == null) {
                break missingId;
            }

            // The cast needs item_tag's root element to be a ConstraintLayout.
            return new ItemTagBinding((ConstraintLayout) root, ivTag, tvTag);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
