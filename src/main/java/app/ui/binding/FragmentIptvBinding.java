/*
 * Inflates the IPTV fragment layout and wraps four included sub-layouts. Each one is found by its
 * container id and turned into its own binding through that binding's static bind method. The
 * outer binding keeps only those four child bindings plus the ConstraintLayout root. A missing
 * container stops the sequence at the first absent id and raises a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class FragmentIptvBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * These are nested bindings rather than views; callers reach widgets inside an included layout
     * through the fields of, for example, addIptv.
     */
    public final AddIptvBinding addIptv;

    public final LayoutIptvCompleteBinding iptvComplete;

    public final IptvListBinding iptvList;

    public final IptvProgressBinding iptvProgress;

    public FragmentIptvBinding(@NonNull ConstraintLayout rootView,
            @NonNull AddIptvBinding addIptv, @NonNull LayoutIptvCompleteBinding iptvComplete,
            @NonNull IptvListBinding iptvList, @NonNull IptvProgressBinding iptvProgress) {
        this.rootView = rootView;
        this.addIptv = addIptv;
        this.iptvComplete = iptvComplete;
        this.iptvList = iptvList;
        this.iptvProgress = iptvProgress;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIptvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.fragment_iptv, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // The search uses the container ids declared in this layout, such as layout_add_iptv,
            // not ids defined inside the included layouts.
            id = R.id.layout_add_iptv;
            View layoutAddIptv = ViewBindings.findChildViewById(rootView, id);
            if (layoutAddIptv == null) {
                break missingId;
            }
            // bind runs right after its container is found and before the next lookup, so
            // sub-bindings are built in the same order as the ids are checked.
            AddIptvBinding binding_addIptv = AddIptvBinding.bind(layoutAddIptv);

            id = R.id.layout_iptv_complete;
            View layoutIptvComplete = ViewBindings.findChildViewById(rootView, id);
            if (layoutIptvComplete == null) {
                break missingId;
            }
            LayoutIptvCompleteBinding binding_iptvComplete = LayoutIptvCompleteBinding.bind(layoutIptvComplete);

            id = R.id.layout_iptv_list;
            View layoutIptvList = ViewBindings.findChildViewById(rootView, id);
            if (layoutIptvList == null) {
                break missingId;
            }
            IptvListBinding binding_iptvList = IptvListBinding.bind(layoutIptvList);

            id = R.id.layout_iptv_progress;
            View layoutIptvProgress = ViewBindings.findChildViewById(rootView, id);
            if (layoutIptvProgress == null) {
                break missingId;
            }
            IptvProgressBinding binding_iptvProgress = IptvProgressBinding.bind(layoutIptvProgress);

            // Reached only when all four containers were found and bound; the cast of the root to
            // ConstraintLayout is applied here.
            return new FragmentIptvBinding((ConstraintLayout) rootView, binding_addIptv,
                    binding_iptvComplete, binding_iptvList, binding_iptvProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
