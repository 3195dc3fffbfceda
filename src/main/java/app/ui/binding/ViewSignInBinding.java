/*
 * Binds the view_sign_in layout: a ScrollView root holding account and password EditTexts, a
 * ConstraintLayout and six TextViews. inflate inflates against parent without attaching, attaches
 * only when asked, and hands the root to bind; bind can also be called on a view inflated
 * elsewhere. bind looks up the nine children in a fixed order and constructs the binding only if
 * all of them exist, so callers never receive a partially filled instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class ViewSignInBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ConstraintLayout loginLayout;

  @NonNull
  public final TextView tvHaveAccount;

  @NonNull
  public final TextView tvHaveRLogin;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final TextView tvSignInError;

  @NonNull
  public final TextView tvSignInHint;

  @NonNull
  public final TextView tvSignInTitle;

  public ViewSignInBinding(@NonNull ScrollView rootView, @NonNull EditText etAccount,
      @NonNull EditText etPassword, @NonNull ConstraintLayout loginLayout,
      @NonNull TextView tvHaveAccount, @NonNull TextView tvHaveRLogin, @NonNull TextView tvSignIn,
      @NonNull TextView tvSignInError, @NonNull TextView tvSignInHint,
      @NonNull TextView tvSignInTitle) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.loginLayout = loginLayout;
    this.tvHaveAccount = tvHaveAccount;
    this.tvHaveRLogin = tvHaveRLogin;
    this.tvSignIn = tvSignIn;
    this.tvSignInError = tvSignInError;
    this.tvSignInHint = tvSignInHint;
    this.tvSignInTitle = tvSignInTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets parent provide layout params; the view is
    // added on the next lines only when the flag requests it.
    View root = inflater.inflate(R.layout.view_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSignInBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it holds the ID of the first child
    // not found, which the code below turns into a resource name.
    int id;
    missingId: {
      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // loginLayout comes from the ll_login ID, and the view under that ID must be a
      // ConstraintLayout or the assignment throws ClassCastException.
      id = R.id.ll_login;
      ConstraintLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.tv_have_account;
      TextView tvHaveAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvHaveAccount == null) {
        break missingId;
      }

      id = R.id.tv_have_r_login;
      TextView tvHaveRLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvHaveRLogin == null) {
        break missingId;
      }

      id = R.id.tv_sign_in;
      TextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_error;
      TextView tvSignInError = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInError == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_hint;
      TextView tvSignInHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInHint == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_title;
      TextView tvSignInTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInTitle == null) {
        break missingId;
      }

      // All nine children exist at this point, and rootView must be a ScrollView or the cast
      // fails.
      return new ViewSignInBinding((ScrollView) rootView, etAccount, etPassword, loginLayout,
          tvHaveAccount, tvHaveRLogin, tvSignIn, tvSignInError, tvSignInHint, tvSignInTitle);
    }
    // For example, if et_account and et_password are found but ll_login is not, id holds the
    // ll_login ID and the message includes its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
