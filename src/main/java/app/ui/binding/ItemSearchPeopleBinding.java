/*
 * Binds an item_search_people entry, exposing its custom image and title text over a
 * ConstraintLayout root. inflate inflates the layout and optionally adds it to parent. It looks up
 * the two children in order and returns a binding only if both exist; otherwise it throws, naming
 * the id that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.CustomImageView;

public final class ItemSearchPeopleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView; both are set from the constructor's first argument.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CustomImageView ivVideo;

  @NonNull
  public final TextView tvVideoTitle;

  public ItemSearchPeopleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomImageView ivVideo, @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.root = rootView;
    this.ivVideo = ivVideo;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.item_search_people, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // On the first missing child, the resource name of its id is reported.
    int id;
    missingId: {
      // Lookups search the root's descendants only, so an id placed on the root itself would not
      // be found here.
      id = R.id.iv_video;
      CustomImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      return new ItemSearchPeopleBinding((ConstraintLayout) rootView, ivVideo, tvVideoTitle);
    }
    // With ivVideo absent, id stays R.id.iv_video and the message names it; tv_video_title is
    // never looked up in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
