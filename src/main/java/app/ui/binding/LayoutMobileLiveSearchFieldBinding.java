/*
 * Binds the live search field: a LinearLayout with a query EditText, a clear button with its icon,
 * and a divider. inflate inflates the layout, attaches it when asked, and hands it to bind. bind
 * finds six ids in order, throws an exception naming the first one missing, and builds the holder
 * from four of them. The root LinearLayout is exposed twice, as rootView for getRoot and as root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class LayoutMobileLiveSearchFieldBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * Same object as rootView; the constructor assigns both from one argument.
     */
    @NonNull
    public final LinearLayout root;

    public final FrameLayout clearButton;

    public final ImageView clearIcon;

    public final View divider;

    public final EditText queryInput;

    public LayoutMobileLiveSearchFieldBinding(LinearLayout rootView, FrameLayout clearButton,
            ImageView clearIcon, View divider, EditText queryInput) {
        this.rootView = rootView;
        this.root = rootView;
        this.clearButton = clearButton;
        this.clearIcon = clearIcon;
        this.divider = divider;
        this.queryInput = queryInput;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMobileLiveSearchFieldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_mobile_live_search_field, parent, false);
        if (attachToParent) {
            // A true flag with a null parent throws NullPointerException at addView, before bind
            // runs.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any already inflated view carrying these ids, and casts it to LinearLayout only
     * after every lookup succeeds, throwing ClassCastException if the root is another type.
     */
    public static LayoutMobileLiveSearchFieldBinding bind(View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            // The clear id fills the clearButton field, and the query id below fills queryInput,
            // so these field names do not match their ids.
            id = R.id.clear;
            FrameLayout clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.clear_icon;
            ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // divider_gap and the icon lookup after it must both be found for bind to return,
            // though the holder stores neither.
            id = R.id.divider_gap;
            Space dividerGap = ViewBindings.findChildViewById(rootView, id);
            if (dividerGap == null) {
                break missingId;
            }

            // This id comes from xyz.dortavo.view.R, while the others use the app's R.
            id = xyz.dortavo.view.R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.query;
            EditText query = ViewBindings.findChildViewById(rootView, id);
            if (query == null) {
                break missingId;
            }

            return new LayoutMobileLiveSearchFieldBinding((LinearLayout) rootView, clearButton,
                    clearIcon, divider, query);
        }
        // If clear were missing, no later id would be looked up, and the message would name clear.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
