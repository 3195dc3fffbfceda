/*
 * Binds the footer_live layout, a ConstraintLayout root with one required text view, tvAllChannel.
 * inflate looks that view up and stores it, or throws a NullPointerException naming it if it is
 * absent.
 */
package app.binding;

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
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAllChannel;

  public FooterLiveBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAllChannel) {
    this.rootView = rootView;
    this.tvAllChannel = tvAllChannel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the footer itself. When attachToParent is true, the
    // footer is added to parent afterwards, and parent then must not be null.
    View root = inflater.inflate(R.layout.footer_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Set before the lookup so the code after the labeled block can name the absent view. With one
    // lookup, it always holds tv_all_channel there.
    int id;
    missingId: {
      id = R.id.tv_all_channel;
      TextView tvAllChannel = ViewBindings.findChildViewById(root, id);
      if (tvAllChannel == null) {
        break missingId;
      }

      return new FooterLiveBinding((ConstraintLayout) root, tvAllChannel);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
