/*
 * Inflates the footer_server_add layout and returns a binding for its ConstraintLayout root.
 * Before building the binding it checks that the add icon and the channel text child both exist.
 * It does not keep either child as a field, so callers reach them through the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class FooterServerAddBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  /**
   * Both fields point at the same layout root, so callers may use either one.
   */
  public FooterServerAddBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.root = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterServerAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so the parent still supplies layout params,
    // and any attaching is done by hand just below. When attachToParent is true the parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.footer_server_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Each required child is looked up in turn; the first missing one leaves with its id.
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(root, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.tv_all_channel;
      TextView tvAllChannel = ViewBindings.findChildViewById(root, id);
      if (tvAllChannel == null) {
        break missingId;
      }

      return new FooterServerAddBinding((ConstraintLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
