/*
 * Binds the fragment_user layout: a ConstraintLayout root with an avatar, a header layout, a
 * nested title bar and several TextViews for account, expiry, plan, user id, name and logout.
 * inflate checks thirteen ids in order. The title view is then passed to LayoutTitleBinding.bind
 * and stored as a nested binding. Three labels, pre_account, pre_date and pre_plan, must exist but
 * are not stored. A missing child stops the checks, and its id is reported in a
 * NullPointerException.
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

public final class UserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final TextView preUid;

  /**
   * titleBar holds a nested binding rather than a view; the title bar's own views are reached
   * through it.
   */
  @NonNull
  public final LayoutTitleBinding titleBar;

  @NonNull
  public final TextView account;

  @NonNull
  public final TextView expireDate;

  @NonNull
  public final TextView logout;

  @NonNull
  public final TextView plan;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView userName;

  public UserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull ConstraintLayout headLayout, @NonNull TextView preUid,
      @NonNull LayoutTitleBinding titleBar, @NonNull TextView account, @NonNull TextView expireDate,
      @NonNull TextView logout, @NonNull TextView plan, @NonNull TextView userId,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.headLayout = headLayout;
    this.preUid = preUid;
    this.titleBar = titleBar;
    this.account = account;
    this.expireDate = expireDate;
    this.logout = logout;
    this.plan = plan;
    this.userId = userId;
    this.userName = userName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true, parent must be non-null for addView; otherwise parent only shapes
    // layout params.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.iv_user_header;
      ImageView avatar = ViewBindings.findChildViewById(root, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.layout_user_head;
      ConstraintLayout headLayout = ViewBindings.findChildViewById(root, id);
      if (headLayout == null) {
        break missingId;
      }

      // pre_account, pre_date and pre_plan are checked only for presence; unlike pre_uid, they are
      // not passed to the constructor.
      id = R.id.pre_account;
      TextView pre_account = ViewBindings.findChildViewById(root, id);
      if (pre_account == null) {
        break missingId;
      }

      id = R.id.pre_date;
      TextView pre_date = ViewBindings.findChildViewById(root, id);
      if (pre_date == null) {
        break missingId;
      }

      id = R.id.pre_plan;
      TextView pre_plan = ViewBindings.findChildViewById(root, id);
      if (pre_plan == null) {
        break missingId;
      }

      id = R.id.pre_uid;
      TextView preUid = ViewBindings.findChildViewById(root, id);
      if (preUid == null) {
        break missingId;
      }

      // This id comes from the xyz.dortavo.view resource class, unlike the other ids here.
      id = xyz.dortavo.view.R.id.title;
      View title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }
      // bind is reached only after the null check, so it is never handed a null view; its result
      // is what the constructor stores as titleBar.
      LayoutTitleBinding titleBar = LayoutTitleBinding.bind(title);

      id = R.id.tv_account;
      TextView account = ViewBindings.findChildViewById(root, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.tv_expire_date;
      TextView expireDate = ViewBindings.findChildViewById(root, id);
      if (expireDate == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView logout = ViewBindings.findChildViewById(root, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.tv_plan;
      TextView plan = ViewBindings.findChildViewById(root, id);
      if (plan == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView userId = ViewBindings.findChildViewById(root, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userName = ViewBindings.findChildViewById(root, id);
      if (userName == null) {
        break missingId;
      }

      // account, expireDate, logout, plan, userId and userName are all TextViews, so their order
      // here must match the constructor's parameters exactly; a swap would compile. The root cast
      // throws ClassCastException for a non-ConstraintLayout root.
      return new UserBinding((ConstraintLayout) root, avatar, headLayout, preUid, titleBar,
          account, expireDate, logout, plan, userId, userName);
    }
    // If, for example, tv_logout is missing, the message names it and tv_plan, tv_user_id and
    // tv_user_name are never looked up.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
