/*
 * Inflates a role list item, a ConstraintLayout with an icon and a name label, and exposes both,
 * plus the root, as typed fields. inflate looks up iv_role and then tv_role_name and builds the
 * binding. If either is missing, it throws a NullPointerException that names that id.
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

public final class ItemRoleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, stored under a second name.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView roleIcon;

  public ItemRoleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView roleIcon,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.root = rootView;
    this.roleIcon = roleIcon;
    this.name = name;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.item_role, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // id tracks the lookup in progress, so the exception below names whichever of the two ids was
    // not found.
    int id;
    missingId: {
      id = R.id.iv_role;
      ImageView roleIcon = ViewBindings.findChildViewById(rootView, id);
      if (roleIcon == null) {
        break missingId;
      }

      id = R.id.tv_role_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ItemRoleBinding((ConstraintLayout) rootView, roleIcon, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
