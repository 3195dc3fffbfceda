/*
 * Inflates the pad control layout view_control_live_pad, whose root is a FrameLayout, and collects
 * its buttons, rows and labels into final fields. The inflate method checks a fixed sequence of
 * ids one by one inside a labeled block. The first absent id ends the sequence, and its resource
 * name goes into a NullPointerException. Every id in the sequence must resolve before the
 * constructor runs, and the found views are passed to it positionally.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

/**
 * Each field is set once by the constructor and kept for the life of the binding.
 */
public final class PadControlBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final ImageView ivBack;

    public final ImageView ivFeedback;

    public final ImageView ivLike;

    public final ImageView ivNext;

    public final ImageView ivPrevious;

    public final LinearLayout llControl;

    public final LinearLayout llAudio;

    public final LinearLayout llControllerAll;

    public final LinearLayout llEpg;

    public final LinearLayout llFavorite;

    public final LinearLayout llQuality;

    public final LinearLayout llSubtitle;

    public final LinearLayout llTop;

    public final LinearLayout llVideoRatio;

    public final TextView tvAudio;

    public final TextView tvControllerChannelName;

    public final TextView tvQuality;

    public final TextView tvSubtitle;

    public final TextView tvVideoRatio;

    /**
     * Takes views positionally; since many parameters share a type, swapping two LinearLayout or
     * TextView arguments still compiles but binds the wrong view, so callers must follow this
     * exact order.
     */
    public PadControlBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
            @NonNull ImageView ivFeedback, @NonNull ImageView ivLike, @NonNull ImageView ivNext,
            @NonNull ImageView ivPrevious, @NonNull LinearLayout llControl,
            @NonNull LinearLayout llAudio, @NonNull LinearLayout llControllerAll,
            @NonNull LinearLayout llEpg, @NonNull LinearLayout llFavorite,
            @NonNull LinearLayout llQuality, @NonNull LinearLayout llSubtitle,
            @NonNull LinearLayout llTop, @NonNull LinearLayout llVideoRatio,
            @NonNull TextView tvAudio, @NonNull TextView tvControllerChannelName,
            @NonNull TextView tvQuality, @NonNull TextView tvSubtitle,
            @NonNull TextView tvVideoRatio) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivFeedback = ivFeedback;
        this.ivLike = ivLike;
        this.ivNext = ivNext;
        this.ivPrevious = ivPrevious;
        this.llControl = llControl;
        this.llAudio = llAudio;
        this.llControllerAll = llControllerAll;
        this.llEpg = llEpg;
        this.llFavorite = llFavorite;
        this.llQuality = llQuality;
        this.llSubtitle = llSubtitle;
        this.llTop = llTop;
        this.llVideoRatio = llVideoRatio;
        this.tvAudio = tvAudio;
        this.tvControllerChannelName = tvControllerChannelName;
        this.tvQuality = tvQuality;
        this.tvSubtitle = tvSubtitle;
        this.tvVideoRatio = tvVideoRatio;
    }

    /**
     * Returns the FrameLayout root stored at construction.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Lookups happen only in this method, so a binding comes either from a fresh inflation here or
     * from calling the constructor directly.
     */
    @NonNull
    public static PadControlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The fully qualified R names the same class as the imported R; false keeps the inflater
        // from attaching, so it returns the layout root itself.
        View rootView = inflater.inflate(org.drive_hunter.R.layout.view_control_live_pad, parent, false);
        // Attaching comes before the lookups, so a failed lookup leaves the view already added to
        // parent; with attachToParent true, parent must be non-null.
        if (attachToParent) {
            parent.addView(rootView);
        }
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // The block is left either by the return after the last lookup or by break to the error
        // code after it.
        missingId: {
            id = R.id.iv_back;
            // Each lookup assigns the generic result to a typed local, so a view found under the
            // id but of another class throws ClassCastException at that assignment instead of
            // reaching the missing-id path.
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_controller_menu;
            ImageView ivControllerMenu = ViewBindings.findChildViewById(rootView, id);
            if (ivControllerMenu == null) {
                break missingId;
            }

            id = R.id.iv_feedback;
            ImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
            if (ivFeedback == null) {
                break missingId;
            }

            id = R.id.iv_like;
            ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
            if (ivLike == null) {
                break missingId;
            }

            id = R.id.iv_next;
            ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.iv_previous;
            ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
            if (ivPrevious == null) {
                break missingId;
            }

            id = R.id.iv_ratio;
            ImageView ivRatio = ViewBindings.findChildViewById(rootView, id);
            if (ivRatio == null) {
                break missingId;
            }

            // This view ends up in the llControl field, even though both the id and the local use
            // the layout_control name.
            id = R.id.layout_control;
            LinearLayout layoutControl = ViewBindings.findChildViewById(rootView, id);
            if (layoutControl == null) {
                break missingId;
            }

            id = R.id.ll_audio;
            LinearLayout llAudio = ViewBindings.findChildViewById(rootView, id);
            if (llAudio == null) {
                break missingId;
            }

            id = R.id.ll_controller_all;
            LinearLayout llControllerAll = ViewBindings.findChildViewById(rootView, id);
            if (llControllerAll == null) {
                break missingId;
            }

            id = R.id.ll_epg;
            LinearLayout llEpg = ViewBindings.findChildViewById(rootView, id);
            if (llEpg == null) {
                break missingId;
            }

            id = R.id.ll_favorite;
            LinearLayout llFavorite = ViewBindings.findChildViewById(rootView, id);
            if (llFavorite == null) {
                break missingId;
            }

            id = R.id.ll_quality;
            LinearLayout llQuality = ViewBindings.findChildViewById(rootView, id);
            if (llQuality == null) {
                break missingId;
            }

            id = R.id.ll_subtitle;
            LinearLayout llSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (llSubtitle == null) {
                break missingId;
            }

            id = R.id.ll_top;
            LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) {
                break missingId;
            }

            id = R.id.ll_video_ratio;
            LinearLayout llVideoRatio = ViewBindings.findChildViewById(rootView, id);
            if (llVideoRatio == null) {
                break missingId;
            }

            id = R.id.tv_audio;
            TextView tvAudio = ViewBindings.findChildViewById(rootView, id);
            if (tvAudio == null) {
                break missingId;
            }

            id = R.id.tv_channel_icon;
            TextView tvChannelIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvChannelIcon == null) {
                break missingId;
            }

            id = R.id.tv_controller_all;
            TextView tvControllerAll = ViewBindings.findChildViewById(rootView, id);
            if (tvControllerAll == null) {
                break missingId;
            }

            id = R.id.tv_controller_channel_name;
            TextView tvControllerChannelName = ViewBindings.findChildViewById(rootView, id);
            if (tvControllerChannelName == null) {
                break missingId;
            }

            id = R.id.tv_quality;
            TextView tvQuality = ViewBindings.findChildViewById(rootView, id);
            if (tvQuality == null) {
                break missingId;
            }

            id = R.id.tv_subtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            // Last check; for example, if only tv_video_ratio were absent, all earlier lookups
            // would succeed and the message would name tv_video_ratio.
            id = R.id.tv_video_ratio;
            TextView tvVideoRatio = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoRatio == null) {
                break missingId;
            }

            // rootView is cast to FrameLayout here, after every lookup, so a layout with a
            // different root class fails with ClassCastException even when all ids exist.
            return new PadControlBinding((FrameLayout) rootView, ivBack, ivFeedback, ivLike, ivNext,
                    ivPrevious, layoutControl, llAudio, llControllerAll, llEpg, llFavorite,
                    llQuality, llSubtitle, llTop, llVideoRatio, tvAudio, tvControllerChannelName,
                    tvQuality, tvSubtitle, tvVideoRatio);
        }
        // getResourceName turns the numeric id held in id into its package:type/entry form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // No binding is returned on this path; the exception carries the fixed prefix plus that
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
