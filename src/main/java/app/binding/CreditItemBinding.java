/*
 * Inflates credit_item and resolves an image view and two text views (avatar, name and role) into
 * final fields. Control runs from inflate to bind to the constructor. bind returns only once all
 * three IDs are found beneath the root, and otherwise throws a NullPointerException naming the
 * first missing one.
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
import xyz.dortavo.view.CustomImageView;

/**
 * Holds the views of credit_item that the callers use.
 */
public final class CreditItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Declared as CustomImageView, so the view under R.id.avatar must be that class or a subclass
   * for bind's assignment to succeed.
   */
  @NonNull
  public final CustomImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView role;

  public CreditItemBinding(@NonNull LinearLayout root, @NonNull CustomImageView avatar, @NonNull TextView name, @NonNull TextView role) {
    this.root = root;
    this.avatar = avatar;
    this.name = name;
    this.role = role;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CreditItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.credit_item, parent, false);
    // Reached only when attachToParent is true, in which case parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      CustomImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.role;
      TextView role = ViewBindings.findChildViewById(rootView, id);
      if (role == null) {
        break missingId;
      }

      return new CreditItemBinding((LinearLayout) rootView, avatar, name, role);
    }
    // Example: if avatar and name are present but role is absent, id ends as R.id.role and that
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
