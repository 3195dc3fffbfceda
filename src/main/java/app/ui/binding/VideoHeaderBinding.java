/*
 * Inflates the video detail header layout and binds its images, text views, lists, separator views
 * and container layouts to final fields. inflate inflates without attaching, attaches only on
 * request, then looks up required children in one fixed order, nesting each lookup inside the
 * previous one's success. Only when every lookup succeeds is the root cast to ConstraintLayout and
 * the constructor called with the found views in positional order. The first missing child ends
 * the chain and is named in a NullPointerException, so a binding from inflate never holds a null
 * field.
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

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

/**
 * Fields are public and final, so callers read views directly and cannot replace them after
 * construction. getRoot exposes the same root through the ViewBinding interface.
 */
public final class VideoHeaderBinding implements ViewBinding {
    /**
     * Cast from the inflated view in inflate, so the layout's top element must be a
     * ConstraintLayout or a subclass.
     */
    public final ConstraintLayout root;

    public final ImageView ivAudio;

    /**
     * Declared with a project view type. Because findChildViewById is generic, the cast to this
     * type happens at the assignment in inflate. A layout element of another type throws
     * ClassCastException there rather than yielding null.
     */
    public final CustomImageView ivBanner;

    public final CustomImageView ivLogo;

    /**
     * ivAudio and ivSubtitle are plain ImageView fields, unlike the two CustomImageView fields.
     * Their lookups accept an ImageView or any subclass.
     */
    public final ImageView ivSubtitle;

    /**
     * Declared as plain View, so any element with this id satisfies the lookup, whatever its
     * concrete class.
     */
    public final View line1;

    public final View line2;

    public final View line3;

    public final ConstraintLayout llInfo;

    public final ConstraintLayout llInfoSkeleton;

    /**
     * Two lists use the project list type and rvTags uses RecyclerView. Each layout element must
     * be of the declared type or a subclass for the assignment in inflate to succeed.
     */
    public final TvRecyclerView rvNetwork;

    public final RecyclerView rvTags;

    public final TvRecyclerView rvTrendingNow;

    /**
     * Bound as the container only. Nothing here starts or stops the shimmer, so callers control
     * it.
     */
    public final ShimmerFrameLayout shimmerViewContainer;

    public final TextView tvAudio;

    public final TextView tvCertification;

    /**
     * The text fields are bound as TextView, so an element of any TextView subclass, such as
     * AppCompatTextView, satisfies the lookup.
     */
    public final TextView tvDescription;

    public final TextView tvDuration;

    public final TextView tvRating;

    public final TextView tvReleaseYear;

    public final TextView tvSubtitle;

    public final TextView tvTitle;

    public final TextView tvTrendingNow;

    public final View view1;

    public final View view2;

    public final View view3;

    public final View view4;

    public final View view5;

