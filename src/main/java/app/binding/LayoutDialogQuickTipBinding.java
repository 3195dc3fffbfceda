/*
 * Inflates layout_dialog_quick_tip, whose root must be a LinearLayout, and binds its cancel,
 * confirm and content text views by id. A missing id stops inflation with a NullPointerException
 * that names it.
 */
package app.binding;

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

public final class LayoutDialogQuickTipBinding implements ViewBinding {
  public final LinearLayout root;

  public final TextView cancelText;

  public final TextView confirmText;

  /**
   * Filled from tv_dialog_content; cancelText and confirmText come from tv_cancel and tv_confirm.
   */
  public final TextView contentText;

  public LayoutDialogQuickTipBinding(LinearLayout root, TextView cancelText, TextView confirmText,
      TextView contentText) {
    this.root = root;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.contentText = contentText;
  }

  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutDialogQuickTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true, parent must be non-null for the
    // addView call.
    View root = inflater.inflate(R.layout.layout_dialog_quick_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // The lookups check tv_cancel, tv_confirm and tv_dialog_content in that order, so if two are
    // missing the earlier one is named.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(root, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(root, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      TextView tvDialogContent = ViewBindings.findChildViewById(root, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      return new LayoutDialogQuickTipBinding((LinearLayout) root, tvCancel, tvConfirm,
          tvDialogContent);
    }
    // Reached only after a break, with id still holding the failed lookup's value.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
