/*
 * Inflates the dashboard layout and gathers its 29 named child views, plus the root, into one
 * holder so callers reach each widget through a final field instead of repeated lookups. The
 * static inflate method builds the view tree, optionally attaches it, then resolves the ids in a
 * fixed order inside a labeled block. The first id that cannot be found stops the run and becomes
 * a NullPointerException naming that id. The constructor is called only when all lookups succeed,
 * so a binding made through inflate never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.ThreeDotIndicatorView;
import xyz.dortavo.view.TriangleView;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

/**
 * All fields are public and final and are set once by the constructor, so the views a binding
 * points at cannot change after construction, although the views themselves stay mutable.
 */
public final class DashboardBinding implements ViewBinding {
    /**
     * Returned by getRoot; when built through inflate, it is the tree every other field was
     * searched in.
     */
    public final ConstraintLayout rootView;

    public final ThreeDotIndicatorView indicator;

    /**
     * ivBanner, ivBannerNext and ivBannerPrevious, like the logo, info, title and description
     * fields, come from three distinct ids each, so each of the three needs its own entry in the
     * layout.
     */
    public final CustomImageView ivBanner;

    public final CustomImageView ivBannerNext;

    public final CustomImageView ivBannerPrevious;

    public final ImageView ivHeader;

    public final CustomImageView ivLogo;

    public final CustomImageView ivLogoNext;

    public final CustomImageView ivLogoPrevious;

    public final ImageView ivNotification;

    public final ImageView ivSettings;

    public final ImageView ivUpdate;

    public final ConstraintLayout llInfo;

    public final ConstraintLayout llInfoNext;

    public final ConstraintLayout llInfoPrevious;

    /**
     * Typed as plain View, so the id may sit on any widget class without breaking the assignment
     * of the lookup result.
     */
    public final View notificationBadge;

    public final TvRecyclerView rvLauncher;

    public final LinearLayout search;

    public final LinearLayout subscription;

    public final TextView tvDescription;

    public final TextView tvDescriptionNext;

    public final TextView tvDescriptionPrevious;

    public final TextView tvPlay;

    public final TextView tvTitle;

    public final TextView tvTitleNext;

    public final TextView tvTitlePrevious;

    public final TriangleView tvTriangleUpdate;

    public final TextView tvUpdate;

    public final TextView tvUsername;

    public final LinearLayout user;

