/*
 * Builds a typed handle onto the header_for_you layout. inflate creates the view tree, optionally
 * adds it to a parent, and hands it to bind. bind resolves each required child by id and passes
 * the results to the constructor. The lookups run in a fixed order and stop at the first absent
 * id, which becomes a NullPointerException naming that resource. The iv_star and tv_top_channels
 * children are required this way but are not kept as fields. The binding holds only final
 * references and does no work after construction.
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

public final class HeaderForYouBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout flContent;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final CustomImageView ivBanner;

  @NonNull
  public final CustomImageView ivLogo;

  @NonNull
  public final ImageView ivSubtitle;

  /**
   * The line and view fields are typed as plain View, so any view class in the layout satisfies
   * them, but only View methods are available without a cast.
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
   * rvRecent and rvTopChannel are the module's TvRecyclerView, while rvTags is a plain
   * RecyclerView, so code that needs the module's type must use those two fields.
   */
  @NonNull
  public final TvRecyclerView rvRecent;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final TvRecyclerView rvTopChannel;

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
  public final TextView tvRecently;

  @NonNull
  public final TextView tvReleaseYear;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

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

  public HeaderForYouBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flContent, @NonNull ImageView ivAudio,
      @NonNull CustomImageView ivBanner, @NonNull CustomImageView ivLogo,
      @NonNull ImageView ivSubtitle, @NonNull View line1, @NonNull View line2, @NonNull View line3,
      @NonNull ConstraintLayout llInfo, @NonNull ConstraintLayout llInfoSkeleton,
      @NonNull TvRecyclerView rvRecent, @NonNull RecyclerView rvTags,
      @NonNull TvRecyclerView rvTopChannel, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull TextView tvAudio, @NonNull TextView tvCertification, @NonNull TextView tvDescription,
      @NonNull TextView tvDuration, @NonNull TextView tvRating, @NonNull TextView tvRecently,
      @NonNull TextView tvReleaseYear, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull View view1, @NonNull View view2, @NonNull View view3, @NonNull View view4,
      @NonNull View view5) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivAudio = ivAudio;
    this.ivBanner = ivBanner;
    this.ivLogo = ivLogo;
    this.ivSubtitle = ivSubtitle;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.llInfo = llInfo;
    this.llInfoSkeleton = llInfoSkeleton;
    this.rvRecent = rvRecent;
    this.rvTags = rvTags;
    this.rvTopChannel = rvTopChannel;
    this.shimmerViewContainer = shimmerViewContainer;
    this.tvAudio = tvAudio;
    this.tvCertification = tvCertification;
    this.tvDescription = tvDescription;
    this.tvDuration = tvDuration;
    this.tvRating = tvRating;
    this.tvRecently = tvRecently;
    this.tvReleaseYear = tvReleaseYear;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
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
  public static HeaderForYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the parent still supplies layout params, then attached
    // by hand. When attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.header_for_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Unlike the other inflate methods in these bindings, this one keeps its lookups in bind. The
    // same checks therefore apply whether the view was just inflated or came from elsewhere.
    return bind(root);
  }

  /**
   * bind accepts any View and searches for each id under it. A view not inflated from
   * header_for_you fails at the first id it lacks: for example, a view with no fl_content child
   * throws at once, naming fl_content. The final cast throws ClassCastException if the root is not
   * a ConstraintLayout.
   */
  public static HeaderForYouBinding bind(View rootView) {
    // id holds the last id tried so the code after the block can report it. The block label and
    // the String below can share the name missingId because Java keeps labels and variables in
    // separate namespaces.
    int id;
    // Each required child is looked up in turn; the first missing one leaves with its id.
    missingId: {
      id = R.id.fl_content;
      ConstraintLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_audio;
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

      // iv_star is required but not stored. Removing it from the layout makes bind throw even
      // though no field uses it.
      id = R.id.iv_star;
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
      ConstraintLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_info_skeleton;
      ConstraintLayout llInfoSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (llInfoSkeleton == null) {
        break missingId;
      }

      id = R.id.rv_recent;
      TvRecyclerView rvRecent = ViewBindings.findChildViewById(rootView, id);
      if (rvRecent == null) {
        break missingId;
      }

      id = R.id.rv_tags;
      RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.rv_top_channel;
      TvRecyclerView rvTopChannel = ViewBindings.findChildViewById(rootView, id);
      if (rvTopChannel == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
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

      id = R.id.tv_recently;
      TextView tvRecently = ViewBindings.findChildViewById(rootView, id);
      if (tvRecently == null) {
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
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // tv_top_channels is required in the same way as iv_star: its absence throws, yet it is not
      // kept.
      id = R.id.tv_top_channels;
      TextView tvTopChannels = ViewBindings.findChildViewById(rootView, id);
      if (tvTopChannels == null) {
        break missingId;
      }

      id = R.id.view_1;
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

      // The argument order must match the constructor's parameters exactly. Many neighbours share
      // a type (line1 to line3, view1 to view5, the nine TextViews), so a swap would still compile
      // and silently bind the wrong view.
      return new HeaderForYouBinding((ConstraintLayout) rootView, flContent, ivAudio, ivBanner,
          ivLogo, ivSubtitle, line1, line2, line3, llInfo, llInfoSkeleton, rvRecent, rvTags,
          rvTopChannel, shimmerViewContainer, tvAudio, tvCertification, tvDescription, tvDuration,
          tvRating, tvRecently, tvReleaseYear, tvSubtitle, tvTitle, view1, view2, view3, view4,
          view5);
    }
    // getResourceName returns a package:type/entry string, so the message ends with the id's entry
    // name, such as view_3. The lookup also fails if the id no longer exists in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
