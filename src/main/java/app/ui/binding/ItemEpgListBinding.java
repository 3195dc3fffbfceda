/*
 * Binds a list-item layout whose root is itself a RecyclerWithPositionView, so no children are
 * looked up and root and rootView hold the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.drive_hunter.R;

import xyz.dortavo.view.RecyclerWithPositionView;

public final class ItemEpgListBinding implements ViewBinding {
  @NonNull
  public final RecyclerWithPositionView rootView;

  @NonNull
  public final RecyclerWithPositionView root;

  public ItemEpgListBinding(@NonNull RecyclerWithPositionView rootView) {
    this.rootView = rootView;
    this.root = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View rootView = inflater.inflate(R.layout.item_epg_list, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemEpgListBinding((RecyclerWithPositionView) rootView);
  }
}
