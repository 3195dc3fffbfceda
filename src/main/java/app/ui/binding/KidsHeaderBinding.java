/*
 * Inflates the kids screen header and binds its banner, logo, title and metadata texts, audio and
 * subtitle indicators, two recycler views, skeleton placeholders and divider views. inflate walks
 * a fixed list of ids and stops at the first view it cannot find, throwing with that id's resource
 * name. When every lookup succeeds, it passes the found views to the constructor. The constructor
 * copies the top ConstraintLayout into both rootView and root, so the two fields always name the
 * same object. All fields are final, so a binding stays tied to the one tree it was built from.
 */
package app.ui.binding;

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

public final class KidsHeaderBinding implements ViewBinding {
  /**
   * The top of the inflated tree, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView, assigned from the same constructor argument.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final CustomImageView ivBanner;

  @NonNull
  public final CustomImageView ivLogo;

  @NonNull
  public final ImageView ivSubtitle;

  /**
   * line1 to line3, view1 to view5 and tvTrendingNowSkeleton are typed only as View, so the lookup
   * accepts any kind of view under their ids.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final ConstraintLayout llInfo;

  @NonNull
  public final ConstraintLayout llInfoSkeleton;

  /**
   * Typed as the library's TvRecyclerView, while rvKidTopic is a plain RecyclerView. The generic
   * lookup result is cast to the declared type, so a different view class under this id fails with
   * ClassCastException.
   */
  @NonNull
  public final TvRecyclerView rvKidHot;

  @NonNull
  public final RecyclerView rvKidTopic;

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
  public final View tvTrendingNowSkeleton;

  @NonNull
  public final TextView tvYourFriends;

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
   * Takes the views in field order without checking them. Code that calls it directly instead of
   * inflate must supply non-null views itself to keep the annotations true.
   */
  public KidsHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAudio,
      @NonNull CustomImageView ivBanner, @NonNull CustomImageView ivLogo,
      @NonNull ImageView ivSubtitle, @NonNull View line1, @NonNull View line2, @NonNull View line3,
      @NonNull ConstraintLayout llInfo, @NonNull ConstraintLayout llInfoSkeleton,
      @NonNull TvRecyclerView rvKidHot, @NonNull RecyclerView rvKidTopic,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull TextView tvAudio,
      @NonNull TextView tvCertification, @NonNull TextView tvDescription,
      @NonNull TextView tvDuration, @NonNull TextView tvRating, @NonNull TextView tvReleaseYear,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull View tvTrendingNowSkeleton, @NonNull TextView tvYourFriends, @NonNull View view1,
      @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull View view5) {
    this.rootView = rootView;
    this.root = rootView;
    this.ivAudio = ivAudio;
    this.ivBanner = ivBanner;
    this.ivLogo = ivLogo;
    this.ivSubtitle = ivSubtitle;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.llInfo = llInfo;
    this.llInfoSkeleton = llInfoSkeleton;
    this.rvKidHot = rvKidHot;
    this.rvKidTopic = rvKidTopic;
    this.shimmerViewContainer = shimmerViewContainer;
    this.tvAudio = tvAudio;
    this.tvCertification = tvCertification;
    this.tvDescription = tvDescription;
    this.tvDuration = tvDuration;
    this.tvRating = tvRating;
    this.tvReleaseYear = tvReleaseYear;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTrendingNowSkeleton = tvTrendingNowSkeleton;
    this.tvYourFriends = tvYourFriends;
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
  public static KidsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached with parent still given lets the parent supply layout params. The next
    // step attaches only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.header_kids, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id sits outside the labeled block so that after a break it still holds the id of the failed
    // lookup.
    int id;
    missingId: {
      id = R.id.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(root, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      CustomImageView ivBanner = ViewBindings.findChildViewById(root, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      CustomImageView ivLogo = ViewBindings.findChildViewById(root, id);
      if (ivLogo == null) {
        break missingId;
      }

      // Required like the others: a layout without iv_star throws here, before any later id is
      // checked.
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

      // If layout_info is absent, id holds R.id.layout_info when the block is left, and the
      // message names that entry.
      id = R.id.layout_info;
      ConstraintLayout layoutInfo = ViewBindings.findChildViewById(root, id);
      if (layoutInfo == null) {
        break missingId;
      }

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

      id = R.id.line_3;
      View line3 = ViewBindings.findChildViewById(root, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.ll_info;
      ConstraintLayout llInfo = ViewBindings.findChildViewById(root, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_info_skeleton;
      ConstraintLayout llInfoSkeleton = ViewBindings.findChildViewById(root, id);
      if (llInfoSkeleton == null) {
        break missingId;
      }

      id = R.id.rv_kid_hot;
      TvRecyclerView rvKidHot = ViewBindings.findChildViewById(root, id);
      if (rvKidHot == null) {
        break missingId;
      }

      id = R.id.rv_kid_topic;
      RecyclerView rvKidTopic = ViewBindings.findChildViewById(root, id);
      if (rvKidTopic == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(root, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.tv_audio;
      TextView tvAudio = ViewBindings.findChildViewById(root, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tv_certification;
      TextView tvCertification = ViewBindings.findChildViewById(root, id);
      if (tvCertification == null) {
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

      id = R.id.tv_release_year;
      TextView tvReleaseYear = ViewBindings.findChildViewById(root, id);
      if (tvReleaseYear == null) {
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

      id = R.id.tv_trending_now_skeleton;
      View tvTrendingNowSkeleton = ViewBindings.findChildViewById(root, id);
      if (tvTrendingNowSkeleton == null) {
        break missingId;
      }

      id = R.id.tv_your_friends;
      TextView tvYourFriends = ViewBindings.findChildViewById(root, id);
      if (tvYourFriends == null) {
        break missingId;
      }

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

      // Example: if every lookup through view_4 succeeds but view_5 is absent, id ends as
      // R.id.view_5, and only that name appears in the message.
      id = R.id.view_5;
      View view5 = ViewBindings.findChildViewById(root, id);
      if (view5 == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the cast requires a ConstraintLayout at the top of
      // the layout, or it throws ClassCastException.
      return new KidsHeaderBinding((ConstraintLayout) root, ivAudio, ivBanner, ivLogo,
          ivSubtitle, line1, line2, line3, llInfo, llInfoSkeleton, rvKidHot, rvKidTopic,
          shimmerViewContainer, tvAudio, tvCertification, tvDescription, tvDuration, tvRating,
          tvReleaseYear, tvSubtitle, tvTitle, tvTrendingNowSkeleton, tvYourFriends, view1, view2,
          view3, view4, view5);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name for
    // the exception message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
