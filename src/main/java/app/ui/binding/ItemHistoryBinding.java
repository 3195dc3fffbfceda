/*
 * Binds the item_history layout, whose ConstraintLayout root holds one required TextView with id
 * item_text; inflate throws with that id's name if the view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHistoryBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    /**
     * A second name for the root: the constructor assigns it the same object as rootView, so both
     * fields and getRoot reach one view.
     */
    @NonNull public final ConstraintLayout root;

    @NonNull public final TextView itemText;

    public ItemHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemText) {
        this.rootView = rootView;
        this.root = rootView;
        this.itemText = itemText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so parent only gives layout params. The addView step that
        // follows needs a non-null parent.
        View root = inflater.inflate(R.layout.item_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each id is stored before its lookup so a missing view can be named in the error.
        int id;
        missingId: {
            id = R.id.item_text;
            TextView itemText = ViewBindings.findChildViewById(root, id);
            if (itemText == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout.
            return new ItemHistoryBinding((ConstraintLayout) root, itemText);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
