/*
 * Binds the mobile sports date section, a LinearLayout holding a title and an items list. inflate
 * only creates and optionally attaches the view, then hands it to bind, which does the lookups;
 * bind can also wrap a view tree that was created elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class SportsDateSectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final TextView title;

  public SportsDateSectionBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView items,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.items = items;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SportsDateSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the value passed to bind is the layout root rather than parent.
    View root = inflater.inflate(R.layout.item_mobile_sports_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so if a child is missing the view is already in parent when the
    // exception is thrown.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout that contains both ids; otherwise bind throws
   * ClassCastException or NullPointerException.
   */
  @NonNull
  public static SportsDateSectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the exception.
    int id;
    missingId: {
      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      // The title id comes from the xyz.dortavo.view R class, not the app's own.
      id = xyz.dortavo.view.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SportsDateSectionBinding((LinearLayout) rootView, items, title);
    }
    // Uses rootView's resources to turn the failing id into a name such as package:id/items.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
