/*
 * Binds the header_for_you layout to typed fields so callers reach its banner, logo, text rows,
 * lists and shimmer container without repeated lookups. inflate only creates the view tree and
 * hands it to bind. bind walks a fixed chain of child lookups, one per expected id, and builds the
 * holder only when every lookup succeeds. On the first absent child it throws, naming that child's
 * resource. The constructor just stores what it is given, so bind is the path that guarantees
 * every field is non-null.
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

import com.facebook.shimmer.ShimmerFrameLayout;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

/**
 * Each field is final and set once in the constructor, so a binding always reflects the single
 * view tree it was built from. To bind a fresh tree, build a new instance.
 */
public final class HeaderForYouBinding implements ViewBinding {
   /**
    * The same view that was passed to bind, cast to ConstraintLayout. getRoot returns it.
    */
   public final ConstraintLayout root;

   public final ConstraintLayout flContent;

   public final ImageView ivAudio;

   /**
    * ivBanner and ivLogo are typed as the project's CustomImageView. The layout must declare that
    * class for these ids, or the cast in bind throws ClassCastException.
    */
   public final CustomImageView ivBanner;

   public final CustomImageView ivLogo;

   public final ImageView ivSubtitle;

   /**
    * line1, line2 and line3 are kept as plain View, so any widget type under these ids binds
    * without a cast.
    */
   public final View line1;

   public final View line2;

   public final View line3;

   public final ConstraintLayout llInfo;

   public final ConstraintLayout llInfoSkeleton;

   /**
    * rvRecent and rvTopChannel are TvRecyclerView while rvTags is a plain RecyclerView. Each cast
    * in bind must match the type the layout declares for that id.
    */
   public final TvRecyclerView rvRecent;

   public final RecyclerView rvTags;

   public final TvRecyclerView rvTopChannel;

   /**
    * A ShimmerFrameLayout from the Facebook Shimmer library. Starting or stopping its animation is
    * left to whoever holds the binding.
    */
   public final ShimmerFrameLayout shimmerViewContainer;

   public final TextView tvAudio;

   public final TextView tvCertification;

   public final TextView tvDescription;

   public final TextView tvDuration;

   public final TextView tvRating;

   public final TextView tvRecently;

   public final TextView tvReleaseYear;

   public final TextView tvSubtitle;

   public final TextView tvTitle;

   /**
    * view1 to view5 are also plain View references, looked up last in bind and passed last to the
    * constructor.
    */
   public final View view1;

   public final View view2;

   public final View view3;

   public final View view4;

   public final View view5;

