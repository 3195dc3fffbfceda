/*
 * Gives typed access to the logo image and the text label of the item_select_match_channel layout,
 * whose root is a ConstraintLayout. inflate inflates the layout, attaches it only if asked, then
 * finds the RoundImageView and the TextView. If either is absent, it throws a NullPointerException
 * naming that view's resource ID instead of building the binding.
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

import xyz.dortavo.view.widget.RoundImageView;

public final class ItemSelectMatchChannelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivLogo;

  @NonNull
  public final TextView tvItemText;

  public ItemSelectMatchChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivLogo, @NonNull TextView tvItemText) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvItemText = tvItemText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectMatchChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_match_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.iv_logo;
      // ivLogo must be a RoundImageView from xyz.dortavo.view.widget; a plain ImageView with this
      // ID would fail the implicit cast on assignment with a ClassCastException.
      RoundImageView ivLogo = ViewBindings.findChildViewById(root, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_item_text;
      TextView tvItemText = ViewBindings.findChildViewById(root, id);
      if (tvItemText == null) {
        break missingId;
      }

      return new ItemSelectMatchChannelBinding((ConstraintLayout) root, ivLogo, tvItemText);
    }
    // id holds the last ID tried, so a missing tv_item_text reports that name even though iv_logo
    // was found.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
