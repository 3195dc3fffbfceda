/*
 * Inflates a dialog body with a content text and cancel and confirm text views, and exposes all
 * three plus the root. inflate checks cancel, confirm and content in that order and builds the
 * binding only when each is present. Otherwise it throws a NullPointerException naming the first
 * missing id. The root must be a LinearLayout because of the cast in the final step.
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

public final class LayoutCustomDialogBinding implements ViewBinding {
    public final LinearLayout root;

    public final TextView tvCancel;

    public final TextView tvConfirm;

    public final TextView tvDialogContent;

    public LayoutCustomDialogBinding(
            LinearLayout root,
            TextView tvCancel,
            TextView tvConfirm,
            TextView tvDialogContent
    ) {
        this.root = root;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvDialogContent = tvDialogContent;
    }

    @NonNull
    public static LayoutCustomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching. Attachment is done explicitly below
        // only when attachToParent is true, and then parent must be non-null.
        View rootView = inflater.inflate(org.drive_hunter.R.layout.layout_custom_dialog, parent, false);

        if (attachToParent) {
            parent.addView(rootView);
        }

        // The order of checks decides the message. With both tv_confirm and tv_dialog_content
        // missing, the error names tv_confirm, because the chain stops there.
        int i = org.drive_hunter.R.id.tv_cancel;
        TextView tvCancel = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.tv_cancel);
        if (tvCancel != null) {
            i = org.drive_hunter.R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.tv_confirm);
            if (tvConfirm != null) {
                i = org.drive_hunter.R.id.tv_dialog_content;
                TextView tvDialogContent = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.tv_dialog_content);
                if (tvDialogContent != null) {
                    // The cast fails with ClassCastException if the layout's top element is not a
                    // LinearLayout, even after all children were found.
                    return new LayoutCustomDialogBinding((LinearLayout) rootView, tvCancel, tvConfirm, tvDialogContent);
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(i);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
      return root;
    }
}
