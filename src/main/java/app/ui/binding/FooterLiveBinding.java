/*
 * Inflates the footer_live layout and wraps its ConstraintLayout root with the tv_all_channel text
 * view, so callers reach that child through a field instead of a lookup. inflate either returns a
 * binding with both views set or throws an exception that names the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class FooterLiveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvAllChannel;

  public FooterLiveBinding(@NonNull ConstraintLayout root, @NonNull TextView tvAllChannel) {
    this.root = root;
    this.tvAllChannel = tvAllChannel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FooterLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent, while the view is added below only when attachToParent is true; a true flag
    // therefore needs a non-null parent.
    View rootView = inflater.inflate(R.layout.footer_live, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    missingId: {
      id = R.id.tv_all_channel;
      TextView tvAllChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvAllChannel == null) {
        break missingId;
      }

      return new FooterLiveBinding((ConstraintLayout) rootView, tvAllChannel);
    }
    // getResourceName turns the ID that broke out of the block into its package:type/entry name,
    // so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
