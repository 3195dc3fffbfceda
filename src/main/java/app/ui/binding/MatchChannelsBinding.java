/*
 * Wraps the layout_mobile_match_channels layout, a LinearLayout root holding a divider, an items
 * container and a ScrollView, and exposes the root as both rootView and root. inflate inflates the
 * layout without attaching it and adds the view to the parent on request. It checks divider,
 * items, scroll and a library title id in that order, and throws naming the first one that is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class MatchChannelsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout items;

  @NonNull
  public final ScrollView scroll;

  public MatchChannelsBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull LinearLayout items, @NonNull ScrollView scroll) {
    this.rootView = rootView;
    this.root = rootView;
    this.divider = divider;
    this.items = items;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_mobile_match_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Reaching the return requires all four lookups to succeed; a break leaves id at the failed
    // one, so a layout missing only scroll reports the scroll resource name, and title is never
    // checked.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(root, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.items;
      LinearLayout items = ViewBindings.findChildViewById(root, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(root, id);
      if (scroll == null) {
        break missingId;
      }

      // This title lookup uses the xyz.dortavo.view R class, and a missing view fails inflate even
      // though the view is not kept as a field.
      id = xyz.dortavo.view.R.id.title;
      TextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new MatchChannelsBinding((LinearLayout) root, divider, items, scroll);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
