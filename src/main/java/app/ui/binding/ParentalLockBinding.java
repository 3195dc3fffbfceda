/*
 * Binds the activity_parental_lock layout to typed fields. It is a ConstraintLayout holding setup,
 * verify, email and forgotten-password sections, an account field, a number input, three password
 * inputs and many status texts. inflate inflates the tree detached, optionally attaches it, and
 * resolves twenty-seven required children in order, throwing on the first absent one. Twenty-one
 * of them, with the root, go to the constructor. tv_email_hint, tv_email_title, tv_tip_reset,
 * tv_title_hint_reset, tv_title_reset and tv_title_verify must be present but are not kept in
 * fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.dortavo.view.NumberInputView;
import xyz.dortavo.view.PasswordView;

public final class ParentalLockBinding implements ViewBinding {
  /**
   * Root ConstraintLayout returned by getRoot; the cast in inflate requires the layout's top view
   * to be this type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as plain View, so any widget with the iv_bg ID passes the lookup, even though the name
   * suggests an image.
   */
  @NonNull
  public final View ivBg;

  @NonNull
  public final ConstraintLayout layoutEmail;

  @NonNull
  public final ConstraintLayout layoutForgetPwd;

  @NonNull
  public final ConstraintLayout layoutSetup;

  @NonNull
  public final ConstraintLayout layoutVerify;

  /**
   * Bound from the view_number_input ID and must be a NumberInputView, or the typed lookup throws
   * a ClassCastException.
   */
  @NonNull
  public final NumberInputView numberInputView;

  /**
   * Bound from view_password_reset; the three PasswordView fields differ from their IDs in name
   * order, for example passwordVerifyView comes from view_password_verify.
   */
  @NonNull
  public final PasswordView passwordResetView;

  @NonNull
  public final PasswordView passwordVerifyView;

  @NonNull
  public final PasswordView passwordView;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvEmailError;

  @NonNull
  public final TextView tvEmailFinish;

  @NonNull
  public final TextView tvPasswordError;

  @NonNull
  public final TextView tvResetPasswordError;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleHint;

  @NonNull
  public final TextView tvTitleHintVerify;

  @NonNull
  public final TextView tvVerifyError;

  /**
   * Parameter order differs from field order. The TextViews come before the custom inputs, which
   * arrive last as numberInputView, passwordView, passwordResetView, passwordVerifyView. Swapping
   * two PasswordView or TextView arguments compiles but binds the wrong views.
   */
  public ParentalLockBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etAccount,
      @NonNull ImageView ivBack, @NonNull View ivBg, @NonNull ConstraintLayout layoutEmail,
      @NonNull ConstraintLayout layoutForgetPwd, @NonNull ConstraintLayout layoutSetup,
      @NonNull ConstraintLayout layoutVerify, @NonNull TextView tvCountDown,
      @NonNull TextView tvEmailError, @NonNull TextView tvEmailFinish,
      @NonNull TextView tvPasswordError, @NonNull TextView tvResetPasswordError,
      @NonNull TextView tvTip, @NonNull TextView tvTitle, @NonNull TextView tvTitleHint,
      @NonNull TextView tvTitleHintVerify, @NonNull TextView tvVerifyError,
      @NonNull NumberInputView numberInputView, @NonNull PasswordView passwordView,
      @NonNull PasswordView passwordResetView, @NonNull PasswordView passwordVerifyView) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.layoutEmail = layoutEmail;
    this.layoutForgetPwd = layoutForgetPwd;
    this.layoutSetup = layoutSetup;
    this.layoutVerify = layoutVerify;
    this.numberInputView = numberInputView;
    this.passwordResetView = passwordResetView;
    this.passwordVerifyView = passwordVerifyView;
    this.passwordView = passwordView;
    this.tvCountDown = tvCountDown;
    this.tvEmailError = tvEmailError;
    this.tvEmailFinish = tvEmailFinish;
    this.tvPasswordError = tvPasswordError;
    this.tvResetPasswordError = tvResetPasswordError;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvTitleHint = tvTitleHint;
    this.tvTitleHintVerify = tvTitleHintVerify;
    this.tvVerifyError = tvVerifyError;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ParentalLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so parent only supplies layout params; adding to parent
    // happens only through the flag below.
    View rootView = inflater.inflate(org.drive_hunter.R.layout.activity_parental_lock, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each required child is looked up in turn; the first one missing is reported.
    int id;
    missingId: {
      id = org.drive_hunter.R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.iv_bg;
      // Any view type is accepted here because the local is declared as View.
      View ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.layout_email;
      ConstraintLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.layout_forget_pwd;
      ConstraintLayout layoutForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (layoutForgetPwd == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.layout_setup;
      ConstraintLayout layoutSetup = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetup == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.layout_verify;
      ConstraintLayout layoutVerify = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerify == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.tv_email_error;
      TextView tvEmailError = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailError == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.tv_email_finish;
      TextView tvEmailFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailFinish == null) {
        break missingId;
      }

      // tv_email_hint is checked for presence only and has no field or constructor argument.
      id = org.drive_hunter.R.id.tv_email_hint;
      TextView tvEmailHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailHint == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.tv_email_title;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.tv_password_error;
      TextView tvPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordError == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.tv_reset_password_error;
      TextView tvResetPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPasswordError == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // tv_tip_reset is required but not stored, unlike tv_tip just above it.
      id = org.drive_hunter.R.id.tv_tip_reset;
      TextView tvTipReset = ViewBindings.findChildViewById(rootView, id);
      if (tvTipReset == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.tv_title_hint;
      TextView tvTitleHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHint == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.tv_title_hint_reset;
      TextView tvTitleHintReset = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHintReset == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.tv_title_hint_verify;
      TextView tvTitleHintVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHintVerify == null) {
        break missingId;
      }

      // tv_title_reset and tv_title_verify are both required here but neither is kept in the
      // binding.
      id = org.drive_hunter.R.id.tv_title_reset;
      TextView tvTitleReset = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleReset == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.tv_title_verify;
      TextView tvTitleVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleVerify == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.tv_verify_error;
      TextView tvVerifyError = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyError == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.view_number_input;
      NumberInputView numberInputView = ViewBindings.findChildViewById(rootView, id);
      if (numberInputView == null) {
        break missingId;
      }

      // view_password feeds passwordView, the first of the three PasswordView lookups, and they
      // must stay in this order to match the constructor arguments below.
      id = org.drive_hunter.R.id.view_password;
      PasswordView passwordView = ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.view_password_reset;
      PasswordView passwordResetView = ViewBindings.findChildViewById(rootView, id);
      if (passwordResetView == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.view_password_verify;
      PasswordView passwordVerifyView = ViewBindings.findChildViewById(rootView, id);
      if (passwordVerifyView == null) {
        break missingId;
      }

      // The argument list follows the constructor's order, not the field order, and every value is
      // non-null since each null lookup breaks out first.
      return new ParentalLockBinding((ConstraintLayout) rootView, etAccount, ivBack, ivBg,
          layoutEmail, layoutForgetPwd, layoutSetup, layoutVerify, tvCountDown, tvEmailError,
          tvEmailFinish, tvPasswordError, tvResetPasswordError, tvTip, tvTitle, tvTitleHint,
          tvTitleHintVerify, tvVerifyError, numberInputView, passwordView, passwordResetView,
          passwordVerifyView);
    }
    // If every view through tv_title exists but tv_title_hint is absent, the break leaves id at
    // tv_title_hint's ID, and the message names it. Only the first absence in lookup order is ever
    // reported, even when several views are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