    /**
     * Takes twenty-eight views by position. Nine are TextView and eight are plain View, so
     * swapping two arguments of the same type still compiles but binds each field to the wrong
     * child. The order here must match the call at the end of inflate.
     */
    public VideoHeaderBinding(
            ConstraintLayout root, ImageView ivAudio, CustomImageView ivBanner,
            CustomImageView ivLogo, ImageView ivSubtitle, View line1, View line2, View line3,
            ConstraintLayout llInfo, ConstraintLayout llInfoSkeleton, TvRecyclerView rvNetwork,
            RecyclerView rvTags, TvRecyclerView rvTrendingNow,
            ShimmerFrameLayout shimmerViewContainer, TextView tvAudio, TextView tvCertification,
            TextView tvDescription, TextView tvDuration, TextView tvRating, TextView tvReleaseYear,
            TextView tvSubtitle, TextView tvTitle, TextView tvTrendingNow, View view1, View view2,
            View view3, View view4, View view5
    ) {
        // No null checks are made here. inflate guarantees non-null views, but a direct caller
        // passing null gets a binding with a null field.
        this.root = root;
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

    @NonNull
    public static VideoHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, while still letting a given parent
        // supply layout parameters for the root.
        View rootView = inflater.inflate(org.drive_hunter.R.layout.video_header, parent, false);

        // A true flag with a null parent fails on this call, so attaching requires a non-null
        // parent.
        if (attachToParent) {
            parent.addView(rootView);
        }

        // i is reassigned to each id just before that id is looked up, so when a check fails, i
        // still names the missing child. The 28 lookups run strictly in this order, and each one
        // searches the views below rootView.
        int i = org.drive_hunter.R.id.iv_audio;
        ImageView ivAudio = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.iv_audio);
        if (ivAudio != null) {
            i = org.drive_hunter.R.id.iv_banner;
            // Trace: if iv_banner is missing, iv_audio has already been found and i is set to
            // iv_banner. The lookup returns null, every enclosing if falls through, and the throw
            // reports iv_banner. The remaining lookups never run.
            CustomImageView ivBanner = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.iv_banner);
            if (ivBanner != null) {
                i = org.drive_hunter.R.id.iv_logo;
                CustomImageView ivLogo = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.iv_logo);
                if (ivLogo != null) {
                    i = org.drive_hunter.R.id.iv_star;
                    ImageView ivStar = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.iv_star);
                    if (ivStar != null) {
                        i = org.drive_hunter.R.id.iv_subtitle;
                        ImageView ivSubtitle = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.iv_subtitle);
                        if (ivSubtitle != null) {
                            // The line and view lookups match any element type with the id, so
                            // only absence, not type, makes them fail.
                            i = org.drive_hunter.R.id.line_1;
                            View line1 = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.line_1);
                            if (line1 != null) {
                                i = org.drive_hunter.R.id.line_2;
                                View line2 = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.line_2);
                                if (line2 != null) {
                                    i = org.drive_hunter.R.id.line_3;
                                    View line3 = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.line_3);
                                    if (line3 != null) {
                                        i = org.drive_hunter.R.id.ll_info;
                                        // ll_info and ll_info_skeleton must both be in the layout.
                                        // A child set to GONE is still found, because the lookup
                                        // depends on the id, not on visibility.
                                        ConstraintLayout llInfo = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.ll_info);
                                        if (llInfo != null) {
                                            i = org.drive_hunter.R.id.ll_info_skeleton;
                                            ConstraintLayout llInfoSkeleton = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.ll_info_skeleton);
                                            if (llInfoSkeleton != null) {
                                                i = org.drive_hunter.R.id.rv_network;
                                                // The assignment casts to TvRecyclerView. If the
                                                // element with rv_network has another class, a
                                                // ClassCastException is thrown here instead of the
                                                // named NullPointerException.
                                                TvRecyclerView rvNetwork = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.rv_network);
                                                if (rvNetwork != null) {
                                                    i = org.drive_hunter.R.id.rv_tags;
                                                    RecyclerView rvTags = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.rv_tags);
                                                    if (rvTags != null) {
                                                        i = org.drive_hunter.R.id.rv_trending_now;
                                                        TvRecyclerView rvTrendingNow = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.rv_trending_now);
                                                        if (rvTrendingNow != null) {
                                                            i = org.drive_hunter.R.id.shimmer_view_container;
                                                            ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.shimmer_view_container);
                                                            if (shimmerViewContainer != null) {
                                                                i = org.drive_hunter.R.id.tv_audio;
                                                                TextView tvAudio = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.tv_audio);
                                                                if (tvAudio != null) {
                                                                    i = org.drive_hunter.R.id.tv_certification;
                                                                    TextView tvCertification = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.tv_certification);
                                                                    if (tvCertification != null) {
                                                                        i = org.drive_hunter.R.id.tv_description;
                                                                        TextView tvDescription = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.tv_description);
                                                                        if (tvDescription != null) {
                                                                            i = org.drive_hunter.R.id.tv_duration;
                                                                            TextView tvDuration = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.tv_duration);
                                                                            if (tvDuration != null) {
                                                                                // The text lookups run only after every image, list
                                                                                // and container was found. With both tv_rating and
                                                                                // tv_title absent, the error names tv_rating,
                                                                                // because it is checked first and the chain stops
                                                                                // there.
                                                                                i = org.drive_hunter.R.id.tv_rating;
                                                                                TextView tvRating = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.tv_rating);
                                                                                if (tvRating != null) {
                                                                                    i = org.drive_hunter.R.id.tv_release_year;
                                                                                    TextView tvReleaseYear = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.tv_release_year);
                                                                                    if (tvReleaseYear != null) {
                                                                                        i = org.drive_hunter.R.id.tv_subtitle;
                                                                                        TextView tvSubtitle = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.tv_subtitle);
                                                                                        if (tvSubtitle != null) {
                                                                                            i = org.drive_hunter.R.id.tv_title;
                                                                                            TextView tvTitle = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.tv_title);
                                                                                            if (tvTitle != null) {
                                                                                                i = org.drive_hunter.R.id.tv_trending_now;
                                                                                                TextView tvTrendingNow = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.tv_trending_now);
                                                                                                if (tvTrendingNow != null) {
                                                                                                    // view_1 through view_5 are the last checks. They
                                                                                                    // are reached only when every earlier child exists,
                                                                                                    // so the message can name them only in that case.
                                                                                                    i = org.drive_hunter.R.id.view_1;
                                                                                                    View view1 = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.view_1);
                                                                                                    if (view1 != null) {
                                                                                                        i = org.drive_hunter.R.id.view_2;
                                                                                                        View view2 = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.view_2);
                                                                                                        if (view2 != null) {
                                                                                                            i = org.drive_hunter.R.id.view_3;
                                                                                                            View view3 = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.view_3);
                                                                                                            if (view3 != null) {
                                                                                                                i = org.drive_hunter.R.id.view_4;
                                                                                                                View view4 = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.view_4);
                                                                                                                if (view4 != null) {
                                                                                                                    i = org.drive_hunter.R.id.view_5;
                                                                                                                    View view5 = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.view_5);
                                                                                                                    if (view5 != null) {
                                                                                                                        // rootView is cast only after every child is found,
                                                                                                                        // so a layout with the wrong root type still reports
                                                                                                                        // missing children first.
                                                                                                                        return new VideoHeaderBinding((ConstraintLayout) rootView, ivAudio, ivBanner, ivLogo, ivSubtitle, line1, line2, line3, llInfo, llInfoSkeleton, rvNetwork, rvTags, rvTrendingNow, shimmerViewContainer, tvAudio, tvCertification, tvDescription, tvDuration, tvRating, tvReleaseYear, tvSubtitle, tvTitle, tvTrendingNow, view1, view2, view3, view4, view5);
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

        // Reached by falling out of the nested ifs. getResourceName turns the numeric id in i into
        // "package:type/entry", so a missing tv_title gives a message ending in ":id/tv_title".
        String missingId = rootView.getResources().getResourceName(i);

        // When attachToParent was true, rootView was added to parent before the checks, so it
        // stays attached when this is thrown.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
      // Returns the same ConstraintLayout as the root field, typed as View to satisfy the
      // ViewBinding interface.
      return root;
    }
}
