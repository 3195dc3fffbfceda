/*
 * Drives the on-screen controls of the live player for one channel at a time. bind() takes the
 * views and view model, resets track and EPG state, asks the live database whether role selection
 * applies, wires click, key and focus listeners and starts the clock thread. Once the player knows
 * its streams, updateTrackInfo() splits them into video, audio and subtitle lists and shows a
 * chooser button only when more than one choice exists. showControls, hideControls and
 * toggleControls slide the panel in and out, and hideControlsTask on the main handler auto-hides
 * it 5 s after showing. release() drops handlers, observer, views and timer, so bind() must run
 * again before view-touching methods are used.
 */
package app.live2;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.LanguageManager;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.SpacesItemVerDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.view.dialog.SelectDialogController;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;
import xyz.dortavo.view.tvrecyclerview.V7LinearLayoutManager;
import xyz.dortavo.view.widget.VideoGestureFrameLayout;

import app.dispatch.ObserverDispatcher;
import app.ui.binding.ActivityLivePlayerBinding;
import app.channel.callback.ChannelCallback;
import app.mobile.list.ActionRunnable;
import app.iptv2.DbQueryTask;
import app.live.EpgAdapter;
import client.ApiClient;
import common.ErrorLogger;

public final class LivePlaybackController {
    /**
     * Shared client whose connect, read, write and whole-call timeouts are all 2 seconds.
     */
    public static final OkHttpClient httpClient = new OkHttpClient.Builder()
            .callTimeout(2L, TimeUnit.SECONDS)
            .connectTimeout(2, TimeUnit.SECONDS)
            .readTimeout(2, TimeUnit.SECONDS)
            .writeTimeout(2, TimeUnit.SECONDS)
            .build();

    public BaseActivity activity;
    public int _startPosition;
    /**
     * Replaced in bind() only when the new channel's id differs, so for the same id the first
     * object seen keeps supplying name and logo.
     */
    public LiveChannelEntity currentChannel;
    /**
     * Set true by showControls, false by hideControls, and read by toggleControls to pick the
     * direction.
     */
    public boolean _controlsVisible = false;
    /**
     * Removed from viewModel.liveChannel and nulled in release().
     */
    public ObserverDispatcher _channelObserver;

    public ActivityLivePlayerBinding bindingView;
    public CustomLiveControl liveControl;
    public CustomLivePadControl padControl;

    public IjkVideoView videoView;
    public LinearLayout overlay;
    public SelectDialogController selectDialog;
    /**
     * Position in videoTracks, where 0 is the "auto" entry; bind() resets the three indices to 0
     * and release() sets them to -1.
     */
    public int qualityIndex = 0;
    public int audioIndex = 0;
    public int subtitleIndex = 0;
    public Date lastUpdateTime;
    /**
     * Result of the role query in bind(), passed on to liveControl.setData.
     */
    public boolean hasRoleSelection;
    /**
     * Created once, on the first bind() that reaches it, with visibleEpg as its backing list, so
     * later binds reuse the same adapter and list.
     */
    public EpgAdapter epgAdapter;
    /**
     * Ticks the clock (ClockUpdateTask) each second; release() stops it.
     */
    public Timer hideTimer;

    public LiveViewModel viewModel;
    /**
     * Cast to ChannelCallback in onKeyEvent, so any activity stored here must implement that
     * interface.
     */
    public BaseActivity keyListener;
    /**
     * Main-looper handler; release() clears everything posted on it, including a pending
     * hideControlsTask.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Filled by updateTrackInfo; once there are two or more video streams, index 0 is a synthetic
     * "auto" entry.
     */
    public final ArrayList<ITrackInfo> videoTracks = new ArrayList<>();
    public final ArrayList<ITrackInfo> audioTracks = new ArrayList<>();
    public final ArrayList<ITrackInfo> subtitleTracks = new ArrayList<>();

