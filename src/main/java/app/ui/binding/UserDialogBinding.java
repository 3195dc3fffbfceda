/*
 * Inflates the user dialog layout and binds the avatar image, the user head layout, and six text
 * views for account, confirm, expiry date, plan, user ID and user name. inflate checks thirteen
 * IDs in order and throws on the first missing one. Five of those IDs, the user info layout and
 * the four pre_ texts, must be present for binding to succeed, yet their views are not kept in any
 * field, so code that needs them has to look them up again from getRoot.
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

public final class UserDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  /**
   * A ConstraintLayout found by layout_user_head inside the root, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout userHeadLayout;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView expireDateText;

  @NonNull
  public final TextView planText;

  @NonNull
  public final TextView userIdText;

  @NonNull
  public final TextView userNameText;

  public UserDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarImage,
      @NonNull ConstraintLayout userHeadLayout, @NonNull TextView accountText,
      @NonNull TextView confirmText, @NonNull TextView expireDateText, @NonNull TextView planText,
      @NonNull TextView userIdText, @NonNull TextView userNameText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.userHeadLayout = userHeadLayout;
    this.accountText = accountText;
    this.confirmText = confirmText;
    this.expireDateText = expireDateText;
    this.planText = planText;
    this.userIdText = userIdText;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params only. Attachment, if requested, is done right
    // after, so the view is added once.
    View root = inflater.inflate(R.layout.layout_dialog_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.iv_user_header;
      ImageView avatarImage = ViewBindings.findChildViewById(root, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.layout_user_head;
      ConstraintLayout userHeadLayout = ViewBindings.findChildViewById(root, id);
      if (userHeadLayout == null) {
        break missingId;
      }

      // Found only to confirm it exists: layoutUserInfo is not passed to the constructor, but a
      // missing layout_user_info still fails binding with its name in the message.
      id = R.id.layout_user_info;
      ConstraintLayout layoutUserInfo = ViewBindings.findChildViewById(root, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      // The four pre_ lookups work the same way: each is required, none is stored, and the first
      // one absent stops binding. So if pre_date is missing, pre_plan and pre_uid are never looked
      // up.
      id = R.id.pre_account;
      TextView preAccount = ViewBindings.findChildViewById(root, id);
      if (preAccount == null) {
        break missingId;
      }

      id = R.id.pre_date;
      TextView preDate = ViewBindings.findChildViewById(root, id);
      if (preDate == null) {
        break missingId;
      }

      id = R.id.pre_plan;
      TextView prePlan = ViewBindings.findChildViewById(root, id);
      if (prePlan == null) {
        break missingId;
      }

      id = R.id.pre_uid;
      TextView preUid = ViewBindings.findChildViewById(root, id);
      if (preUid == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView accountText = ViewBindings.findChildViewById(root, id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(root, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_expire_date;
      TextView expireDateText = ViewBindings.findChildViewById(root, id);
      if (expireDateText == null) {
        break missingId;
      }

      id = R.id.tv_plan;
      TextView planText = ViewBindings.findChildViewById(root, id);
      if (planText == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView userIdText = ViewBindings.findChildViewById(root, id);
      if (userIdText == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userNameText = ViewBindings.findChildViewById(root, id);
      if (userNameText == null) {
        break missingId;
      }

      // Only the nine views named in the constructor are kept; rootView comes from casting the
      // inflated root to ConstraintLayout.
      return new UserDialogBinding((ConstraintLayout) root, avatarImage, userHeadLayout,
          accountText, confirmText, expireDateText, planText, userIdText, userNameText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
