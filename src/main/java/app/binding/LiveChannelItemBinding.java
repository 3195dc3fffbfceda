/*
 * Binds the item_live_channel layout, a LinearLayout row, to typed fields for its premium icon,
 * EPG text, channel image, title, playing indicator and channel number. inflate creates the row,
 * optionally attaches it, then checks each child in a fixed order. On the first absent child it
 * throws, naming that child's resource.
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

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.widget.PlayingView;

/**
 * Fields are final and set once, so an instance stays tied to the one row it was built for.
 */
public final class LiveChannelItemBinding implements ViewBinding {
   public final LinearLayout root;

   public final ImageView ivPremium;

   public final TextView liveChannelEpg;

   public final CustomImageView liveChannelImage;

   public final TextView liveChannelTitle;

   public final PlayingView playingView;

   public final TextView tvLiveChannelNumber;

   public LiveChannelItemBinding(LinearLayout root, ImageView ivPremium, TextView liveChannelEpg, CustomImageView liveChannelImage, TextView liveChannelTitle, PlayingView playingView, TextView tvLiveChannelNumber) {
      this.root = root;
      this.ivPremium = ivPremium;
      this.liveChannelEpg = liveChannelEpg;
      this.liveChannelImage = liveChannelImage;
      this.liveChannelTitle = liveChannelTitle;
      this.playingView = playingView;
      this.tvLiveChannelNumber = tvLiveChannelNumber;
   }

   @NonNull
   public static LiveChannelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // With attachToParent false the inflater returns the row itself, so the LinearLayout cast
      // below works even when a parent is given for layout parameters. Attaching follows by hand.
      View view = inflater.inflate(R.layout.item_live_channel, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      // id is updated before every lookup, so after a failed check it still names the child that
      // was absent.
      int id = R.id.iv_premium;
      ImageView ivPremium = (ImageView)ViewBindings.findChildViewById(view, id);
      if (ivPremium != null) {
         id = R.id.live_channel_epg;
         TextView liveChannelEpg = (TextView)ViewBindings.findChildViewById(view, id);
         if (liveChannelEpg != null) {
            id = R.id.live_channel_image;
            CustomImageView liveChannelImage = (CustomImageView)ViewBindings.findChildViewById(view, id);
            if (liveChannelImage != null) {
               id = R.id.live_channel_title;
               TextView liveChannelTitle = (TextView)ViewBindings.findChildViewById(view, id);
               if (liveChannelTitle != null) {
                  id = R.id.playing_view;
                  // playing_view must be declared as the project's PlayingView class, or this cast
                  // throws ClassCastException.
                  PlayingView playingView = (PlayingView)ViewBindings.findChildViewById(view, id);
                  if (playingView != null) {
                     id = R.id.tv_live_channel_number;
                     TextView tvLiveChannelNumber = (TextView)ViewBindings.findChildViewById(view, id);
                     if (tvLiveChannelNumber != null) {
                        // Reached only after all six children were found. The root cast requires
                        // the layout's top element to be a LinearLayout.
                        return new LiveChannelItemBinding((LinearLayout)view, ivPremium, liveChannelEpg, liveChannelImage, liveChannelTitle, playingView, tvLiveChannelNumber);
                     }
                  }
               }
            }
         }
      }
      // For example, if live_channel_title is missing, id was last set to R.id.live_channel_title,
      // so the message reports that name and later children are never looked up.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