    /**
     * epgList holds the whole guide; visibleEpg holds at most two entries, the programme on now
     * and the one after it.
     */
    public final ArrayList<LiveEpgEntity> epgList = new ArrayList<>();
    public final ArrayList<LiveEpgEntity> visibleEpg = new ArrayList<>();
    public final ArrayList<LiveChannelEntity> channelList = new ArrayList<>();

    public int lastTrackIndex = -1;
    public int lastSelectedIndex = -1;
    /**
     * Posted 5 s ahead by scheduleHideControls to auto-hide the panel.
     */
    public final ChannelActionRunnable hideControlsTask = new ChannelActionRunnable(this, 0);

    /**
     * Null, empty or local paths return true without a network check. Otherwise BlockingLookup
     * runs on a fresh single-thread executor and the caller blocks for at most 2 s. Timeouts and
     * any other exception also return true, so false comes only from the lookup itself.
     */
    public static boolean isBackupUrlAvailable(String url) {
        if (url == null || url.isEmpty() || AppState.isLocalPath(url)) return true;

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future future = executor.submit(new coil3.decode.BlockingLookup(url, 5));

        try {
            return (Boolean) future.get(2, TimeUnit.SECONDS);
        } catch (TimeoutException e) {
            // cancel(true) interrupts the lookup thread so it does not keep running after the
            // caller gives up.
            future.cancel(true);
            AppUtils.logMessage("Backup URL check timed out after 2s");
            return true;
        } catch (Exception e) {
            AppUtils.logMessage("Backup URL check failed: " + e.getMessage());
            return true;
        } finally {
            // Runs on every path so each call's executor thread is ended.
            executor.shutdownNow();
        }
    }

    /**
     * Targets of 1 or less, such as the -100 "auto" preference, map to index 0. Otherwise it
     * returns the first track in list order with a nonzero bitrate no greater than the target. If
     * none qualifies it returns the last index. For example, bitrates [3000000, 1500000, 800000]
     * with target 2000000 give 1, and target 500000 gives 2.
     */
    public final int findClosestBitrateIndex(final long targetBitrate) {
        if (targetBitrate <= 1) {
            return 0;
        }

        try {
            for (int i = 0; i < videoTracks.size(); i++) {
                if (videoTracks.get(i).getBitrate() != 0 && videoTracks.get(i).getBitrate() <= targetBitrate) {
                    return i;
                }
            }
            return videoTracks.size() - 1;
        } catch (Exception e) {
            AppUtils.logMessage("findClosestTrackIndex error: " + e.getMessage());
            return videoTracks.size() - 1;
        }
    }

    /**
     * Returns the URL of the first entry of type 1, or null when there is none or the list is null
     * or empty.
     */
    public static String getAlternatePlayUrl(LiveChannelEntity model) {
        List<LiveChannelEntity.PlayUrlListEntity> playUrls = model.getPlayUrlList();
        if (playUrls == null || playUrls.isEmpty()) return null;

        for (LiveChannelEntity.PlayUrlListEntity item : playUrls) {
            if (item.getType() == 1) {
                return item.getPlayUrl();
            }
        }

        return null;
    }

    /**
     * No URL list falls back to the turbo URL. Otherwise it takes the first entry of type 0, and
     * failing that the first entry of any type.
     */
    public static String getDefaultPlayUrl(LiveChannelEntity model) {
        List<LiveChannelEntity.PlayUrlListEntity> playUrls = model.getPlayUrlList();
        if (playUrls == null || playUrls.isEmpty()) return model.getTurboUrl();

        for (LiveChannelEntity.PlayUrlListEntity item : playUrls) {
            if (item.getType() == 0) {
                return item.getPlayUrl();
            }
        }

        return playUrls.get(0).getPlayUrl();
    }

