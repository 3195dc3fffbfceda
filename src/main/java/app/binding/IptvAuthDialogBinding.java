/*
 * Binds the iptv_auth_dialog layout: title and message texts, a type selector, and cancel and
 * confirm controls typed as TextViews. bind checks the five views in declaration order and fails
 * on the first one absent, so any binding it returns has every field set. Callers reach it through
 * inflate, which hands the inflated root to bind, or by calling bind on an existing root.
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

/**
 * Holds the views of iptv_auth_dialog that the callers use.
 */
public final class IptvAuthDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvMessage;

  /**
   * Plain View type, so any widget under type_selector passes the lookup and callers must cast it
   * to use it.
   */
  @NonNull
  public final View typeSelector;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  /**
   * Stores the given views as they are, with no lookups or checks.
   */
  public IptvAuthDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvMessage, @NonNull View typeSelector, @NonNull TextView cancelButton, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvMessage = tvMessage;
    this.typeSelector = typeSelector;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IptvAuthDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IptvAuthDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added only when attachToParent asks for it, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.iptv_auth_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IptvAuthDialogBinding bind(@NonNull View rootView) {
    // Holds the current lookup's ID, so a break leaves the ID of the first missing view for the
    // message.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.type_selector;
      View typeSelector = ViewBindings.findChildViewById(rootView, id);
      if (typeSelector == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      // The generic lookup is cast to TextView on assignment, so a view of an unrelated class
      // under this ID throws ClassCastException rather than the missing-view error.
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      return new IptvAuthDialogBinding((LinearLayout) rootView, tvTitle, tvMessage, typeSelector, cancelButton, confirmButton);
    }
    // Converts the ID to its resource name so the failure names the view, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
