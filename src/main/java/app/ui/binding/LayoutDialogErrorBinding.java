/*
 * Binds an error dialog layout with close and help icons, a confirm area and a content text.
 * inflate creates the tree unattached, attaches it if asked, then requires six children by ID and
 * throws a NullPointerException naming the first one missing. The tv_help text is required but not
 * stored, so the binding exposes five child views plus the root under two names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class LayoutDialogErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; the constructor assigns both from one argument.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Filled from iv_close.
   */
  @NonNull
  public final ImageView closeButton;

  /**
   * Filled from iv_help, an ImageView; the tv_help text checked in inflate is a different view.
   */
  @NonNull
  public final ImageView helpButton;

  /**
   * Filled from rl_confirm. confirmText is looked up from the whole tree, not from inside this
   * layout.
   */
  @NonNull
  public final RelativeLayout confirmLayout;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView dialogContent;

  public LayoutDialogErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull ImageView helpButton,
      @NonNull RelativeLayout confirmLayout, @NonNull TextView confirmText,
      @NonNull TextView dialogContent) {
    this.rootView = rootView;
    this.root = rootView;
    this.closeButton = closeButton;
    this.helpButton = helpButton;
    this.confirmLayout = confirmLayout;
    this.confirmText = confirmText;
    this.dialogContent = dialogContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself, which the lookups and the cast below
    // need.
    View root = inflater.inflate(R.layout.layout_dialog_error, parent, false);
    // A true flag requires a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(root, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView helpButton = ViewBindings.findChildViewById(root, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.rl_confirm;
      RelativeLayout confirmLayout = ViewBindings.findChildViewById(root, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(root, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(root, id);
      if (dialogContent == null) {
        break missingId;
      }

      // Checked for presence only and not passed to the constructor; removing it from the layout
      // still makes inflate throw.
      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(root, id);
      if (tvHelp == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new LayoutDialogErrorBinding((ConstraintLayout) root, closeButton, helpButton,
          confirmLayout, confirmText, dialogContent);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
