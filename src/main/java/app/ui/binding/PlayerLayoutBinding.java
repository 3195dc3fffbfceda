/*
 * Inflates the video detail screen layout and collects its widgets into one object, so callers
 * reach each view through a typed final field instead of repeated id lookups. The static inflate
 * method inflates the layout, then resolves a fixed sequence of resource ids in order and passes
 * the views it finds to the constructor. The first id that matches no view stops the whole build
 * and raises an exception naming that id. The constructor only stores references, and getRoot
 * hands back the top view for placing on screen; after construction the binding does no further
 * lookups.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.danmaku.ijk.media.player.ui.IjkVideoView;
import tv.danmaku.ijk.media.player.ui.subtitleconverter.SubtitleView;

import xyz.zenvevik.mobile.player.view.VideoDetailControl;
import xyz.zenvevik.mobile.player.view.VideoDetailFullControl;
import xyz.dortavo.view.widget.CircleProgressBar;
import xyz.dortavo.view.widget.RoundImageView;
import xyz.dortavo.view.widget.VideoGestureFrameLayout;

/**
 * Every field reference is final and set exactly once by the constructor, so a binding always
 * points at the views of the tree it was built from. If the layout is inflated again, create a new
 * binding with inflate rather than reusing an old one. The views themselves stay mutable; only the
 * references are fixed.
 */
public final class PlayerLayoutBinding implements ViewBinding {
    /**
     * Top view of the inflated layout, returned by getRoot; inflate casts the inflated view to
     * LinearLayout before storing it here.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final FrameLayout adFrame;

    /**
     * Media3 PlayerView found under the ad_player id. It is a separate view from videoView, so
     * each can be configured on its own.
     */
    @NonNull
    public final PlayerView adPlayer;

    @NonNull
    public final ImageView arrowEpisodes;

    @NonNull
    public final ImageView btnFullScreen;

    @NonNull
    public final LinearLayout btnLocked;

    /**
     * Custom control view found under the controller id; controllerFull is a separate instance of
     * a different type, so code driving one does not reach the other through this binding.
     */
    @NonNull
    public final VideoDetailControl controller;

    @NonNull
    public final VideoDetailFullControl controllerFull;

    /**
     * Looked up under the cpb_download_progress id, which does not follow the field name, so a
     * search for the id will not find this field by name.
     */
    @NonNull
    public final CircleProgressBar downloadProgress;

    @NonNull
    public final FrameLayout frameLocked;

    @NonNull
    public final ImageView ivAirplay;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivDownload;

    @NonNull
    public final ImageView ivDownloadProgressCenter;

    @NonNull
    public final ImageView ivFeedback;

    @NonNull
    public final ImageView ivMyList;

    @NonNull
    public final ImageView ivPip;

    @NonNull
    public final ImageView ivSeason;

    @NonNull
    public final RoundImageView ivServer;

    @NonNull
    public final FrameLayout layoutDownloadProgress;

    @NonNull
    public final LinearLayout llDownload;

    @NonNull
    public final LinearLayout llEpisodes;

    @NonNull
    public final LinearLayout llInformation;

    @NonNull
    public final LinearLayout llMyList;

    @NonNull
    public final LinearLayout llSeason;

    @NonNull
    public final LinearLayout llSeries;

    @NonNull
    public final LinearLayout llServerInfo;

    @NonNull
    public final LinearLayout llShare;

    @NonNull
    public final ConstraintLayout llToolbar;

    @NonNull
    public final LinearLayout loading;

    @NonNull
    public final TextView loadingText;

    @NonNull
    public final TextView rating;

    @NonNull
    public final RecyclerView rvCastAndCrew;

    @NonNull
    public final RecyclerView rvEpisodes;

    @NonNull
    public final RecyclerView rvSimilar;

    /**
     * When built through inflate this holds the very same object as root, because inflate passes
     * its root view for both parameters.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final SubtitleView subtitleViewVer;

    @NonNull
    public final TextView tvCastAndCrew;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvDownload;

    @NonNull
    public final TextView tvEpisodes;

    @NonNull
    public final TextView tvFeedback;

    @NonNull
    public final TextView tvLockBottom;

    @NonNull
    public final TextView tvLockTop;

    @NonNull
    public final TextView tvMyList;

    @NonNull
    public final TextView tvSeason;

    /**
     * Filled from the tv_server_duation id, spelled as it stands in the resource table; renaming
     * either side alone breaks the lookup.
     */
    @NonNull
    public final TextView tvServerDuration;

