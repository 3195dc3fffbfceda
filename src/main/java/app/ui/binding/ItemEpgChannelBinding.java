/*
 * Inflates one EPG channel item and binds its ConstraintLayout root to the channel image, the
 * title text and a PlayingView. inflate looks up these three children in that order. It throws
 * NullPointerException naming the first one missing; otherwise it returns a binding with every
 * field non-null.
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

public final class ItemEpgChannelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomImageView liveChannelImage;

  @NonNull
  public final TextView liveChannelTitle;

  @NonNull
  public final PlayingView playingView;

  public ItemEpgChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomImageView liveChannelImage, @NonNull TextView liveChannelTitle,
      @NonNull PlayingView playingView) {
    this.rootView = rootView;
    this.liveChannelImage = liveChannelImage;
    this.liveChannelTitle = liveChannelTitle;
    this.playingView = playingView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpgChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets its layout params apply while the caller
    // decides, through attachToParent, whether to attach.
    View rootView = inflater.inflate(R.layout.item_epg_channel, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(rootView);
    }
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.live_channel_image;
      // The result is cast to CustomImageView where it is assigned. A view with this ID but of
      // another class throws ClassCastException rather than coming back as null.
      CustomImageView liveChannelImage = ViewBindings.findChildViewById(rootView, id);
      if (liveChannelImage == null) {
        break missingId;
      }

      id = R.id.live_channel_title;
      TextView liveChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveChannelTitle == null) {
        break missingId;
      }

      id = R.id.playing_view;
      PlayingView playingView = ViewBindings.findChildViewById(rootView, id);
      if (playingView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemEpgChannelBinding((ConstraintLayout) rootView, liveChannelImage,
          liveChannelTitle, playingView);
    }
    // Example: if the image and the title are found but playing_view is not, id equals
    // R.id.playing_view and the exception message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
