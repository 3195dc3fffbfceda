/*
 * Inflates the item_live_channel_with_epg layout and wraps its ConstraintLayout root. The binding
 * keeps references to the image, the EPG block and its two texts, the title and a content view.
 * Eight children are checked in a fixed order, and the first absent one raises a
 * NullPointerException naming its id. playing_view and tv_on_now are required but not stored.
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
import xyz.dortavo.view.widget.PlayingView;

public final class ItemLiveChannelWithEpgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CustomImageView image;

  @NonNull
  public final ConstraintLayout layoutEpg;

  @NonNull
  public final TextView tvEpg;

  @NonNull
  public final TextView tvEpgTime;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final View viewContent;

  /**
   * root and rootView are the same object. The constructor stores references without checking
   * them.
   */
  public ItemLiveChannelWithEpgBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomImageView image, @NonNull ConstraintLayout layoutEpg,
      @NonNull TextView tvEpg, @NonNull TextView tvEpgTime, @NonNull TextView tvVideoTitle,
      @NonNull View viewContent) {
    this.rootView = rootView;
    this.root = rootView;
    this.image = image;
    this.layoutEpg = layoutEpg;
    this.tvEpg = tvEpg;
    this.tvEpgTime = tvEpgTime;
    this.tvVideoTitle = tvVideoTitle;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveChannelWithEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the parent still supplies layout params, then added by
    // hand. When attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.item_live_channel_with_epg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Each required child is looked up in turn; the first missing one leaves with its id.
    missingId: {
      // The image id belongs to the xyz.dortavo.view module's R class, so the layout must use that
      // module's id.
      id = xyz.dortavo.view.R.id.image;
      CustomImageView image = ViewBindings.findChildViewById(root, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout_epg;
      ConstraintLayout layoutEpg = ViewBindings.findChildViewById(root, id);
      if (layoutEpg == null) {
        break missingId;
      }

      // The module's PlayingView must be present, though only its presence is checked and it is
      // dropped afterwards. tv_on_now below is handled the same way, so removing either from the
      // layout makes inflate throw.
      id = R.id.playing_view;
      PlayingView playingView = ViewBindings.findChildViewById(root, id);
      if (playingView == null) {
        break missingId;
      }

      id = R.id.tv_epg;
      TextView tvEpg = ViewBindings.findChildViewById(root, id);
      if (tvEpg == null) {
        break missingId;
      }

      id = R.id.tv_epg_time;
      TextView tvEpgTime = ViewBindings.findChildViewById(root, id);
      if (tvEpgTime == null) {
        break missingId;
      }

      id = R.id.tv_on_now;
      TextView tvOnNow = ViewBindings.findChildViewById(root, id);
      if (tvOnNow == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(root, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.view_content;
      View viewContent = ViewBindings.findChildViewById(root, id);
      if (viewContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a ConstraintLayout.
      // tvEpg, tvEpgTime and tvVideoTitle share a type, so a wrong argument order would compile
      // and bind the wrong view.
      return new ItemLiveChannelWithEpgBinding((ConstraintLayout) root, image, layoutEpg, tvEpg,
          tvEpgTime, tvVideoTitle, viewContent);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
