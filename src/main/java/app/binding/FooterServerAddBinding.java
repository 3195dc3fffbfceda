/*
 * Binds the footer_server_add layout and exposes only its ConstraintLayout root. inflate still
 * requires the iv_add image view and the tv_all_channel text view to be present, and throws a
 * NullPointerException naming the first absent one. The found views are not kept, so callers reach
 * them only through getRoot().
 */
package app.binding;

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

  public FooterServerAddBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterServerAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer_server_add, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_add;
      // Looked up only to prove it exists. The reference is dropped once the check passes.
      ImageView iv = ViewBindings.findChildViewById(root, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv_all_channel;
      TextView tvAllChannel = ViewBindings.findChildViewById(root, id);
      if (tvAllChannel == null) {
        break missingId;
      }

      // Reached once both ids are found. The constructor takes just the root cast to
      // ConstraintLayout, which the layout's top element must be.
      return new FooterServerAddBinding((ConstraintLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
