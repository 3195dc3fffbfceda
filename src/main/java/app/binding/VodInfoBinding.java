/*
 * Binds the vod_info layout into one object holding forty-eight final view references: the root
 * LinearLayout plus forty-seven descendants found by ID. inflate creates the tree and hands it to
 * bind. bind walks the IDs in a fixed order, stops at the first absent one and throws an exception
 * that names it, so a returned instance always has every field set. Nothing changes after
 * construction, and the object keeps no state beyond these references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.widget.RoundImageView;

/**
 * Holds the views of vod_info that the callers use.
 */
public final class VodInfoBinding implements ViewBinding {
  /**
   * getRoot returns this reference, so it is the top of the tree that the other forty-seven fields
   * sit under.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up first in bind, so a layout lacking scroll_view fails before any other ID is checked.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * One of seven TvRecyclerView fields. Because they share a type, the constructor accepts them in
   * any order without a compile error, so their positions in bind's final call must be kept
   * aligned by hand.
   */
  @NonNull
  public final TvRecyclerView gridRecommend;

  @NonNull
  public final ImageView ivDownAdd;

  @NonNull
  public final ImageView ivPerformance;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivVipStatus;

  /**
   * bind needs a LinearLayout at ll_performance. A different view type there makes bind throw
   * ClassCastException instead of the missing-ID exception.
   */
  @NonNull
  public final LinearLayout llPerformance;

  @NonNull
  public final TvRecyclerView rvImage;

  @NonNull
  public final TvRecyclerView rvPerformance;

  @NonNull
  public final TvRecyclerView rvRecommend;

  /**
   * Bound from recycler_series_info, whose name does not use the rv_ prefix of the neighbouring
   * lists. Renaming that ID in the layout means updating this lookup too.
   */
  @NonNull
  public final TvRecyclerView recyclerSeriesInfo;

  @NonNull
  public final TextView tvEpisodeMore;

  @NonNull
  public final TextView tvLiveMore;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final ImageView ivFavorite;

  /**
   * Declared as the androidx RecyclerView rather than TvRecyclerView, so bind accepts any
   * RecyclerView at rv_tags. rvCredits follows the same rule.
   */
  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final ImageView ivAudio;

  /**
   * ivBackdrop and ivPoster share the CustomImageView type and are adjacent in the constructor, so
   * swapping them in a call would still compile.
   */
  @NonNull
  public final CustomImageView ivBackdrop;

  @NonNull
  public final CustomImageView ivPoster;

  @NonNull
  public final ImageView ivSubtitle;

  @NonNull
  public final LinearLayout layoutSeasons;

  @NonNull
  public final LinearLayout layoutSimilar;

  @NonNull
  public final LinearLayout layoutUpdate;

  @NonNull
  public final RecyclerView rvCredits;

  /**
   * tvActors pairs with tvActorsLabel, and tvCreators with tvCreatorsLabel. Each label is a
   * separate required ID, so removing a label from the layout makes bind throw.
   */
  @NonNull
  public final TextView tvActors;

  @NonNull
  public final TextView tvActorsLabel;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvCertificate;

  @NonNull
  public final TextView tvCreators;

  @NonNull
  public final TextView tvCreatorsLabel;

  @NonNull
  public final TextView tvCreditsTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvReleaseDate;

  @NonNull
  public final TextView tvRuntime;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateInfo;

  @NonNull
  public final RoundImageView ivUser;

  @NonNull
  public final LinearLayout playButton;

  /**
   * seasonRecycler and groupRecycler bring the TvRecyclerView fields to seven, all passed by
   * position.
   */
  @NonNull
  public final TvRecyclerView seasonRecycler;

  @NonNull
  public final TvRecyclerView groupRecycler;

  /**
   * topView, layoutContent, progressView and layoutEmpty are typed only as View. Any view class at
   * those IDs binds, and callers get just View methods unless they cast.
   */
  @NonNull
  public final View topView;

  /**
   * Unlike the neighbouring View fields, this one requires a LinearLayout at layout_info.
   */
  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final View layoutContent;

  @NonNull
  public final View progressView;

  @NonNull
  public final View layoutEmpty;

