/*
 * Inflates popup_season and wraps its FrameLayout root with a loading frame, a close icon, a
 * season list and a title. The four children are looked up in a fixed order. The first absent one
 * raises a NullPointerException naming its id; when all are found, all four are stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class PopupSeasonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * root is the same object as rootView.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final ImageView seasonClose;

  @NonNull
  public final RecyclerView seasonList;

  @NonNull
  public final TextView seasonTitle;

  public PopupSeasonBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout loading,
      @NonNull ImageView seasonClose, @NonNull RecyclerView seasonList,
      @NonNull TextView seasonTitle) {
    this.rootView = rootView;
    this.root = rootView;
    this.loading = loading;
    this.seasonClose = seasonClose;
    this.seasonList = seasonList;
    this.seasonTitle = seasonTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the parent still supplies layout params, then attached
    // by hand. When attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.popup_season, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Each required child is looked up in turn; the first missing one leaves with its id.
    missingId: {
      // Field names differ from the ids: fl_loading becomes loading, iv_season_close becomes
      // seasonClose, rv_season becomes seasonList and tv_season_title becomes seasonTitle. An id
      // rename must therefore be made in these lookups rather than found by field name.
      id = R.id.fl_loading;
      FrameLayout loading = ViewBindings.findChildViewById(root, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.iv_season_close;
      ImageView seasonClose = ViewBindings.findChildViewById(root, id);
      if (seasonClose == null) {
        break missingId;
      }

      id = R.id.rv_season;
      RecyclerView seasonList = ViewBindings.findChildViewById(root, id);
      if (seasonList == null) {
        break missingId;
      }

      id = R.id.tv_season_title;
      TextView seasonTitle = ViewBindings.findChildViewById(root, id);
      if (seasonTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a FrameLayout.
      // loading is a separate FrameLayout child, not the root.
      return new PopupSeasonBinding((FrameLayout) root, loading, seasonClose, seasonList,
          seasonTitle);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
