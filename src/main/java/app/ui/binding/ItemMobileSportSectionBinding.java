/*
 * Binds item_mobile_sport_section, a LinearLayout holding a RecyclerView of items, a more
 * container and a title text. The work is split in two. inflate creates the tree and optionally
 * attaches it, then defers to bind. bind does the id checks and can also be used on a view
 * inflated elsewhere.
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import org.drive_hunter.R;

public final class ItemMobileSportSectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final LinearLayout more;

  @NonNull
  public final TextView title;

  public ItemMobileSportSectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView items, @NonNull LinearLayout more, @NonNull TextView title) {
    this.rootView = rootView;
    this.items = items;
    this.more = more;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMobileSportSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mobile_sport_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding's rootView is the inflated view, not parent, even when attachToParent
    // is true.
    return bind(root);
  }

  /**
   * rootView must be this layout's root LinearLayout, because bind searches only its descendants.
   * Passing a child view or another layout fails with a NullPointerException or a
   * ClassCastException.
   */
  @NonNull
  public static ItemMobileSportSectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // arrow has to exist for bind to succeed, but it is not stored in the binding.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.more;
      LinearLayout more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      // title resolves through the xyz.dortavo.view R class, not the app's.
      id = xyz.dortavo.view.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemMobileSportSectionBinding((LinearLayout) rootView, items, more, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
