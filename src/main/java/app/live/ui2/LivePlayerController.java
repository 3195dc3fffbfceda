/*
 * Drives the live player's on-screen controls for two layouts: the pad control when AppState's
 * paused flag is set, and the tv control otherwise. bindChannel() must run first, because it
 * stores the binding, views and view model, resets track and programme state, looks up the
 * favorite status and wires every listener; hide, show and toggle do nothing until both controls
 * are set. updateTrackInfo() splits the video view's tracks into video, audio and subtitle lists
 * and shows a selector for each kind that has more than one track. updateEpg() and showControls()
 * keep currentEpg as the now-airing programme plus the next one, which the EPG adapter displays.
 * Auto-hide runs through a main-thread handler with a 5-second delay, and release() drops views,
 * callbacks and the observer.
 */
package app.live.ui2;

import client.ApiClient;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;


import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.OkHttpClient;

import org.drive_hunter.R;

import app.binding.ActivityLivePlayBinding;
import category.CategoryManager;
import app.list.ChangeObserver;
import app.live.EpgAdapter;
import app.live.ui.LiveChannelLoader;
import app.player.PlayerUiListener;
import app.records.LiveRecordQuery;
import app.util2.AppUtils;
import app.workers.ViewModelTask;

import tv.danmaku.ijk.media.player.misc.ExoTrackInfo;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;
import tv.danmaku.ijk.media.player.ui.IjkVideoView;

import xyz.zenvevik.feature.live.tablet.CustomLivePadControl;
import xyz.zenvevik.feature.live.tv.CustomLiveControl;
import xyz.dortavo.api.database.live.LiveRecordManager;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.LiveEpgEntity;
import xyz.dortavo.api.viewmodel.LiveViewModel;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.ApkInstaller;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.LanguageManager;
import xyz.dortavo.view.SpacesItemVerDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.dialog.SelectDialogController;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;
import xyz.dortavo.view.tvrecyclerview.V7LinearLayoutManager;

public final class LivePlayerController {
    /**
     * Bound to the main looper, so the auto-hide task runs on the UI thread; release() removes
     * every pending callback and message.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public LiveViewModel viewModel;
    /**
     * Posted 5000 ms ahead by scheduleHide() and removed by hideControls(), scheduleHide() and
     * release(), so at most one copy is pending through these paths.
     */
    public final LiveChannelLoader hideControlsTask = new LiveChannelLoader(this, 3);
    public CustomLiveControl tvControl;
    public CustomLivePadControl padControl;
    public ActivityLivePlayBinding playerBinding;
    public AppCompatActivity activity;
    public LinearLayout epgContainer;
    public IjkVideoView videoView;
    public LiveChannelEntity channel;
    public EpgAdapter epgAdapter;
    public SelectDialogController selectDialog;
    public int initialIndex;
    /**
     * Position in videoTracks of the chosen quality, where 0 is the auto entry that
     * updateTrackInfo() inserts; bindChannel() resets all three indices to 0 and release() sets
     * them to -1.
     */
    public int qualityIndex = 0;
    public int audioIndex = 0;
    public int subtitleIndex = 0;
    public final ArrayList<ITrackInfo> videoTracks = new ArrayList<>();
    public final ArrayList<ITrackInfo> audioTracks = new ArrayList<>();
    public final ArrayList<ITrackInfo> subtitleTracks = new ArrayList<>();
    /**
     * Full programme list from the last updateEpg(); currentEpg is the adapter's backing list and
     * holds at most the now-airing entry and the one after it.
     */
    public final ArrayList<LiveEpgEntity> epgList = new ArrayList<>();
    public final ArrayList<LiveEpgEntity> currentEpg = new ArrayList<>();
    public final ArrayList<LiveChannelEntity> channels = new ArrayList<>();
    public int channelIndex = -1;
    public PlayerUiListener keyListener;
    public ChangeObserver channelObserver;
    public Timer hideTimer;
    public Date epgDate;
    public boolean isFavorite;
    /**
     * True between showControls() and hideControls(); toggleControls() reads it to decide which of
     * the two to call.
     */
    public boolean controlsVisible = false;
    public int pendingIndex = -1;

