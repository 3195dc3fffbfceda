/*
 * Holds typed references to the views of the mobile video detail layout, so callers reach them as
 * fields instead of repeated id lookups. A caller either calls inflate, which builds
 * R.layout.activity_video_detail_mobile, or passes an already built root to bind; inflate always
 * ends in bind. bind looks up each required id under the root in a fixed order. The first id that
 * is absent stops the search and raises a NullPointerException naming that id. When every lookup
 * succeeds, the found views go positionally into the constructor, which only stores them in final
 * fields, so a built binding never changes which views it points to.
 */
package app.binding;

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

import org.drive_hunter.R;

import pl.droidsonroids.gif.GifImageView;

import tv.danmaku.ijk.media.player.ui.IjkVideoView;
import tv.danmaku.ijk.media.player.ui.subtitleconverter.SubtitleView;

import xyz.zenvevik.feature.vod.mobile.view.VideoDetailControl;
import xyz.zenvevik.feature.vod.mobile.view.VideoDetailFullControl;
import xyz.dortavo.view.widget.CircleProgressBar;
import xyz.dortavo.view.widget.RoundImageView;
import xyz.dortavo.view.widget.VideoGestureFrameLayout;

/**
 * Implements ViewBinding, whose only method is getRoot; every other member is a public final view
 * reference set once per instance by the constructor.
 */
public final class VideoDetailBinding implements ViewBinding {
  /**
   * Outermost view of the layout and the value getRoot returns. bind casts the passed root to
   * LinearLayout, so a layout whose top element is another class cannot be bound.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adFrame;

  /**
   * A Media3 PlayerView, a separate view from the IjkVideoView held in videoView; each is bound
   * from its own id, so the two players never share a surface here.
   */
  @NonNull
  public final PlayerView adPlayer;

  @NonNull
  public final ImageView arrowEpisodes;

  @NonNull
  public final LinearLayout btnLocked;

  @NonNull
  public final VideoDetailControl controller;

  @NonNull
  public final VideoDetailFullControl controllerFull;

  /**
   * The field name differs from its id, cpb_download_progress; search the layout by the id, not
   * the field name, when tracing where this view lives.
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

  /**
   * Typed as ConstraintLayout even though it shares the ll prefix used by the LinearLayout fields,
   * so code written against it as a LinearLayout will not compile.
   */
  @NonNull
  public final ConstraintLayout llToolbar;

  @NonNull
  public final GifImageView loading;

  @NonNull
  public final TextView rating;

  /**
   * Three separate RecyclerViews; each needs its own adapter and layout manager from the caller
   * before any rows appear, since binding only locates them.
   */
  @NonNull
  public final RecyclerView rvCastAndCrew;

  @NonNull
  public final RecyclerView rvEpisodes;

  @NonNull
  public final RecyclerView rvSimilar;

  /**
   * Same object as rootView: both come from casting the one root passed to bind, so changes made
   * through either reference affect the same view.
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

  @NonNull
  public final TextView tvServerDuation;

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

  @NonNull
  public final IjkVideoView videoView;

  /**
   * Typed as plain View, so bind accepts any view class under tag_badge; callers that need a
   * subclass method must cast it themselves.
   */
  @NonNull
  public final View tagBadge;

  @NonNull
  public final TextView loadingText;

