/*
 * Binds the fragment_videos layout, whose root is itself an AutoRefreshLayout, to typed fields for
 * that refresh layout and the videos RecyclerView. inflate requires only rv_videos to exist and
 * throws, naming it, if it does not.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.dortavo.view.refresh.layout.AutoRefreshLayout;

public final class VideosBinding implements ViewBinding {
   public final AutoRefreshLayout root;

   public final AutoRefreshLayout refreshLayout;

   public final RecyclerView rvVideos;

   public VideosBinding(AutoRefreshLayout root, AutoRefreshLayout refreshLayout, RecyclerView rvVideos) {
      this.root = root;
      this.refreshLayout = refreshLayout;
      this.rvVideos = rvVideos;
   }

   @NonNull
   public static VideosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.fragment_videos, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      // The root cast runs before the lookup, so a root that is not an AutoRefreshLayout fails
      // with ClassCastException before rv_videos is checked.
      AutoRefreshLayout layout = (AutoRefreshLayout)view;
      int id = R.id.rv_videos;
      RecyclerView rvVideos = (RecyclerView)ViewBindings.findChildViewById(view, id);
      if (rvVideos == null) {
         String resourceName = view.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         // layout is passed twice because the root itself is the refresh layout, so root and
         // refreshLayout refer to the same object.
         return new VideosBinding(layout, layout, rvVideos);
      }
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