    public final void release() {
        // Cleared first so a pending auto-hide cannot run against the views nulled below.
        handler.removeCallbacksAndMessages(null);
        if (viewModel != null && _channelObserver != null) {
            viewModel.liveChannel.removeObserver(_channelObserver);
            _channelObserver = null;
        }
        lastTrackIndex = -1;
        videoView = null;
        liveControl = null;
        padControl = null;
        bindingView = null;
        epgList.clear();
        visibleEpg.clear();
        qualityIndex = -1;
        audioIndex = -1;
        subtitleIndex = -1;
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
    }

    public final View getAudioButton() {
        return liveControl.getBtnAudio();
    }

    public final View getLikeButton() {
        return liveControl.getBtnLike();
    }

    public final View getQualityButton() {
        return liveControl.getBtnQuality();
    }

    public final View getSubtitleButton() {
        return liveControl.getBtnSubtitle();
    }

    /**
     * Finds the current channel through ChannelIdPredicate, then returns the entry after it,
     * wrapping at the end. With three channels and the current one at index 2 the result is index
     * 0. An unmatched current channel gives the first channel, and an empty list gives null.
     */
    public final LiveChannelEntity getNextChannel(LiveChannelEntity currentPlayingModel) {
        if (channelList.isEmpty()) return null;

        LiveChannelEntity current = (LiveChannelEntity) com.annimon.stream.Stream.of(channelList)
                .filter(new ChannelIdPredicate(currentPlayingModel, 1))
                .findFirst().orElse(null);

        if (current != null) {
            int index = channelList.indexOf(current);
            LiveChannelEntity nextModel;
            if (index < channelList.size() - 1) {
                nextModel = channelList.get(index + 1);
            } else {
                nextModel = channelList.get(0);
            }
            return nextModel;
        } else {
            return channelList.get(0);
        }
    }

    /**
     * Matches the current track by bitrate and returns the entry just before it. Because prevIndex
     * must be above 0, the auto entry at index 0 is never returned: a match at index 3 gives index
     * 2, while a match at index 1 returns currentTrack unchanged. No match also returns
     * currentTrack.
     */
    public final ITrackInfo getLowerTrack(ITrackInfo currentTrack) {
        if (videoView == null ) return currentTrack;
        if (videoTracks.isEmpty()) return currentTrack;

        for (int i = 0; i < videoTracks.size(); i++) {
            if (videoTracks.get(i).getBitrate() == currentTrack.getBitrate()) {
                // index 0 holds the "auto" entry
                int prevIndex = i - 1;
                return prevIndex > 0 ? videoTracks.get(prevIndex) : currentTrack;
            }
        }

        return currentTrack;
    }

    /**
     * Mirror of getNextChannel: index 0 wraps to the element ErrorLogger.getFromEnd(channelList,
     * 1) returns. An unmatched channel gives the first entry and an empty list gives null.
     */
    public final LiveChannelEntity getPreviousChannel(LiveChannelEntity currentPlayingModel) {
        if (channelList.isEmpty()) return null;

        LiveChannelEntity current = (LiveChannelEntity) com.annimon.stream.Stream.of(channelList)
                .filter(new ChannelIdPredicate(currentPlayingModel, 0))
                .findFirst().orElse(null);

        if (current != null) {
            int index = channelList.indexOf(current);
            LiveChannelEntity prevModel;
            if (index > 0) {
                prevModel = channelList.get(index - 1);
            } else {
                prevModel = (LiveChannelEntity) ErrorLogger.getFromEnd(channelList, 1);
            }
            return prevModel;
        } else {
            return channelList.get(0);
        }
    }

    /**
     * Does nothing until bind() has set both control views. The pending auto-hide is removed so it
     * cannot fire again after a manual hide.
     */
    public final void hideControls() {
        if (liveControl == null || padControl == null) return;
        if (overlay != null) {
            overlay.setVisibility(View.GONE);
        }
        _controlsVisible = false;
        handler.removeCallbacks(hideControlsTask);

        liveControl.setVisibility(View.GONE);
        Animation animation = AnimationUtils.loadAnimation(liveControl.getContext(), R.anim.slide_out_to_bottom);
        liveControl.binding.controlPanel.startAnimation(animation);

        VideoGestureFrameLayout gestureLayout = bindingView == null ? null : bindingView.gestureLayout;
        if (gestureLayout != null) {
            // Posted on liveControl so the gesture-layout action runs on a later pass of the
            // view's message queue rather than during this call.
            liveControl.post(new ActionRunnable(gestureLayout, 4));
        }
    }

