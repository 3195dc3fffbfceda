/*
 * Inflates the season item layout, checks that the season title text view is present, and wraps it
 * with the LinearLayout root. The root is reachable three ways, since rootView, root and getRoot
 * all refer to the same object.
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

public final class ItemSeasonMobileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView, assigned from the same constructor argument; inflate does no separate
   * lookup for it.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvSeasonTitle;

  public ItemSeasonMobileBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSeasonTitle) {
    this.rootView = rootView;
    this.root = rootView;
    this.tvSeasonTitle = tvSeasonTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeasonMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_season_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Only one view is required here; if tv_season_title is absent, the break leads to the
    // NullPointerException below naming that id.
    missingId: {
      id = R.id.tv_season_title;
      TextView tvSeasonTitle = ViewBindings.findChildViewById(root, id);
      if (tvSeasonTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout at the top of the layout.
      return new ItemSeasonMobileBinding((LinearLayout) root, tvSeasonTitle);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
