/*
 * Binds the view_control_live overlay: a FrameLayout root holding a channel icon, channel id and
 * name texts, a live list, option texts and audio, quality and subtitle texts. inflate inflates
 * the layout and attaches it to parent on request. It resolves fifteen children in order, stopping
 * at the first absent one with an exception naming its id. Twelve of those children plus the root
 * end up in final fields; the other three are verified but not kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class ViewControlLiveBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as plain View, so any view class under the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final CustomImageView ivChannelIcon;

  @NonNull
  public final ConstraintLayout layoutControl;

  @NonNull
  public final TextView llChannelList;

  @NonNull
  public final TextView llEpg;

  @NonNull
  public final TextView llFavorite;

  @NonNull
  public final TvRecyclerView rvLiveList;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvControllerChannelId;

  @NonNull
  public final TextView tvControllerChannelName;

  @NonNull
  public final TextView tvQuality;

  @NonNull
  public final TextView tvSubtitle;

  public ViewControlLiveBinding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull CustomImageView ivChannelIcon, @NonNull ConstraintLayout layoutControl,
      @NonNull TextView llChannelList, @NonNull TextView llEpg, @NonNull TextView llFavorite,
      @NonNull TvRecyclerView rvLiveList, @NonNull TextView tvAudio,
      @NonNull TextView tvControllerChannelId, @NonNull TextView tvControllerChannelName,
      @NonNull TextView tvQuality, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivChannelIcon = ivChannelIcon;
    this.layoutControl = layoutControl;
    this.llChannelList = llChannelList;
    this.llEpg = llEpg;
    this.llFavorite = llFavorite;
    this.rvLiveList = rvLiveList;
    this.tvAudio = tvAudio;
    this.tvControllerChannelId = tvControllerChannelId;
    this.tvControllerChannelName = tvControllerChannelName;
    this.tvQuality = tvQuality;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewControlLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lets the inflater derive layout params; when attachToParent is true it must be
    // non-null, since the next step adds the view to it.
    View rootView = inflater.inflate(R.layout.view_control_live, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // On the first missing child, the resource name of its id is reported.
    int id;
    // If divider, iv_channel_icon and iv_left_arrow are present but iv_right_arrow is not, id is
    // R.id.iv_right_arrow at the break and the message ends with package:id/iv_right_arrow; later
    // ids such as tv_subtitle are not checked.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_channel_icon;
      CustomImageView ivChannelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelIcon == null) {
        break missingId;
      }

      // iv_left_arrow, iv_right_arrow and layout_options are required only for presence; no field
      // holds them, but a layout lacking one still fails here.
      id = R.id.iv_left_arrow;
      ImageView ivLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftArrow == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      // The right arrow must be an AppCompatImageView, a narrower type than the left arrow's
      // ImageView, so a plain ImageView under this id would fail the cast.
      AppCompatImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.layout_control;
      ConstraintLayout layoutControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutControl == null) {
        break missingId;
      }

      id = R.id.layout_options;
      ConstraintLayout layoutOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptions == null) {
        break missingId;
      }

      id = R.id.ll_channel_list;
      // ll_channel_list, ll_epg and ll_favorite must each be a TextView, since the assignment
      // casts the found view.
      TextView llChannelList = ViewBindings.findChildViewById(rootView, id);
      if (llChannelList == null) {
        break missingId;
      }

      id = R.id.ll_epg;
      TextView llEpg = ViewBindings.findChildViewById(rootView, id);
      if (llEpg == null) {
        break missingId;
      }

      id = R.id.ll_favorite;
      TextView llFavorite = ViewBindings.findChildViewById(rootView, id);
      if (llFavorite == null) {
        break missingId;
      }

      id = R.id.rv_live_list;
      // The list must be the library's TvRecyclerView; a plain RecyclerView under this id would
      // fail the cast.
      TvRecyclerView rvLiveList = ViewBindings.findChildViewById(rootView, id);
      if (rvLiveList == null) {
        break missingId;
      }

      id = R.id.tv_audio;
      TextView tvAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tv_controller_channel_id;
      TextView tvControllerChannelId = ViewBindings.findChildViewById(rootView, id);
      if (tvControllerChannelId == null) {
        break missingId;
      }

      id = R.id.tv_controller_channel_name;
      TextView tvControllerChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvControllerChannelName == null) {
        break missingId;
      }

      id = R.id.tv_quality;
      TextView tvQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvQuality == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The FrameLayout cast runs only once all fifteen children are found.
      return new ViewControlLiveBinding((FrameLayout) rootView, divider, ivChannelIcon,
          layoutControl, llChannelList, llEpg, llFavorite, rvLiveList, tvAudio, tvControllerChannelId,
          tvControllerChannelName, tvQuality, tvSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