    /**
     * Shared client whose call, connect, read and write timeouts are each 2 seconds; callTimeout
     * caps the whole call from start to finish.
     */
    public static final OkHttpClient httpClient = new OkHttpClient.Builder().callTimeout(2, TimeUnit.SECONDS).connectTimeout(2, TimeUnit.SECONDS).readTimeout(2, TimeUnit.SECONDS).writeTimeout(2, TimeUnit.SECONDS).build();

    /**
     * Answers false only when the background check returns false within 2 seconds. Null, empty and
     * local paths skip the check, while timeouts, exceptions and a null result (its unboxing
     * throws inside the try) all count as reachable. The calling thread blocks for up to 2
     * seconds.
     */
    public static boolean isUrlReachable(String url) {
        if (url == null || url.isEmpty() || AppState.isLocalPath(url)) {
            return true; // 本地文件或无效URL，直接返回true
        }
        // A fresh single-thread executor is used per call and shut down in finally, so its thread
        // is stopped whether the check completed, timed out or threw.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future future = executor.submit(new ViewModelTask(url, 2));
        try {
            return (Boolean) future.get(2, TimeUnit.SECONDS);
        } catch (TimeoutException e) {
            future.cancel(true);
            ApkInstaller.logWarning("Backup URL check timed out after 2s");
            return true;
        } catch (Exception e) {
            ApkInstaller.logWarning("Backup URL check failed: " + e.getMessage());
            return true;
        } finally {
            executor.shutdownNow();
        }
    }

    /**
     * Scans in list order and returns the URL of the first type-1 entry; null when the list is
     * null, empty or has no type-1 entry.
     */
    public static String findPrimaryPlayUrl(LiveChannelEntity channel) {
        List<LiveChannelEntity.PlayUrlListEntity> playUrls = channel.getPlayUrlList();
        if (playUrls == null || playUrls.isEmpty()) {
            return null;
        }
        String playUrl = null;
        // 检查类型为 1 的 URL
        for (LiveChannelEntity.PlayUrlListEntity url : playUrls) {
            if (url.getType() == 1) {
                playUrl = url.getPlayUrl();
                break;
            }
        }
        return playUrl;
    }

    /**
     * Fallback chain: the turbo URL when there is no URL list, else the first type-0 entry, else
     * the first entry. For types [1, 0, 0] it returns the second entry's URL; for [1, 2] it
     * returns the first entry's.
     */
    public static String findDefaultPlayUrl(LiveChannelEntity channel) {
        List<LiveChannelEntity.PlayUrlListEntity> playUrls = channel.getPlayUrlList();
        if (playUrls == null || playUrls.isEmpty()) {
            return channel.getTurboUrl();
        }
        for (LiveChannelEntity.PlayUrlListEntity url : playUrls) {
            if (url.getType() == 0) {
                return url.getPlayUrl();
            }
        }
        return playUrls.get(0).getPlayUrl(); // 如果没有type=0的，返回第一个
    }

    /**
     * Leaves channel, epgAdapter, activity and viewModel in place, so a later bindChannel() reuses
     * the same adapter. The control references cleared here make hide, show and toggle no-ops
     * until the next bind.
     */
    public final void release() {
        handler.removeCallbacksAndMessages(null);
        if (viewModel != null && this.channelObserver != null) {
            // The observer is detached only when both are set, and the field is cleared so a
            // second release() skips this step.
            this.viewModel.liveChannel.removeObserver(this.channelObserver);
            this.channelObserver = null;
        }
        this.channelIndex = -1;
        this.videoView = null;
        this.tvControl = null;
        this.padControl = null;
        this.playerBinding = null;
        this.epgList.clear();
        this.currentEpg.clear();
        // These become -1 here rather than 0; bindChannel() restores 0 before any track work.
        this.qualityIndex = -1;
        this.audioIndex = -1;
        this.subtitleIndex = -1;
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
    }

