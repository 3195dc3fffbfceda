/*
 * Binds the activity_live layout into typed fields for the live screen: the channel and menu rows,
 * the player container, the EPG list, the controller time labels and two nested bindings. inflate
 * creates the layout and then searches for each required child in a fixed order. Two of the views
 * it finds, fl_back and player_view, are passed to PlayerBackBinding.bind and
 * ActivityLivePlayerBinding.bind, and the results are kept as sub-bindings. A missing child stops
 * the sequence and raises a NullPointerException naming it. All lookups run on one inflated tree,
 * so every field, nested ones included, refers to a view under the same root.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances hold views and nothing else: every field is final and set once in the constructor, and
 * getRoot returns the same top view each time.
 */
public final class LiveActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Alias of rootView set in the constructor, so callers can reach the top ConstraintLayout
     * under either name.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout clLiveChannel;

    @NonNull
    public final ConstraintLayout clLiveMenu;

    @NonNull
    public final CardView cvPlayer;

    /**
     * Sub-binding built from the fl_back view; only this wrapper is kept, not the view as a field
     * of its own.
     */
    @NonNull
    public final PlayerBackBinding backBarBinding;

    @NonNull
    public final FrameLayout flPlayer;

    @NonNull
    public final FrameLayout frameLeft;

    @NonNull
    public final FrameLayout frameRight;

    @NonNull
    public final ImageView ivLiveChannel;

    @NonNull
    public final ImageView ivLiveMenu;

    @NonNull
    public final LinearLayout layoutChannels;

    @NonNull
    public final ConstraintLayout layoutLiveTop;

    @NonNull
    public final View lineLiveChannel;

    @NonNull
    public final View lineLiveMenu;

    @NonNull
    public final View liveDivider;

    @NonNull
    public final LinearLayout llControllerTime;

    /**
     * Sub-binding built from the player_view view and stored in place of the raw view.
     */
    @NonNull
    public final ActivityLivePlayerBinding playerViewBinding;

    /**
     * The lookup is typed to TvRecyclerView, so the rv_live_epg element must be of that class, or
     * the assignment in inflate fails with a ClassCastException.
     */
    @NonNull
    public final TvRecyclerView rvLiveEpg;

    @NonNull
    public final TextView tvControllerTime;

    @NonNull
    public final TextView tvControllerWeek;

    @NonNull
    public final TextView tvLiveChannel;

    @NonNull
    public final TextView tvLiveMenu;

    public LiveActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clLiveChannel, @NonNull ConstraintLayout clLiveMenu,
            @NonNull CardView cvPlayer, @NonNull PlayerBackBinding backBarBinding,
            @NonNull FrameLayout flPlayer, @NonNull FrameLayout frameLeft,
            @NonNull FrameLayout frameRight, @NonNull ImageView ivLiveChannel,
            @NonNull ImageView ivLiveMenu, @NonNull LinearLayout layoutChannels,
            @NonNull ConstraintLayout layoutLiveTop, @NonNull View lineLiveChannel,
            @NonNull View lineLiveMenu, @NonNull View liveDivider,
            @NonNull LinearLayout llControllerTime,
            @NonNull ActivityLivePlayerBinding playerViewBinding,
            @NonNull TvRecyclerView rvLiveEpg, @NonNull TextView tvControllerTime,
            @NonNull TextView tvControllerWeek, @NonNull TextView tvLiveChannel,
            @NonNull TextView tvLiveMenu) {
        this.rootView = rootView;
        this.root = rootView;
        this.clLiveChannel = clLiveChannel;
        this.clLiveMenu = clLiveMenu;
        this.cvPlayer = cvPlayer;
        this.backBarBinding = backBarBinding;
        this.flPlayer = flPlayer;
        this.frameLeft = frameLeft;
        this.frameRight = frameRight;
        this.ivLiveChannel = ivLiveChannel;
        this.ivLiveMenu = ivLiveMenu;
        this.layoutChannels = layoutChannels;
        this.layoutLiveTop = layoutLiveTop;
        this.lineLiveChannel = lineLiveChannel;
        this.lineLiveMenu = lineLiveMenu;
        this.liveDivider = liveDivider;
        this.llControllerTime = llControllerTime;
        this.playerViewBinding = playerViewBinding;
        this.rvLiveEpg = rvLiveEpg;
        this.tvControllerTime = tvControllerTime;
        this.tvControllerWeek = tvControllerWeek;
        this.tvLiveChannel = tvLiveChannel;
        this.tvLiveMenu = tvLiveMenu;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the fully qualified resource class because this file does not import R; parent is
        // given for layout params only, and attaching happens below when requested.
        View root = inflater.inflate(org.drive_hunter.R.layout.activity_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each lookup records its id first so that a missing view can be named in the exception.
        int id;
        // Control leaves this block either through the return at its end or through a break, which
        // carries the failing id down to the exception.
        missingId: {
            id = org.drive_hunter.R.id.cl_live_channel;
            ConstraintLayout clLiveChannel = ViewBindings.findChildViewById(root, id);
            if (clLiveChannel == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.cl_live_menu;
            ConstraintLayout clLiveMenu = ViewBindings.findChildViewById(root, id);
            if (clLiveMenu == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.cv_player;
            CardView cvPlayer = ViewBindings.findChildViewById(root, id);
            if (cvPlayer == null) {
                break missingId;
            }

            // fl_back is looked up as a plain View because it is stored only through its wrapper
            // binding.
            id = org.drive_hunter.R.id.fl_back;
            View flBack = ViewBindings.findChildViewById(root, id);
            if (flBack == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so if this nested bind throws, the later ids are
            // never checked and its exception passes out of inflate, since nothing here catches
            // it.
            PlayerBackBinding backBarBinding = PlayerBackBinding.bind(flBack);

            id = org.drive_hunter.R.id.fl_player;
            FrameLayout flPlayer = ViewBindings.findChildViewById(root, id);
            if (flPlayer == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.frame_left;
            FrameLayout frameLeft = ViewBindings.findChildViewById(root, id);
            if (frameLeft == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.frame_right;
            FrameLayout frameRight = ViewBindings.findChildViewById(root, id);
            if (frameRight == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.iv_live_bg;
            ImageView ivLiveBg = ViewBindings.findChildViewById(root, id);
            if (ivLiveBg == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.iv_live_channel;
            ImageView ivLiveChannel = ViewBindings.findChildViewById(root, id);
            if (ivLiveChannel == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.iv_live_menu;
            ImageView ivLiveMenu = ViewBindings.findChildViewById(root, id);
            if (ivLiveMenu == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.layout_channels;
            LinearLayout layoutChannels = ViewBindings.findChildViewById(root, id);
            if (layoutChannels == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.layout_live_top;
            ConstraintLayout layoutLiveTop = ViewBindings.findChildViewById(root, id);
            if (layoutLiveTop == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.line_live_channel;
            View lineLiveChannel = ViewBindings.findChildViewById(root, id);
            if (lineLiveChannel == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.line_live_menu;
            View lineLiveMenu = ViewBindings.findChildViewById(root, id);
            if (lineLiveMenu == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.live_divider;
            View liveDivider = ViewBindings.findChildViewById(root, id);
            if (liveDivider == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.ll_controller_time;
            LinearLayout llControllerTime = ViewBindings.findChildViewById(root, id);
            if (llControllerTime == null) {
                break missingId;
            }

            // player_view is handled like fl_back: it is found as a generic View and then wrapped.
            id = org.drive_hunter.R.id.player_view;
            View playerView = ViewBindings.findChildViewById(root, id);
            if (playerView == null) {
                break missingId;
            }
            // The nested bind runs in sequence with the outer lookups; if it fails, rv_live_epg
            // and every lookup after it are skipped.
            ActivityLivePlayerBinding playerViewBinding = ActivityLivePlayerBinding.bind(playerView);

            id = org.drive_hunter.R.id.rv_live_epg;
            TvRecyclerView rvLiveEpg = ViewBindings.findChildViewById(root, id);
            if (rvLiveEpg == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.tv_controller_time;
            TextView tvControllerTime = ViewBindings.findChildViewById(root, id);
            if (tvControllerTime == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.tv_controller_week;
            TextView tvControllerWeek = ViewBindings.findChildViewById(root, id);
            if (tvControllerWeek == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.tv_live_channel;
            TextView tvLiveChannel = ViewBindings.findChildViewById(root, id);
            if (tvLiveChannel == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.tv_live_menu;
            TextView tvLiveMenu = ViewBindings.findChildViewById(root, id);
            if (tvLiveMenu == null) {
                break missingId;
            }

            // Arguments must match the constructor's parameter order exactly; several neighbours
            // share a type (ImageView, View, TextView), so swapping two of them would compile and
            // bind the wrong view.
            return new LiveActivityBinding((ConstraintLayout) root, clLiveChannel, clLiveMenu,
                    cvPlayer, backBarBinding, flPlayer, frameLeft, frameRight, ivLiveChannel,
                    ivLiveMenu, layoutChannels, layoutLiveTop, lineLiveChannel, lineLiveMenu,
                    liveDivider, llControllerTime, playerViewBinding, rvLiveEpg, tvControllerTime,
                    tvControllerWeek, tvLiveChannel, tvLiveMenu);
        }
        // id holds the last value assigned before the break, which is the first missing child. For
        // example, if tv_controller_week is missing, the message names that id even though
        // tv_controller_time was found.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