    /**
     * Track lists, EPG lists and indices are reset before the null-channel check, so even a null
     * channel leaves a cleared state behind.
     */
    public final void bind(BaseActivity activity, LiveViewModel viewModel, ActivityLivePlayerBinding bindingView, LiveChannelEntity channel, LinearLayout overlay, TextView weekView, TextView timeView, int startPosition) {
        this.bindingView = bindingView;
        this.liveControl = bindingView.liveControl;
        this.padControl = bindingView.livePadControl;
        this.activity = activity;
        this.videoView =  bindingView.videoView;
        this.viewModel = viewModel;
        this.overlay = overlay;
        this._startPosition = startPosition;
        this.qualityIndex = 0;
        this.subtitleIndex = 0;
        this.audioIndex = 0;
        this.videoTracks.clear();
        this.audioTracks.clear();
        this.subtitleTracks.clear();
        this.epgList.clear();
        this.visibleEpg.clear();

        // A null channel skips the buttons, role query, adapter, listeners and clock thread below.
        if (channel == null) return;

        if (currentChannel == null || !Objects.equals(currentChannel.getId(), channel.getId())) {
            this.currentChannel = channel;
        }

        // Track buttons stay hidden until updateTrackInfo finds more than one choice for each.
        getQualityButton().setVisibility(View.GONE);
        getAudioButton().setVisibility(View.GONE);
        getSubtitleButton().setVisibility(View.GONE);

        // Adult channels (isAdult 1) hide the like button, which also moves default focus to the
        // channel list.
        if (channel.getIsAdult() == 1) {
            getLikeButton().setVisibility(View.GONE);
        } else {
            getLikeButton().setVisibility(View.VISIBLE);
        }

        LiveRecordManager liveDb = LiveRecordManager.getInstance();
        String selectRoles = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
        // Submits the role lookup on the database's executor and waits with no timeout, so bind()
        // blocks its caller until the query finishes. A non-null result means roles apply, and any
        // failure counts as no roles.
        Future future = liveDb.executor.submit(new DbQueryTask(liveDb, channel.getId(), selectRoles));
        boolean hasRoles;
        try {
            hasRoles = future.get() != null;
        } catch (Exception e) {
            AppUtils.logMessage(e.getMessage());
            hasRoles = false;
        }
        this.hasRoleSelection = hasRoles;

        if (epgAdapter == null) {
            TvRecyclerView rvEpg = liveControl.getRvEpg();
            rvEpg.setVisibility(View.VISIBLE);
            final V7LinearLayoutManager layoutManager = new V7LinearLayoutManager(activity);
            rvEpg.addItemDecoration(new SpacesItemVerDecoration(UiUtils.dp2px(10), 0, 0));
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvEpg.setLayoutManager(layoutManager);
            epgAdapter = new EpgAdapter(visibleEpg, activity);
            rvEpg.setAdapter(epgAdapter);
            // Descriptions are switched off once at adapter creation.
            epgAdapter.showDescriptions = false;
        }

        liveControl.setData(currentChannel.getName(), currentChannel.getId().toString(), currentChannel.getLogo(), hasRoleSelection);

        // Each listener's number selects which action its class performs for that button; the same
        // number in different listener classes is unrelated.
        padControl.getRatio().setOnClickListener(new ChannelMenuClickListener(this, 7));
        getQualityButton().setOnClickListener(new ChannelMenuClickListener(this, 0));
        getLikeButton().setOnClickListener(new ChannelMenuClickListener(this, 1));
        liveControl.getBtnEpg().setOnClickListener(new ChannelMenuClickListener(this, 2));
        getAudioButton().setOnClickListener(new ChannelMenuClickListener(this, 3));
        getSubtitleButton().setOnClickListener(new ChannelMenuClickListener(this, 4));
        padControl.getBtnFeedback().setOnClickListener(new ChannelMenuClickListener(this, 5));
        padControl.getBtnPreview().setOnClickListener(new ChannelMenuClickListener(this, 6));

        liveControl.getBtnLike().setOnKeyListener(new PlayerKeyListener(this, 0));
        liveControl.getBtnQuality().setOnKeyListener(new PlayerKeyListener(this, 1));
        liveControl.getBtnEpg().setOnKeyListener(new PlayerKeyListener(this, 2));
        liveControl.getBtnAudio().setOnKeyListener(new PlayerKeyListener(this, 3));
        liveControl.getBtnSubtitle().setOnKeyListener(new PlayerKeyListener(this, 4));

        padControl.getBtnNext().setOnClickListener(new ChannelMenuClickListener(this, 8));

        liveControl.getChannelList().setOnFocusChangeListener(new FocusIconListener(this, 0));
        liveControl.getBtnQuality().setOnFocusChangeListener(new FocusIconListener(this, 1));
        liveControl.getBtnLike().setOnFocusChangeListener(new FocusIconListener(this, 2));
        liveControl.getBtnEpg().setOnFocusChangeListener(new FocusIconListener(this, 3));
        liveControl.getBtnAudio().setOnFocusChangeListener(new FocusIconListener(this, 4));
        liveControl.getBtnSubtitle().setOnFocusChangeListener(new FocusIconListener(this, 5));

        // The clock (week and time views) starts on a separate thread, so the views are filled
        // after bind() returns.
        new Thread(new androidx.media3.exoplayer.audio.FourArgTask(this, weekView, timeView, channel, 5)).start();
    }

