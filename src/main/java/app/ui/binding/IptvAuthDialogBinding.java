/*
 * Binds the layout_dialog_iptv_auth layout, exposing its username and password fields, the
 * auth-type label and the cancel and confirm texts as typed fields. inflate builds the tree,
 * checks seven child ids in order and creates the binding. If any id is missing, it throws a
 * NullPointerException that names the first one it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class IptvAuthDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final TextView tvAuthType;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  public IptvAuthDialogBinding(@NonNull ConstraintLayout root, @NonNull EditText etPassword,
      @NonNull EditText etUsername, @NonNull TextView tvAuthType, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm) {
    this.root = root;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.tvAuthType = tvAuthType;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static IptvAuthDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params, and attaching is manual. Passing true for
    // attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_dialog_iptv_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each failed lookup breaks past the return and leaves id set to the view that was not found.
    missingId: {
      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(root, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(root, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.tv_auth_type;
      TextView tvAuthType = ViewBindings.findChildViewById(root, id);
      if (tvAuthType == null) {
        break missingId;
      }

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

      // tv_hint and tv_title must also exist; a layout lacking either one fails here, even though
      // the constructor takes neither.
      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(root, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting root to ConstraintLayout throws ClassCastException if the dialog layout's top
      // element is another type.
      return new IptvAuthDialogBinding((ConstraintLayout) root, etPassword, etUsername,
          tvAuthType, tvCancel, tvConfirm);
    }
    // Example: if et_username is absent, id holds R.id.et_username and the exception message
    // carries its resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
