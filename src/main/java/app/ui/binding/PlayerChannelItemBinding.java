/*
 * Binds the item_player_channel_new row layout: a LinearLayout root with a premium icon, EPG text,
 * a channel image with its shimmer and overlay text, a title, a playing indicator and a channel
 * number. inflate is the factory: it inflates the layout, attaches it to parent if asked, then
 * finds eight children by id in a fixed order. The first child it cannot find ends the search, and
 * its id is named in the thrown NullPointerException, so later ids are not checked. Every field is
 * final and set once by the constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import org.drive_hunter.R;

import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.widget.PlayingView;

public final class PlayerChannelItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView epg;

  @NonNull
  public final CustomImageView image;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final TextView imageText;

  @NonNull
  public final TextView title;

  @NonNull
  public final PlayingView playingView;

  @NonNull
  public final TextView channelNumber;

  public PlayerChannelItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView epg, @NonNull CustomImageView image, @NonNull ShimmerFrameLayout shimmer,
      @NonNull TextView imageText, @NonNull TextView title, @NonNull PlayingView playingView,
      @NonNull TextView channelNumber) {
    this.rootView = rootView;
    // root is another name for rootView; both refer to the same LinearLayout.
    this.root = rootView;
    this.icon = icon;
    this.epg = epg;
    this.image = image;
    this.shimmer = shimmer;
    this.imageText = imageText;
    this.title = title;
    this.playingView = playingView;
    this.channelNumber = channelNumber;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching happens through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_player_channel_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // The order of the checks decides which id is reported: if both live_channel_epg and
    // live_channel_title are absent, the message names live_channel_epg.
    missingId: {
      id = R.id.iv_premium_icon;
      ImageView icon = ViewBindings.findChildViewById(root, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.live_channel_epg;
      TextView epg = ViewBindings.findChildViewById(root, id);
      if (epg == null) {
        break missingId;
      }

      id = R.id.live_channel_image;
      CustomImageView image = ViewBindings.findChildViewById(root, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.live_channel_image_shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(root, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.live_channel_image_text;
      TextView imageText = ViewBindings.findChildViewById(root, id);
      if (imageText == null) {
        break missingId;
      }

      id = R.id.live_channel_title;
      TextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.playing_view;
      PlayingView playingView = ViewBindings.findChildViewById(root, id);
      if (playingView == null) {
        break missingId;
      }

      id = R.id.tv_live_channel_number;
      TextView channelNumber = ViewBindings.findChildViewById(root, id);
      if (channelNumber == null) {
        break missingId;
      }

      // epg, imageText, title and channelNumber are all TextViews, so swapping them in this
      // argument list would still compile; the order must match the constructor's parameters. The
      // cast throws ClassCastException if the root is not a LinearLayout.
      return new PlayerChannelItemBinding((LinearLayout) root, icon, epg, image, shimmer,
          imageText, title, playingView, channelNumber);
    }
    // getResourceName turns the failing int id into its full package:type/entry name for the
    // message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
