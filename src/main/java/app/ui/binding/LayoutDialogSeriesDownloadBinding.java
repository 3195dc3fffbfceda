/*
 * Binds the series download dialog layout: a LinearLayout with season and episode lists,
 * download-all and download-selected actions, and a close icon. inflate builds the tree,
 * optionally attaches it and resolves six ids in order. It constructs the binding from five of
 * them, or throws with the first missing id's name if any lookup fails.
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

import org.drive_hunter.R;

import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutDialogSeriesDownloadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView downloadAll;

  @NonNull
  public final TextView downloadSelected;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TvRecyclerView rvEpisode;

  @NonNull
  public final TvRecyclerView rvSeason;

  /**
   * Stores views only; no field exists for ll_download, so the constructor takes five children.
   */
  public LayoutDialogSeriesDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView downloadAll, @NonNull TextView downloadSelected,
      @NonNull ImageView ivClose, @NonNull TvRecyclerView rvEpisode,
      @NonNull TvRecyclerView rvSeason) {
    this.rootView = rootView;
    this.downloadAll = downloadAll;
    this.downloadSelected = downloadSelected;
    this.ivClose = ivClose;
    this.rvEpisode = rvEpisode;
    this.rvSeason = rvSeason;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogSeriesDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Built unattached so the dialog's own root is returned; with attachToParent true, addView is
    // called on the parent, which must then be non-null.
    View rootView = inflater.inflate(R.layout.layout_dialog_series_download, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Any missing view breaks out to the error below with its id.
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

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // ll_download must be present or inflate throws, but the found view is not kept in the
      // binding.
      id = R.id.ll_download;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.rv_episode;
      TvRecyclerView rvEpisode = ViewBindings.findChildViewById(rootView, id);
      if (rvEpisode == null) {
        break missingId;
      }

      id = R.id.rv_season;
      TvRecyclerView rvSeason = ViewBindings.findChildViewById(rootView, id);
      if (rvSeason == null) {
        break missingId;
      }

      // Reached only if all six lookups succeed; the cast requires a LinearLayout root.
      return new LayoutDialogSeriesDownloadBinding((LinearLayout) rootView, downloadAll,
          downloadSelected, ivClose, rvEpisode, rvSeason);
    }
    // id was set just before the failing lookup, so its resource name identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