   /**
    * The arguments are stored without checks, so a null passed here stays null. Argument order
    * must match the field order exactly, because many parameters share a type and a swap would
    * still compile.
    */
   public HeaderForYouBinding(ConstraintLayout root, ConstraintLayout flContent, ImageView ivAudio, CustomImageView ivBanner, CustomImageView ivLogo, ImageView ivSubtitle, View line1, View line2, View line3, ConstraintLayout llInfo, ConstraintLayout llInfoSkeleton, TvRecyclerView rvRecent, RecyclerView rvTags, TvRecyclerView rvTopChannel, ShimmerFrameLayout shimmerViewContainer, TextView tvAudio, TextView tvCertification, TextView tvDescription, TextView tvDuration, TextView tvRating, TextView tvRecently, TextView tvReleaseYear, TextView tvSubtitle, TextView tvTitle, View view1, View view2, View view3, View view4, View view5) {
      this.root = root;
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

   @NonNull
   public static HeaderForYouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent false lets the parent supply layout parameters while still returning the
      // inflated root, which bind needs to cast. Attaching happens by hand just after.
      View view = inflater.inflate(R.layout.header_for_you, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      // Delegating keeps the lookup chain in one place, so it is shared with callers that already
      // hold an inflated header view and call bind directly.
      return bind(view);
   }

   /**
    * Expects view to be the root of a header_for_you tree. ViewBindings.findChildViewById searches
    * that root's descendants, and every id in the chain must resolve or the method throws. The
    * nesting means each lookup runs only after all earlier ones succeeded.
    */
   public static HeaderForYouBinding bind(View view) {
      // id always holds the identifier of the lookup in progress, so the order of this chain
      // decides which missing view the error reports when several are absent.
      int id = R.id.fl_content;
      ConstraintLayout flContent = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
      if (flContent != null) {
         id = R.id.iv_audio;
         ImageView ivAudio = (ImageView)ViewBindings.findChildViewById(view, id);
         if (ivAudio != null) {
            id = R.id.iv_banner;
            CustomImageView ivBanner = (CustomImageView)ViewBindings.findChildViewById(view, id);
            if (ivBanner != null) {
               id = R.id.iv_logo;
               CustomImageView ivLogo = (CustomImageView)ViewBindings.findChildViewById(view, id);
               if (ivLogo != null) {
                  id = R.id.iv_star;
                  ImageView ivStar = (ImageView)ViewBindings.findChildViewById(view, id);
                  if (ivStar != null) {
                     id = R.id.iv_subtitle;
                     ImageView ivSubtitle = (ImageView)ViewBindings.findChildViewById(view, id);
                     if (ivSubtitle != null) {
                        id = R.id.line_1;
                        View line1 = ViewBindings.findChildViewById(view, id);
                        if (line1 != null) {
                           id = R.id.line_2;
                           View line2 = ViewBindings.findChildViewById(view, id);
                           if (line2 != null) {
                              id = R.id.line_3;
                              View line3 = ViewBindings.findChildViewById(view, id);
                              if (line3 != null) {
                                 id = R.id.ll_info;
                                 ConstraintLayout llInfo = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                                 if (llInfo != null) {
                                    id = R.id.ll_info_skeleton;
                                    ConstraintLayout llInfoSkeleton = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                                    if (llInfoSkeleton != null) {
                                       id = R.id.rv_recent;
                                       TvRecyclerView rvRecent = (TvRecyclerView)ViewBindings.findChildViewById(view, id);
                                       if (rvRecent != null) {
                                          id = R.id.rv_tags;
                                          RecyclerView rvTags = (RecyclerView)ViewBindings.findChildViewById(view, id);
                                          if (rvTags != null) {
                                             id = R.id.rv_top_channel;
                                             TvRecyclerView rvTopChannel = (TvRecyclerView)ViewBindings.findChildViewById(view, id);
                                             if (rvTopChannel != null) {
                                                id = R.id.shimmer_view_container;
                                                // The shimmer container must be a
                                                // ShimmerFrameLayout, or this cast throws
                                                // ClassCastException before the null check.
                                                ShimmerFrameLayout shimmerViewContainer = (ShimmerFrameLayout)ViewBindings.findChildViewById(view, id);
                                                if (shimmerViewContainer != null) {
                                                   id = R.id.tv_audio;
                                                   TextView tvAudio = (TextView)ViewBindings.findChildViewById(view, id);
                                                   if (tvAudio != null) {
                                                      id = R.id.tv_certification;
                                                      TextView tvCertification = (TextView)ViewBindings.findChildViewById(view, id);
                                                      if (tvCertification != null) {
                                                         id = R.id.tv_description;
                                                         TextView tvDescription = (TextView)ViewBindings.findChildViewById(view, id);
                                                         if (tvDescription != null) {
                                                            id = R.id.tv_duration;
                                                            TextView tvDuration = (TextView)ViewBindings.findChildViewById(view, id);
                                                            if (tvDuration != null) {
                                                               id = R.id.tv_rating;
                                                               TextView tvRating = (TextView)ViewBindings.findChildViewById(view, id);
                                                               if (tvRating != null) {
                                                                  id = R.id.tv_recently;
                                                                  TextView tvRecently = (TextView)ViewBindings.findChildViewById(view, id);
                                                                  if (tvRecently != null) {
                                                                     id = R.id.tv_release_year;
                                                                     TextView tvReleaseYear = (TextView)ViewBindings.findChildViewById(view, id);
                                                                     if (tvReleaseYear != null) {
                                                                        id = R.id.tv_subtitle;
                                                                        TextView tvSubtitle = (TextView)ViewBindings.findChildViewById(view, id);
                                                                        if (tvSubtitle != null) {
                                                                           id = R.id.tv_title;
                                                                           TextView tvTitle = (TextView)ViewBindings.findChildViewById(view, id);
                                                                           if (tvTitle != null) {
                                                                              id = R.id.tv_top_channels;
                                                                              TextView tvTopChannels = (TextView)ViewBindings.findChildViewById(view, id);
                                                                              if (tvTopChannels != null) {
                                                                                 id = R.id.view_1;
                                                                                 View view1 = ViewBindings.findChildViewById(view, id);
                                                                                 if (view1 != null) {
                                                                                    id = R.id.view_2;
                                                                                    View view2 = ViewBindings.findChildViewById(view, id);
                                                                                    if (view2 != null) {
                                                                                       id = R.id.view_3;
                                                                                       View view3 = ViewBindings.findChildViewById(view, id);
                                                                                       if (view3 != null) {
                                                                                          id = R.id.view_4;
                                                                                          View view4 = ViewBindings.findChildViewById(view, id);
                                                                                          if (view4 != null) {
                                                                                             id = R.id.view_5;
                                                                                             View view5 = ViewBindings.findChildViewById(view, id);
                                                                                             if (view5 != null) {
                                                                                                // Reached only when every lookup returned a view.
                                                                                                // The cast of view itself throws ClassCastException
                                                                                                // if the layout's root element is not a
                                                                                                // ConstraintLayout.
                                                                                                return new HeaderForYouBinding((ConstraintLayout)view, flContent, ivAudio, ivBanner, ivLogo, ivSubtitle, line1, line2, line3, llInfo, llInfoSkeleton, rvRecent, rvTags, rvTopChannel, shimmerViewContainer, tvAudio, tvCertification, tvDescription, tvDuration, tvRating, tvRecently, tvReleaseYear, tvSubtitle, tvTitle, view1, view2, view3, view4, view5);
                                                                                             }
                                                                                          }
                                                                                       }
                                                                                    }
                                                                                 }
                                                                              }
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Trace: if iv_banner is absent, id was set to R.id.iv_banner, that check fails, every
      // enclosing block is skipped, and control lands here with id still naming iv_banner. Later
      // views such as tv_title are never looked up.
      String resourceName = view.getResources().getResourceName(id);
      // The message carries the full resource name, for example one ending in id/iv_banner, so a
      // layout change that drops or renames an id fails fast at bind time and not later at first
      // use.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Fulfils the ViewBinding contract by returning root, the same view bind received.
    */
   @Override
   public final View getRoot() {
      return this.root;
   }
}
