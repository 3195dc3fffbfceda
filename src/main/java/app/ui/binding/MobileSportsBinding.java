/*
 * Builds a binding for the mobile sports screen from a FrameLayout root that holds a header
 * include and a RecyclerView. The lookup work lives in bind, which inflate calls, so the same
 * checks apply to a view tree created elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class MobileSportsBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final MobilePageHeaderBinding header;

    public final RecyclerView items;

    public MobileSportsBinding(@NonNull FrameLayout rootView, @NonNull MobilePageHeaderBinding header,
            @NonNull RecyclerView items) {
        this.rootView = rootView;
        this.header = header;
        this.items = items;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static MobileSportsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_mobile_sports, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Delegates to bind after inflating and optionally attaching; with attachToParent true,
        // parent must be non-null.
        return bind(root);
    }

    @NonNull
    public static MobileSportsBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // The header view becomes a nested binding through MobilePageHeaderBinding.bind, and
            // only that binding is kept, not the raw view.
            MobilePageHeaderBinding headerBinding = MobilePageHeaderBinding.bind(header);

            id = R.id.items;
            RecyclerView items = ViewBindings.findChildViewById(rootView, id);
            if (items == null) {
                break missingId;
            }

            // rootView is cast to FrameLayout only after both lookups pass, so bind given a root
            // of another class fails here with ClassCastException.
            return new MobileSportsBinding((FrameLayout) rootView, headerBinding, items);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