    /**
     * Scans videoTracks from the top and returns the first index whose bitrate is non-zero and no
     * higher than the target, skipping zero-bitrate entries. If the list runs from high to low
     * this is the best track that fits: for bitrates [0, 3000, 1500, 800] and a target of 2000 the
     * result is 2. No fit gives the last index, and an empty list gives -1.
     */
    public final int findClosestBitrateIndex(long targetBitrate) {
        // A target of 1 or less maps straight to index 0, the slot where updateTrackInfo() puts
        // the auto entry.
        if (targetBitrate <= 1) {
            return 0; // 自动模式
        }
        try {
            for (int i = 0; i < videoTracks.size(); ++i) {
                if (videoTracks.get(i).getBitrate() != 0 && videoTracks.get(i).getBitrate() <= targetBitrate) {
                    return i;
                }
            }
            return videoTracks.size() - 1;
        } catch (Exception e) {
            ApkInstaller.logWarning("findClosestTrackIndex error: " + e.getMessage());
            return videoTracks.size() - 1;
        }
    }

    /**
     * Each button getter returns the pad control's view when AppState's paused flag is set, and
     * the tv control's view otherwise. Both controls must be bound before any getter is called.
     */
    public final View getAudioButton() {
        if (AppState.getInstance().paused) {
            return padControl.getBtnAudio();
        } else {
            return tvControl.getBtnAudio();
        }
    }

    public final View getLikeButton() {
        if (AppState.getInstance().paused) {
            return padControl.getBtnLike();
        } else {
            return tvControl.getBtnLike();
        }
    }

    public final View getQualityButton() {
        if (AppState.getInstance().paused) {
            return padControl.getBtnQuality();
        } else {
            return tvControl.getBtnQuality();
        }
    }

    public final View getSubtitleButton() {
        if (AppState.getInstance().paused) {
            return padControl.getBtnSubtitle();
        } else {
            return tvControl.getBtnSubtitle();
        }
    }

    /**
     * Finds the first entry that SameChannelIdPredicate mode 1 accepts for the given channel and
     * returns the entry after it, wrapping from last to first. With 5 channels and a match at
     * index 4, the result is index 0. No match also gives index 0, and an empty list gives null.
     */
    public final LiveChannelEntity nextChannel(LiveChannelEntity channel) {
        if (channels.isEmpty()) {
            return null;
        }
        LiveChannelEntity oldChannel = (LiveChannelEntity) com.annimon.stream.Stream.of(channels).filter(new SameChannelIdPredicate(1, channel)).findFirst().orElse(null);
        if (oldChannel != null) {
            int currentIndex = channels.indexOf(oldChannel);
            if (currentIndex < channels.size() - 1) {
                return channels.get(currentIndex + 1);
            } else {
                return channels.get(0);
            }
        } else {
            return channels.get(0);
        }
    }

    /**
     * @param currentTrack 当前视频轨道
     */
    public final ITrackInfo getLowerBitrateTrack(ITrackInfo currentTrack) {
        // Starts from the given track, so that track comes back unchanged when there is no video
        // view, no tracks, no bitrate match, or a match at index 0 or 1.
        ITrackInfo lowerQuality = currentTrack;
        if (videoView == null) {
            return lowerQuality;
        } else {
            if (!videoTracks.isEmpty()) {
                for (int i = 0; i < videoTracks.size(); i++) {
                    ITrackInfo video = videoTracks.get(i);
                    // On the first bitrate match at index i, --i moves to the entry just before
                    // it, which is taken only when that position is above 0. A match at 3 returns
                    // videoTracks[2], a match at 1 keeps the input, and slot 0 is never picked.
                    if (video.getBitrate() == currentTrack.getBitrate()) {
                        // 找到当前轨道的位置，选择比当前低一级的
                        if (--i > 0) {
                            lowerQuality = videoTracks.get(i);
                        }
                        break;
                    }
                }
            }
            return lowerQuality;
        }
    }

