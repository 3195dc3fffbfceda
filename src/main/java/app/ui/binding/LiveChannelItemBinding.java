/*
 * Inflates the item_live_channel layout and exposes its LinearLayout root with six children: a
 * premium icon, EPG text, a channel image, a title, a PlayingView and a channel number. inflate
 * checks them in field order and throws on the first absent one, so any binding it returns has
 * every view set.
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

import org.drive_hunter.R;

import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.widget.PlayingView;

/**
 * The fields are final and are set once in the constructor, so a binding keeps referring to the
 * views found at creation.
 */
public final class LiveChannelItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Premium Icon
   */
  @NonNull
  public final ImageView premiumIcon;

  /**
   * LIVE TV EPG
   */
  @NonNull
  public final TextView epg;

  /**
   * LIVE TV Image
   */
  @NonNull
  public final CustomImageView image;

  /**
   * LIVE TV Title
   */
  @NonNull
  public final TextView title;

  /**
   * Playing
   */
  @NonNull
  public final PlayingView playing;

  /**
   * LIVE TV Number
   */
  @NonNull
  public final TextView number;

  /**
   * epg, title and number are all TextViews, so their positions in this list must match the lookup
   * results that inflate passes.
   */
  public LiveChannelItemBinding(@NonNull LinearLayout root, @NonNull ImageView premiumIcon,
      @NonNull TextView epg, @NonNull CustomImageView image, @NonNull TextView title,
      @NonNull PlayingView playing, @NonNull TextView number) {
    this.root = root;
    this.premiumIcon = premiumIcon;
    this.epg = epg;
    this.image = image;
    this.title = title;
    this.playing = playing;
    this.number = number;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LiveChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root must be a LinearLayout; that cast happens only at the end, after all six IDs are
    // found.
    View rootView = inflater.inflate(R.layout.item_live_channel, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    missingId: {
      // The premium icon is looked up first, so a layout without iv_premium fails here even when
      // the other five views exist.
      id = R.id.iv_premium;
      ImageView premiumIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumIcon == null) {
        break missingId;
      }

      id = R.id.live_channel_epg;
      TextView epg = ViewBindings.findChildViewById(rootView, id);
      if (epg == null) {
        break missingId;
      }

      id = R.id.live_channel_image;
      CustomImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.live_channel_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.playing_view;
      // playing_view must be a PlayingView from xyz.dortavo.view.widget, or the assignment's cast
      // throws.
      PlayingView playing = ViewBindings.findChildViewById(rootView, id);
      if (playing == null) {
        break missingId;
      }

      // This is the last check; if the layout lacks tv_live_channel_number, the message names this
      // ID after the five earlier lookups have succeeded.
      id = R.id.tv_live_channel_number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      return new LiveChannelItemBinding((LinearLayout) rootView, premiumIcon, epg, image, title,
          playing, number);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