    @NonNull
    public final TextView tvServerName;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final TextView tvSimilar;

    @NonNull
    public final TextView tvSubtitleLoading;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView videoCertification;

    /**
     * Found under the video_container id and typed as VideoGestureFrameLayout; a layout change
     * that puts a different class under this id makes the assignment in inflate throw
     * ClassCastException.
     */
    @NonNull
    public final VideoGestureFrameLayout videoContainer;

    @NonNull
    public final TextView videoDuration;

    @NonNull
    public final FrameLayout videoFrame;

    @NonNull
    public final TextView videoReleaseDate;

    @NonNull
    public final TextView videoTitle;

    /**
     * IjkVideoView found under the video_view id; it is resolved last, so any missing id earlier
     * in the sequence is reported before this one is checked.
     */
    @NonNull
    public final IjkVideoView videoView;

    /**
     * Arguments are purely positional and many share a type (dozens are TextView), so swapping two
     * of them still compiles and silently wires the wrong widget to a field; keep this order
     * identical to the call in inflate. The NonNull marks are annotations for tools and add no
     * runtime check, so direct callers must not pass null.
     */
    public PlayerLayoutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adFrame,
            @NonNull PlayerView adPlayer, @NonNull ImageView arrowEpisodes,
            @NonNull ImageView btnFullScreen, @NonNull LinearLayout btnLocked,
            @NonNull VideoDetailControl controller, @NonNull VideoDetailFullControl controllerFull,
            @NonNull CircleProgressBar downloadProgress, @NonNull FrameLayout frameLocked,
            @NonNull ImageView ivAirplay, @NonNull ImageView ivBack, @NonNull ImageView ivDownload,
            @NonNull ImageView ivDownloadProgressCenter, @NonNull ImageView ivFeedback,
            @NonNull ImageView ivMyList, @NonNull ImageView ivPip, @NonNull ImageView ivSeason,
            @NonNull RoundImageView ivServer, @NonNull FrameLayout layoutDownloadProgress,
            @NonNull LinearLayout llDownload, @NonNull LinearLayout llEpisodes,
            @NonNull LinearLayout llInformation, @NonNull LinearLayout llMyList,
            @NonNull LinearLayout llSeason, @NonNull LinearLayout llSeries,
            @NonNull LinearLayout llServerInfo, @NonNull LinearLayout llShare,
            @NonNull ConstraintLayout llToolbar, @NonNull LinearLayout loading,
            @NonNull TextView loadingText, @NonNull TextView rating,
            @NonNull RecyclerView rvCastAndCrew, @NonNull RecyclerView rvEpisodes,
            @NonNull RecyclerView rvSimilar, @NonNull LinearLayout rootLayout,
            @NonNull SubtitleView subtitleViewVer, @NonNull TextView tvCastAndCrew,
            @NonNull TextView tvDescription, @NonNull TextView tvDownload,
            @NonNull TextView tvEpisodes, @NonNull TextView tvFeedback,
            @NonNull TextView tvLockBottom, @NonNull TextView tvLockTop, @NonNull TextView tvMyList,
            @NonNull TextView tvSeason, @NonNull TextView tvServerDuration,
            @NonNull TextView tvServerName, @NonNull TextView tvShare, @NonNull TextView tvSimilar,
            @NonNull TextView tvSubtitleLoading, @NonNull TextView tvTitle,
            @NonNull TextView videoCertification,
            @NonNull VideoGestureFrameLayout videoContainer, @NonNull TextView videoDuration,
            @NonNull FrameLayout videoFrame, @NonNull TextView videoReleaseDate,
            @NonNull TextView videoTitle, @NonNull IjkVideoView videoView) {
        // The parameter named rootView becomes the root field that getRoot returns.
        this.root = rootView;
        this.adFrame = adFrame;
        this.adPlayer = adPlayer;
        this.arrowEpisodes = arrowEpisodes;
        this.btnFullScreen = btnFullScreen;
        this.btnLocked = btnLocked;
        this.controller = controller;
        this.controllerFull = controllerFull;
        this.downloadProgress = downloadProgress;
        this.frameLocked = frameLocked;
        this.ivAirplay = ivAirplay;
        this.ivBack = ivBack;
        this.ivDownload = ivDownload;
        this.ivDownloadProgressCenter = ivDownloadProgressCenter;
        this.ivFeedback = ivFeedback;
        this.ivMyList = ivMyList;
        this.ivPip = ivPip;
        this.ivSeason = ivSeason;
        this.ivServer = ivServer;
        this.layoutDownloadProgress = layoutDownloadProgress;
        this.llDownload = llDownload;
        this.llEpisodes = llEpisodes;
        this.llInformation = llInformation;
        this.llMyList = llMyList;
        this.llSeason = llSeason;
        this.llSeries = llSeries;
        this.llServerInfo = llServerInfo;
        this.llShare = llShare;
        this.llToolbar = llToolbar;
        this.loading = loading;
        this.loadingText = loadingText;
        this.rating = rating;
        this.rvCastAndCrew = rvCastAndCrew;
        this.rvEpisodes = rvEpisodes;
        this.rvSimilar = rvSimilar;
        // Separate field from root, though inflate hands the same LinearLayout to both.
        this.rootLayout = rootLayout;
        this.subtitleViewVer = subtitleViewVer;
        this.tvCastAndCrew = tvCastAndCrew;
        this.tvDescription = tvDescription;
        this.tvDownload = tvDownload;
        this.tvEpisodes = tvEpisodes;
        this.tvFeedback = tvFeedback;
        this.tvLockBottom = tvLockBottom;
        this.tvLockTop = tvLockTop;
        this.tvMyList = tvMyList;
        this.tvSeason = tvSeason;
        this.tvServerDuration = tvServerDuration;
        this.tvServerName = tvServerName;
        this.tvShare = tvShare;
        this.tvSimilar = tvSimilar;
        this.tvSubtitleLoading = tvSubtitleLoading;
        this.tvTitle = tvTitle;
        this.videoCertification = videoCertification;
        this.videoContainer = videoContainer;
        this.videoDuration = videoDuration;
        this.videoFrame = videoFrame;
        this.videoReleaseDate = videoReleaseDate;
        this.videoTitle = videoTitle;
        this.videoView = videoView;
    }

    /**
     * Satisfies the ViewBinding contract; callers pass this view to the screen or container that
     * should show the layout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Builds a binding from a fresh inflation of the layout. Returns only when every required id
     * resolves; otherwise throws NullPointerException naming the first missing id. When
     * attachToParent is false the parent may be null and the caller must add getRoot to a
     * container itself.
     */
    @NonNull
    public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout's own top view
        // rather than the parent; parent, when given, still supplies layout parameters for that
        // view.
        View rootView = inflater.inflate(org.drive_hunter.R.layout.activity_video_detail_mobile, parent, false);
        // Adds the view by hand only when asked; with attachToParent true the parent must be
        // non-null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(rootView);
        }
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup failed for the error message below.
        int id;
        // Labeled block used as an early exit: each step stores its id first, looks it up, and
        // breaks out on null. For example, if ad_frame resolves but ad_player does not, id holds
        // the ad_player value at the break and the message names ad_player. The label shares its
        // spelling with the String declared after the block, which Java allows because labels live
        // in a separate namespace.
        missingId: {
            id = org.drive_hunter.R.id.ad_frame;
            // ViewBindings.findChildViewById searches the descendants of rootView and returns null
            // when nothing matches; its result is cast to the declared type on assignment, so a
            // view of another class under this id throws ClassCastException rather than breaking
            // out.
            FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
            if (adFrame == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.ad_player;
            PlayerView adPlayer = ViewBindings.findChildViewById(rootView, id);
            if (adPlayer == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.arrow_episodes;
            ImageView arrowEpisodes = ViewBindings.findChildViewById(rootView, id);
            if (arrowEpisodes == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.btn_full_screen;
            ImageView btnFullScreen = ViewBindings.findChildViewById(rootView, id);
            if (btnFullScreen == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.btn_locked;
            LinearLayout btnLocked = ViewBindings.findChildViewById(rootView, id);
            if (btnLocked == null) {
                break missingId;
            }

            // Custom view types are looked up the same way as platform widgets; the layout must
            // declare exactly these classes (or subclasses) under these ids.
            id = org.drive_hunter.R.id.controller;
            VideoDetailControl controller = ViewBindings.findChildViewById(rootView, id);
            if (controller == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.controller_full;
            VideoDetailFullControl controllerFull = ViewBindings.findChildViewById(rootView, id);
            if (controllerFull == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.cpb_download_progress;
            CircleProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
            if (downloadProgress == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.frame_locked;
            FrameLayout frameLocked = ViewBindings.findChildViewById(rootView, id);
            if (frameLocked == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.iv_airplay;
            ImageView ivAirplay = ViewBindings.findChildViewById(rootView, id);
            if (ivAirplay == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.iv_download;
            ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivDownload == null) {
                break missingId;
            }

            // Each lookup is independent, so changing the order here only changes which id is
            // reported when several are missing at once.
            id = org.drive_hunter.R.id.iv_download_progress_center;
            ImageView ivDownloadProgressCenter = ViewBindings.findChildViewById(rootView, id);
            if (ivDownloadProgressCenter == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.iv_feedback;
            ImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
            if (ivFeedback == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.iv_my_list;
            ImageView ivMyList = ViewBindings.findChildViewById(rootView, id);
            if (ivMyList == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.iv_pip;
            ImageView ivPip = ViewBindings.findChildViewById(rootView, id);
            if (ivPip == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.iv_season;
            ImageView ivSeason = ViewBindings.findChildViewById(rootView, id);
            if (ivSeason == null) {
                break missingId;
            }

            // RoundImageView is requested by its own type, so an ordinary ImageView under
            // iv_server would fail the cast at this assignment.
            id = org.drive_hunter.R.id.iv_server;
            RoundImageView ivServer = ViewBindings.findChildViewById(rootView, id);
            if (ivServer == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.iv_share;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.layout_download_progress;
            FrameLayout layoutDownloadProgress = ViewBindings.findChildViewById(rootView, id);
            if (layoutDownloadProgress == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.ll_download;
            LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
            if (llDownload == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.ll_episodes;
            LinearLayout llEpisodes = ViewBindings.findChildViewById(rootView, id);
            if (llEpisodes == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.ll_feedback;
            LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
            if (llFeedback == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.ll_information;
            LinearLayout llInformation = ViewBindings.findChildViewById(rootView, id);
            if (llInformation == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.ll_my_list;
            LinearLayout llMyList = ViewBindings.findChildViewById(rootView, id);
            if (llMyList == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.ll_season;
            LinearLayout llSeason = ViewBindings.findChildViewById(rootView, id);
            if (llSeason == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.ll_series;
            LinearLayout llSeries = ViewBindings.findChildViewById(rootView, id);
            if (llSeries == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.ll_server_info;
            LinearLayout llServerInfo = ViewBindings.findChildViewById(rootView, id);
            if (llServerInfo == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.ll_share;
            LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
            if (llShare == null) {
                break missingId;
            }

            // Despite the ll prefix this id resolves to a ConstraintLayout; the declared type, not
            // the name, decides what the layout must contain.
            id = org.drive_hunter.R.id.ll_toolbar;
            ConstraintLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
            if (llToolbar == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.loading;
            LinearLayout loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.loading_text;
            TextView loadingText = ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.rating;
            TextView rating = ViewBindings.findChildViewById(rootView, id);
            if (rating == null) {
                break missingId;
            }

            // The three RecyclerView lookups only fetch the views; adapters and layout managers
            // must be set by whoever uses the binding.
            id = org.drive_hunter.R.id.rv_cast_and_crew;
            RecyclerView rvCastAndCrew = ViewBindings.findChildViewById(rootView, id);
            if (rvCastAndCrew == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.rv_episodes;
            RecyclerView rvEpisodes = ViewBindings.findChildViewById(rootView, id);
            if (rvEpisodes == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.rv_similar;
            RecyclerView rvSimilar = ViewBindings.findChildViewById(rootView, id);
            if (rvSimilar == null) {
                break missingId;
            }

            // Cast placed mid-sequence, after the list lookups; if the layout's top element is not
            // a LinearLayout this throws ClassCastException here, even though earlier ids
            // resolved.
            LinearLayout root = (LinearLayout) rootView;

            // Lookups continue against rootView, the uncast reference, so the cast above does not
            // affect them.
            id = org.drive_hunter.R.id.subtitle_view_ver;
            SubtitleView subtitleViewVer = ViewBindings.findChildViewById(rootView, id);
            if (subtitleViewVer == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.tv_cast_and_crew;
            TextView tvCastAndCrew = ViewBindings.findChildViewById(rootView, id);
            if (tvCastAndCrew == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.tv_download;
            TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvDownload == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.tv_episodes;
            TextView tvEpisodes = ViewBindings.findChildViewById(rootView, id);
            if (tvEpisodes == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.tv_feedback;
            TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedback == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.tv_lock_bottom;
            TextView tvLockBottom = ViewBindings.findChildViewById(rootView, id);
            if (tvLockBottom == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.tv_lock_top;
            TextView tvLockTop = ViewBindings.findChildViewById(rootView, id);
            if (tvLockTop == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.tv_my_list;
            TextView tvMyList = ViewBindings.findChildViewById(rootView, id);
            if (tvMyList == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.tv_season;
            TextView tvSeason = ViewBindings.findChildViewById(rootView, id);
            if (tvSeason == null) {
                break missingId;
            }

            // The id spelled tv_server_duation is what the resource table holds, and the value
            // found under it fills tvServerDuration.
            id = org.drive_hunter.R.id.tv_server_duation;
            TextView tvServerDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvServerDuration == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.tv_server_name;
            TextView tvServerName = ViewBindings.findChildViewById(rootView, id);
            if (tvServerName == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.tv_share;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.tv_similar;
            TextView tvSimilar = ViewBindings.findChildViewById(rootView, id);
            if (tvSimilar == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.tv_subtitle_loading;
            TextView tvSubtitleLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitleLoading == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.video_certification;
            TextView videoCertification = ViewBindings.findChildViewById(rootView, id);
            if (videoCertification == null) {
                break missingId;
            }

            // Gesture container type must match exactly as declared in the layout, or this
            // assignment throws.
            id = org.drive_hunter.R.id.video_container;
            VideoGestureFrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.video_duration;
            TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
            if (videoDuration == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.video_frame;
            FrameLayout videoFrame = ViewBindings.findChildViewById(rootView, id);
            if (videoFrame == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.video_release_date;
            TextView videoReleaseDate = ViewBindings.findChildViewById(rootView, id);
            if (videoReleaseDate == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.video_title;
            TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
            if (videoTitle == null) {
                break missingId;
            }

            // Final required lookup; reaching the return below means every id in the sequence
            // resolved to a view of its expected type.
            id = org.drive_hunter.R.id.video_view;
            IjkVideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // Passes root twice, once for the root field and once for rootLayout, so both fields
            // reference the same LinearLayout. Argument order must mirror the constructor's
            // parameter list exactly.
            return new PlayerLayoutBinding(root, adFrame, adPlayer, arrowEpisodes, btnFullScreen,
                    btnLocked, controller, controllerFull, downloadProgress, frameLocked, ivAirplay,
                    ivBack, ivDownload, ivDownloadProgressCenter, ivFeedback, ivMyList, ivPip,
                    ivSeason, ivServer, layoutDownloadProgress, llDownload, llEpisodes,
                    llInformation, llMyList, llSeason, llSeries, llServerInfo, llShare, llToolbar,
                    loading, loadingText, rating, rvCastAndCrew, rvEpisodes, rvSimilar, root,
                    subtitleViewVer, tvCastAndCrew, tvDescription, tvDownload, tvEpisodes,
                    tvFeedback, tvLockBottom, tvLockTop, tvMyList, tvSeason, tvServerDuration,
                    tvServerName, tvShare, tvSimilar, tvSubtitleLoading, tvTitle, videoCertification,
                    videoContainer, videoDuration, videoFrame, videoReleaseDate, videoTitle,
                    videoView);
        }
        // Reached only through a break, since the block's normal path returns; id holds the last
        // value assigned before the failed lookup. getResourceName turns it into the full resource
        // name, such as a package, type and entry string, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws NullPointerException with the readable resource name appended, so a crash log
        // points at the exact missing view rather than a numeric id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
