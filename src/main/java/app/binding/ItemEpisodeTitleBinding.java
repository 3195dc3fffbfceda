/*
 * Binds the binding_item_episode_title layout, exposing its one title TextView. bind throws
 * NullPointerException naming title_view when that child is absent, and ClassCastException when
 * the root is not a LinearLayout.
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

/**
 * Holds the views of binding_item_episode_title that the callers use.
 */
public final class ItemEpisodeTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Filled from the title_view ID; the assignment casts the lookup to TextView.
   */
  @NonNull
  public final TextView titleView;

  /**
   * Skips every check, so it relies on the caller passing a matching pair.
   */
  public ItemEpisodeTitleBinding(@NonNull LinearLayout root, @NonNull TextView titleView) {
    this.root = root;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemEpisodeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built with the parent's layout parameters but attached only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.binding_item_episode_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeTitleBinding bind(@NonNull View rootView) {
    // Only title_view is looked up, so it is the only name the exception can carry.
    int id;
    missingId: {
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when the title was found.
      return new ItemEpisodeTitleBinding((LinearLayout) rootView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
