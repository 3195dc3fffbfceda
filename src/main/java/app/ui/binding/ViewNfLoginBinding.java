/*
 * Binds the login view's ScrollView root to sixteen child views: the account and password
 * EditTexts, a QR-code area, a TvRecyclerView of suggestions and several TextViews and layouts.
 * inflate only inflates and optionally attaches, then hands off to bind, which can also be called
 * on a view inflated elsewhere. bind looks up twenty-six children in a fixed order and throws at
 * the first one missing. Ten of the found children are not passed to the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;
import xyz.dortavo.view.widget.RoundImageView;

/**
 * All seventeen fields are final and non-null once construction finishes, so callers can use them
 * without null checks.
 */
public final class ViewNfLoginBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final View greyCenter;

  @NonNull
  public final ImageView ivQrRefresh;

  @NonNull
  public final RoundImageView ivQrcode;

  @NonNull
  public final ConstraintLayout layoutEmailLogin;

  /**
   * Despite its name, this is a TvRecyclerView, so the view with ID layout_email_suggestions must
   * be of that class.
   */
  @NonNull
  public final TvRecyclerView layoutEmailSuggestions;

  @NonNull
  public final ConstraintLayout layoutQrLogin;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final TextView tvBackEmailLogin;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginQuick;

  @NonNull
  public final TextView tvQrCodeLogin;

  @NonNull
  public final TextView tvVersion;

  /**
   * Many adjacent parameters share a type, such as the TextView run at the end. Swapping two of
   * them would still compile, so the order here must match the call in bind exactly.
   */
  public ViewNfLoginBinding(@NonNull ScrollView rootView, @NonNull EditText etAccount,
      @NonNull EditText etPassword, @NonNull View greyCenter, @NonNull ImageView ivQrRefresh,
      @NonNull RoundImageView ivQrcode, @NonNull ConstraintLayout layoutEmailLogin,
      @NonNull TvRecyclerView layoutEmailSuggestions,
      @NonNull ConstraintLayout layoutQrLogin, @NonNull LinearLayout llEmail,
      @NonNull LinearLayout llPassword, @NonNull TextView tvBackEmailLogin,
      @NonNull TextView tvForgetPwd, @NonNull TextView tvLogin, @NonNull TextView tvLoginQuick,
      @NonNull TextView tvQrCodeLogin, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.greyCenter = greyCenter;
    this.ivQrRefresh = ivQrRefresh;
    this.ivQrcode = ivQrcode;
    this.layoutEmailLogin = layoutEmailLogin;
    this.layoutEmailSuggestions = layoutEmailSuggestions;
    this.layoutQrLogin = layoutQrLogin;
    this.llEmail = llEmail;
    this.llPassword = llPassword;
    this.tvBackEmailLogin = tvBackEmailLogin;
    this.tvForgetPwd = tvForgetPwd;
    this.tvLogin = tvLogin;
    this.tvLoginQuick = tvLoginQuick;
    this.tvQrCodeLogin = tvQrCodeLogin;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNfLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false gives the root fitting layout params and
    // leaves attaching to attachToParent.
    View root = inflater.inflate(R.layout.view_nf_login, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    // Every child check lives in bind, so inflating here and binding an existing view go through
    // the same validation.
    return bind(root);
  }

  /**
   * rootView must be this layout's root. If it is not a ScrollView, all the lookups can succeed
   * and the cast at the end still throws ClassCastException.
   */
  @NonNull
  public static ViewNfLoginBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID;
    // some children are only checked and not kept.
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

      id = R.id.grey_center;
      View greyCenter = ViewBindings.findChildViewById(rootView, id);
      if (greyCenter == null) {
        break missingId;
      }

      id = R.id.iv_qr_refresh;
      ImageView ivQrRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivQrRefresh == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      RoundImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.layout_email_login;
      ConstraintLayout layoutEmailLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmailLogin == null) {
        break missingId;
      }

      id = R.id.layout_email_suggestions;
      // The view with this ID has to be a TvRecyclerView, or the assignment throws
      // ClassCastException instead of breaking out.
      TvRecyclerView layoutEmailSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmailSuggestions == null) {
        break missingId;
      }

      id = R.id.layout_qr_login;
      ConstraintLayout layoutQrLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutQrLogin == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_password;
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.tv_back_email_login;
      TextView tvBackEmailLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvBackEmailLogin == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // tv_login_error is the first of the views that are required but dropped. The binding has no
      // field for it, so code that needs it must call findViewById itself.
      id = R.id.tv_login_error;
      TextView tvLoginError = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginError == null) {
        break missingId;
      }

      id = R.id.tv_login_hint;
      TextView tvLoginHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginHint == null) {
        break missingId;
      }

      // tv_login_quick is kept as tvLoginQuick, between two required views that are checked but
      // not stored.
      id = R.id.tv_login_quick;
      TextView tvLoginQuick = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginQuick == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      TextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_qr_code_login;
      TextView tvQrCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCodeLogin == null) {
        break missingId;
      }

      id = R.id.tv_qr_hint;
      TextView tvQrHint = ViewBindings.findChildViewById(rootView, id);
      if (tvQrHint == null) {
        break missingId;
      }

      id = R.id.tv_qr_title;
      TextView tvQrTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQrTitle == null) {
        break missingId;
      }

      // The four quick-join views, from hint to title, are all required, and none of them is
      // stored.
      id = R.id.tv_quick_join_hint;
      TextView tvQuickJoinHint = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickJoinHint == null) {
        break missingId;
      }

      id = R.id.tv_quick_join_tip_1;
      TextView tvQuickJoinTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickJoinTip1 == null) {
        break missingId;
      }

      id = R.id.tv_quick_join_tip_2;
      TextView tvQuickJoinTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickJoinTip2 == null) {
        break missingId;
      }

      id = R.id.tv_quick_join_title;
      TextView tvQuickJoinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickJoinTitle == null) {
        break missingId;
      }

      // tv_title is checked but not stored, unlike the tvTitle field in the feedback popup
      // binding.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is the last lookup. Getting past it means all twenty-six children were found.
      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Only the sixteen kept views are passed, in constructor order, after the root is cast to
      // ScrollView.
      return new ViewNfLoginBinding((ScrollView) rootView, etAccount, etPassword, greyCenter,
          ivQrRefresh, ivQrcode, layoutEmailLogin, layoutEmailSuggestions, layoutQrLogin, llEmail, llPassword, tvBackEmailLogin,
          tvForgetPwd, tvLogin, tvLoginQuick, tvQrCodeLogin, tvVersion);
    }
    // Example: if everything through tv_qr_title is present but tv_quick_join_hint is missing, id
    // holds R.id.tv_quick_join_hint, the message names it, and later lookups such as tv_version
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
