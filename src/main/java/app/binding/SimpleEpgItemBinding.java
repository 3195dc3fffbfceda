/*
 * Binds the item_simple_epg layout to typed fields for its description, title, time, icon and
 * divider. inflate creates the view tree and checks every expected child in a fixed order before
 * building the holder. If a child is absent it throws, naming the first one not found.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SimpleEpgItemBinding implements ViewBinding {
   public final ConstraintLayout root;

   public final TextView itemEpgDes;

   public final TextView itemEpgTitle;

   public final TextView itemTvEpgTime;

   public final ImageView ivEpgIcon;

   public final View liveDivider;

   /**
    * Stores the given views without checks. Only inflate guarantees they are non-null.
    */
   public SimpleEpgItemBinding(ConstraintLayout root, TextView itemEpgDes, TextView itemEpgTitle, TextView itemTvEpgTime, ImageView ivEpgIcon, View liveDivider) {
      this.root = root;
      this.itemEpgDes = itemEpgDes;
      this.itemEpgTitle = itemEpgTitle;
      this.itemTvEpgTime = itemTvEpgTime;
      this.ivEpgIcon = ivEpgIcon;
      this.liveDivider = liveDivider;
   }

   @NonNull
   public static SimpleEpgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent false returns the inflated root itself, not the parent, which the
      // ConstraintLayout cast in the return depends on. Attaching is done by hand.
      View view = inflater.inflate(R.layout.item_simple_epg, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      // id tracks the lookup in progress, so the exception below can name exactly which child was
      // absent.
      int id = R.id.item_epg_des;
      TextView itemEpgDes = (TextView)ViewBindings.findChildViewById(view, id);
      if (itemEpgDes != null) {
         id = R.id.item_epg_title;
         TextView itemEpgTitle = (TextView)ViewBindings.findChildViewById(view, id);
         if (itemEpgTitle != null) {
            id = R.id.item_tv_epg_time;
            TextView itemTvEpgTime = (TextView)ViewBindings.findChildViewById(view, id);
            if (itemTvEpgTime != null) {
               id = R.id.iv_epg_icon;
               ImageView ivEpgIcon = (ImageView)ViewBindings.findChildViewById(view, id);
               if (ivEpgIcon != null) {
                  id = R.id.live_divider;
                  // live_divider is taken as a plain View, so any widget type under that id binds
                  // without a cast.
                  View liveDivider = ViewBindings.findChildViewById(view, id);
                  if (liveDivider != null) {
                     // This lookup and the next are part of the required chain, so the layout must
                     // contain ll_left as a LinearLayout and ll_right as a ConstraintLayout, or
                     // the method throws.
                     id = R.id.ll_left;
                     LinearLayout llLeft = (LinearLayout)ViewBindings.findChildViewById(view, id);
                     if (llLeft != null) {
                        id = R.id.ll_right;
                        ConstraintLayout llRight = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                        if (llRight != null) {
                           // Reached only when all seven lookups succeeded. The root must be a
                           // ConstraintLayout for this cast to pass.
                           return new SimpleEpgItemBinding((ConstraintLayout)view, itemEpgDes, itemEpgTitle, itemTvEpgTime, ivEpgIcon, liveDivider);
                        }
                     }
                  }
               }
            }
         }
      }
      // For example, if iv_epg_icon is missing, id still holds R.id.iv_epg_icon, and the message
      // ends with that resource's full name.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
