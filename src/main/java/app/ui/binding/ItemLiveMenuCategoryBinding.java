/*
 * Binds the item_live_menu_category layout, exposing its LinearLayout root, an icon ImageView and
 * a title TextView. inflate builds the tree, attaches it on request, then looks up the icon and
 * then the title. A missing one is reported by resource name in a NullPointerException; otherwise
 * the constructor stores the three views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class ItemLiveMenuCategoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivLiveGroupIcon;

  @NonNull
  public final TextView liveGroupTitle;

  public ItemLiveMenuCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLiveGroupIcon, @NonNull TextView liveGroupTitle) {
    this.rootView = rootView;
    this.ivLiveGroupIcon = ivLiveGroupIcon;
    this.liveGroupTitle = liveGroupTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveMenuCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.item_live_menu_category, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // A missing view breaks out with its id for the error below.
    int id;
    // The icon is checked before the title, so if both are missing only the icon's id appears in
    // the error.
    missingId: {
      id = R.id.iv_live_group_icon;
      ImageView ivLiveGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveGroupIcon == null) {
        break missingId;
      }

      id = R.id.live_group_title;
      TextView liveGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveGroupTitle == null) {
        break missingId;
      }

      // Casting requires the layout root to be a LinearLayout; a different root type throws
      // ClassCastException.
      return new ItemLiveMenuCategoryBinding((LinearLayout) rootView, ivLiveGroupIcon,
          liveGroupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
