/*
 * Inflates the activity_video_info screen and gives typed, final access to its root and many named
 * child views, so callers never search the tree themselves. The static inflate is the entry point.
 * It builds the tree, attaches it to parent if asked, then looks up each required id in
 * alphabetical order, stopping at the first one that is absent. A full run hands every found view
 * to the constructor, which only stores them. An absent view ends in a NullPointerException naming
 * that id, so no partly filled binding is ever returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import org.drive_hunter.R;

import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;
import xyz.dortavo.view.widget.RoundImageView;

public final class VodInfoBinding implements ViewBinding {
  /**
   * This is the object inflate created, cast to ConstraintLayout, and it is what getRoot hands
   * back.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomImageView bg;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDislike;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final CustomImageView ivPic;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSubtitle;

  @NonNull
  public final RoundImageView ivUser;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final ConstraintLayout llEpisodes;

  @NonNull
  public final ConstraintLayout llInfoSkeleton;

  @NonNull
  public final ConstraintLayout llPlayButton;

  @NonNull
  public final ConstraintLayout llUser;

  @NonNull
  public final ProgressBar playLoading;

  @NonNull
  public final TextView preCreators;

  @NonNull
  public final TextView preStars;

  @NonNull
  public final ConstraintLayout rlDescription;

  @NonNull
  public final ConstraintLayout rlInfo;

  /**
   * Five of the lists are TvRecyclerView while rvTags is a plain RecyclerView; each field's type
   * must match the class the layout declares, because inflate casts every lookup to that type.
   */
  @NonNull
  public final TvRecyclerView rvCastAndCrew;

  @NonNull
  public final TvRecyclerView rvEpisodes;

  @NonNull
  public final TvRecyclerView rvEpisodesTitle;

  @NonNull
  public final TvRecyclerView rvSeason;

  @NonNull
  public final TvRecyclerView rvSimilar;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final NestedScrollView scroll;

  /**
   * The binding only holds this ShimmerFrameLayout; nothing here starts or stops its animation, so
   * that is left to the code using the binding.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final View skeletonPoster;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvCastAndCrew;

  @NonNull
  public final TextView tvCertification;

  @NonNull
  public final TextView tvCreators;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvRecommendations;

  @NonNull
  public final TextView tvReleaseYear;

  @NonNull
  public final TextView tvStars;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  public VodInfoBinding(@NonNull ConstraintLayout rootView, @NonNull CustomImageView bg,
      @NonNull ImageView ivAudio, @NonNull ImageView ivBack, @NonNull ImageView ivDislike,
      @NonNull ImageView ivDownload, @NonNull ImageView ivLike, @NonNull CustomImageView ivPic,
      @NonNull ImageView ivPlay, @NonNull ImageView ivSubtitle, @NonNull RoundImageView ivUser,
      @NonNull View line1, @NonNull View line2, @NonNull ConstraintLayout llEpisodes,
      @NonNull ConstraintLayout llInfoSkeleton, @NonNull ConstraintLayout llPlayButton,
      @NonNull ConstraintLayout llUser, @NonNull ProgressBar playLoading, @NonNull TextView preCreators,
      @NonNull TextView preStars, @NonNull ConstraintLayout rlDescription,
      @NonNull ConstraintLayout rlInfo, @NonNull TvRecyclerView rvCastAndCrew,
      @NonNull TvRecyclerView rvEpisodes, @NonNull TvRecyclerView rvEpisodesTitle,
      @NonNull TvRecyclerView rvSeason, @NonNull TvRecyclerView rvSimilar,
      @NonNull RecyclerView rvTags, @NonNull NestedScrollView scroll,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull View skeletonPoster,
      @NonNull TextView tvAudio, @NonNull TextView tvButton, @NonNull TextView tvCastAndCrew,
      @NonNull TextView tvCertification, @NonNull TextView tvCreators,
      @NonNull TextView tvDescription, @NonNull TextView tvDuration, @NonNull TextView tvRating,
      @NonNull TextView tvRecommendations, @NonNull TextView tvReleaseYear,
      @NonNull TextView tvStars, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull TextView tvUser, @NonNull View view1, @NonNull View view2, @NonNull View view3,
      @NonNull View view4, @NonNull View view5) {
    // Each field is final and set once here, so a binding can never be pointed at other views
    // later; make a new binding instead.
    this.rootView = rootView;
    this.bg = bg;
    this.ivAudio = ivAudio;
    this.ivBack = ivBack;
    this.ivDislike = ivDislike;
    this.ivDownload = ivDownload;
    this.ivLike = ivLike;
    this.ivPic = ivPic;
    this.ivPlay = ivPlay;
    this.ivSubtitle = ivSubtitle;
    this.ivUser = ivUser;
    this.line1 = line1;
    this.line2 = line2;
    this.llEpisodes = llEpisodes;
    this.llInfoSkeleton = llInfoSkeleton;
    this.llPlayButton = llPlayButton;
    this.llUser = llUser;
    this.playLoading = playLoading;
    this.preCreators = preCreators;
    this.preStars = preStars;
    this.rlDescription = rlDescription;
    this.rlInfo = rlInfo;
    this.rvCastAndCrew = rvCastAndCrew;
    this.rvEpisodes = rvEpisodes;
    this.rvEpisodesTitle = rvEpisodesTitle;
    this.rvSeason = rvSeason;
    this.rvSimilar = rvSimilar;
    this.rvTags = rvTags;
    this.scroll = scroll;
    this.shimmerViewContainer = shimmerViewContainer;
    this.skeletonPoster = skeletonPoster;
    this.tvAudio = tvAudio;
    this.tvButton = tvButton;
    this.tvCastAndCrew = tvCastAndCrew;
    this.tvCertification = tvCertification;
    this.tvCreators = tvCreators;
    this.tvDescription = tvDescription;
    this.tvDuration = tvDuration;
    this.tvRating = tvRating;
    this.tvRecommendations = tvRecommendations;
    this.tvReleaseYear = tvReleaseYear;
    this.tvStars = tvStars;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvUser = tvUser;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // This is the top view of the inflated tree and the one callers attach or display; the child
    // fields all live somewhere beneath it.
    return rootView;
  }

  /**
   * Either returns a binding whose fields are all non-null or throws; there is no path that
   * returns null.
   */
  @NonNull
  public static VodInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Giving parent with attach set to false lets the parent supply the root's layout params but
    // leaves adding it to the flag below.
    View root = inflater.inflate(R.layout.activity_video_info, parent, false);
    // Attaching happens before any lookup, so if a child is missing the exception is thrown after
    // root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, and only the final
    // return leaves it otherwise. Because id is assigned just before every lookup, it always holds
    // the id of the first view that was not found.
    missingId: {
      // Ids are checked in alphabetical order, so the message names the first absent id in that
      // order, not every absent one. If both iv_back and tv_title were missing, only iv_back would
      // be reported.
      id = R.id.bg;
      // findChildViewById is generic and returns whatever the local is declared as, so if the view
      // under this id is not a CustomImageView, a ClassCastException is thrown here rather than
      // the missing-view exception.
      CustomImageView bg = ViewBindings.findChildViewById(root, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(root, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_dislike;
      ImageView ivDislike = ViewBindings.findChildViewById(root, id);
      if (ivDislike == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(root, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(root, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      CustomImageView ivPic = ViewBindings.findChildViewById(root, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(root, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView ivStar = ViewBindings.findChildViewById(root, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.iv_subtitle;
      ImageView ivSubtitle = ViewBindings.findChildViewById(root, id);
      if (ivSubtitle == null) {
        break missingId;
      }

      id = R.id.iv_user;
      RoundImageView ivUser = ViewBindings.findChildViewById(root, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.layout_info;
      ConstraintLayout layoutInfo = ViewBindings.findChildViewById(root, id);
      if (layoutInfo == null) {
        break missingId;
      }

      // Typed as plain View, so any widget class with this id passes the lookup; only its absence
      // stops inflate.
      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(root, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = ViewBindings.findChildViewById(root, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ll_episodes;
      ConstraintLayout llEpisodes = ViewBindings.findChildViewById(root, id);
      if (llEpisodes == null) {
        break missingId;
      }

      id = R.id.ll_info_skeleton;
      ConstraintLayout llInfoSkeleton = ViewBindings.findChildViewById(root, id);
      if (llInfoSkeleton == null) {
        break missingId;
      }

      id = R.id.ll_play_button;
      ConstraintLayout llPlayButton = ViewBindings.findChildViewById(root, id);
      if (llPlayButton == null) {
        break missingId;
      }

      id = R.id.ll_user;
      ConstraintLayout llUser = ViewBindings.findChildViewById(root, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.play_loading;
      ProgressBar playLoading = ViewBindings.findChildViewById(root, id);
      if (playLoading == null) {
        break missingId;
      }

      id = R.id.pre_creators;
      TextView preCreators = ViewBindings.findChildViewById(root, id);
      if (preCreators == null) {
        break missingId;
      }

      id = R.id.pre_stars;
      TextView preStars = ViewBindings.findChildViewById(root, id);
      if (preStars == null) {
        break missingId;
      }

      id = R.id.rl_description;
      ConstraintLayout rlDescription = ViewBindings.findChildViewById(root, id);
      if (rlDescription == null) {
        break missingId;
      }

      id = R.id.rl_info;
      ConstraintLayout rlInfo = ViewBindings.findChildViewById(root, id);
      if (rlInfo == null) {
        break missingId;
      }

      // The five TvRecyclerView lookups come before the plain RecyclerView one only because their
      // ids sort earlier; the type of each local is what the layout's view must match.
      id = R.id.rv_cast_and_crew;
      TvRecyclerView rvCastAndCrew = ViewBindings.findChildViewById(root, id);
      if (rvCastAndCrew == null) {
        break missingId;
      }

      id = R.id.rv_episodes;
      TvRecyclerView rvEpisodes = ViewBindings.findChildViewById(root, id);
      if (rvEpisodes == null) {
        break missingId;
      }

      id = R.id.rv_episodes_title;
      TvRecyclerView rvEpisodesTitle = ViewBindings.findChildViewById(root, id);
      if (rvEpisodesTitle == null) {
        break missingId;
      }

      id = R.id.rv_season;
      TvRecyclerView rvSeason = ViewBindings.findChildViewById(root, id);
      if (rvSeason == null) {
        break missingId;
      }

      id = R.id.rv_similar;
      TvRecyclerView rvSimilar = ViewBindings.findChildViewById(root, id);
      if (rvSimilar == null) {
        break missingId;
      }

      // Declared as RecyclerView, so a view of that class or any subclass satisfies this cast.
      id = R.id.rv_tags;
      RecyclerView rvTags = ViewBindings.findChildViewById(root, id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.scroll;
      // A NestedScrollView is required here; a plain ScrollView under this id would fail the cast.
      NestedScrollView scroll = ViewBindings.findChildViewById(root, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(root, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.skeleton_poster;
      View skeletonPoster = ViewBindings.findChildViewById(root, id);
      if (skeletonPoster == null) {
        break missingId;
      }

      id = R.id.tv_audio;
      TextView tvAudio = ViewBindings.findChildViewById(root, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tv_button;
      TextView tvButton = ViewBindings.findChildViewById(root, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tv_cast_and_crew;
      TextView tvCastAndCrew = ViewBindings.findChildViewById(root, id);
      if (tvCastAndCrew == null) {
        break missingId;
      }

      id = R.id.tv_certification;
      TextView tvCertification = ViewBindings.findChildViewById(root, id);
      if (tvCertification == null) {
        break missingId;
      }

      id = R.id.tv_creators;
      TextView tvCreators = ViewBindings.findChildViewById(root, id);
      if (tvCreators == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(root, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(root, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = ViewBindings.findChildViewById(root, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_recommendations;
      TextView tvRecommendations = ViewBindings.findChildViewById(root, id);
      if (tvRecommendations == null) {
        break missingId;
      }

      id = R.id.tv_release_year;
      TextView tvReleaseYear = ViewBindings.findChildViewById(root, id);
      if (tvReleaseYear == null) {
        break missingId;
      }

      id = R.id.tv_stars;
      TextView tvStars = ViewBindings.findChildViewById(root, id);
      if (tvStars == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(root, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(root, id);
      if (tvUser == null) {
        break missingId;
      }

      // view_1 through view_5 are plain Views bound to view1 through view5 in the same numeric
      // order, so renumbering them in the layout changes which field gets which view.
      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(root, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_2;
      View view2 = ViewBindings.findChildViewById(root, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_3;
      View view3 = ViewBindings.findChildViewById(root, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view_4;
      View view4 = ViewBindings.findChildViewById(root, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view_5;
      View view5 = ViewBindings.findChildViewById(root, id);
      if (view5 == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast assumes the layout's top element is a
      // ConstraintLayout, and the arguments follow the constructor's declared order, not the order
      // of the lookups above.
      return new VodInfoBinding((ConstraintLayout) root, bg, ivAudio, ivBack, ivDislike,
          ivDownload, ivLike, ivPic, ivPlay, ivSubtitle, ivUser, line1, line2, llEpisodes,
          llInfoSkeleton, llPlayButton, llUser, playLoading, preCreators, preStars, rlDescription,
          rlInfo, rvCastAndCrew, rvEpisodes, rvEpisodesTitle, rvSeason, rvSimilar, rvTags, scroll,
          shimmerViewContainer, skeletonPoster, tvAudio, tvButton, tvCastAndCrew, tvCertification,
          tvCreators, tvDescription, tvDuration, tvRating, tvRecommendations, tvReleaseYear,
          tvStars, tvSubtitle, tvTitle, tvUser, view1, view2, view3, view4, view5);
    }
    // getResourceName returns the full name in package:type/entry form, looked up through root's
    // resources. If every id before tv_rating were found and tv_rating were not, the message would
    // read "Missing required view with ID: <package>:id/tv_rating".
    String missingId = root.getResources().getResourceName(id);
    // Throwing here, instead of returning a binding with a null field, keeps every field safe to
    // use without null checks once inflate has returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
