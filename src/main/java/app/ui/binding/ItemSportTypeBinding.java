/*
 * Inflates item_sport_type and exposes its FrameLayout root, held in both rootView and root, and
 * the tvSportType label. A missing tv_sport_type ends inflate with a NullPointerException naming
 * that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import org.drive_hunter.R;

public final class ItemSportTypeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView tvSportType;

  public ItemSportTypeBinding(@NonNull FrameLayout rootView, @NonNull TextView tvSportType) {
    this.rootView = rootView;
    this.root = rootView;
    this.tvSportType = tvSportType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. The view
   * is added before tv_sport_type is checked.
   */
  @NonNull
  public static ItemSportTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sport_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.tv_sport_type;
      TextView tvSportType = ViewBindings.findChildViewById(root, id);
      if (tvSportType == null) {
        break missingId;
      }

      // The cast needs item_sport_type's root element to be a FrameLayout.
      return new ItemSportTypeBinding((FrameLayout) root, tvSportType);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