    /**
     * Mirror of nextChannel() using SameChannelIdPredicate mode 0. It returns the entry before the
     * match, and from index 0 it wraps via ListUtils.fromEnd(channels, 1). No match gives the
     * first entry, and an empty list gives null.
     */
    public final LiveChannelEntity previousChannel(LiveChannelEntity channel) {
        if (channels.isEmpty()) {
            return null;
        }
        LiveChannelEntity oldChannel = (LiveChannelEntity) com.annimon.stream.Stream.of(channels).filter(new SameChannelIdPredicate(0, channel)).findFirst().orElse(null);
        if (oldChannel != null) {
            int currentIndex = channels.indexOf(oldChannel);
            if (currentIndex > 0) {
                return channels.get(currentIndex - 1);
            } else {
                return (LiveChannelEntity) unnamed.ListUtils.fromEnd(channels, 1);
            }
        } else {
            return channels.get(0);
        }
    }

    /**
     * Does nothing until bindChannel() has set both controls. It cancels the pending auto-hide so
     * that task cannot fire after a manual hide. The pad control hides itself; the tv control is
     * set to GONE, plays slide_out_to_bottom on its panel, then posts LiveChannelLoader(this, 2)
     * to run after the current UI work.
     */
    public final void hideControls() {
        if (tvControl != null && padControl != null) {
            if (epgContainer != null) {
                epgContainer.setVisibility(View.GONE);
            }
            controlsVisible = false;
            handler.removeCallbacks(hideControlsTask);
            if (AppState.getInstance().paused) {
                padControl.hideControls();
            } else {
                tvControl.setVisibility(View.GONE);
                Animation animation = AnimationUtils.loadAnimation(tvControl.getContext(), R.anim.slide_out_to_bottom);
                tvControl.binding.controlPanel.startAnimation(animation);
                tvControl.post(new LiveChannelLoader(this, 2));
            }
        }
    }