    /**
     * Focuses the like button when it is visible, which bind() allows only for non-adult channels,
     * and otherwise the channel list.
     */
    public final void requestDefaultFocus() {
        if (liveControl.getBtnLike().getVisibility() == View.VISIBLE) {
            liveControl.getBtnLike().requestFocus();
        } else {
            liveControl.getChannelList().requestFocus();
        }
    }

    /**
     * Removing before posting keeps at most one pending hide, so each call restarts the full 5 s.
     */
    public final void scheduleHideControls() {
        handler.removeCallbacks(hideControlsTask);
        handler.postDelayed(hideControlsTask, 5000L);
    }

    /**
     * Consumes only ACTION_DOWN of DPAD_UP (onLoading) and DPAD_DOWN (onDone), returning true even
     * when no keyListener is set. Their ACTION_UP and all other keys return false.
     */
    public final boolean onKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (this.keyListener != null) {
                ((ChannelCallback) this.keyListener).onLoading();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (this.keyListener != null) {
                ((ChannelCallback) this.keyListener).onDone();
            }
            return true;
        }
        return false;
    }

    public final void setEpgList(List<LiveEpgEntity> list) {
        // Without an adapter the list is dropped entirely and not even stored in epgList.
        if (epgAdapter == null) return;

        epgList.clear();
        visibleEpg.clear();
        // Cleared and notified first so old rows disappear even when the new list is null or
        // empty.
        epgAdapter.notifyDataSetChanged();

        if (list == null || list.isEmpty()) return;

        epgList.addAll(list);

        LiveEpgEntity entity = null;
        // Picks the first programme whose start and end bracket the current time. If none does,
        // the cleared rows stay empty.
        for (LiveEpgEntity item : list) {
            if (com.bumptech.glide.MiscHelpers.isNowBetween(item.getStartTime(), item.getEndTime())) {
                entity = item;
                break;
            }
        }

        if (entity == null) return;
        visibleEpg.add(entity);
        int index = list.indexOf(entity);
        if (index >= 0 && index < list.size() - 1) { // make sure there's a next item
            visibleEpg.add(list.get(index + 1));
        }
        epgAdapter.notifyDataSetChanged();
    }

    /**
     * Needs videoView from bind(). Types 2, 1 and 3 go to the video, audio and subtitle lists,
     * matching the type codes used for the auto entry and for getSelectedTrack below; streams of
     * any other type are ignored.
     */
    public final void updateTrackInfo() {
        List<ITrackInfo> trackInfo = videoView.getTrackInfo();
        videoTracks.clear();
        audioTracks.clear();
        subtitleTracks.clear();

        if (trackInfo != null && !trackInfo.isEmpty()) {
            for (ITrackInfo info : trackInfo) {
                if (info.getTrackType() == 2) {
                    videoTracks.add(info);
                } else if (info.getTrackType() == 1) {
                    audioTracks.add(info);
                } else if (info.getTrackType() == 3) {
                    subtitleTracks.add(info);
                }
            }
        }

        if (videoTracks.size() > 1) {
            // The auto entry is added only when there are at least two real video streams, which
            // shifts every real stream up by one index.
            videoTracks.add(0, new ExoTrackInfo(2, -100, -100, activity.getString(R.string.auto)));
            getQualityButton().setVisibility(View.VISIBLE);
            // A saved bitrate of -100 selects auto. A premium level above 0 picks the stream
            // closest to what the player is playing. Otherwise it picks the stream closest to the
            // saved bitrate, scanned by findClosestBitrateIndex.
            if (PreferenceStore.getInstance().getInt("sp_live_bitrate", -100) == -100) {
                qualityIndex = 0;
            } else if (ApiClient.getPremiumLevel(currentChannel) > 0) {
                qualityIndex = findClosestBitrateIndex(videoView.getSelectVideoTrackInfo().getBitrate());
            } else {
                qualityIndex = findClosestBitrateIndex(PreferenceStore.getInstance().getInt("sp_live_bitrate", -100));
            }
            liveControl.setQualityText(videoTracks.get(qualityIndex).getTitle());
        } else {
            getQualityButton().setVisibility(View.GONE);
        }

        if (audioTracks.size() > 1) {
            getAudioButton().setVisibility(View.VISIBLE);
            int selectedTrack = videoView.getSelectedTrack(1);
            int selectedGroupTrack = videoView.getSelectedGroupTrack(1);
            for (ITrackInfo info : audioTracks) {
                // The player's choice is matched on both track index and group index. If nothing
                // matches, audioIndex and the audio label keep their previous values.
                if (info.getIndex() == selectedTrack && info.getGroupIndex() == selectedGroupTrack) {
                    audioIndex = audioTracks.indexOf(info);
                    String language = LanguageManager.getInstance().getLanguageCode(info.getLanguage());
                    // An empty language code falls back to the audio string plus a 1-based
                    // position, e.g. the third audio stream gets the number 3.
                    liveControl.setAudioText(language.isEmpty()
                            ? activity.getString(R.string.audio) + " " + (audioTracks.indexOf(info) + 1)
                            : language);
                    break;
                }
            }
        } else {
            getAudioButton().setVisibility(View.GONE);
        }

        SharedPreferences preferences = (SharedPreferences) PreferenceStore.getInstance().preferences;
        // Subtitles count as enabled when the preferences object is null or the flag is unset,
        // since the flag defaults to true.
        boolean subtitleEnabled = preferences == null || preferences.getBoolean("sp_live_subtitle_enable", true);
        if (subtitleTracks.size() > 1 && subtitleEnabled) {
            getSubtitleButton().setVisibility(View.VISIBLE);
            int selectedTrack = videoView.getSelectedTrack(3);
            int selectedGroupTrack = videoView.getSelectedGroupTrack(3);
            for (ITrackInfo info : subtitleTracks) {
                if (info.getIndex() == selectedTrack && info.getGroupIndex() == selectedGroupTrack) {
                    subtitleIndex = subtitleTracks.indexOf(info);
                    String language = LanguageManager.getInstance().getLanguageCode(info.getLanguage());
                    liveControl.setSubtitleText(language.isEmpty()
                            ? activity.getString(R.string.subtitle) + " " + (subtitleTracks.indexOf(info) + 1)
                            : language);
                    break;
                }
            }
        } else {
            getSubtitleButton().setVisibility(View.GONE);
        }
    }

    public final void showControls() {
        if (liveControl == null || padControl == null) return;
        if (overlay != null) {
            overlay.setVisibility(View.VISIBLE);
        }

        // The guide is refreshed here because the programme on air may have changed since the list
        // was set. A programme is counted as different when its start, end or title differ from
        // visibleEpg's first entry, and only then is the list rebuilt and the adapter notified.
        if (epgAdapter != null && !epgList.isEmpty()) {
            LiveEpgEntity entity = null;
            for (LiveEpgEntity item : epgList) {
                if (com.bumptech.glide.MiscHelpers.isNowBetween(item.getStartTime(), item.getEndTime())) {
                    entity = item;
                    break;
                }
            }

            // With nothing airing now the visible guide is emptied.
            if (entity == null) {
                visibleEpg.clear();
                epgAdapter.notifyDataSetChanged();
            } else if (visibleEpg.isEmpty()
                    || !entity.getStartTime().equals(visibleEpg.get(0).getStartTime())
                    || !entity.getEndTime().equals(visibleEpg.get(0).getEndTime())
                    || !entity.getTitle().equals(visibleEpg.get(0).getTitle())) {
                visibleEpg.clear();
                visibleEpg.add(entity);
                int index = epgList.indexOf(entity);
                if (index >= 0 && index < epgList.size() - 1) {
                    visibleEpg.add(epgList.get(index + 1));
                }
                epgAdapter.notifyDataSetChanged();
            }
        }

        _controlsVisible = true;
        // Every show restarts the 5 s auto-hide.
        scheduleHideControls();

        liveControl.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(liveControl.getContext(), R.anim.slide_in_from_bottom);
        liveControl.binding.controlPanel.startAnimation(animation);
    }

    public final void toggleControls() {
        if (liveControl == null || padControl == null) return;
        if (_controlsVisible) {
            hideControls();
        } else if (videoView.getPlaybackState() > 0) {
            showControls();
        }
    }

    /**
     * Recomputes qualityIndex from the saved preference and the player's choice, then updates the
     * dialog only when auto is selected.
     */
    public final void updateSelectDialog() {
        if (selectDialog == null || videoTracks.isEmpty()) return;

        if (PreferenceStore.getInstance().getInt("sp_live_bitrate", -100) == -100) {
            qualityIndex = 0;
        } else {
            // The +1 skips the auto entry at index 0, so player track 1 maps to videoTracks index
            // 2.
            qualityIndex = videoView.getSelectedTrack(2) + 1;
        }

        if (qualityIndex != 0) return;

        final List<String> newOpts = new ArrayList<>();
        for (ITrackInfo ti : videoTracks) {
            // Only entries with a negative group index get a label. With auto active, the title of
            // the stream the player is using is appended in parentheses, e.g. player track 1
            // appends videoTracks.get(2).getTitle().
            if (ti.getGroupIndex() < 0) {
                int sel = videoView.getSelectedTrack(2);
                if (qualityIndex == 0) {
                    newOpts.add(ti.getTitle() + " (" + videoTracks.get(sel + 1).getTitle() + ")");
                } else {
                    newOpts.add(ti.getTitle());
                }
            }
        }

        if (newOpts.isEmpty()) return;
        // Only the first label built is passed to the dialog.
        selectDialog.update(newOpts.get(0));
    }
}
