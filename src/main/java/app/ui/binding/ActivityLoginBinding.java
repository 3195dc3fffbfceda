/*
 * Wraps the activity_login layout so callers get typed, final references to its views instead of
 * calling findViewById. inflate builds the view tree, resolves each required child id in a fixed
 * order and passes the views it found to the constructor. The login form and the sign-in panel are
 * included layouts, so they are stored as their own nested bindings rather than as plain views. A
 * layout edit that drops or renames a required view fails at inflate time with a
 * NullPointerException naming that id, not later when the view is first used.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.NumberInputView;
import xyz.dortavo.view.PasswordView;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout llCodeLogin;

  @NonNull
  public final NumberInputView numberInputView;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvHaveCAccount;

  @NonNull
  public final TextView tvHaveCLogin;

  @NonNull
  public final TextView tvSignInFinish;

  @NonNull
  public final TextView tvSignInHint2;

  @NonNull
  public final TextView tvSignInTitle2;

  @NonNull
  public final PasswordView vCode;

  /**
   * Nested binding for the included login view, made from the child found under view_login.
   */
  @NonNull
  public final ViewNfLoginBinding viewLogin;

  @NonNull
  public final ConstraintLayout viewSignCode;

  /**
   * Nested binding for the included sign-in panel, made from the child found under view_sign_in.
   */
  @NonNull
  public final ViewSignInBinding viewSignIn;

  /**
   * Only assigns fields and does no lookups or checks of its own; inflate is the path that makes
   * sure every argument came from one inflated tree.
   */
  public ActivityLoginBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout llCodeLogin, @NonNull NumberInputView numberInputView,
      @NonNull TextView tvCountDown, @NonNull TextView tvHaveCAccount,
      @NonNull TextView tvHaveCLogin, @NonNull TextView tvSignInFinish,
      @NonNull TextView tvSignInHint2, @NonNull TextView tvSignInTitle2,
      @NonNull PasswordView vCode, @NonNull ViewNfLoginBinding viewLogin,
      @NonNull ConstraintLayout viewSignCode, @NonNull ViewSignInBinding viewSignIn) {
    this.root = root;
    this.ivBack = ivBack;
    this.llCodeLogin = llCodeLogin;
    this.numberInputView = numberInputView;
    this.tvCountDown = tvCountDown;
    this.tvHaveCAccount = tvHaveCAccount;
    this.tvHaveCLogin = tvHaveCLogin;
    this.tvSignInFinish = tvSignInFinish;
    this.tvSignInHint2 = tvSignInHint2;
    this.tvSignInTitle2 = tvSignInTitle2;
    this.vCode = vCode;
    this.viewLogin = viewLogin;
    this.viewSignCode = viewSignCode;
    this.viewSignIn = viewSignIn;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false means the parent only supplies layout params, and
    // attaching is done by hand below. If attachToParent is true and parent is null,
    // parent.addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block past the return and leaves id holding the
    // id that was being sought, which the code after the block reports.
    missingId: {
      // The center_line guideline is required as well, so a layout without it fails here just as
      // it would for a stored view.
      id = R.id.center_line;
      Guideline centerLine = ViewBindings.findChildViewById(root, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_code_login;
      ConstraintLayout llCodeLogin = ViewBindings.findChildViewById(root, id);
      if (llCodeLogin == null) {
        break missingId;
      }

      id = R.id.number_input_view;
      NumberInputView numberInputView = ViewBindings.findChildViewById(root, id);
      if (numberInputView == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(root, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_have_c_account;
      TextView tvHaveCAccount = ViewBindings.findChildViewById(root, id);
      if (tvHaveCAccount == null) {
        break missingId;
      }

      id = R.id.tv_have_c_login;
      TextView tvHaveCLogin = ViewBindings.findChildViewById(root, id);
      if (tvHaveCLogin == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_finish;
      TextView tvSignInFinish = ViewBindings.findChildViewById(root, id);
      if (tvSignInFinish == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_hint2;
      TextView tvSignInHint2 = ViewBindings.findChildViewById(root, id);
      if (tvSignInHint2 == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_title2;
      TextView tvSignInTitle2 = ViewBindings.findChildViewById(root, id);
      if (tvSignInTitle2 == null) {
        break missingId;
      }

      id = R.id.v_code;
      PasswordView vCode = ViewBindings.findChildViewById(root, id);
      if (vCode == null) {
        break missingId;
      }

      id = R.id.view_login;
      View viewLogin = ViewBindings.findChildViewById(root, id);
      if (viewLogin == null) {
        break missingId;
      }
      // The included view must be found first; only then is it handed to ViewNfLoginBinding.bind
      // to build the nested binding.
      ViewNfLoginBinding binding_viewLogin = ViewNfLoginBinding.bind(viewLogin);

      id = R.id.view_sign_code;
      ConstraintLayout viewSignCode = ViewBindings.findChildViewById(root, id);
      if (viewSignCode == null) {
        break missingId;
      }

      id = R.id.view_sign_in;
      View viewSignIn = ViewBindings.findChildViewById(root, id);
      if (viewSignIn == null) {
        break missingId;
      }
      ViewSignInBinding binding_viewSignIn = ViewSignInBinding.bind(viewSignIn);

      // Casting root to ConstraintLayout throws ClassCastException if the layout's top element is
      // another type, even when every id was found.
      return new ActivityLoginBinding((ConstraintLayout) root, ivBack, llCodeLogin,
          numberInputView, tvCountDown, tvHaveCAccount, tvHaveCLogin, tvSignInFinish, tvSignInHint2,
          tvSignInTitle2, vCode, binding_viewLogin, viewSignCode, binding_viewSignIn);
    }
    // Example: if tv_count_down is missing, id still holds R.id.tv_count_down, and getResourceName
    // returns its full name in package:id/tv_count_down form for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
