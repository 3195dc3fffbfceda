/*
 * Binds the login_page_views layout. bind looks up thirteen children under the given root in
 * declaration order and stops at the first missing id with a NullPointerException that names it.
 * Otherwise it hands them, with the root cast to LinearLayout, to the constructor.
 * LoginActivityBinding reaches this class through bind with the root of the included layout;
 * inflate builds a fresh tree first and then takes the same path.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import org.drive_hunter.R;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

/**
 * Holds the views of login_page_views, the login form included in login_activity.
 */
public final class LoginPageViews implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * TvRecyclerView comes from xyz.dortavo.view.tvrecyclerview; the view with id suggestion_list
   * must be that class, or bind throws ClassCastException.
   */
  @NonNull
  public final TvRecyclerView suggestionList;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final TextView passwordLoginTab;

  @NonNull
  public final TextView codeLoginTab;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView privacyLink;

  @NonNull
  public final TextView agreementLink;

  /**
   * Typed as FrameLayout, so the view with id progress_layout must be a FrameLayout or a subclass
   * for bind to succeed.
   */
  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final LinearLayout emailContainer;

  @NonNull
  public final ImageView ivCode;

  /**
   * Fourteen positional arguments, seven of them TextView and two each EditText and LinearLayout.
   * Reordering same-typed arguments in the call in bind compiles but crosses the references.
   */
  public LoginPageViews(@NonNull LinearLayout root, @NonNull TvRecyclerView suggestionList, @NonNull EditText emailInput, @NonNull TextView passwordLoginTab, @NonNull TextView codeLoginTab, @NonNull TextView submitButton, @NonNull TextView closeButton, @NonNull TextView privacyLink, @NonNull TextView agreementLink, @NonNull FrameLayout progressLayout, @NonNull EditText passwordEdit, @NonNull TextView versionText, @NonNull LinearLayout emailContainer, @NonNull ImageView ivCode) {
    this.root = root;
    this.suggestionList = suggestionList;
    this.emailInput = emailInput;
    this.passwordLoginTab = passwordLoginTab;
    this.codeLoginTab = codeLoginTab;
    this.submitButton = submitButton;
    this.closeButton = closeButton;
    this.privacyLink = privacyLink;
    this.agreementLink = agreementLink;
    this.progressLayout = progressLayout;
    this.passwordEdit = passwordEdit;
    this.versionText = versionText;
    this.emailContainer = emailContainer;
    this.ivCode = ivCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Only this three-argument form exists here. When attachToParent is true, parent must not be
   * null.
   */
  @NonNull
  public static LoginPageViews inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root rather than the parent.
    View root = inflater.inflate(R.layout.login_page_views, parent, false);
    // The root is attached before bind runs, so it remains attached even if bind throws for a
    // missing child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPageViews bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that a break leaves it naming the missing view; the
    // code after the block runs only on that path.
    missingId: {
      id = R.id.suggestion_list;
      TvRecyclerView suggestionList = ViewBindings.findChildViewById(rootView, id);
      if (suggestionList == null) {
        break missingId;
      }

      // email_input, close_button and password_edit are also ids used by LoginDialogViews; this
      // search stays under rootView, so it finds only views in this layout's subtree.
      id = R.id.email_input;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.password_login_tab;
      TextView passwordLoginTab = ViewBindings.findChildViewById(rootView, id);
      if (passwordLoginTab == null) {
        break missingId;
      }

      id = R.id.code_login_tab;
      TextView codeLoginTab = ViewBindings.findChildViewById(rootView, id);
      if (codeLoginTab == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.privacy_link;
      TextView privacyLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyLink == null) {
        break missingId;
      }

      id = R.id.agreement_link;
      TextView agreementLink = ViewBindings.findChildViewById(rootView, id);
      if (agreementLink == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.password_edit;
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.email_container;
      LinearLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      // Example: if only iv_code is missing, twelve lookups succeed, the thirteenth returns null,
      // and the message names iv_code.
      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      return new LoginPageViews((LinearLayout) rootView, suggestionList, emailInput, passwordLoginTab, codeLoginTab, submitButton, closeButton, privacyLink, agreementLink, progressLayout, passwordEdit, versionText, emailContainer, ivCode);
    }
    // getResourceName turns the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
