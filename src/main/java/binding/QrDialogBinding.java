/*
 * Binds qr_dialog: the LinearLayout root and four children, focus_target, action_button, help_icon
 * and label. inflate builds the tree and passes it to bind, which looks the four up in that order.
 * It either constructs the binding or throws with the name of the first absent id; the constructor
 * itself does no checking.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

/**
 * Holds the views of qr_dialog that the callers use.
 */
public final class QrDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods without casting.
   */
  @NonNull
  public final View focusTarget;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final TextView label;

  public QrDialogBinding(@NonNull LinearLayout rootView, @NonNull View focusTarget, @NonNull TextView actionButton, @NonNull ImageView helpIcon, @NonNull TextView label) {
    this.rootView = rootView;
    this.focusTarget = focusTarget;
    this.actionButton = actionButton;
    this.helpIcon = helpIcon;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. Attachment is done separately below and
    // needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.qr_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step records id before searching. For example, if focus_target and action_button are
      // found but help_icon is not, the break leaves id at R.id.help_icon and label is never
      // searched.
      id = R.id.focus_target;
      View focusTarget = ViewBindings.findChildViewById(rootView, id);
      if (focusTarget == null) {
        break missingId;
      }

      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.help_icon;
      ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new QrDialogBinding((LinearLayout) rootView, focusTarget, actionButton, helpIcon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
