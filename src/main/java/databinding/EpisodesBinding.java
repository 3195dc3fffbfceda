/*
 * Gives typed access to the views of the databinding_episodes resource: two RecyclerViews, the
 * series title TextView and three views kept as plain View. Inflating hands the new root to bind,
 * which resolves the six children in declaration order. It stops at the first absent ID with a
 * NullPointerException naming it. Fields are final and set once, so a binding describes one
 * inflated tree for its whole life.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

/**
 * Holds the views of databinding_episodes that the callers use.
 */
public final class EpisodesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView episodeRowRecyclerView;

  @NonNull
  public final RecyclerView listEpisode;

  /**
   * info, seasonSelect and layout are typed View, so callers reach only View members through them
   * unless they cast.
   */
  @NonNull
  public final View info;

  @NonNull
  public final TextView seriesTitle;

  @NonNull
  public final View seasonSelect;

  @NonNull
  public final View layout;

  public EpisodesBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView episodeRowRecyclerView, @NonNull RecyclerView listEpisode, @NonNull View info, @NonNull TextView seriesTitle, @NonNull View seasonSelect, @NonNull View layout) {
    this.rootView = rootView;
    this.episodeRowRecyclerView = episodeRowRecyclerView;
    this.listEpisode = listEpisode;
    this.info = info;
    this.seriesTitle = seriesTitle;
    this.seasonSelect = seasonSelect;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent, so the root gets no parent-derived layout params and the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.databinding_episodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.episode_row_recycler_view;
      RecyclerView episodeRowRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (episodeRowRecyclerView == null) {
        break missingId;
      }

      id = R.id.list_episode;
      RecyclerView listEpisode = ViewBindings.findChildViewById(rootView, id);
      if (listEpisode == null) {
        break missingId;
      }

      id = R.id.info;
      View info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // series_title is the only lookup here typed TextView; a view with this ID of another type
      // fails the assignment with ClassCastException.
      id = R.id.series_title;
      TextView seriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (seriesTitle == null) {
        break missingId;
      }

      id = R.id.season_select;
      View seasonSelect = ViewBindings.findChildViewById(rootView, id);
      if (seasonSelect == null) {
        break missingId;
      }

      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; a root of any other type fails this cast even
      // after all six lookups succeed.
      return new EpisodesBinding((LinearLayout) rootView, episodeRowRecyclerView, listEpisode, info, seriesTitle, seasonSelect, layout);
    }
    // With episode_row_recycler_view and list_episode present but info absent, id was last set to
    // info, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