    /**
     * Views are stored and track, index and programme state reset before the null check, so a null
     * channel still leaves the controller bound with cleared lists.
     */
    public final void bindChannel(final AppCompatActivity activity, LiveViewModel liveViewModel, ActivityLivePlayBinding playerBinding, LiveChannelEntity selectedChannel, LinearLayout epgLayout, TextView title, TextView favorite, int defaultFocusBtn) {
        this.playerBinding = playerBinding;
        this.tvControl = playerBinding.liveControl;
        this.padControl = playerBinding.livePadControl;
        this.activity = activity;
        this.videoView = playerBinding.videoView;
        this.viewModel = liveViewModel;
        this.epgContainer = epgLayout;
        this.initialIndex = defaultFocusBtn;
        qualityIndex = 0;
        audioIndex = 0;
        subtitleIndex = 0;
        videoTracks.clear();
        audioTracks.clear();
        subtitleTracks.clear();
        epgList.clear();
        currentEpg.clear();
        if (selectedChannel == null) {
            return;
        }
        // The stored channel is replaced only when the ids differ, so rebinding the same id keeps
        // the existing object, which setData() below reads.
        if (channel == null || !Objects.equals(channel.getId(), selectedChannel.getId())) {
            this.channel = selectedChannel;
        }
        // Quality, audio and subtitle buttons start hidden; updateTrackInfo() shows each one when
        // more than one track of that kind exists.
        getQualityButton().setVisibility(View.GONE);
        getAudioButton().setVisibility(View.GONE);
        getSubtitleButton().setVisibility(View.GONE);
        if (selectedChannel.getIsAdult() == 1) {
            getLikeButton().setVisibility(View.GONE);
        } else {
            getLikeButton().setVisibility(View.VISIBLE);
        }
        // 查询该频道的收藏记录
        LiveRecordManager recordManager = LiveRecordManager.getInstance();
        Integer channelId = selectedChannel.getId();
        String selectRoles = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
        // get() blocks this thread until the record manager's executor finishes the query. Any
        // non-null result counts as favorite, and any exception counts as not favorite.
        Future favoriteFuture = recordManager.executor.submit(new LiveRecordQuery(recordManager, channelId, selectRoles, 2));
        try {
            isFavorite = favoriteFuture.get() != null;
        } catch (Exception e) {
            ApkInstaller.logWarning(e.getMessage());
            isFavorite = false;
        }
        // 初始化节目单列表adapter
        if (epgAdapter == null) {
            TvRecyclerView epgListView = tvControl.getRvEpg();
            epgListView.setVisibility(View.VISIBLE);
            final LinearLayoutManager epgLayoutManager = new V7LinearLayoutManager(activity);
            int itemSpacing = UiUtils.dp2px(10f);
            SpacesItemVerDecoration decoration = new SpacesItemVerDecoration(itemSpacing, 0, 0);
            epgListView.addItemDecoration(decoration);
            epgLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            epgListView.setLayoutManager(epgLayoutManager);
            epgAdapter = new EpgAdapter(currentEpg, activity);
            epgListView.setAdapter(epgAdapter);
            epgAdapter.showDescriptions = false;
        }
        if (AppState.getInstance().paused) {
            padControl.setData(channel.getId() + " " + channel.getName(), channel.getLogo(), isFavorite);
        } else {
            tvControl.setData(channel.getName(), channel.getId().toString(), channel.getLogo(), isFavorite);
        }

        // Click listeners go to pad buttons or to the active layout's buttons, with the mode
        // number choosing the action. Key and focus listeners are always attached to the tv
        // control's views, whichever layout is in use.
        padControl.getRatio().setOnClickListener(new PlayerClickListener(this, 0));
        getQualityButton().setOnClickListener(new PlayerClickListener(this, 2));
        getLikeButton().setOnClickListener(new PlayerClickListener(this, 3));
        (AppState.getInstance().paused ? padControl.getBtnEpg() : tvControl.getBtnEpg()).setOnClickListener(new PlayerClickListener(this, 4));
        getAudioButton().setOnClickListener(new PlayerClickListener(this, 5));
        getSubtitleButton().setOnClickListener(new PlayerClickListener(this, 6));
        padControl.getBtnFeedback().setOnClickListener(new PlayerClickListener(this, 7));
        padControl.getBtnPreview().setOnClickListener(new PlayerClickListener(this, 8));
        tvControl.getBtnLike().setOnKeyListener(new PlayerKeyListener(this, 3));
        tvControl.getBtnQuality().setOnKeyListener(new PlayerKeyListener(this, 4));
        tvControl.getBtnEpg().setOnKeyListener(new PlayerKeyListener(this, 0));
        tvControl.getBtnAudio().setOnKeyListener(new PlayerKeyListener(this, 1));
        tvControl.getBtnSubtitle().setOnKeyListener(new PlayerKeyListener(this, 2));
        padControl.getBtnNext().setOnClickListener(new PlayerClickListener(this, 1));
        tvControl.getChannelList().setOnFocusChangeListener(new PlayerFocusListener(this, 0));
        tvControl.getBtnQuality().setOnFocusChangeListener(new PlayerFocusListener(this, 1));
        tvControl.getBtnLike().setOnFocusChangeListener(new PlayerFocusListener(this, 2));
        tvControl.getBtnEpg().setOnFocusChangeListener(new PlayerFocusListener(this, 3));
        tvControl.getBtnAudio().setOnFocusChangeListener(new PlayerFocusListener(this, 4));
        tvControl.getBtnSubtitle().setOnFocusChangeListener(new PlayerFocusListener(this, 5));
        if (AppState.getInstance().paused) {
            padControl.getIvBack().setVisibility(View.VISIBLE);
            padControl.getIvBack().setOnClickListener(new com.google.android.material.textfield.ScreenClickListener(activity, 11));
        }
        // A new thread runs FourArgTask with the title and favorite views and the selected
        // channel; bindChannel() returns without waiting for it.
        new Thread(new androidx.media3.exoplayer.audio.FourArgTask(this, title, favorite, selectedChannel, 5)).start();
    }

