/*
 * Binds the item_tag_new layout, a RelativeLayout holding one TextView with id tv_tag, to typed
 * fields. inflate creates the tree, optionally attaches it, and fails with a NullPointerException
 * naming tv_tag if that view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class ItemTagNewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvTag;

  public ItemTagNewBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @NonNull
  public static ItemTagNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tag_new, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }

    TextView tvTag = ViewBindings.findChildViewById(root, R.id.tv_tag);
    if (tvTag == null) {
      String missingId = root.getResources().getResourceName(R.id.tv_tag);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Requires the layout root to be a RelativeLayout, or the cast throws ClassCastException.
    return new ItemTagNewBinding((RelativeLayout) root, tvTag);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
