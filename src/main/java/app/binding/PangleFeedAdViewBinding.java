/*
 * Inflates pangle_feed_ad_view into a RelativeLayout root and binds six of its child views to
 * final fields. The lookups run in order inside a labeled block; the first null result breaks out,
 * and the code after the block throws a NullPointerException built from that id's resource name.
 * When every lookup succeeds, the constructor stores the views and getRoot exposes the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class PangleFeedAdViewBinding implements ViewBinding {
  public final RelativeLayout root;

  public final ImageView dislikeIcon;

  /**
   * Filled from iv_listitem_icon; dislikeIcon comes from iv_listitem_dislike.
   */
  public final ImageView itemIcon;

  /**
   * Filled from iv_listitem_video, which is looked up and stored as a FrameLayout.
   */
  public final FrameLayout videoContainer;

  /**
   * Filled from tt_ad_logo, a RelativeLayout.
   */
  public final RelativeLayout adLogoLayout;

  /**
   * Filled from tt_creative_btn; adTitleText comes from tv_listitem_ad_title.
   */
  public final Button creativeButton;

  public final TextView adTitleText;

  public PangleFeedAdViewBinding(RelativeLayout root, ImageView dislikeIcon, ImageView itemIcon,
      FrameLayout videoContainer, RelativeLayout adLogoLayout, Button creativeButton,
      TextView adTitleText) {
    this.root = root;
    this.dislikeIcon = dislikeIcon;
    this.itemIcon = itemIcon;
    this.videoContainer = videoContainer;
    this.adLogoLayout = adLogoLayout;
    this.creativeButton = creativeButton;
    this.adTitleText = adTitleText;
  }

  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public static PangleFeedAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attachment follows on the next lines when
    // requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.pangle_feed_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // id is assigned before each lookup, so after a break it identifies the first view that was
    // not found.
    missingId: {
      id = R.id.icon_source_layout;
      RelativeLayout iconSourceLayout = ViewBindings.findChildViewById(root, id);
      if (iconSourceLayout == null) {
        break missingId;
      }

      id = R.id.iv_listitem_dislike;
      ImageView ivListitemDislike = ViewBindings.findChildViewById(root, id);
      if (ivListitemDislike == null) {
        break missingId;
      }

      id = R.id.iv_listitem_icon;
      ImageView ivListitemIcon = ViewBindings.findChildViewById(root, id);
      if (ivListitemIcon == null) {
        break missingId;
      }

      id = R.id.iv_listitem_video;
      FrameLayout ivListitemVideo = ViewBindings.findChildViewById(root, id);
      if (ivListitemVideo == null) {
        break missingId;
      }

      id = R.id.tt_ad_logo;
      RelativeLayout ttAdLogo = ViewBindings.findChildViewById(root, id);
      if (ttAdLogo == null) {
        break missingId;
      }

      id = R.id.tt_creative_btn;
      Button ttCreativeBtn = ViewBindings.findChildViewById(root, id);
      if (ttCreativeBtn == null) {
        break missingId;
      }

      id = R.id.tv_listitem_ad_title;
      TextView tvListitemAdTitle = ViewBindings.findChildViewById(root, id);
      if (tvListitemAdTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. The root is cast to RelativeLayout first and
      // throws ClassCastException if the layout's root is of another type.
      return new PangleFeedAdViewBinding((RelativeLayout) root, ivListitemDislike, ivListitemIcon, ivListitemVideo, ttAdLogo, ttCreativeBtn, tvListitemAdTitle);
    }
    // Reached only through a break; the message uses the package:id/entry name of the missing
    // view.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
