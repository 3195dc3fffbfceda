/*
 * Binds the activity_vod_info layout. inflate builds the view tree from the layout resource, and
 * bind looks up each required child by its id. The found views and the root are then wrapped in
 * one holder, and callers read them through its public final fields. If any child is missing, bind
 * throws a NullPointerException that names the resource, so a layout edit that drops or renames
 * one of these ids fails when the binding is made.
 */
package ne;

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
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

/**
 * Holds the views of activity_vod_info that the callers use.
 */
public final class ActivityVodInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnPlay;

  @NonNull
  public final TvRecyclerView rvEpisodes;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView btnDownload;

  @NonNull
  public final TextView btnFavorite;

  @NonNull
  public final TextView btnTrailer;

  @NonNull
  public final TvRecyclerView rvPosters;

  @NonNull
  public final TvRecyclerView rvRecommend;

  @NonNull
  public final TvRecyclerView rvSeries;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TvRecyclerView rvLiveEpisodes;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final LinearLayout layoutExtras;

  @NonNull
  public final LinearLayout layoutInfo;

  /**
   * Stores the views exactly as given, with no lookup or checks, so a caller other than bind must
   * pass views that belong to the same tree.
   */
  public ActivityVodInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView btnPlay, @NonNull TvRecyclerView rvEpisodes, @NonNull TextView tvPlay, @NonNull ImageView ivPlay, @NonNull TextView btnDownload, @NonNull TextView btnFavorite, @NonNull TextView btnTrailer, @NonNull TvRecyclerView rvPosters, @NonNull TvRecyclerView rvRecommend, @NonNull TvRecyclerView rvSeries, @NonNull ImageView ivBack, @NonNull TvRecyclerView rvLiveEpisodes, @NonNull RecyclerView rvTags, @NonNull LinearLayout layoutExtras, @NonNull LinearLayout layoutInfo) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.rvEpisodes = rvEpisodes;
    this.tvPlay = tvPlay;
    this.ivPlay = ivPlay;
    this.btnDownload = btnDownload;
    this.btnFavorite = btnFavorite;
    this.btnTrailer = btnTrailer;
    this.rvPosters = rvPosters;
    this.rvRecommend = rvRecommend;
    this.rvSeries = rvSeries;
    this.ivBack = ivBack;
    this.rvLiveEpisodes = rvLiveEpisodes;
    this.rvTags = rvTags;
    this.layoutExtras = layoutExtras;
    this.layoutInfo = layoutInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so LayoutInflater has nothing to build the root's LayoutParams from, and the
   * root's layout_ attributes in the XML are not applied.
   */
  @NonNull
  public static ActivityVodInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVodInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always asked not to attach, so the returned view is the layout root and not
    // the parent, which bind needs. The parent still lets the root's layout params be generated.
    View root = inflater.inflate(R.layout.activity_vod_info, parent, false);
    if (attachToParent) {
      // parent is nullable, so passing attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVodInfoBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it holds the id of the first view that was
    // not found.
    int id;
    // Every failed lookup breaks out of this block and skips the return. Only when all fifteen
    // children are found does control reach the constructor.
    missingId: {
      id = R.id.btn_play;
      // findChildViewById searches the descendants of rootView. The result is cast to the
      // variable's type, so a view of another class with this id throws ClassCastException.
      TextView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.rv_episodes;
      TvRecyclerView rvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (rvEpisodes == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.btn_download;
      TextView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_favorite;
      TextView btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btn_trailer;
      TextView btnTrailer = ViewBindings.findChildViewById(rootView, id);
      if (btnTrailer == null) {
        break missingId;
      }

      id = R.id.rv_posters;
      TvRecyclerView rvPosters = ViewBindings.findChildViewById(rootView, id);
      if (rvPosters == null) {
        break missingId;
      }

      id = R.id.rv_recommend;
      TvRecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.rv_series;
      TvRecyclerView rvSeries = ViewBindings.findChildViewById(rootView, id);
      if (rvSeries == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_live_episodes;
      TvRecyclerView rvLiveEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (rvLiveEpisodes == null) {
        break missingId;
      }

      id = R.id.rv_tags;
      RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.layout_extras;
      LinearLayout layoutExtras = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtras == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another view type fails here
      // with ClassCastException.
      return new ActivityVodInfoBinding((LinearLayout) rootView, btnPlay, rvEpisodes, tvPlay, ivPlay, btnDownload, btnFavorite, btnTrailer, rvPosters, rvRecommend, rvSeries, ivBack, rvLiveEpisodes, rvTags, layoutExtras, layoutInfo);
    }
    // getResourceName turns the int id into its full name (package, type and entry) for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
