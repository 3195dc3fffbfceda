/*
 * Binds the login_dialog_views layout. bind looks up seven children by id under the given root and
 * throws a NullPointerException naming the first id it cannot find. Otherwise it passes the views
 * and the root, cast to LinearLayout, to the constructor. LoginActivityBinding calls bind on the
 * included root it found; inflate is the other entry point and builds a new tree first.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import org.drive_hunter.R;

/**
 * Holds the views of login_dialog_views, the account panel included in login_activity: the reset-password
 * form (account, new password, error line) with its title, hint, next and back buttons.
 */
public final class LoginDialogViews implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView actionText;

  /**
   * email_input, password_edit and close_button are also looked up by LoginPageViews. Each bind
   * searches only under its own root, so when the two layouts have separate roots, neither lookup
   * sees the other's views.
   */
  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final TextView errorText;

  /**
   * Positional arguments, four of them TextView and two EditText next to each other. Swapping
   * same-typed arguments in the call in bind compiles but crosses the references.
   */
  public LoginDialogViews(@NonNull LinearLayout root, @NonNull TextView confirmButton, @NonNull TextView closeButton, @NonNull TextView messageText, @NonNull TextView actionText, @NonNull EditText emailInput, @NonNull EditText passwordEdit, @NonNull TextView errorText) {
    this.root = root;
    this.confirmButton = confirmButton;
    this.closeButton = closeButton;
    this.messageText = messageText;
    this.actionText = actionText;
    this.emailInput = emailInput;
    this.passwordEdit = passwordEdit;
    this.errorText = errorText;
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
  public static LoginDialogViews inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root, which bind needs, rather than
    // the parent.
    View root = inflater.inflate(R.layout.login_dialog_views, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDialogViews bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that a break leaves it naming the missing view; the
    // code after the block runs only on that path.
    missingId: {
      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.email_input;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.password_edit;
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new LoginDialogViews((LinearLayout) rootView, confirmButton, closeButton, messageText, actionText, emailInput, passwordEdit, errorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
