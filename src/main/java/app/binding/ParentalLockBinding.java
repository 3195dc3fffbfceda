/*
 * Inflates the parental lock activity layout and collects its views into one holder of final
 * fields, rooted at a ConstraintLayout. inflate runs twenty-seven lookups in a fixed order. It
 * stops at the first id that is absent and throws a NullPointerException naming it. Twenty-one of
 * the found views go to the constructor, while six text views are required but not kept. Callers
 * reach the views through the public fields and the root through getRoot.
 */
package app.binding;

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

import org.drive_hunter.R;

import xyz.dortavo.view.NumberInputView;
import xyz.dortavo.view.PasswordView;

public final class ParentalLockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as plain View, so any view class under iv_bg satisfies inflate's lookup.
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
   * Holds the view found under id view_number_input, which inflate carries in a local named
   * viewNumberInput before passing it here.
   */
  @NonNull
  public final NumberInputView numberInputView;

  @NonNull
  public final PasswordView viewPassword;

  @NonNull
  public final PasswordView viewPasswordReset;

  @NonNull
  public final PasswordView viewPasswordVerify;

  /**
   * Stores the twenty-one views without checking them. The parameters follow the field order, and
   * many neighbours share a type, such as the run of TextViews and the three PasswordViews. A
   * swapped argument in inflate would therefore still compile but bind the wrong view.
   */
  public ParentalLockBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etAccount,
      @NonNull ImageView ivBack, @NonNull View ivBg, @NonNull ConstraintLayout layoutEmail,
      @NonNull ConstraintLayout layoutForgetPwd, @NonNull ConstraintLayout layoutSetup,
      @NonNull ConstraintLayout layoutVerify, @NonNull TextView tvCountDown,
      @NonNull TextView tvEmailError, @NonNull TextView tvEmailFinish,
      @NonNull TextView tvPasswordError, @NonNull TextView tvResetPasswordError,
      @NonNull TextView tvTip, @NonNull TextView tvTitle, @NonNull TextView tvTitleHint,
      @NonNull TextView tvTitleHintVerify, @NonNull TextView tvVerifyError,
      @NonNull NumberInputView numberInputView, @NonNull PasswordView viewPassword,
      @NonNull PasswordView viewPasswordReset, @NonNull PasswordView viewPasswordVerify) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.layoutEmail = layoutEmail;
    this.layoutForgetPwd = layoutForgetPwd;
    this.layoutSetup = layoutSetup;
    this.layoutVerify = layoutVerify;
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
    this.numberInputView = numberInputView;
    this.viewPassword = viewPassword;
    this.viewPasswordReset = viewPasswordReset;
    this.viewPasswordVerify = viewPasswordVerify;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ParentalLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params; the root is added by hand only
    // when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_parental_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Every null lookup breaks to the throw after this block, leaving id set to the failed lookup;
    // if all twenty-seven succeed the block returns before the throw.
    missingId: {
      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(root, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      // Declared as View, so this lookup cannot fail on type; only absence of iv_bg stops inflate
      // here.
      View ivBg = ViewBindings.findChildViewById(root, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.layout_email;
      ConstraintLayout layoutEmail = ViewBindings.findChildViewById(root, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layout_forget_pwd;
      ConstraintLayout layoutForgetPwd = ViewBindings.findChildViewById(root, id);
      if (layoutForgetPwd == null) {
        break missingId;
      }

      id = R.id.layout_setup;
      ConstraintLayout layoutSetup = ViewBindings.findChildViewById(root, id);
      if (layoutSetup == null) {
        break missingId;
      }

      id = R.id.layout_verify;
      ConstraintLayout layoutVerify = ViewBindings.findChildViewById(root, id);
      if (layoutVerify == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(root, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_email_error;
      TextView tvEmailError = ViewBindings.findChildViewById(root, id);
      if (tvEmailError == null) {
        break missingId;
      }

      id = R.id.tv_email_finish;
      TextView tvEmailFinish = ViewBindings.findChildViewById(root, id);
      if (tvEmailFinish == null) {
        break missingId;
      }

      // tv_email_hint and tv_email_title must be present though no field keeps them. The same
      // holds further down for tv_tip_reset, tv_title_hint_reset, tv_title_reset and
      // tv_title_verify.
      id = R.id.tv_email_hint;
      TextView tvEmailHint = ViewBindings.findChildViewById(root, id);
      if (tvEmailHint == null) {
        break missingId;
      }

      id = R.id.tv_email_title;
      TextView tvEmailTitle = ViewBindings.findChildViewById(root, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tv_password_error;
      TextView tvPasswordError = ViewBindings.findChildViewById(root, id);
      if (tvPasswordError == null) {
        break missingId;
      }

      id = R.id.tv_reset_password_error;
      TextView tvResetPasswordError = ViewBindings.findChildViewById(root, id);
      if (tvResetPasswordError == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(root, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_reset;
      TextView tvTipReset = ViewBindings.findChildViewById(root, id);
      if (tvTipReset == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_hint;
      TextView tvTitleHint = ViewBindings.findChildViewById(root, id);
      if (tvTitleHint == null) {
        break missingId;
      }

      id = R.id.tv_title_hint_reset;
      TextView tvTitleHintReset = ViewBindings.findChildViewById(root, id);
      if (tvTitleHintReset == null) {
        break missingId;
      }

      id = R.id.tv_title_hint_verify;
      TextView tvTitleHintVerify = ViewBindings.findChildViewById(root, id);
      if (tvTitleHintVerify == null) {
        break missingId;
      }

      id = R.id.tv_title_reset;
      TextView tvTitleReset = ViewBindings.findChildViewById(root, id);
      if (tvTitleReset == null) {
        break missingId;
      }

      id = R.id.tv_title_verify;
      TextView tvTitleVerify = ViewBindings.findChildViewById(root, id);
      if (tvTitleVerify == null) {
        break missingId;
      }

      id = R.id.tv_verify_error;
      TextView tvVerifyError = ViewBindings.findChildViewById(root, id);
      if (tvVerifyError == null) {
        break missingId;
      }

      id = R.id.view_number_input;
      // The generic lookup casts to the declared type, so a view of another class under this id
      // throws ClassCastException here rather than reaching the missing-view error.
      NumberInputView viewNumberInput = ViewBindings.findChildViewById(root, id);
      if (viewNumberInput == null) {
        break missingId;
      }

      id = R.id.view_password;
      PasswordView viewPassword = ViewBindings.findChildViewById(root, id);
      if (viewPassword == null) {
        break missingId;
      }

      id = R.id.view_password_reset;
      PasswordView viewPasswordReset = ViewBindings.findChildViewById(root, id);
      if (viewPasswordReset == null) {
        break missingId;
      }

      id = R.id.view_password_verify;
      PasswordView viewPasswordVerify = ViewBindings.findChildViewById(root, id);
      if (viewPasswordVerify == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with viewNumberInput landing in
      // numberInputView; the root cast requires a ConstraintLayout.
      return new ParentalLockBinding((ConstraintLayout) root, etAccount, ivBack, ivBg,
          layoutEmail, layoutForgetPwd, layoutSetup, layoutVerify, tvCountDown, tvEmailError,
          tvEmailFinish, tvPasswordError, tvResetPasswordError, tvTip, tvTitle, tvTitleHint,
          tvTitleHintVerify, tvVerifyError, viewNumberInput, viewPassword, viewPasswordReset,
          viewPasswordVerify);
    }
    // For example, a layout lacking tv_tip leaves id at R.id.tv_tip after the break, so the
    // message ends with that id's entry name, tv_tip.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
