/*
 * Inflates the layout_custom_dialog_feedback layout and exposes its close and help icons as final
 * fields, with the ConstraintLayout root returned by getRoot. inflate looks up three ids in order
 * and builds the binding only if all are found. It throws a NullPointerException naming the first
 * missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class FeedbackDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView helpIcon;

    public FeedbackDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon,
                                  @NonNull ImageView helpIcon) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.helpIcon = helpIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; when attachToParent is true the view is added
        // to it by hand, so the parent must then be non-null.
        View root = inflater.inflate(R.layout.layout_custom_dialog_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // If iv_close and iv_help are found but tv_title is not, id still holds R.id.tv_title when
        // control leaves the block, and the exception names it.
        missingId: {
            id = R.id.iv_close;
            ImageView closeIcon = ViewBindings.findChildViewById(root, id);
            if (closeIcon != null) {
                id = R.id.iv_help;
                ImageView helpIcon = ViewBindings.findChildViewById(root, id);
                if (helpIcon != null) {
                    id = R.id.tv_title;
                    // The title is required in the layout but not kept as a field.
                    TextView title = ViewBindings.findChildViewById(root, id);
                    if (title != null) {

                        // The cast requires the layout's top element to be a ConstraintLayout.
                        return new FeedbackDialogBinding((ConstraintLayout) root, closeIcon, helpIcon);
                    }
                }
            }
            break missingId;
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
