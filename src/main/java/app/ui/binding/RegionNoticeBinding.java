/*
 * Inflates the layout_mobile_region_notice layout and binds its device-id TextView, the
 * LinearLayout with the telegram id, and a title TextView. inflate looks up the three children in
 * order and builds the binding only if all are found. It throws a NullPointerException naming the
 * first missing id, and getRoot returns the LinearLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class RegionNoticeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView deviceId;

    @NonNull
    public final LinearLayout telegram;

    @NonNull
    public final TextView title;

    public RegionNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView deviceId,
                                @NonNull LinearLayout telegram, @NonNull TextView title) {
        this.rootView = rootView;
        this.deviceId = deviceId;
        this.telegram = telegram;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RegionNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params; it is attached to below, so a true flag
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_mobile_region_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // Each lookup sets id first. For example, if device_id is found but telegram is not, id
        // holds R.id.telegram when control leaves the block, and that name is reported.
        missingId: {
            id = R.id.device_id;
            TextView deviceId = ViewBindings.findChildViewById(root, id);
            if (deviceId != null) {
                id = R.id.telegram;
                LinearLayout telegram = ViewBindings.findChildViewById(root, id);
                if (telegram != null) {
                    // The title id comes from the xyz.dortavo.view resource class, not this app's
                    // R; the layout must use that id.
                    id = xyz.dortavo.view.R.id.title;
                    TextView title = ViewBindings.findChildViewById(root, id);
                    if (title != null) {

                        // The root must be a LinearLayout, or this cast throws after all lookups
                        // have passed.
                        return new RegionNoticeBinding((LinearLayout) root, deviceId, telegram, title);
                    }
                }
            }
            break missingId;
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
