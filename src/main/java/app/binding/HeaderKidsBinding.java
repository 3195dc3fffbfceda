/*
 * Builds a typed holder for the views of the header_kids layout. inflate creates the view tree,
 * looks up each required child by id in a fixed order, and passes the views it finds to the
 * constructor, which stores them in final fields. If any lookup returns null, inflation stops at
 * that id and a NullPointerException names the missing resource, so a caller gets either a fully
 * populated binding or none. Callers then read views through the public fields and get the
 * top-level view from getRoot.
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

/**
 * Every looked-up view of the header is held in a final field that is set once in the constructor;
 * the binding keeps no other state and does no work after creation.
 */
public final class HeaderKidsBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, returned by getRoot; inflate casts the inflated root to
   * ConstraintLayout, so a layout with a different root type fails with a ClassCastException.
   */
  public final ConstraintLayout root;

  public final ImageView audioIcon;

  public final CustomImageView banner;

  public final CustomImageView logo;

  /**
   * Filled from the view with id ll_info, as the constructor call in inflate shows;
   * infoSkeletonLayout likewise comes from ll_info_skeleton.
   */
  public final ConstraintLayout infoLayout;

  public final ConstraintLayout infoSkeletonLayout;

  public final TextView audioText;

  public final TextView certificationText;

  public final TextView descriptionText;

  public final TextView durationText;

  public final TextView ratingText;

  public final TextView releaseYearText;

  public final TextView subtitleText;

  public final TextView titleText;

  public final TextView yourFriendsText;

  public final ImageView subtitleIcon;

  public final View line1;

  public final View line2;

  public final View line3;

  /**
   * hotRecycler is filled from rv_kid_hot and topicRecycler from rv_kid_topic.
   */
  public final TvRecyclerView hotRecycler;

  public final RecyclerView topicRecycler;

  /**
   * Filled from tv_trending_now_skeleton and kept only as a plain View.
   */
  public final View trendingSkeleton;

  public final ShimmerFrameLayout shimmerContainer;

  public final View view1;

  public final View view2;

  public final View view3;

  public final View view4;

  public final View view5;

  /**
   * Stores each argument without null checks. The parameter order differs from the field
   * declaration order, so a caller outside inflate must match arguments by position; for example,
   * subtitleIcon is the fifth argument.
   */
  public HeaderKidsBinding(ConstraintLayout root, ImageView audioIcon, CustomImageView banner,
      CustomImageView logo, ImageView subtitleIcon, View line1, View line2, View line3,
      ConstraintLayout infoLayout, ConstraintLayout infoSkeletonLayout, TvRecyclerView hotRecycler,
      RecyclerView topicRecycler, ShimmerFrameLayout shimmerContainer, TextView audioText,
      TextView certificationText, TextView descriptionText, TextView durationText,
      TextView ratingText, TextView releaseYearText, TextView subtitleText, TextView titleText,
      View trendingSkeleton, TextView yourFriendsText, View view1, View view2, View view3,
      View view4, View view5) {
    this.root = root;
    this.audioIcon = audioIcon;
    this.banner = banner;
    this.logo = logo;
    this.subtitleIcon = subtitleIcon;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.infoLayout = infoLayout;
    this.infoSkeletonLayout = infoSkeletonLayout;
    this.hotRecycler = hotRecycler;
    this.topicRecycler = topicRecycler;
    this.shimmerContainer = shimmerContainer;
    this.audioText = audioText;
    this.certificationText = certificationText;
    this.descriptionText = descriptionText;
    this.durationText = durationText;
    this.ratingText = ratingText;
    this.releaseYearText = releaseYearText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.trendingSkeleton = trendingSkeleton;
    this.yourFriendsText = yourFriendsText;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, the same instance that inflate may already
   * have added to parent.
   */
  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public static HeaderKidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets parent supply layout params for
    // the root, and leaves attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.header_kids, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each step assigns id before its lookup and breaks out of this block on null, so reaching the
    // return means every required view was found. Lookups run top to bottom and only the first
    // missing id is reported; if both tv_title and view_5 are absent, the message names tv_title.
    missingId: {
      id = R.id.iv_audio;
      // findChildViewById searches the views under root, not root itself, and returns null when
      // none has the id. Its result is cast to the declared local type, so a view of another class
      // with this id throws ClassCastException.
      ImageView audioIcon = ViewBindings.findChildViewById(root, id);
      if (audioIcon == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      CustomImageView banner = ViewBindings.findChildViewById(root, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      CustomImageView logo = ViewBindings.findChildViewById(root, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView starIcon = ViewBindings.findChildViewById(root, id);
      if (starIcon == null) {
        break missingId;
      }

      id = R.id.iv_subtitle;
      ImageView subtitleIcon = ViewBindings.findChildViewById(root, id);
      if (subtitleIcon == null) {
        break missingId;
      }

      id = R.id.layout_info;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(root, id);
      if (infoLayout == null) {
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

      id = R.id.view_5;
      View view5 = ViewBindings.findChildViewById(root, id);
      if (view5 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which maps local names onto fields;
      // for example, rvKidHot becomes hotRecycler, tvAudio becomes audioText and llInfo becomes
      // infoLayout.
      return new HeaderKidsBinding((ConstraintLayout) root, audioIcon, banner, logo, subtitleIcon,
          line1, line2, line3, llInfo, llInfoSkeleton, rvKidHot, rvKidTopic,
          shimmerViewContainer, tvAudio, tvCertification, tvDescription, tvDuration, tvRating, tvReleaseYear, tvSubtitle, tvTitle, tvTrendingNowSkeleton, tvYourFriends, view1, view2, view3, view4, view5);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:id/entry for the message.
    String missingId = root.getResources().getResourceName(id);
    // A layout that lacks a required view fails here, inside inflate, and no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
