/*
 * Wraps the login_activity layout, binding seven of its own child views directly and two included
 * sub-layouts through their own holder classes. bind looks up the direct children first. It then
 * finds the root of each included layout by id and hands it to LoginPageViews.bind or
 * LoginDialogViews.bind, which resolve the children within that subtree. The holder therefore
 * exposes the nested holders rather than their root views, and it is built only if every lookup at
 * both levels succeeded.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import binding.LoginDialogViews;
import binding.LoginPageViews;
import org.drive_hunter.R;
import xyz.dortavo.view.NumberInputView;
import xyz.dortavo.view.PasswordView;

/**
 * Holds the views of login_activity that the callers use.
 */
public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * codeInput and passwordInput use view classes from xyz.dortavo.view; the view with each id must
   * be that class, or bind throws ClassCastException.
   */
  @NonNull
  public final NumberInputView codeInput;

  @NonNull
  public final PasswordView passwordInput;

  @NonNull
  public final TextView otherLoginButton;

  @NonNull
  public final LinearLayout codePanel;

  @NonNull
  public final TextView sendCodeButton;

  @NonNull
  public final TextView headerButton;

  @NonNull
  public final LinearLayout codeContainer;

  /**
   * Holds a nested holder, not a view; its root view is reached through getRoot.
   */
  @NonNull
  public final LoginPageViews loginPage;

  @NonNull
  public final LoginDialogViews dialogLayout;

  /**
   * Ten positional arguments; the order must match the call in bind, where TextView and
   * LinearLayout arguments sit next to each other and could be swapped without a compile error.
   */
  public LoginActivityBinding(@NonNull LinearLayout rootView, @NonNull NumberInputView codeInput, @NonNull PasswordView passwordInput, @NonNull TextView otherLoginButton, @NonNull LinearLayout codePanel, @NonNull TextView sendCodeButton, @NonNull TextView headerButton, @NonNull LinearLayout codeContainer, @NonNull LoginPageViews loginPage, @NonNull LoginDialogViews dialogLayout) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.passwordInput = passwordInput;
    this.otherLoginButton = otherLoginButton;
    this.codePanel = codePanel;
    this.sendCodeButton = sendCodeButton;
    this.headerButton = headerButton;
    this.codeContainer = codeContainer;
    this.loginPage = loginPage;
    this.dialogLayout = dialogLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root; attaching, if requested, is done
    // below with a parent that must not be null.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it names the missing view. This also
    // covers the two included roots, but not children missing inside them.
    missingId: {
      id = R.id.code_input;
      NumberInputView codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.password_input;
      PasswordView passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.other_login_button;
      TextView otherLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginButton == null) {
        break missingId;
      }

      id = R.id.code_panel;
      LinearLayout codePanel = ViewBindings.findChildViewById(rootView, id);
      if (codePanel == null) {
        break missingId;
      }

      id = R.id.send_code_button;
      TextView sendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeButton == null) {
        break missingId;
      }

      id = R.id.header_button;
      TextView headerButton = ViewBindings.findChildViewById(rootView, id);
      if (headerButton == null) {
        break missingId;
      }

      id = R.id.code_container;
      LinearLayout codeContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeContainer == null) {
        break missingId;
      }

      id = R.id.login_page;
      // Found as a plain View because only its presence is checked here; the typed children come
      // from the nested bind.
      View loginPage = ViewBindings.findChildViewById(rootView, id);
      if (loginPage == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException naming the child missing inside the
      // included layout. It is not caught here, so it leaves this method directly. It also casts
      // the included root to LinearLayout.
      LoginPageViews binding_loginPage = LoginPageViews.bind(loginPage);

      id = R.id.dialog_layout;
      View dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }
      // Both nested holders look up close_button, email_input and password_edit. Each searches
      // only beneath the root passed to it, so each gets the view in its own subtree.
      LoginDialogViews binding_dialogLayout = LoginDialogViews.bind(dialogLayout);

      return new LoginActivityBinding((LinearLayout) rootView, codeInput, passwordInput, otherLoginButton, codePanel, sendCodeButton, headerButton, codeContainer, binding_loginPage, binding_dialogLayout);
    }
    // getResourceName turns the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