  /**
   * Assigns all forty-eight arguments to fields unchanged and checks nothing itself. The non-null
   * guarantee comes from bind, so code calling this constructor directly must supply non-null
   * views on its own.
   */
  public VodInfoBinding(@NonNull LinearLayout rootView, @NonNull NestedScrollView scrollView, @NonNull TvRecyclerView gridRecommend, @NonNull ImageView ivDownAdd, @NonNull ImageView ivPerformance, @NonNull ImageView ivPlay, @NonNull ImageView ivVipStatus, @NonNull LinearLayout llPerformance, @NonNull TvRecyclerView rvImage, @NonNull TvRecyclerView rvPerformance, @NonNull TvRecyclerView rvRecommend, @NonNull TvRecyclerView recyclerSeriesInfo, @NonNull TextView tvEpisodeMore, @NonNull TextView tvLiveMore, @NonNull TextView tvPlay, @NonNull ImageView ivFavorite, @NonNull RecyclerView rvTags, @NonNull ImageView ivAudio, @NonNull CustomImageView ivBackdrop, @NonNull CustomImageView ivPoster, @NonNull ImageView ivSubtitle, @NonNull LinearLayout layoutSeasons, @NonNull LinearLayout layoutSimilar, @NonNull LinearLayout layoutUpdate, @NonNull RecyclerView rvCredits, @NonNull TextView tvActors, @NonNull TextView tvActorsLabel, @NonNull TextView tvAudio, @NonNull TextView tvCertificate, @NonNull TextView tvCreators, @NonNull TextView tvCreatorsLabel, @NonNull TextView tvCreditsTitle, @NonNull TextView tvDescription, @NonNull TextView tvReleaseDate, @NonNull TextView tvRuntime, @NonNull TextView tvScore, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull TextView tvUpdateInfo, @NonNull RoundImageView ivUser, @NonNull LinearLayout playButton, @NonNull TvRecyclerView seasonRecycler, @NonNull TvRecyclerView groupRecycler, @NonNull View topView, @NonNull LinearLayout layoutInfo,
      @NonNull View layoutContent, @NonNull View progressView, @NonNull View layoutEmpty) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.gridRecommend = gridRecommend;
    this.ivDownAdd = ivDownAdd;
    this.ivPerformance = ivPerformance;
    this.ivPlay = ivPlay;
    this.ivVipStatus = ivVipStatus;
    this.llPerformance = llPerformance;
    this.rvImage = rvImage;
    this.rvPerformance = rvPerformance;
    this.rvRecommend = rvRecommend;
    this.recyclerSeriesInfo = recyclerSeriesInfo;
    this.tvEpisodeMore = tvEpisodeMore;
    this.tvLiveMore = tvLiveMore;
    this.tvPlay = tvPlay;
    this.ivFavorite = ivFavorite;
    this.rvTags = rvTags;
    this.ivAudio = ivAudio;
    this.ivBackdrop = ivBackdrop;
    this.ivPoster = ivPoster;
    this.ivSubtitle = ivSubtitle;
    this.layoutSeasons = layoutSeasons;
    this.layoutSimilar = layoutSimilar;
    this.layoutUpdate = layoutUpdate;
    this.rvCredits = rvCredits;
    this.tvActors = tvActors;
    this.tvActorsLabel = tvActorsLabel;
    this.tvAudio = tvAudio;
    this.tvCertificate = tvCertificate;
    this.tvCreators = tvCreators;
    this.tvCreatorsLabel = tvCreatorsLabel;
    this.tvCreditsTitle = tvCreditsTitle;
    this.tvDescription = tvDescription;
    this.tvReleaseDate = tvReleaseDate;
    this.tvRuntime = tvRuntime;
    this.tvScore = tvScore;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvUpdateInfo = tvUpdateInfo;
    this.ivUser = ivUser;
    this.playButton = playButton;
    this.seasonRecycler = seasonRecycler;
    this.groupRecycler = groupRecycler;
    this.topView = topView;
    this.layoutInfo = layoutInfo;
    this.layoutContent = layoutContent;
    this.progressView = progressView;
    this.layoutEmpty = layoutEmpty;
  }

  /**
   * Returns the LinearLayout given as root, meeting ViewBinding with a narrower return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VodInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout_ attributes on vod_info's root are not applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VodInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns vod_info's root rather than the
    // parent. When a parent is given, its layout params still apply. attachToParent then adds the
    // view afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.vod_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if an ID is missing the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static VodInfoBinding bind(@NonNull View rootView) {
    // Shared by every step: each lookup first writes its ID here so the throw after the block can
    // name whichever ID failed.
    int id;
    // The labelled block stands in for nested null checks. Any break skips the return at its end
    // and drops through to the throw.
    missingId: {
      // Lookups follow the field declaration order, so when several IDs are missing the exception
      // names the earliest one. For example, if both tv_title and iv_play are absent, iv_play is
      // reported.
      id = R.id.scroll_view;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, so an ID placed on the root would not be found.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.grid_recommend;
      TvRecyclerView gridRecommend = ViewBindings.findChildViewById(rootView, id);
      if (gridRecommend == null) {
        break missingId;
      }

      id = R.id.iv_down_add;
      ImageView ivDownAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivDownAdd == null) {
        break missingId;
      }

      id = R.id.iv_performance;
      ImageView ivPerformance = ViewBindings.findChildViewById(rootView, id);
      if (ivPerformance == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_vip_status;
      ImageView ivVipStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivVipStatus == null) {
        break missingId;
      }

      id = R.id.ll_performance;
      LinearLayout llPerformance = ViewBindings.findChildViewById(rootView, id);
      if (llPerformance == null) {
        break missingId;
      }

      id = R.id.rv_image;
      TvRecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.rv_performance;
      TvRecyclerView rvPerformance = ViewBindings.findChildViewById(rootView, id);
      if (rvPerformance == null) {
        break missingId;
      }

      id = R.id.rv_recommend;
      TvRecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.recycler_series_info;
      TvRecyclerView recyclerSeriesInfo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSeriesInfo == null) {
        break missingId;
      }

      id = R.id.tv_episode_more;
      TextView tvEpisodeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeMore == null) {
        break missingId;
      }

      id = R.id.tv_live_more;
      TextView tvLiveMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveMore == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.rv_tags;
      RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_backdrop;
      CustomImageView ivBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (ivBackdrop == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      CustomImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.iv_subtitle;
      ImageView ivSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ivSubtitle == null) {
        break missingId;
      }

      id = R.id.layout_seasons;
      LinearLayout layoutSeasons = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeasons == null) {
        break missingId;
      }

      id = R.id.layout_similar;
      LinearLayout layoutSimilar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSimilar == null) {
        break missingId;
      }

      id = R.id.layout_update;
      LinearLayout layoutUpdate = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpdate == null) {
        break missingId;
      }

      id = R.id.rv_credits;
      RecyclerView rvCredits = ViewBindings.findChildViewById(rootView, id);
      if (rvCredits == null) {
        break missingId;
      }

      id = R.id.tv_actors;
      TextView tvActors = ViewBindings.findChildViewById(rootView, id);
      if (tvActors == null) {
        break missingId;
      }

      id = R.id.tv_actors_label;
      TextView tvActorsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvActorsLabel == null) {
        break missingId;
      }

      id = R.id.tv_audio;
      TextView tvAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tv_certificate;
      TextView tvCertificate = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificate == null) {
        break missingId;
      }

      id = R.id.tv_creators;
      TextView tvCreators = ViewBindings.findChildViewById(rootView, id);
      if (tvCreators == null) {
        break missingId;
      }

      id = R.id.tv_creators_label;
      TextView tvCreatorsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorsLabel == null) {
        break missingId;
      }

      id = R.id.tv_credits_title;
      TextView tvCreditsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditsTitle == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_release_date;
      TextView tvReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseDate == null) {
        break missingId;
      }

      id = R.id.tv_runtime;
      TextView tvRuntime = ViewBindings.findChildViewById(rootView, id);
      if (tvRuntime == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_info;
      TextView tvUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateInfo == null) {
        break missingId;
      }

      // A RoundImageView is required at iv_user. A plain ImageView there fails the cast on
      // assignment with ClassCastException, not with the missing-view exception.
      id = R.id.iv_user;
      RoundImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.play_button;
      LinearLayout playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.season_recycler;
      TvRecyclerView seasonRecycler = ViewBindings.findChildViewById(rootView, id);
      if (seasonRecycler == null) {
        break missingId;
      }

      id = R.id.group_recycler;
      TvRecyclerView groupRecycler = ViewBindings.findChildViewById(rootView, id);
      if (groupRecycler == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }
      id = R.id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }
      id = R.id.layout_content;
      View layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }
      id = R.id.progress_view;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      // Last of the forty-seven lookups; getting past it means every required ID resolved.
      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      // Argument order must mirror the constructor's parameter list exactly. Many neighbours share
      // a type, for example fourteen TextViews in a row, so a swap compiles and binds views to the
      // wrong fields. rootView must be a LinearLayout or this cast throws.
      return new VodInfoBinding((LinearLayout) rootView, scrollView, gridRecommend, ivDownAdd, ivPerformance, ivPlay, ivVipStatus, llPerformance, rvImage, rvPerformance, rvRecommend, recyclerSeriesInfo, tvEpisodeMore, tvLiveMore, tvPlay, ivFavorite, rvTags, ivAudio, ivBackdrop, ivPoster, ivSubtitle, layoutSeasons, layoutSimilar, layoutUpdate, rvCredits, tvActors, tvActorsLabel, tvAudio, tvCertificate, tvCreators, tvCreatorsLabel, tvCreditsTitle, tvDescription, tvReleaseDate, tvRuntime, tvScore, tvSubtitle, tvTitle, tvUpdateInfo, ivUser, playButton, seasonRecycler, groupRecycler, topView, layoutInfo, layoutContent, progressView, layoutEmpty);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing layout_empty
    // yields a message ending in :id/layout_empty.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
