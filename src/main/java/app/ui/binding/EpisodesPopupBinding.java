/*
 * Inflates the episodes popup layout and gives callers typed references to its close button,
 * title, two lists, download controls and a spacer text view. The static inflate is the only way
 * shown to build an instance. It looks up every required child in turn, and then either passes
 * them all to the constructor or throws an exception naming the first child it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class EpisodesPopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView, because the constructor assigns both fields from one argument, so
   * either name reaches the popup's top-level LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView downloadAll;

  @NonNull
  public final TextView downloadSelected;

  @NonNull
  public final ImageView episodeClose;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvEpisodeIndex;

  @NonNull
  public final TextView tvEpisodeTitle;

  @NonNull
  public final TextView tvSpace;

  public EpisodesPopupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView downloadAll, @NonNull TextView downloadSelected,
      @NonNull ImageView episodeClose, @NonNull LinearLayout llDownload,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView rvEpisodeIndex,
      @NonNull TextView tvEpisodeTitle, @NonNull TextView tvSpace) {
    this.rootView = rootView;
    this.root = rootView;
    this.downloadAll = downloadAll;
    this.downloadSelected = downloadSelected;
    this.episodeClose = episodeClose;
    this.llDownload = llDownload;
    this.recyclerView = recyclerView;
    this.rvEpisodeIndex = rvEpisodeIndex;
    this.tvEpisodeTitle = tvEpisodeTitle;
    this.tvSpace = tvSpace;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodesPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent without adding it. The add happens separately, only when asked, and then needs a
    // non-null parent or addView throws.
    View rootView = inflater.inflate(R.layout.popup_episodes, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // id is reassigned before each lookup and read after the block, so after a break it names the
    // missing view. For example, if download_all is found but download_selected is not, the block
    // exits with id set to R.id.download_selected, and the message carries that resource's name.
    int id;
    missingId: {
      id = R.id.download_all;
      TextView downloadAll = ViewBindings.findChildViewById(rootView, id);
      if (downloadAll == null) {
        break missingId;
      }

      id = R.id.download_selected;
      TextView downloadSelected = ViewBindings.findChildViewById(rootView, id);
      if (downloadSelected == null) {
        break missingId;
      }

      id = R.id.iv_episode_close;
      ImageView episodeClose = ViewBindings.findChildViewById(rootView, id);
      if (episodeClose == null) {
        break missingId;
      }

      id = R.id.ll_download;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.rv_episode;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_episode_index;
      RecyclerView rvEpisodeIndex = ViewBindings.findChildViewById(rootView, id);
      if (rvEpisodeIndex == null) {
        break missingId;
      }

      id = R.id.tv_episode_title;
      TextView tvEpisodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_space;
      TextView tvSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvSpace == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout. Any other type fails
      // here with a ClassCastException, not with the missing-view error.
      return new EpisodesPopupBinding((LinearLayout) rootView, downloadAll, downloadSelected,
          episodeClose, llDownload, recyclerView, rvEpisodeIndex, tvEpisodeTitle, tvSpace);
    }
    // Reached only through a break, because the block's last statement returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
