/*
 * Binds user_fragment: profile TextViews, logout and navigation TextViews, an avatar ImageView, an
 * unid row and a nested header, under a LinearLayout root. inflate creates the tree and passes its
 * root to bind, which looks children up in a fixed order and stops at the first missing one with a
 * NullPointerException naming it. The header is the one child not stored as a raw view. The view
 * found by R.id.header is handed to QualityPopupBinding.bind and the resulting binding is kept, so
 * the header's own children are reached through that nested object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.QualityPopupBinding;
import org.drive_hunter.R;

/**
 * Holds the views of user_fragment that the callers use.
 */
public final class UserFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView logoutButton;

  @NonNull
  public final TextView navigationButton;

  /**
   * Holds a nested binding rather than a view; it is built from the view found by R.id.header.
   */
  @NonNull
  public final QualityPopupBinding header;

  /**
   * A plain View found by its own ID, separate from unidText.
   */
  @NonNull
  public final View unidRow;

  @NonNull
  public final TextView unidText;

  @NonNull
  public final TextView productText;

  @NonNull
  public final TextView usernameText;

  @NonNull
  public final TextView expiredText;

  @NonNull
  public final TextView roleNameText;

  @NonNull
  public final ImageView avatarImage;

  public UserFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView logoutButton, @NonNull TextView navigationButton, @NonNull QualityPopupBinding header, @NonNull View unidRow, @NonNull TextView unidText, @NonNull TextView productText, @NonNull TextView usernameText, @NonNull TextView expiredText, @NonNull TextView roleNameText, @NonNull ImageView avatarImage) {
    this.rootView = rootView;
    this.logoutButton = logoutButton;
    this.navigationButton = navigationButton;
    this.header = header;
    this.unidRow = unidRow;
    this.unidText = unidText;
    this.productText = productText;
    this.usernameText = usernameText;
    this.expiredText = expiredText;
    this.roleNameText = roleNameText;
    this.avatarImage = avatarImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, which bind needs; a given parent
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.user_fragment, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.logout_button;
      TextView logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.navigation_button;
      TextView navigationButton = ViewBindings.findChildViewById(rootView, id);
      if (navigationButton == null) {
        break missingId;
      }

      // The header is checked for null before the nested bind, so a missing header is reported by
      // this method under R.id.header.
      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Any exception thrown by QualityPopupBinding.bind propagates from here, and the lookups
      // from unid_row onward are then never made.
      QualityPopupBinding header = QualityPopupBinding.bind(headerView);

      id = R.id.unid_row;
      View unidRow = ViewBindings.findChildViewById(rootView, id);
      if (unidRow == null) {
        break missingId;
      }

      id = R.id.unid_text;
      TextView unidText = ViewBindings.findChildViewById(rootView, id);
      if (unidText == null) {
        break missingId;
      }

      id = R.id.product_text;
      TextView productText = ViewBindings.findChildViewById(rootView, id);
      if (productText == null) {
        break missingId;
      }

      id = R.id.username_text;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      id = R.id.expired_text;
      TextView expiredText = ViewBindings.findChildViewById(rootView, id);
      if (expiredText == null) {
        break missingId;
      }

      id = R.id.role_name_text;
      TextView roleNameText = ViewBindings.findChildViewById(rootView, id);
      if (roleNameText == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException here after all lookups succeed.
      return new UserFragmentBinding((LinearLayout) rootView, logoutButton, navigationButton, header, unidRow, unidText, productText, usernameText, expiredText, roleNameText, avatarImage);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