    /**
     * Needs the tv control. The like button takes focus when visible, which bindChannel() allows
     * only for non-adult channels; otherwise the channel list takes focus.
     */
    public final void focusDefaultButton() {
        if (tvControl.getBtnLike().getVisibility() == View.VISIBLE) {
            tvControl.getBtnLike().requestFocus();
        } else {
            tvControl.getChannelList().requestFocus();
        }
    }

    /**
     * Removing before posting restarts the countdown instead of stacking tasks, so each call moves
     * the hide to 5 seconds from now.
     */
    public final void scheduleHide() {
        handler.removeCallbacks(hideControlsTask);
        handler.postDelayed(hideControlsTask, 5000);
    }

    /**
     * Only the ACTION_DOWN of D-pad up and down is consumed, even without a listener; up events
     * and all other keys return false.
     */
    public final boolean dispatchRemoteKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyListener != null) {
                keyListener.onDpadUp();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyListener != null) {
                keyListener.onDpadDown();
            }
            return true;
        }
        return false;
    }

    /**
     * Ignored until bindChannel() has built the adapter. Both lists are emptied and the adapter
     * notified first, so a null, empty or not-currently-airing result leaves the panel blank,
     * while epgList still keeps any entries given.
     */
    public final void updateEpg(final List<LiveEpgEntity> epgResults) {
        if (epgAdapter == null) {
            return;
        }
        epgList.clear();
        currentEpg.clear();
        epgAdapter.notifyDataSetChanged();
        if (epgResults != null && !epgResults.isEmpty()) {
            epgList.addAll(epgResults);
            // 找到当前正在播放的节目
            LiveEpgEntity current = null;
            // Takes the first entry whose start and end bracket the current time, as judged by
            // AppUtils.isNowBetween.
            for (LiveEpgEntity epg : epgResults) {
                if (AppUtils.isNowBetween(epg.getStartTime(), epg.getEndTime())) {
                    current = epg;
                    break;
                }
            }
            if (current == null) {
                return;
            }
            currentEpg.add(current);
            // 添加下一个节目
            int currentIndex = epgResults.indexOf(current);
            // Adds the following entry only when the current one is not last. For 3 entries with
            // the current one at index 1, currentEpg becomes entries 1 and 2; at index 2 it holds
            // only entry 2.
            if (currentIndex >= 0 && currentIndex < epgResults.size() - 1) {
                currentEpg.add(epgResults.get(currentIndex + 1));
            }

            epgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新轨道信息
     */
    public final void updateTrackInfo() {
        // Needs a bound video view. The three lists are rebuilt on every call: type 2 goes to
        // video, 1 to audio, 3 to subtitles, and other types are dropped.
        List<ITrackInfo> trackInfos = videoView.getTrackInfo();

        videoTracks.clear();
        audioTracks.clear();
        subtitleTracks.clear();
        if (trackInfos != null && !trackInfos.isEmpty()) {
            for (ITrackInfo trackInfo : trackInfos) {
                if (trackInfo.getTrackType() == 2) {
                    videoTracks.add(trackInfo);
                } else if (trackInfo.getTrackType() == 1) {
                    audioTracks.add(trackInfo);
                } else if (trackInfo.getTrackType() == 3) {
                    subtitleTracks.add(trackInfo);
                }
            }
        }
        // 更新视频轨道信息
        if (videoTracks.size() > 1) {
            videoTracks.add(0, new ExoTrackInfo(2, -100, -100, activity.getString(R.string.auto)));
            getQualityButton().setVisibility(View.VISIBLE);
            // -100 is the unset default of sp_live_bitrate and means auto. With a stored value, a
            // positive ApiClient.getPremiumLevel() for the channel matches against the bitrate the
            // player already uses; otherwise it matches against the stored value.
            if (PreferenceStore.getInstance().getInt("sp_live_bitrate", -100) != -100) {
                if (ApiClient.getPremiumLevel(channel) > 0) {
                    qualityIndex = findClosestBitrateIndex(videoView.getSelectVideoTrackInfo().getBitrate());
                } else {
                    qualityIndex = findClosestBitrateIndex(PreferenceStore.getInstance().getInt("sp_live_bitrate", -100));
                }
            } else {
                qualityIndex = 0;
            }
            if (AppState.getInstance().paused) {
                padControl.setQualityText(videoTracks.get(qualityIndex).getTitle());
            } else {
                tvControl.setQualityText(videoTracks.get(qualityIndex).getTitle());
            }
        } else {
            getQualityButton().setVisibility(View.GONE);
        }
        // 更新音频轨道信息
        if (audioTracks.size() > 1) {
            getAudioButton().setVisibility(View.VISIBLE);
            // Matches the player's selected track by both index and group index. The label is the
            // language code, or, when the code is empty, the audio string followed by the track's
            // 1-based position, such as 2 for the second track. If nothing matches, audioIndex and
            // the label keep their earlier values.
            int audioTrackIndex = videoView.getSelectedTrack(1);
            int audioTrackGroupIndex = videoView.getSelectedGroupTrack(1);
            for (ITrackInfo audioTrack : audioTracks) {
                if (audioTrack.getIndex() == audioTrackIndex && audioTrack.getGroupIndex() == audioTrackGroupIndex) {
                    audioIndex = audioTracks.indexOf(audioTrack);
                    String langCode = LanguageManager.getInstance().getLanguageCode(audioTrack.getLanguage());
                    if (AppState.getInstance().paused) {
                        padControl.setAudioText(langCode.isEmpty() ? activity.getString(R.string.audio) + " " + (audioTracks.indexOf(audioTrack) + 1) : langCode);
                    } else {
                        tvControl.setAudioText(langCode.isEmpty() ? activity.getString(R.string.audio) + " " + (audioTracks.indexOf(audioTrack) + 1) : langCode);
                    }
                    break;
                }
            }
        } else {
            getAudioButton().setVisibility(View.GONE);
        }
        // 更新字幕轨道信息
        if (subtitleTracks.size() > 1 && PreferenceStore.getInstance().getBoolean("sp_live_subtitle_enable", Boolean.TRUE)) {
            getSubtitleButton().setVisibility(View.VISIBLE);
            int subtitleTrackIndex = videoView.getSelectedTrack(3);
            int subtitleTrackGroupIndex = videoView.getSelectedGroupTrack(3);
            for (ITrackInfo subtitleTrack : subtitleTracks) {
                if (subtitleTrack.getIndex() == subtitleTrackIndex && subtitleTrack.getGroupIndex() == subtitleTrackGroupIndex) {
                    subtitleIndex = subtitleTracks.indexOf(subtitleTrack);
                    String langCode = LanguageManager.getInstance().getLanguageCode(subtitleTrack.getLanguage());
                    if (AppState.getInstance().paused) {
                        padControl.setSubtitleText(langCode.isEmpty() ? activity.getString(R.string.subtitle) + " " + (subtitleTracks.indexOf(subtitleTrack) + 1) : langCode);
                    } else {
                        tvControl.setSubtitleText(langCode.isEmpty() ? activity.getString(R.string.subtitle) + " " + (subtitleTracks.indexOf(subtitleTrack) + 1) : langCode);
                    }
                    break;
                }
            }
        } else {
            getSubtitleButton().setVisibility(View.GONE);
        }
    }

    /**
     * No-op until both controls are bound. The now-airing entry is looked up again because time
     * may have passed since updateEpg(). currentEpg is rebuilt and the adapter notified only when
     * that entry differs from currentEpg[0] in start, end or title; the list is cleared when
     * nothing airs now.
     */
    public final void showControls() {
        if (tvControl != null && padControl != null) {
            if (epgContainer != null) {
                epgContainer.setVisibility(View.VISIBLE);
            }
            if (epgAdapter != null && !epgList.isEmpty()) {
                LiveEpgEntity current = null;
                for (LiveEpgEntity epg : epgList) {
                    if (AppUtils.isNowBetween(epg.getStartTime(), epg.getEndTime())) {
                        current = epg;
                        break;
                    }
                }
                if (current == null) {
                    currentEpg.clear();
                    epgAdapter.notifyDataSetChanged();
                } else if (currentEpg.isEmpty() || !current.getStartTime().equals(currentEpg.get(0).getStartTime()) || !current.getEndTime().equals(currentEpg.get(0).getEndTime()) || !current.getTitle().equals(currentEpg.get(0).getTitle())) {
                    currentEpg.clear();
                    // 当前正在播放的节目
                    currentEpg.add(current);
                    // 添加下一个节目
                    int currentIndex = epgList.indexOf(current);
                    if (currentIndex >= 0 && currentIndex < epgList.size() - 1) {
                        currentEpg.add(epgList.get(currentIndex + 1));
                    }
                    epgAdapter.notifyDataSetChanged();
                }
            }
            // Every show restarts the 5-second auto-hide countdown.
            controlsVisible = true;
            scheduleHide(); // 开始自动隐藏计时
            // 显示播放控制条动画
            if (AppState.getInstance().paused) {
                padControl.showControls();
            } else {
                tvControl.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(tvControl.getContext(), R.anim.slide_in_from_bottom);
                tvControl.binding.controlPanel.startAnimation(animation);
            }
        }
    }

    /**
     * Hides when visible, and shows only when the video view's getPlaybackState() is above 0; at 0
     * or below, a press does nothing.
     */
    public final void toggleControls() {
        if (tvControl != null && padControl != null) {
            if (controlsVisible) {
                hideControls();
            } else if (videoView.getPlaybackState() > 0) {
                showControls();
            }
        }
    }

    /**
     * Runs only with an open select dialog and a non-empty videoTracks. With sp_live_bitrate set,
     * qualityIndex becomes the player's selected video track plus 1 for the auto slot; otherwise
     * it is 0.
     */
    public final void updateQualityText() {
        if (selectDialog == null) {
            return;
        }
        if (videoTracks.isEmpty()) {
            return;
        }
        if (PreferenceStore.getInstance().getInt("sp_live_bitrate", -100) != -100) {
            qualityIndex = videoView.getSelectedTrack(2) + 1;
        } else {
            qualityIndex = 0;
        }
        // The label is refreshed only in auto mode. Each entry with a negative group index yields
        // its title followed by the title of videoTracks[selected + 1] in parentheses, and the
        // dialog gets the first such item. With selected track 1, the bracketed part is
        // videoTracks[2]'s title. If no entry qualifies, the dialog is left unchanged.
        if (qualityIndex == 0) {
            ArrayList<String> items = new ArrayList<>();
            int currentTrack;
            for (ITrackInfo trackInfo : videoTracks) {
                if (trackInfo.getGroupIndex() < 0) {
                    currentTrack = videoView.getSelectedTrack(2);
                    if (qualityIndex == 0) {
                        // 自动模式
                        items.add(trackInfo.getTitle() +
                                " (" + videoTracks.get(currentTrack + 1).getTitle() + ")");
                    } else {
                        items.add(trackInfo.getTitle());
                    }
                }
            }
            if (items.isEmpty()) {
                return;
            }
            selectDialog.update(items.get(0));
        }
    }
}
