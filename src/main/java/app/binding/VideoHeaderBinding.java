/*
 * Binds the video_header layout, exposing 27 child views of a ConstraintLayout root: four images,
 * three divider lines, two nested ConstraintLayouts, three lists, a ShimmerFrameLayout, nine
 * TextViews and five plain views. inflate inflates the tree, optionally adds it to parent, and
 * looks up 28 ids in a fixed order; iv_star is only checked and not stored. The first id not found
 * stops the search, and its name is reported in a NullPointerException. If all are found, the
 * constructor receives the views in field order and every field then stays fixed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import org.drive_hunter.R;

import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class VideoHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * ivAudio and ivSubtitle are plain ImageViews, while ivBanner and ivLogo are CustomImageViews;
   * each lookup's cast must match the class declared in the layout.
   */
  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final CustomImageView ivBanner;

  @NonNull
  public final CustomImageView ivLogo;

  @NonNull
  public final ImageView ivSubtitle;

  /**
   * line1 to line3 are typed as plain View, so their lookups accept any view class with those ids.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  /**
   * llInfo and llInfoSkeleton are separate ConstraintLayout children, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout llInfo;

  @NonNull
  public final ConstraintLayout llInfoSkeleton;

  /**
   * rvNetwork and rvTrendingNow are TvRecyclerView while rvTags is a plain RecyclerView; the
   * layout must declare matching classes or the lookup's cast fails.
   */
  @NonNull
  public final TvRecyclerView rvNetwork;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final TvRecyclerView rvTrendingNow;

  /**
   * The ShimmerFrameLayout class comes from the com.facebook.shimmer library, so that library must
   * be on the classpath for this binding to load.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvCertification;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvReleaseYear;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTrendingNow;

  /**
   * view1 to view5 are plain View fields, so any view class with those ids satisfies the lookup.
   */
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

  
  /**
   * Nine parameters are TextView and eight are plain View, so swapping two arguments of the same
   * type compiles silently but binds the wrong view; keep calls in this parameter order.
   */
  public VideoHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAudio,
      @NonNull CustomImageView ivBanner, @NonNull CustomImageView ivLogo,
      @NonNull ImageView ivSubtitle, @NonNull View line1, @NonNull View line2, @NonNull View line3,
      @NonNull ConstraintLayout llInfo, @NonNull ConstraintLayout llInfoSkeleton,
      @NonNull TvRecyclerView rvNetwork, @NonNull RecyclerView rvTags,
      @NonNull TvRecyclerView rvTrendingNow, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull TextView tvAudio, @NonNull TextView tvCertification,
      @NonNull TextView tvDescription, @NonNull TextView tvDuration, @NonNull TextView tvRating,
      @NonNull TextView tvReleaseYear, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull TextView tvTrendingNow, @NonNull View view1, @NonNull View view2,
      @NonNull View view3, @NonNull View view4, @NonNull View view5) {
    this.rootView = rootView;
    this.ivAudio = ivAudio;
    this.ivBanner = ivBanner;
    this.ivLogo = ivLogo;
    this.ivSubtitle = ivSubtitle;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.llInfo = llInfo;
    this.llInfoSkeleton = llInfoSkeleton;
    this.rvNetwork = rvNetwork;
    this.rvTags = rvTags;
    this.rvTrendingNow = rvTrendingNow;
    this.shimmerViewContainer = shimmerViewContainer;
    this.tvAudio = tvAudio;
    this.tvCertification = tvCertification;
    this.tvDescription = tvDescription;
    this.tvDuration = tvDuration;
    this.tvRating = tvRating;
    this.tvReleaseYear = tvReleaseYear;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTrendingNow = tvTrendingNow;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.video_header, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(rootView);
    }

    int id;
    // Each step writes its resource into id before searching, so a break leaves id on the missing
    // view. For example, if every lookup through rv_tags succeeds but rv_trending_now fails, the
    // message names rv_trending_now and the remaining fifteen lookups never run.
    missingId: {
      id = R.id.iv_audio;
      // findChildViewById searches below the root and returns a generic type; assigning it here
      // casts to ImageView, so a view of another class with this id throws ClassCastException
      // instead of the missing-view error.
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      CustomImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      CustomImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // iv_star must be present but is not kept as a field
      id = R.id.iv_star;
      // Removing iv_star from the layout makes inflate fail even though no field uses it, and a
      // missing iv_star hides any later missing id.
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.iv_subtitle;
      ImageView ivSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ivSubtitle == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line_3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.ll_info;
      // The search covers only views below the root, so these lookups find the nested layouts and
      // never return rootView itself.
      ConstraintLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_info_skeleton;
      ConstraintLayout llInfoSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (llInfoSkeleton == null) {
        break missingId;
      }

      id = R.id.rv_network;
      TvRecyclerView rvNetwork = ViewBindings.findChildViewById(rootView, id);
      if (rvNetwork == null) {
        break missingId;
      }

      id = R.id.rv_tags;
      // Only rvTags is cast to plain RecyclerView; a TvRecyclerView placed under this id would
      // still pass if it extends RecyclerView.
      RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.rv_trending_now;
      TvRecyclerView rvTrendingNow = ViewBindings.findChildViewById(rootView, id);
      if (rvTrendingNow == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      // The lookup's cast requires the layout to declare this id as a ShimmerFrameLayout.
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.tv_audio;
      TextView tvAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tv_certification;
      TextView tvCertification = ViewBindings.findChildViewById(rootView, id);
      if (tvCertification == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_release_year;
      TextView tvReleaseYear = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseYear == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // tv_title and tv_trending_now are both TextView, so their order here only changes which
      // missing id is reported first.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_trending_now;
      TextView tvTrendingNow = ViewBindings.findChildViewById(rootView, id);
      if (tvTrendingNow == null) {
        break missingId;
      }

      id = R.id.view_1;
      // Plain View lookups like view_1 to view_5 fail only when the id is absent, never on the
      // view's class.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view_4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view_5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // The arguments follow the lookup order with ivStar left out, which matches the
      // constructor's parameter list.
      return new VideoHeaderBinding((ConstraintLayout) rootView, ivAudio, ivBanner, ivLogo,
          ivSubtitle, line1, line2, line3, llInfo, llInfoSkeleton, rvNetwork, rvTags, rvTrendingNow,
          shimmerViewContainer, tvAudio, tvCertification, tvDescription, tvDuration, tvRating,
          tvReleaseYear, tvSubtitle, tvTitle, tvTrendingNow, view1, view2, view3, view4, view5);
    }
    // getResourceName turns the id kept from the failed step into its package:type/name text,
    // which is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
