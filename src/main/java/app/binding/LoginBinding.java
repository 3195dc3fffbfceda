/*
 * Binds an inflated login layout, giving typed access to its root LinearLayout and fourteen
 * required children: two nested LinearLayouts, a NumberInputView, three PasswordViews and eight
 * TextViews. inflate builds the tree, and bind resolves every child by id, one after another,
 * before calling the constructor. An instance therefore exists only when all fourteen were found.
 * The first missing id cancels the remaining lookups and is reported by resource name in a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;
import xyz.dortavo.view.NumberInputView;
import xyz.dortavo.view.PasswordView;

/**
 * Holds the views of login that the callers use.
 */
public final class LoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout verifyLayout;

  @NonNull
  public final NumberInputView codeInput;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final PasswordView verifyCodeInput;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final PasswordView codeView;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final PasswordView passwordView;

  @NonNull
  public final LinearLayout layoutReset;

  @NonNull
  public final TextView tvVerifyTitle;

  @NonNull
  public final TextView tvVerifyHint;

  /**
   * Parameters are stored in the order given, and bind passes them in that same order. Any added
   * view must go in the same position in both places. The compiler cannot catch two arguments of
   * the same type, such as two TextViews or two PasswordViews, being swapped.
   */
  public LoginBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout verifyLayout, @NonNull NumberInputView codeInput, @NonNull TextView tvResend, @NonNull PasswordView verifyCodeInput, @NonNull TextView btnSubmit, @NonNull PasswordView codeView, @NonNull TextView tvPrompt, @NonNull TextView tvLink, @NonNull TextView tvTitle, @NonNull TextView tvHint, @NonNull PasswordView passwordView, @NonNull LinearLayout layoutReset, @NonNull TextView tvVerifyTitle, @NonNull TextView tvVerifyHint) {
    this.rootView = rootView;
    this.verifyLayout = verifyLayout;
    this.codeInput = codeInput;
    this.tvResend = tvResend;
    this.verifyCodeInput = verifyCodeInput;
    this.btnSubmit = btnSubmit;
    this.codeView = codeView;
    this.tvPrompt = tvPrompt;
    this.tvLink = tvLink;
    this.tvTitle = tvTitle;
    this.tvHint = tvHint;
    this.passwordView = passwordView;
    this.layoutReset = layoutReset;
    this.tvVerifyTitle = tvVerifyTitle;
    this.tvVerifyHint = tvVerifyHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The addView below does the attaching, and
    // it needs a non-null parent.
    View root = inflater.inflate(R.layout.login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed, and id always holds the one being searched, so a break
    // leaves the missing view's id for the message. For example, if verify_layout and code_input
    // exist but tv_resend does not, the remaining eleven lookups are skipped and the exception
    // names tv_resend.
    missingId: {
      id = R.id.verify_layout;
      LinearLayout verifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifyLayout == null) {
        break missingId;
      }

      id = R.id.code_input;
      // findChildViewById is generic, so the declared type acts as a cast. A view with this id
      // that is not a NumberInputView fails with ClassCastException rather than being reported as
      // missing.
      NumberInputView codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.tv_resend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.verify_code_input;
      PasswordView verifyCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeInput == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.code_view;
      PasswordView codeView = ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.password_view;
      PasswordView passwordView = ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.layout_reset;
      LinearLayout layoutReset = ViewBindings.findChildViewById(rootView, id);
      if (layoutReset == null) {
        break missingId;
      }

      id = R.id.tv_verify_title;
      TextView tvVerifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyTitle == null) {
        break missingId;
      }

      id = R.id.tv_verify_hint;
      TextView tvVerifyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyHint == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The root cast throws ClassCastException
      // if rootView is not a LinearLayout.
      return new LoginBinding((LinearLayout) rootView, verifyLayout, codeInput, tvResend, verifyCodeInput, btnSubmit, codeView, tvPrompt, tvLink, tvTitle, tvHint, passwordView, layoutReset, tvVerifyTitle, tvVerifyHint);
    }
    // getResourceName yields the full name, such as package:id/tv_resend, so the message names the
    // view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
