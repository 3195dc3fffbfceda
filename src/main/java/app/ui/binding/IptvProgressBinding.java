/*
 * Inflates the layout_iptv_progress layout and binds its name, progress and progress-dot
 * TextViews, with the ConstraintLayout root also exposed as root. inflate only inflates and
 * attaches, then hands the view to bind, which performs all lookups. bind can therefore be called
 * on a view tree that was built elsewhere from this layout.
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

public final class IptvProgressBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView progress;

    @NonNull
    public final TextView progressDot;

    public IptvProgressBinding(@NonNull ConstraintLayout rootView, @NonNull TextView name,
                                @NonNull TextView progress, @NonNull TextView progressDot) {
        this.rootView = rootView;
        // root and rootView refer to the same ConstraintLayout.
        this.root = rootView;
        this.name = name;
        this.progress = progress;
        this.progressDot = progressDot;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IptvProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_iptv_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Delegating to bind keeps one set of lookups for both newly inflated views and views that
        // already exist.
        return bind(root);
    }

    @NonNull
    public static IptvProgressBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in order and each sets id first. If tv_name and tv_progress are found
            // but tv_progress_dot is not, the exception names tv_progress_dot.
            id = R.id.tv_name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name != null) {
                id = R.id.tv_progress;
                TextView progress = ViewBindings.findChildViewById(rootView, id);
                if (progress != null) {
                    id = R.id.tv_progress_dot;
                    TextView progressDot = ViewBindings.findChildViewById(rootView, id);
                    if (progressDot != null) {
                        id = R.id.tv_progress_title;
                        // The progress title is required in the layout but not kept as a field.
                        TextView progressTitle = ViewBindings.findChildViewById(rootView, id);
                        if (progressTitle != null) {

                            return new IptvProgressBinding((ConstraintLayout) rootView, name, progress, progressDot);
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
