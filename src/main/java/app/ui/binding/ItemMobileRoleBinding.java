/*
 * Wraps the five child views of the item_mobile_role layout as typed fields: an avatar frame, two
 * images, a name label and an overlay view. inflate creates the tree, adds it to parent only on
 * request, and checks the children in a fixed order. The first absent child stops the checks and
 * produces a NullPointerException carrying its resource name. The root must be a LinearLayout,
 * because the constructor call casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class ItemMobileRoleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivRole;

  @NonNull
  public final TextView tvRoleName;

  @NonNull
  public final View viewEditOverlay;

  public ItemMobileRoleBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout avatarContainer, @NonNull ImageView ivEdit, @NonNull ImageView ivRole,
      @NonNull TextView tvRoleName, @NonNull View viewEditOverlay) {
    this.rootView = rootView;
    // root is an alias of rootView; both point at the inflated LinearLayout.
    this.root = rootView;
    this.avatarContainer = avatarContainer;
    this.ivEdit = ivEdit;
    this.ivRole = ivRole;
    this.tvRoleName = tvRoleName;
    this.viewEditOverlay = viewEditOverlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMobileRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params, while the flag below
    // decides whether the view is actually added.
    View root = inflater.inflate(R.layout.item_mobile_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id is set before each lookup so that, after any break, it names the view that was missing.
    int id;
    missingId: {
      id = R.id.avatar_container;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(root, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(root, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_role;
      ImageView ivRole = ViewBindings.findChildViewById(root, id);
      if (ivRole == null) {
        break missingId;
      }

      id = R.id.tv_role_name;
      TextView tvRoleName = ViewBindings.findChildViewById(root, id);
      if (tvRoleName == null) {
        break missingId;
      }

      id = R.id.view_edit_overlay;
      // viewEditOverlay is typed as plain View, so a view of any class with this ID satisfies the
      // check.
      View viewEditOverlay = ViewBindings.findChildViewById(root, id);
      if (viewEditOverlay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemMobileRoleBinding((LinearLayout) root, avatarContainer, ivEdit, ivRole,
          tvRoleName, viewEditOverlay);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
