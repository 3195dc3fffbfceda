/*
 * Inflates the episodes panel layout and exposes its two recycler views, season controls and close
 * button as typed fields. inflate looks each child up in a fixed order and builds the binding only
 * when all six are found; otherwise it throws, naming the first missing id.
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

public final class EpisodesBinding implements ViewBinding {
  /**
   * The top LinearLayout of the inflated tree, returned unchanged by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView episodesRecyclerView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDownSeason;

  @NonNull
  public final LinearLayout llSeason;

  @NonNull
  public final RecyclerView rvEpisodeIndex;

  @NonNull
  public final TextView tvSeason;

  public EpisodesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView episodesRecyclerView, @NonNull ImageView ivClose,
      @NonNull ImageView ivDownSeason, @NonNull LinearLayout llSeason,
      @NonNull RecyclerView rvEpisodeIndex, @NonNull TextView tvSeason) {
    this.rootView = rootView;
    this.episodesRecyclerView = episodesRecyclerView;
    this.ivClose = ivClose;
    this.ivDownSeason = ivDownSeason;
    this.llSeason = llSeason;
    this.rvEpisodeIndex = rvEpisodeIndex;
    this.tvSeason = tvSeason;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so it can supply layout params. Attaching happens in the next step and
    // only on request, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_episodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Each step sets id before its lookup, so a break leaves the failing id in place for the error
    // message. Checks stop at the first absent view, so later ids are never looked up.
    missingId: {
      id = R.id.episodes_recycler_view;
      RecyclerView episodesRecyclerView = ViewBindings.findChildViewById(root, id);
      if (episodesRecyclerView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(root, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_down_season;
      ImageView ivDownSeason = ViewBindings.findChildViewById(root, id);
      if (ivDownSeason == null) {
        break missingId;
      }

      id = R.id.ll_season;
      LinearLayout llSeason = ViewBindings.findChildViewById(root, id);
      if (llSeason == null) {
        break missingId;
      }

      id = R.id.rv_episode_index;
      RecyclerView rvEpisodeIndex = ViewBindings.findChildViewById(root, id);
      if (rvEpisodeIndex == null) {
        break missingId;
      }

      id = R.id.tv_season;
      TextView tvSeason = ViewBindings.findChildViewById(root, id);
      if (tvSeason == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast needs a LinearLayout at the top of
      // the layout.
      return new EpisodesBinding((LinearLayout) root, episodesRecyclerView, ivClose, ivDownSeason,
          llSeason, rvEpisodeIndex, tvSeason);
    }
    // Turns the numeric id left by the break into its resource name; for example, a missing
    // tv_season gives a message ending in that entry's name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
