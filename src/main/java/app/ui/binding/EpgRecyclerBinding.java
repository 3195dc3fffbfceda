/*
 * Inflates the view_epg_recycler layout and binds three RecyclerWithPositionView lists (channels,
 * epg and time line), a time-indicator view and a TriangleView label. inflate resolves six ids in
 * a fixed order. One of them, tv_channels, is checked for presence but not stored, and the binding
 * is built only if all six are found. A missing view ends in a NullPointerException that names its
 * resource, and getRoot returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.RecyclerWithPositionView;
import xyz.dortavo.view.TriangleView;

public final class EpgRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerWithPositionView channels;

    @NonNull
    public final RecyclerWithPositionView epg;

    @NonNull
    public final RecyclerWithPositionView timeLine;

    @NonNull
    public final View timeIndicator;

    @NonNull
    public final TriangleView timeLineLabel;

    public EpgRecyclerBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerWithPositionView channels,
            @NonNull RecyclerWithPositionView epg,
            @NonNull RecyclerWithPositionView timeLine,
            @NonNull View timeIndicator,
            @NonNull TriangleView timeLineLabel) {
        this.rootView = rootView;
        this.channels = channels;
        this.epg = epg;
        this.timeLine = timeLine;
        this.timeIndicator = timeIndicator;
        this.timeLineLabel = timeLineLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EpgRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root suitable layout params;
        // attaching happens just below, and a true flag there needs a non-null parent.
        View root = inflater.inflate(R.layout.view_epg_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // Each step sets id before its lookup, so a failed check leaves the block with id naming
        // that view. For example, if the three lists are found but time_indicator is absent, the
        // message names time_indicator and the later ids are never searched.
        missingId: {
            id = R.id.rv_channels;
            RecyclerWithPositionView channels = ViewBindings.findChildViewById(root, id);
            if (channels != null) {
                id = R.id.rv_epg;
                RecyclerWithPositionView epg = ViewBindings.findChildViewById(root, id);
                if (epg != null) {
                    id = R.id.rv_time_line;
                    RecyclerWithPositionView timeLine = ViewBindings.findChildViewById(root, id);
                    if (timeLine != null) {
                        id = R.id.time_indicator;
                        // timeIndicator is typed as a plain View, so a view of any class with this
                        // id passes the check.
                        View timeIndicator = ViewBindings.findChildViewById(root, id);
                        if (timeIndicator != null) {
                            id = R.id.tv_channels;
                            // The channels label is required in the layout but not kept as a field.
                            TextView tvChannels = ViewBindings.findChildViewById(root, id);
                            if (tvChannels != null) {
                                id = R.id.tv_time_line_label;
                                TriangleView timeLineLabel = ViewBindings.findChildViewById(root, id);
                                if (timeLineLabel != null) {

                                    // The root must be a ConstraintLayout, or this cast throws
                                    // after every child lookup has already succeeded.
                                    return new EpgRecyclerBinding((ConstraintLayout) root, channels, epg, timeLine, timeIndicator,
                                            timeLineLabel);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