    public DashboardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ThreeDotIndicatorView indicator, @NonNull CustomImageView ivBanner,
            @NonNull CustomImageView ivBannerNext, @NonNull CustomImageView ivBannerPrevious,
            @NonNull ImageView ivHeader, @NonNull CustomImageView ivLogo,
            @NonNull CustomImageView ivLogoNext, @NonNull CustomImageView ivLogoPrevious,
            @NonNull ImageView ivNotification, @NonNull ImageView ivSettings,
            @NonNull ImageView ivUpdate, @NonNull ConstraintLayout llInfo,
            @NonNull ConstraintLayout llInfoNext, @NonNull ConstraintLayout llInfoPrevious,
            @NonNull View notificationBadge, @NonNull TvRecyclerView rvLauncher,
            @NonNull LinearLayout search, @NonNull LinearLayout subscription,
            @NonNull TextView tvDescription, @NonNull TextView tvDescriptionNext,
            @NonNull TextView tvDescriptionPrevious, @NonNull TextView tvPlay,
            @NonNull TextView tvTitle, @NonNull TextView tvTitleNext,
            @NonNull TextView tvTitlePrevious, @NonNull TriangleView tvTriangleUpdate,
            @NonNull TextView tvUpdate, @NonNull TextView tvUsername,
            @NonNull LinearLayout user) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.ivBanner = ivBanner;
        this.ivBannerNext = ivBannerNext;
        this.ivBannerPrevious = ivBannerPrevious;
        this.ivHeader = ivHeader;
        this.ivLogo = ivLogo;
        this.ivLogoNext = ivLogoNext;
        this.ivLogoPrevious = ivLogoPrevious;
        this.ivNotification = ivNotification;
        this.ivSettings = ivSettings;
        this.ivUpdate = ivUpdate;
        this.llInfo = llInfo;
        this.llInfoNext = llInfoNext;
        this.llInfoPrevious = llInfoPrevious;
        this.notificationBadge = notificationBadge;
        this.rvLauncher = rvLauncher;
        this.search = search;
        this.subscription = subscription;
        this.tvDescription = tvDescription;
        this.tvDescriptionNext = tvDescriptionNext;
        this.tvDescriptionPrevious = tvDescriptionPrevious;
        this.tvPlay = tvPlay;
        this.tvTitle = tvTitle;
        this.tvTitleNext = tvTitleNext;
        this.tvTitlePrevious = tvTitlePrevious;
        this.tvTriangleUpdate = tvTriangleUpdate;
        this.tvUpdate = tvUpdate;
        this.tvUsername = tvUsername;
        this.user = user;
    }

    /**
     * Satisfies the ViewBinding contract by returning the stored field, so repeated calls give the
     * same instance.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates activity_dashboard with parent supplying layout parameters but not taking the view,
     * then attaches by hand when asked; with attachToParent true, parent must be non-null because
     * addView is called on it directly.
     */
    @NonNull
    public static DashboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from adding the view and makes it return the layout's
        // own root rather than parent, which the later cast to ConstraintLayout relies on.
        View rootView = inflater.inflate(R.layout.activity_dashboard, parent, false);
        // Attaching happens before any lookup, so if a lookup later fails, the new view is already
        // inside parent when the exception leaves.
        if (attachToParent) {
            parent.addView(rootView);
        }
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // The labeled block is left either by returning a finished binding or by break, which
        // jumps straight to the error code after it; there is no other exit.
        missingId: {
            id = R.id.indicator;
            // findChildViewById returns null when no view below rootView has this id; the generic
            // result is cast to ThreeDotIndicatorView on assignment, so a view with the right id
            // but another class raises ClassCastException here rather than the missing-id error.
            ThreeDotIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.iv_banner;
            // Lookups run in field order; for example, if both iv_banner and iv_logo were absent,
            // id would still hold iv_banner when the break fires, so only that one is reported.
            CustomImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
            if (ivBanner == null) {
                break missingId;
            }

            id = R.id.iv_banner_next;
            CustomImageView ivBannerNext = ViewBindings.findChildViewById(rootView, id);
            if (ivBannerNext == null) {
                break missingId;
            }

            id = R.id.iv_banner_previous;
            CustomImageView ivBannerPrevious = ViewBindings.findChildViewById(rootView, id);
            if (ivBannerPrevious == null) {
                break missingId;
            }

            id = R.id.iv_header;
            ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivHeader == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            CustomImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.iv_logo_next;
            CustomImageView ivLogoNext = ViewBindings.findChildViewById(rootView, id);
            if (ivLogoNext == null) {
                break missingId;
            }

            id = R.id.iv_logo_previous;
            CustomImageView ivLogoPrevious = ViewBindings.findChildViewById(rootView, id);
            if (ivLogoPrevious == null) {
                break missingId;
            }

            id = R.id.iv_notification;
            ImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
            if (ivNotification == null) {
                break missingId;
            }

            id = R.id.iv_settings;
            ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
            if (ivSettings == null) {
                break missingId;
            }

            id = R.id.iv_update;
            ImageView ivUpdate = ViewBindings.findChildViewById(rootView, id);
            if (ivUpdate == null) {
                break missingId;
            }

            id = R.id.ll_info;
            ConstraintLayout llInfo = ViewBindings.findChildViewById(rootView, id);
            if (llInfo == null) {
                break missingId;
            }

            id = R.id.ll_info_next;
            ConstraintLayout llInfoNext = ViewBindings.findChildViewById(rootView, id);
            if (llInfoNext == null) {
                break missingId;
            }

            id = R.id.ll_info_previous;
            ConstraintLayout llInfoPrevious = ViewBindings.findChildViewById(rootView, id);
            if (llInfoPrevious == null) {
                break missingId;
            }

            id = R.id.notification_badge;
            // Only null is rejected here; no class check can fail because the target type is View.
            View notificationBadge = ViewBindings.findChildViewById(rootView, id);
            if (notificationBadge == null) {
                break missingId;
            }

            id = R.id.rv_launcher;
            TvRecyclerView rvLauncher = ViewBindings.findChildViewById(rootView, id);
            if (rvLauncher == null) {
                break missingId;
            }

            id = R.id.search;
            LinearLayout search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            id = R.id.subscription;
            LinearLayout subscription = ViewBindings.findChildViewById(rootView, id);
            if (subscription == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_description_next;
            TextView tvDescriptionNext = ViewBindings.findChildViewById(rootView, id);
            if (tvDescriptionNext == null) {
                break missingId;
            }

            id = R.id.tv_description_previous;
            TextView tvDescriptionPrevious = ViewBindings.findChildViewById(rootView, id);
            if (tvDescriptionPrevious == null) {
                break missingId;
            }

            id = R.id.tv_play;
            TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
            if (tvPlay == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_title_next;
            TextView tvTitleNext = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleNext == null) {
                break missingId;
            }

            id = R.id.tv_title_previous;
            TextView tvTitlePrevious = ViewBindings.findChildViewById(rootView, id);
            if (tvTitlePrevious == null) {
                break missingId;
            }

            id = R.id.tv_triangle_update;
            TriangleView tvTriangleUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvTriangleUpdate == null) {
                break missingId;
            }

            id = R.id.tv_update;
            TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdate == null) {
                break missingId;
            }

            id = R.id.tv_username;
            TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
            if (tvUsername == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means all 29 ids resolved.
            id = R.id.user;
            LinearLayout user = ViewBindings.findChildViewById(rootView, id);
            if (user == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only now, after every lookup, so a layout whose
            // root is another class fails with ClassCastException even when all children are
            // present.
            return new DashboardBinding((ConstraintLayout) rootView, indicator, ivBanner,
                    ivBannerNext, ivBannerPrevious, ivHeader, ivLogo, ivLogoNext, ivLogoPrevious,
                    ivNotification, ivSettings, ivUpdate, llInfo, llInfoNext, llInfoPrevious,
                    notificationBadge, rvLauncher, search, subscription, tvDescription,
                    tvDescriptionNext, tvDescriptionPrevious, tvPlay, tvTitle, tvTitleNext,
                    tvTitlePrevious, tvTriangleUpdate, tvUpdate, tvUsername, user);
        }
        // getResourceName turns the numeric id into its package:type/entry string, ending in
        // id/iv_banner for the example above, which reads more clearly in a crash log than the raw
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Any missing view surfaces as a NullPointerException carrying this prefix plus the
        // resource name, and no binding is returned on this path.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
