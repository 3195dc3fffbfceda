/*
 * Binds layout_dialog_select_series, a LinearLayout holding two image views (ivSeasonNext and
 * ivSeasonPre), the LinearLayout llConfirm, the GifImageView pbEpisodeLoading, the TvRecyclerView
 * rvEpisode and the text view tvSeason. inflate builds the tree, attaches it to parent if asked,
 * and looks up those six children in field order. It hands them to the constructor only when all
 * are present. The first missing id aborts inflation with a NullPointerException that names it, so
 * a binding made by inflate never has a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import pl.droidsonroids.gif.GifImageView;

import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class LayoutDialogSelectSeriesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivSeasonNext;

  @NonNull
  public final ImageView ivSeasonPre;

  @NonNull
  public final LinearLayout llConfirm;

  @NonNull
  public final GifImageView pbEpisodeLoading;

  @NonNull
  public final TvRecyclerView rvEpisode;

  @NonNull
  public final TextView tvSeason;

  /**
   * Stores the six children in the same order inflate finds them. It does no checks, so a direct
   * caller must supply non-null views.
   */
  public LayoutDialogSelectSeriesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSeasonNext, @NonNull ImageView ivSeasonPre,
      @NonNull LinearLayout llConfirm, @NonNull GifImageView pbEpisodeLoading,
      @NonNull TvRecyclerView rvEpisode, @NonNull TextView tvSeason) {
    this.rootView = rootView;
    this.ivSeasonNext = ivSeasonNext;
    this.ivSeasonPre = ivSeasonPre;
    this.llConfirm = llConfirm;
    this.pbEpisodeLoading = pbEpisodeLoading;
    this.rvEpisode = rvEpisode;
    this.tvSeason = tvSeason;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogSelectSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation so that root is the dialog layout's own LinearLayout. With
    // attachToParent true, it is added to parent afterwards, which must then be non-null.
    View root = inflater.inflate(R.layout.layout_dialog_select_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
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

      // If iv_season_next and iv_season_pre are present but ll_confirm is not, the lookup stops
      // here at the third step. The message names ll_confirm, whatever the state of the later
      // views.
      id = R.id.ll_confirm;
      LinearLayout llConfirm = ViewBindings.findChildViewById(root, id);
      if (llConfirm == null) {
        break missingId;
      }

      id = R.id.pb_episode_loading;
      GifImageView pbEpisodeLoading = ViewBindings.findChildViewById(root, id);
      if (pbEpisodeLoading == null) {
        break missingId;
      }

      id = R.id.rv_episode;
      TvRecyclerView rvEpisode = ViewBindings.findChildViewById(root, id);
      if (rvEpisode == null) {
        break missingId;
      }

      id = R.id.tv_season;
      TextView tvSeason = ViewBindings.findChildViewById(root, id);
      if (tvSeason == null) {
        break missingId;
      }

      // All six lookups passed. The cast needs the layout's top element to be a LinearLayout or a
      // subclass.
      return new LayoutDialogSelectSeriesBinding((LinearLayout) root, ivSeasonNext, ivSeasonPre,
          llConfirm, pbEpisodeLoading, rvEpisode, tvSeason);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
