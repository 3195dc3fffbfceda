/*
 * Inflates the activity_mobile_tv_guide layout, binds its included header through
 * MobilePageHeaderBinding, and finds an ImageView, with the LinearLayout root also exposed as
 * root. inflate checks the header first and the image second. It builds the binding only if both
 * exist and throws a NullPointerException naming whichever was missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class TvGuideBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final MobilePageHeaderBinding header;

    @NonNull
    public final ImageView image;

    public TvGuideBinding(@NonNull LinearLayout rootView, @NonNull MobilePageHeaderBinding header, @NonNull ImageView image) {
        this.rootView = rootView;
        // root is an alias of rootView.
        this.root = rootView;
        this.header = header;
        this.image = image;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TvGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_mobile_tv_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id = R.id.header;
        // The header is found as a plain View and handed to MobilePageHeaderBinding.bind, which
        // resolves the header's own children, so a header missing any of them fails there rather
        // than here.
        View header = ViewBindings.findChildViewById(root, id);
        if (header != null) {
            MobilePageHeaderBinding binding = MobilePageHeaderBinding.bind(header);
            // The image id comes from the xyz.dortavo.view resource class.
            id = xyz.dortavo.view.R.id.image;
            ImageView image = ViewBindings.findChildViewById(root, id);
            if (image != null) {

                return new TvGuideBinding((LinearLayout) root, binding, image);
            }
        }
        // Reached when the header or the image is missing. id still holds R.id.header in the first
        // case and the image id in the second, because id is reassigned only after the header is
        // found.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
