/*
 * Inflates the role-avatar item and binds its FrameLayout root, the avatar image and a view called
 * viewSelected. inflate requires both children and checks iv_avatar first. If either is absent, it
 * throws with the missing ID's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class ItemMobileRoleAvatarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final View viewSelected;

  /**
   * The parameter order differs from the field order: viewSelected comes first, then the root,
   * then the avatar image.
   */
  public ItemMobileRoleAvatarBinding(@NonNull View viewSelected, @NonNull FrameLayout rootView,
      @NonNull ImageView ivAvatar) {
    this.rootView = rootView;
    // root and rootView are the same FrameLayout.
    this.root = rootView;
    this.ivAvatar = ivAvatar;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMobileRoleAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.item_mobile_role_avatar, parent, false);
    if (attachToParent) {
      // parent cannot be null when attachToParent is true.
      parent.addView(rootView);
    }
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.view_selected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, with viewSelected first and the
      // FrameLayout-cast root second.
      return new ItemMobileRoleAvatarBinding(viewSelected, (FrameLayout) rootView, ivAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
