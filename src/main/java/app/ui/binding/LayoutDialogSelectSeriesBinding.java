/*
 * Binds the layout_dialog_select_series layout to typed fields: a LinearLayout root with season
 * arrows, a season label, an animated loading image and a TvRecyclerView of episodes. inflate
 * creates the tree, optionally attaches it, and resolves six ids in order. It throws a
 * NullPointerException that names the first missing one. ll_confirm is required and passed to the
 * constructor, but no field keeps it.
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

import xyz.dortavo.view.coil.CoilGifImageView;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class LayoutDialogSelectSeriesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivSeasonNext;

  @NonNull
  public final ImageView ivSeasonPre;

  /**
   * Loading indicator backed by CoilGifImageView, found under pb_episode_loading.
   */
  @NonNull
  public final CoilGifImageView pbEpisodeLoading;

  @NonNull
  public final TvRecyclerView rvEpisode;

  @NonNull
  public final TextView tvSeason;

  /**
   * inflate guarantees that each argument is non-null before calling this constructor.
   */
  public LayoutDialogSelectSeriesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSeasonNext, @NonNull ImageView ivSeasonPre,
      @NonNull LinearLayout llConfirm, @NonNull CoilGifImageView pbEpisodeLoading,
      @NonNull TvRecyclerView rvEpisode, @NonNull TextView tvSeason) {
    this.rootView = rootView;
    this.ivSeasonNext = ivSeasonNext;
    this.ivSeasonPre = ivSeasonPre;
    this.pbEpisodeLoading = pbEpisodeLoading;
    this.rvEpisode = rvEpisode;
    this.tvSeason = tvSeason;
  }

  @NonNull
  public static LayoutDialogSelectSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_select_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Leaving the block early means the view with this id was not found.
    int id;
    // id is updated before each lookup so that, after a break, it names the failed view. For
    // example, a missing rv_episode leaves id at R.id.rv_episode once the first four lookups
    // succeed.
    missingId: {
      id = R.id.iv_season_next;
      ImageView ivSeasonNext = ViewBindings.findChildViewById(root, id);
      if (ivSeasonNext == null) {
        break missingId;
      }

      id = R.id.iv_season_pre;
      ImageView ivSeasonPre = ViewBindings.findChildViewById(root, id);
      if (ivSeasonPre == null) {
        break missingId;
      }

      id = R.id.ll_confirm;
      LinearLayout llConfirm = ViewBindings.findChildViewById(root, id);
      if (llConfirm == null) {
        break missingId;
      }

      id = R.id.pb_episode_loading;
      CoilGifImageView pbEpisodeLoading = ViewBindings.findChildViewById(root, id);
      if (pbEpisodeLoading == null) {
        break missingId;
      }

      id = R.id.rv_episode;
      // findChildViewById returns an unchecked generic type. A view of another class under
      // rv_episode therefore throws ClassCastException at this assignment and does not return
      // null.
      TvRecyclerView rvEpisode = ViewBindings.findChildViewById(root, id);
      if (rvEpisode == null) {
        break missingId;
      }

      id = R.id.tv_season;
      TextView tvSeason = ViewBindings.findChildViewById(root, id);
      if (tvSeason == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout top element.
      return new LayoutDialogSelectSeriesBinding((LinearLayout) root, ivSeasonNext, ivSeasonPre,
          llConfirm, pbEpisodeLoading, rvEpisode, tvSeason);
    }
    // Converts the numeric id into its package:id/entry name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