  public VideoDetailBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adFrame,
      @NonNull PlayerView adPlayer, @NonNull ImageView arrowEpisodes,
      @NonNull LinearLayout btnLocked, @NonNull VideoDetailControl controller,
      @NonNull VideoDetailFullControl controllerFull,
      @NonNull CircleProgressBar downloadProgress, @NonNull FrameLayout frameLocked,
      @NonNull ImageView ivAirplay, @NonNull ImageView ivBack, @NonNull ImageView ivDownload,
      @NonNull ImageView ivDownloadProgressCenter, @NonNull ImageView ivFeedback,
      @NonNull ImageView ivMyList, @NonNull ImageView ivPip, @NonNull ImageView ivSeason,
      @NonNull RoundImageView ivServer, @NonNull FrameLayout layoutDownloadProgress,
      @NonNull LinearLayout llDownload, @NonNull LinearLayout llEpisodes,
      @NonNull LinearLayout llInformation, @NonNull LinearLayout llMyList,
      @NonNull LinearLayout llSeason, @NonNull LinearLayout llSeries,
      @NonNull LinearLayout llServerInfo, @NonNull LinearLayout llShare,
      @NonNull ConstraintLayout llToolbar, @NonNull GifImageView loading,
      @NonNull TextView rating, @NonNull RecyclerView rvCastAndCrew,
      @NonNull RecyclerView rvEpisodes, @NonNull RecyclerView rvSimilar,
      @NonNull LinearLayout rootLayout, @NonNull SubtitleView subtitleViewVer,
      @NonNull TextView tvCastAndCrew, @NonNull TextView tvDescription,
      @NonNull TextView tvDownload, @NonNull TextView tvEpisodes, @NonNull TextView tvFeedback,
      @NonNull TextView tvLockBottom, @NonNull TextView tvLockTop, @NonNull TextView tvMyList,
      @NonNull TextView tvSeason, @NonNull TextView tvServerDuation,
      @NonNull TextView tvServerName, @NonNull TextView tvShare, @NonNull TextView tvSimilar,
      @NonNull TextView tvSubtitleLoading, @NonNull TextView tvTitle,
      @NonNull TextView videoCertification, @NonNull VideoGestureFrameLayout videoContainer,
      @NonNull TextView videoDuration, @NonNull FrameLayout videoFrame,
      @NonNull TextView videoReleaseDate, @NonNull TextView videoTitle,
      @NonNull IjkVideoView videoView, @NonNull View tagBadge, @NonNull TextView loadingText) {
    // Parameters are positional and many share a type, notably the long run of TextViews, so two
    // swapped arguments at a call site still compile and silently bind the wrong views; keep this
    // order and the call in bind aligned.
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.adPlayer = adPlayer;
    this.arrowEpisodes = arrowEpisodes;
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
    this.rating = rating;
    this.rvCastAndCrew = rvCastAndCrew;
    this.rvEpisodes = rvEpisodes;
    this.rvSimilar = rvSimilar;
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
    this.tvServerDuation = tvServerDuation;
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
    this.tagBadge = tagBadge;
    this.loadingText = loadingText;
  }

  /**
   * Returns the LinearLayout root, the view a host places on screen or adds to a container; it is
   * the same instance as rootLayout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToRoot false makes the inflater return the layout's own root rather than
   * parent, which bind needs, while a non-null parent still supplies matching LayoutParams for
   * that root.
   */
  @NonNull
  public static VideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_detail_mobile, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly; with a null parent this line throws NullPointerException. The view is added
      // before binding, so a missing id still throws after the root is already inside parent.
      parent.addView(root);
    }
    // Shares the same checks as binding a root built elsewhere, so both entry points fail on
    // exactly the same layouts.
    return bind(root);
  }

  /**
   * Each lookup writes its id into id before searching, so whichever check fails leaves id naming
   * the absent view for the message below. Lookups run in the fixed order shown and stop at the
   * first miss, so with several ids absent only the earliest is reported; with iv_back and rating
   * both missing, the error names iv_back.
   */
  @NonNull
  public static VideoDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives the break and reaches
    // getResourceName.
    int id;
    // Labeled block used as an early exit: break missingId jumps past the return to the throw, and
    // the block can only finish by that return, so falling through to the throw always means an id
    // was missing.
    missingId: {
      id = R.id.ad_frame;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      // The result type is inferred from the assignment, so a view of a different class under this
      // id fails with ClassCastException rather than with the missing-id error.
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.ad_player;
      PlayerView adPlayer = ViewBindings.findChildViewById(rootView, id);
      if (adPlayer == null) {
        break missingId;
      }

      id = R.id.arrow_episodes;
      ImageView arrowEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (arrowEpisodes == null) {
        break missingId;
      }

      id = R.id.btn_locked;
      LinearLayout btnLocked = ViewBindings.findChildViewById(rootView, id);
      if (btnLocked == null) {
        break missingId;
      }

      id = R.id.controller;
      VideoDetailControl controller = ViewBindings.findChildViewById(rootView, id);
      if (controller == null) {
        break missingId;
      }

      id = R.id.controller_full;
      VideoDetailFullControl controllerFull = ViewBindings.findChildViewById(rootView, id);
      if (controllerFull == null) {
        break missingId;
      }

      id = R.id.cpb_download_progress;
      CircleProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.frame_locked;
      FrameLayout frameLocked = ViewBindings.findChildViewById(rootView, id);
      if (frameLocked == null) {
        break missingId;
      }

      id = R.id.iv_airplay;
      ImageView ivAirplay = ViewBindings.findChildViewById(rootView, id);
      if (ivAirplay == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_download_progress_center;
      ImageView ivDownloadProgressCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadProgressCenter == null) {
        break missingId;
      }

      id = R.id.iv_feedback;
      ImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.iv_my_list;
      ImageView ivMyList = ViewBindings.findChildViewById(rootView, id);
      if (ivMyList == null) {
        break missingId;
      }

      id = R.id.iv_pip;
      ImageView ivPip = ViewBindings.findChildViewById(rootView, id);
      if (ivPip == null) {
        break missingId;
      }

      id = R.id.iv_season;
      ImageView ivSeason = ViewBindings.findChildViewById(rootView, id);
      if (ivSeason == null) {
        break missingId;
      }

      id = R.id.iv_server;
      RoundImageView ivServer = ViewBindings.findChildViewById(rootView, id);
      if (ivServer == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layout_download_progress;
      FrameLayout layoutDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownloadProgress == null) {
        break missingId;
      }

      id = R.id.ll_download;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.ll_episodes;
      LinearLayout llEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (llEpisodes == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_information;
      LinearLayout llInformation = ViewBindings.findChildViewById(rootView, id);
      if (llInformation == null) {
        break missingId;
      }

      id = R.id.ll_my_list;
      LinearLayout llMyList = ViewBindings.findChildViewById(rootView, id);
      if (llMyList == null) {
        break missingId;
      }

      id = R.id.ll_season;
      LinearLayout llSeason = ViewBindings.findChildViewById(rootView, id);
      if (llSeason == null) {
        break missingId;
      }

      id = R.id.ll_series;
      LinearLayout llSeries = ViewBindings.findChildViewById(rootView, id);
      if (llSeries == null) {
        break missingId;
      }

      id = R.id.ll_server_info;
      LinearLayout llServerInfo = ViewBindings.findChildViewById(rootView, id);
      if (llServerInfo == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      ConstraintLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.loading;
      GifImageView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.rv_cast_and_crew;
      RecyclerView rvCastAndCrew = ViewBindings.findChildViewById(rootView, id);
      if (rvCastAndCrew == null) {
        break missingId;
      }

      id = R.id.rv_episodes;
      RecyclerView rvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (rvEpisodes == null) {
        break missingId;
      }

      id = R.id.rv_similar;
      RecyclerView rvSimilar = ViewBindings.findChildViewById(rootView, id);
      if (rvSimilar == null) {
        break missingId;
      }

      // Not a lookup: the root itself is cast, between the recycler checks and subtitle_view_ver.
      // A root of another class throws ClassCastException here, but only once every earlier id was
      // found, since any miss above breaks out first and reports NullPointerException instead.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.subtitle_view_ver;
      SubtitleView subtitleViewVer = ViewBindings.findChildViewById(rootView, id);
      if (subtitleViewVer == null) {
        break missingId;
      }

      id = R.id.tv_cast_and_crew;
      TextView tvCastAndCrew = ViewBindings.findChildViewById(rootView, id);
      if (tvCastAndCrew == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_episodes;
      TextView tvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodes == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_lock_bottom;
      TextView tvLockBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvLockBottom == null) {
        break missingId;
      }

      id = R.id.tv_lock_top;
      TextView tvLockTop = ViewBindings.findChildViewById(rootView, id);
      if (tvLockTop == null) {
        break missingId;
      }

      id = R.id.tv_my_list;
      TextView tvMyList = ViewBindings.findChildViewById(rootView, id);
      if (tvMyList == null) {
        break missingId;
      }

      id = R.id.tv_season;
      TextView tvSeason = ViewBindings.findChildViewById(rootView, id);
      if (tvSeason == null) {
        break missingId;
      }

      id = R.id.tv_server_duation;
      TextView tvServerDuation = ViewBindings.findChildViewById(rootView, id);
      if (tvServerDuation == null) {
        break missingId;
      }

      id = R.id.tv_server_name;
      TextView tvServerName = ViewBindings.findChildViewById(rootView, id);
      if (tvServerName == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_similar;
      TextView tvSimilar = ViewBindings.findChildViewById(rootView, id);
      if (tvSimilar == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_loading;
      TextView tvSubtitleLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleLoading == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_certification;
      TextView videoCertification = ViewBindings.findChildViewById(rootView, id);
      if (videoCertification == null) {
        break missingId;
      }

      // Bound by type through inference, like videoView below, so the layout must declare this
      // class or a subclass under video_container for the assignment to succeed.
      id = R.id.video_container;
      VideoGestureFrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_duration;
      TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.video_frame;
      FrameLayout videoFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoFrame == null) {
        break missingId;
      }

      id = R.id.video_release_date;
      TextView videoReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (videoReleaseDate == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // The IjkVideoView playback surface, found the same way as every framework widget; its
      // absence stops binding exactly as a missing TextView would.
      id = R.id.video_view;
      IjkVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Generic View, so only presence is checked here; any view class under tag_badge passes.
      id = R.id.tag_badge;
      View tagBadge = ViewBindings.findChildViewById(rootView, id);
      if (tagBadge == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every id in this block was found and had a
      // compatible class.
      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, and rootLayout is that same instance, so
      // both fields point at one view. Arguments are positional and must follow the constructor's
      // parameter order exactly, or views of the same type end up in each other's fields.
      return new VideoDetailBinding((LinearLayout) rootView, adFrame, adPlayer, arrowEpisodes,
          btnLocked, controller, controllerFull, downloadProgress, frameLocked, ivAirplay, ivBack,
          ivDownload, ivDownloadProgressCenter, ivFeedback, ivMyList, ivPip, ivSeason, ivServer,
          layoutDownloadProgress, llDownload, llEpisodes, llInformation, llMyList, llSeason,
          llSeries, llServerInfo, llShare, llToolbar, loading, rating, rvCastAndCrew, rvEpisodes,
          rvSimilar, rootLayout, subtitleViewVer, tvCastAndCrew, tvDescription, tvDownload,
          tvEpisodes, tvFeedback, tvLockBottom, tvLockTop, tvMyList, tvSeason, tvServerDuation,
          tvServerName, tvShare, tvSimilar, tvSubtitleLoading, tvTitle, videoCertification,
          videoContainer, videoDuration, videoFrame, videoReleaseDate, videoTitle, videoView, tagBadge, loadingText);
    }
    // Reached only through a break, with id holding the first missing view. getResourceName
    // returns the package:type/entry form, so a missing iv_back yields a message ending in
    // id/iv_back preceded by the package name.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException, so a caller guarding against a bad layout must catch this
    // type; the message carries the resource name rather than the raw int id, which makes the
    // failing view easy to find in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
