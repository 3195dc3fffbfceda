/*
 * Binds the category layout. bind looks up six children by ID in a fixed order: two name and count
 * text pairs, an indicator view and a media-type image. The constructor stores them with the
 * LinearLayout root. inflate builds the view tree first and hands its root to bind. The first
 * absent child stops the lookup with an exception that names its ID.
 */
package app.binding;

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

/**
 * Holds the views of category that the callers use.
 */
public final class CategoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View indicator;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupCount;

  @NonNull
  public final ImageView ivMediaType;

  /**
   * Stores the views as passed, with no lookups or checks; use bind to get a binding whose views
   * were each found in the layout.
   */
  public CategoryBinding(@NonNull LinearLayout root, @NonNull TextView nameText, @NonNull TextView countText, @NonNull View indicator, @NonNull TextView tvGroupName, @NonNull TextView tvGroupCount, @NonNull ImageView ivMediaType) {
    this.root = root;
    this.nameText = nameText;
    this.countText = countText;
    this.indicator = indicator;
    this.tvGroupName = tvGroupName;
    this.tvGroupCount = tvGroupCount;
    this.ivMediaType = ivMediaType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters can be built for it. Attaching is
    // left to addView, so root is the category view itself.
    View root = inflater.inflate(R.layout.category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up at each step, so after a break it identifies the missing
    // child.
    int id;
    missingId: {
      id = R.id.name_text;
      // findChildViewById returns null when no descendant of rootView has this ID.
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // Both name_text and tv_group_name are required, so the layout must contain all six IDs even
      // if a caller fills only some of them.
      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_group_count;
      TextView tvGroupCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupCount == null) {
        break missingId;
      }

      id = R.id.iv_media_type;
      ImageView ivMediaType = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaType == null) {
        break missingId;
      }

      // Reached only if none of the six lookups returned null; rootView must be a LinearLayout.
      return new CategoryBinding((LinearLayout) rootView, nameText, countText, indicator, tvGroupName, tvGroupCount, ivMediaType);
    }
    // The numeric ID is turned into its resource name, so the message shows the layout's ID name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
