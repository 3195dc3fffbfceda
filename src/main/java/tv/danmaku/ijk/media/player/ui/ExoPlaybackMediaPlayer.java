/*
 * Adapts a media3 ExoPlayer to the AbstractMediaPlayer interface and turns ExoPlayer's player,
 * analytics and bandwidth callbacks into the notify* events of that interface. setDataSource picks
 * a DASH, HLS, RTSP or progressive MediaSource from the URI text and request headers, and creates
 * the bandwidth meter as a side effect. prepareAsync then posts a PrepareRunnable to the main
 * looper, and doPrepareAsyncInternal builds the player around that source and meter, so
 * setDataSource must come first. The first READY state starts a one-second polling loop that
 * reports the loaded segment and the current track selection. The track list, the selected audio,
 * video and subtitle indices and the firstPositionMs offset are shared by the callbacks, the
 * selection methods and the position getters.
 */
package tv.danmaku.ijk.media.player.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.annotation.Size;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Metadata;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Assertions;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.okhttp.OkHttpDataSource;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.DefaultLivePlaybackSpeedControl;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.SeekParameters;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;
import androidx.media3.exoplayer.upstream.BandwidthMeter;
import androidx.media3.exoplayer.upstream.DefaultAllocator;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.exoplayer.util.SntpClient;

import com.google.common.collect.ImmutableList;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import tv.danmaku.ijk.media.player.AbstractMediaPlayer;
import tv.danmaku.ijk.media.player.PlaybackDiagnostics;
import tv.danmaku.ijk.media.player.misc.ExoTrackInfo;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

/**
 * Exoplayer MediaPlayer abstraction wrapper
 * @see androidx.media3.exoplayer.ExoPlayer
 */
@SuppressLint("UnsafeOptInUsageError")
public class ExoPlaybackMediaPlayer extends AbstractMediaPlayer implements Player.Listener, AnalyticsListener, BandwidthMeter.EventListener {

	/**
	 * Info code sent through notifyOnInfo by onPositionDiscontinuity, with ExoPlayer's
	 * discontinuity reason as the extra value.
	 */
	public static int ON_POSITION_DISCOUNTINUITY = 2702;

	/**
	 * Set by setDataSource, or createTurboDash through it, and handed to the player in
	 * doPrepareAsyncInternal, so each prepare plays the source that was built last.
	 */
	protected MediaSource               mMediaSource;
	/**
	 * URI string of the current source. Its substrings decide isRemote and the source type, it is
	 * passed to the diagnostics reports, and reset sets it to null.
	 */
	protected String                    mDataSource;
	/**
	 * Replaced only when setDataSource receives a non-null header map; a null map keeps the
	 * previous entries.
	 */
	protected Map<String, String>       mHeaders           = new HashMap<>();
	protected int                       mVideoWidth;
	protected int                       mVideoHeight;
	/**
	 * Playback state from the last onPlayWhenReadyChanged call. Together with
	 * isLastReportedPlayWhenReady it lets repeated identical reports pass without notifying.
	 */
	protected int                       lastReportedPlaybackState;
	/**
	 * True until the first READY state fires notifyOnPrepared. The behind-live-window recovery
	 * sets it to true again so that the next READY reports prepared once more and restarts
	 * polling.
	 */
	protected boolean                   isPreparing        = true;
	protected boolean                   isBuffering        = false;
	protected boolean                   isLooping          = false;
	protected Context                   mAppContext;
	protected ExoPlayer                 mPlayer;
	protected DefaultTrackSelector      mTrackSelector;
	protected DefaultRenderersFactory   mRendererFactory;
	protected LoadControl               mLoadControl;
	protected Surface                   mSurface;
	protected SurfaceView               mSurfaceView;
	protected PlaybackParameters        mSpeedPlaybackParameters;
	protected boolean                   isLastReportedPlayWhenReady;

	/**
	 * Track groups from the last onTracksChanged, null before the first one. Every groupIndex in
	 * the selection fields and in selectTrackInternal is a position in this list.
	 */
	private   ImmutableList<Tracks.Group> allGroups;
	/**
	 * Audio and subtitle start at -1, meaning nothing is chosen, and video starts at 0.
	 * onTracksChanged, selectTrackInternal and bufferRunnable all overwrite these indices.
	 */
	private   int                       selectedAudioTrack = -1;
	private   int                       selectedAudioGroupTrack = -1;
	private   int                       selectedSubtitleTrack = -1;
	private   int                       selectedSubtitleGroupTrack = -1;
	private   int                       selectedVideoTrack = 0;
	private   int                       selectedVideoGroupTrack = 0;
	/**
	 * ITrackInfo entry of the current video track, filled by onTracksChanged or by a bitrate match
	 * in bufferRunnable.
	 */
	private   ITrackInfo                selectedVideoTrackInfo;
	/**
	 * Rebuilt in place on each track change. getTrackInfo returns this same list object, so
	 * holders of it see later rebuilds.
	 */
	List<ITrackInfo>                    trackInfoList = new ArrayList<>();
	/**
	 * Each call to a data source factory getter and the RTSP branch replace this meter. The one
	 * that exists at prepare time goes to the ExoPlayer builder and gets this object as its event
	 * listener.
	 */
	private   DefaultBandwidthMeter     defaultBandwidthMeter;
	protected boolean                   isCache            = false;
	/**
	 * Reset to 0 when audio is disabled. getAudioSessionId returns it only while no player exists.
	 */
	protected int                       audioSessionId     = 0;
	private   String                    channelId;
	/**
	 * Name of the first load whose file name looks like a video segment, as recorded by
	 * onLoadStarted. bufferRunnable needs it before it can report loaded data.
	 */
	private   String                    segmentFile;

	private   boolean                   isRemote           = true;
	/**
	 * Makes notifyLoadedData fire once per data source. Cleared by setDataSource and set by
	 * bufferRunnable.
	 */
	private   boolean                   hasLoadedData       = false;

	/**
	 * Becomes true when the is_sports header equals "1".
	 */
	private   boolean                   isSportsChannel    = false;

	/**
	 * Holds the player only through a weak reference, so a queued prepare does not keep a dropped
	 * wrapper alive; run does nothing once it has been collected.
	 */
	public static class PrepareRunnable implements Runnable {

		private final WeakReference<ExoPlaybackMediaPlayer> ref;

		public PrepareRunnable(ExoPlaybackMediaPlayer player) {
			ref = new WeakReference<>(player);
		}

		@Override
		public void run() {
			final ExoPlaybackMediaPlayer mediaPlayer = ref.get();
			if (mediaPlayer == null) {
				return;
			}
			mediaPlayer.doPrepareAsyncInternal();
		}
	}

	/**
	 * Both handlers post to the main looper, which is also the application looper given to
	 * ExoPlayer, so posted work and player callbacks run on the same thread.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Handler bufferHandler = new Handler(Looper.getMainLooper());
	/**
	 * Runs once a second. When the player is READY it reports loaded data the first time a video
	 * format and a segment name both exist, then re-notifies the tracks that match the current
	 * selection. It reposts itself in every state until release removes it.
	 */
	private final Runnable bufferRunnable = new Runnable() {
		@Override
		public void run() {
			if (mPlayer != null && mPlayer.getPlaybackState() == Player.STATE_READY) {
				Format videoFormat = getVideoFormat();
				if (videoFormat != null && !hasLoadedData && segmentFile != null) {
					hasLoadedData = true;
					notifyLoadedData(segmentFile, videoFormat.bitrate, (int) videoFormat.frameRate, videoFormat.width, videoFormat.height, videoFormat.codecs);
				}

				// track types: 2 video, 1 audio, 3 subtitle
				long currentBitrate= videoFormat != null ? videoFormat.bitrate : 0;
				for (ITrackInfo track:trackInfoList) {
					if (track.getTrackType() == 2) {
						if (track.getBitrate() == currentBitrate) {
							selectedVideoTrackInfo = track;
							selectedVideoTrack = track.getIndex();
							selectedVideoGroupTrack = track.getGroupIndex();
							notifyVideoTrackSelect(track);
						}
					} else if (track.getTrackType() == 1) {
						// Audio and subtitle entries are matched by the stored index and group
						// pair, so these notifications repeat the choice already recorded rather
						// than reading it from the player.
						if (track.getIndex() == selectedAudioTrack && track.getGroupIndex() == selectedAudioGroupTrack) {
							notifyAudioTrackSelect(track);
						}
					} else if (track.getTrackType() == 3) {
						if (track.getIndex() == selectedSubtitleTrack && track.getGroupIndex() == selectedSubtitleGroupTrack) {
							notifySubtitleTrackSelect(track);
						}
					}
				}
			}
			// The repost sits outside the READY check, so polling carries on through buffering and
			// idle periods.
			bufferHandler.postDelayed(this, 1000);
		}
	};

	/**
	 * Keeps only the application context, so the wrapper holds no Activity.
	 */
	public ExoPlaybackMediaPlayer(Context context) {
		mAppContext      = context.getApplicationContext();
		lastReportedPlaybackState = Player.STATE_IDLE;
	}

	/**
	 * Builds a DASH source over the default HTTP stack for local addresses. The live speed is
	 * pinned to 1.0 at both ends so the player never changes speed to chase the live edge. Calling
	 * getHttpDataSourceFactory also replaces the bandwidth meter, and the built item is kept in
	 * mediaItem.
	 */
	private MediaSource createTurboDash(Uri uri) {
		mediaItem = new MediaItem.Builder()
				.setUri(uri)
				.setMimeType(MimeTypes.APPLICATION_MPD)
				.setLiveConfiguration(
						new MediaItem.LiveConfiguration.Builder()
								.setMinPlaybackSpeed(1.0f)
								.setMaxPlaybackSpeed(1.0f)
								.build())
				.build();
		DefaultLoadErrorHandlingPolicy customPolicy = new DefaultLoadErrorHandlingPolicy() {
			@Override
			public int getMinimumLoadableRetryCount(int dataType) {
				// Retry failed loads only once.
				return 1;
			}
		};
		// Within DefaultLoadErrorHandlingPolicy, this retry count applies wherever a per-load
		// minimum count is used.
		DashMediaSource.Factory factory = new DashMediaSource.Factory(getHttpDataSourceFactory())
				.setLoadErrorHandlingPolicy(customPolicy);
		return factory.createMediaSource(mediaItem);
	}

	/**
	 * Last item built by setDataSource or createTurboDash.
	 */
	protected MediaItem mediaItem;

	/**
	 * Replaces the override of one track type with a single chosen track. Without a player or a
	 * current track mapping it returns before recording anything. Otherwise it stores the indices
	 * first, then looks for the renderer that owns the group. The isSupport argument is not read.
	 */
	private void selectTrackInternal(int trackType, int groupIndex,
                                     int trackIndex, boolean isSupport) {
		if (mPlayer == null) {
			return;
		}
		DefaultTrackSelector trackSelector = (DefaultTrackSelector) mPlayer.getTrackSelector();
		MappingTrackSelector.MappedTrackInfo mappedTrackInfo;
		if (trackSelector == null || trackSelector.getCurrentMappedTrackInfo() == null) {
			return;
		}
		mappedTrackInfo = Assertions.checkNotNull(trackSelector.getCurrentMappedTrackInfo());
		DefaultTrackSelector.Parameters.Builder builder = trackSelector.getParameters().buildUpon();
		// track types: 1 audio, 2 video, 3 subtitle
		switch (trackType) {
			// Types 1 to 3 share one body. The inner switch only records the requested pair in the
			// matching selected* fields.
			case 1:
			case 2:
			case 3:
				switch (trackType) {
					case 1:
						selectedAudioTrack = trackIndex;
						selectedAudioGroupTrack = groupIndex;
						break;
					case 2:
						selectedVideoTrack = trackIndex;
						selectedVideoGroupTrack = groupIndex;
						break;
					case 3:
						selectedSubtitleTrack = trackIndex;
						selectedSubtitleGroupTrack = groupIndex;
						break;
				}
				TrackSelectionOverride selectionOverride;
				// groupIndex counts positions in allGroups, not in a renderer's group array. The
				// loop below finds which renderer, if any, has the same TrackGroup in its mapping.
				TrackGroup group = allGroups.get(groupIndex).getMediaTrackGroup();
				int rendererIndex = -1;
				for (int i = 0; i < mappedTrackInfo.getRendererCount(); ++i) {
					TrackGroupArray rendererTrackGroups = mappedTrackInfo.getTrackGroups(i);

					for (int n = 0; n < rendererTrackGroups.length; ++n) {
						// Compares by reference, so a renderer matches only when the mapping holds
						// the very TrackGroup instance taken from allGroups.
						if (rendererTrackGroups.get(n) == group) {
							rendererIndex = i;
							break;
						}
					}

					if (rendererIndex != -1) {
						break;
					}
				}
				// Clearing every override of the type before adding the new one leaves at most one
				// override per type. Re-enabling the renderer undoes an earlier deselectTrack.
				if (rendererIndex != -1) {
					if (trackType == 1) {
						selectionOverride = new TrackSelectionOverride(group, ImmutableList.of(trackIndex));
						builder.clearOverridesOfType(C.TRACK_TYPE_AUDIO);
						builder.addOverride(selectionOverride);
						builder.setRendererDisabled(rendererIndex, false);
					} else if (trackType == 3) {
						selectionOverride = new TrackSelectionOverride(group, ImmutableList.of(trackIndex));
						builder.clearOverridesOfType(C.TRACK_TYPE_TEXT);
						builder.addOverride(selectionOverride);
						builder.setRendererDisabled(rendererIndex, false);
					} else {
						selectionOverride = new TrackSelectionOverride(group, ImmutableList.of(trackIndex));
						builder.clearOverridesOfType(C.TRACK_TYPE_VIDEO);
						builder.addOverride(selectionOverride);
						builder.setRendererDisabled(rendererIndex, false);
					}

				}
			default:
				break;
		}
		// The rebuilt parameters are applied even when no renderer matched or the type is outside
		// 1 to 3; in that case they equal the current ones.
		trackSelector.setParameters(builder.build());
	}

	/**
	 * Approximates val as numerator/denominator with a denominator up to maxDenominator, starting
	 * from 1/1 as the best guess. Example with 1.3333, 0.01 and 100: the error of 1/1 is 0.3333,
	 * 3/2 improves it to 0.1667, and 4/3 reaches about 0 and is returned. An input of 1.0 never
	 * improves on 1/1 and returns {1,1}.
	 */
	public static int[] toFraction(float val, float max, int maxDenominator) {
		int sign = val < 0.0F ? -1 : 1;

		float val2 = Math.abs(val);
		float t2 = Math.abs(val2 - 1f);
		int bestDenominator = 1;
		int bestNumerator = 1;

		// The search begins with the baseline 1/1 and widens the denominator step by step until
		// maxDenominator.
		for(int i = 1; i <= maxDenominator; ++i) {
			int numerator = Math.round(val2 * (float)i);
			float t1 = Math.abs(val2 - (float)numerator / (float)i);
			// A candidate must beat the best error so far by more than max. Near-ties therefore
			// keep the smaller denominator.
			if (t1 < t2 - max) {
				// A close enough fraction ends the search at once. An input of 0 returns {0,1} on
				// the first step.
				if (t1 < max) {
					return new int[]{numerator * sign, i};
				}

				t2 = t1;
				bestNumerator = numerator;
				bestDenominator = i;
			}
		}

		// No fraction came within max, so the best one seen is returned, and the sign of val goes
		// on the numerator.
		return new int[]{bestNumerator * sign, bestDenominator};
	}

	/**
	 * Treats index as 1-based within each audio renderer's mapped groups. It clears that group's
	 * override and disables the whole renderer, so all audio stops, not only that track.
	 * Assertions.checkNotNull throws when no track mapping exists yet.
	 */
	@Override
	public void deselectTrack(int index) {
		if (mPlayer == null) {
			return;
		}
		DefaultTrackSelector trackSelector = (DefaultTrackSelector) mPlayer.getTrackSelector();
		if (trackSelector == null) {
			return;
		}
		MappingTrackSelector.MappedTrackInfo mappedTrackInfo = Assertions.checkNotNull(trackSelector.getCurrentMappedTrackInfo());
		DefaultTrackSelector.Parameters.Builder builder = trackSelector.getParameters().buildUpon();


		// Only audio renderers are touched; renderers of other types pass through the switch
		// unchanged.
		for (int i = 0; i < mappedTrackInfo.getRendererCount(); ++i) {
			int type = mappedTrackInfo.getRendererType(i);
			switch (type) {
				case C.TRACK_TYPE_AUDIO -> {
					TrackGroup group = mappedTrackInfo.getTrackGroups(i).get(index - 1);
					builder.clearOverride(group)
							.setRendererDisabled(i, true);
				}
			}
		}

		trackSelector.setParameters(builder);
	}

	/**
	 * Runs on the main looper from PrepareRunnable. The track selector, renderer factory and load
	 * control are built only when not already set, so ones assigned earlier are reused. It needs
	 * the media source and bandwidth meter that setDataSource leaves behind.
	 */
	public void doPrepareAsyncInternal() {
		// The arguments are the minimum buffered duration before raising quality (8000 ms), the
		// maximum before lowering it (10000 ms), the minimum kept after a discard (5000 ms) and
		// the share of estimated bandwidth to use (0.5).
		AdaptiveTrackSelection.Factory selectionFactory = new AdaptiveTrackSelection.Factory(8000, 10000, 5000, 0.5F);
		if (mTrackSelector == null) {
			mTrackSelector = new DefaultTrackSelector(mAppContext, selectionFactory);
			// The numbers passed to setRendererDisabled are renderer positions, not track types.
			// With no size or bitrate caps and the highest supported bitrate forced, the top track
			// the device supports is preferred.
			DefaultTrackSelector.Parameters parameters = mTrackSelector.buildUponParameters().clearOverrides().setSelectUndeterminedTextLanguage(true).setRendererDisabled(2, false).setRendererDisabled(1, false).setRendererDisabled(3, false).setForceHighestSupportedBitrate(true).clearVideoSizeConstraints().clearViewportSizeConstraints().setMaxVideoBitrate(Integer.MAX_VALUE).setAllowVideoNonSeamlessAdaptiveness(false).setExceedRendererCapabilitiesIfNecessary(false).build();
			mTrackSelector.setParameters(parameters);
		}

		// Uses 64 KiB allocation units and frees memory when the allocator is reset.
		DefaultAllocator allocator = new DefaultAllocator(true, 65536);
		if (mRendererFactory == null) {
			mRendererFactory = new DefaultRenderersFactory(mAppContext);
			// Extension renderers are preferred over platform ones, and a failed decoder does not
			// fall back to another one.
			mRendererFactory.setEnableDecoderFallback(false).setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
		}

		if (mLoadControl == null) {
			mLoadControl = new DefaultLoadControl.Builder().setAllocator(allocator).setPrioritizeTimeOverSizeThresholds(false).build();
		}

		// These fallback speeds apply when the media item sets no live speed range, so live
		// playback stays at 1.0 speed there as well.
		DefaultLivePlaybackSpeedControl playbackSpeedControl = new DefaultLivePlaybackSpeedControl.Builder()
				.setFallbackMinPlaybackSpeed(1f).setFallbackMaxPlaybackSpeed(1f).build();
		// Setting the main looper as the application looper means every Player call and listener
		// callback belongs on the main thread.
		mPlayer = new ExoPlayer.Builder(mAppContext, mRendererFactory)
				.setLooper(Objects.requireNonNull(Looper.getMainLooper()))
				.setTrackSelector(mTrackSelector)
				.setLivePlaybackSpeedControl(playbackSpeedControl)
				.setBandwidthMeter(defaultBandwidthMeter)
				.setLoadControl(mLoadControl)
				.build();
		// Bandwidth samples arrive on the main thread in onBandwidthSample. The meter must already
		// exist, which only a prior setDataSource ensures.
		defaultBandwidthMeter.addEventListener(new Handler(Looper.getMainLooper()), this);
		mPlayer.clearMediaItems();
		mPlayer.setSeekParameters(SeekParameters.CLOSEST_SYNC);
		mPlayer.addAnalyticsListener(this);
		mPlayer.addListener(this);

		// isLooping is read only here, so setLooping after prepare does not change the repeat
		// mode.
		if (isLooping) {
			mPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
		}
		// A surface view takes precedence over a bare surface when both are set.
		if (mSurfaceView != null) {
			mPlayer.setVideoSurfaceView(mSurfaceView);
		} else if (mSurface != null) {
			mPlayer.setVideoSurface(mSurface);
		}
		// Setting play-when-ready before prepare starts playback as soon as the player is ready,
		// with no start() call needed.
		mPlayer.setPlayWhenReady(true);
		mPlayer.setMediaSource(mMediaSource);
		mPlayer.prepare();
		mPlayer.setVolume(1);

	}

	/**
	 * Returns the player's audio session ID, or the last known one when there is no player.
	 */
	@Override
	public int getAudioSessionId() {
		if (mPlayer != null) {
			return mPlayer.getAudioSessionId();
		}
		return audioSessionId;
	}

	/**
	 * Raw player position recorded one second after a first frame, or -1 until then. It is
	 * subtracted from reported positions so they start near zero. For example, a record of 3600500
	 * and a later raw position of 3610500 give 10000.
	 */
	long firstPositionMs = -1;
	/**
	 * Counts behind-live-window recoveries in the EventTime error handler. Each READY state resets
	 * it to zero.
	 */
	int windowErrorCount = 0;

	@Override public long getBufferedPosition() {
		try {
			if (mPlayer == null) {
				return 0;
			}
			// Applies the same offset as getCurrentPosition, but also during seeks. While
			// firstPositionMs is -1 the result is one more than the raw value.
			return mPlayer.getBufferedPosition() - firstPositionMs;
		} catch (Exception ex) {
			IjkPlayerRuntime.logError("getBufferedPosition error: " + ex.getMessage());
			return 0;
		}
	}

	@Override public long getCurrentPosition() {
		try {
			if (mPlayer == null) {
				return 0;
			}
			// During a seek the raw position is returned, in the same timeline that seekTo uses.
			// The flag clears on the next rendered first frame.
			if (isSeeking) {
				return mPlayer.getCurrentPosition();
			}
			return mPlayer.getCurrentPosition() - firstPositionMs;
		} catch (Exception ignored) {
			return 0;
		}
	}

	@Override
	public long getDuration() {
		if (mPlayer == null) {
			return 0;
		}
		// Returns the player's duration with no offset, and C.TIME_UNSET when it is unknown.
		return mPlayer.getDuration();
	}

	/**
	 * Creates a new bandwidth meter on every call and drops the previous one. HTTP uses 15 s
	 * connect and read timeouts, DefaultDataSource handles non-HTTP URIs, and the meter is
	 * attached as transfer listener to measure the loads.
	 */
	public DataSource.Factory getHttpDataSourceFactory() {
		defaultBandwidthMeter = new DefaultBandwidthMeter.Builder(mAppContext).setSlidingWindowMaxWeight(3000).build();
		DefaultHttpDataSource.Factory factory = (new DefaultHttpDataSource.Factory()).setConnectTimeoutMs(15000).setReadTimeoutMs(15000);
		return (new DefaultDataSource.Factory(mAppContext, factory)).setTransferListener(defaultBandwidthMeter);
	}

	/**
	 * Same meter replacement as the HTTP variant, but requests go through the OkHttp client from
	 * IjkPlayerRuntime.
	 */
	public DataSource.Factory getOkHttpDataSourceFactory() {
		defaultBandwidthMeter = new DefaultBandwidthMeter.Builder(mAppContext).setSlidingWindowMaxWeight(3000).build();

		return new OkHttpDataSource.Factory(IjkPlayerRuntime.getOkHttpClient())
				.setTransferListener(defaultBandwidthMeter);

	}

	/**
	 * get selected group index for a track type
	 *
	 * @param mediaTrackType should be 2 (video), 1 (audio) or 3 (subtitle)
	 * @return selected group index, or -1 for other types
	 */
	@Override
	public int getSelectedGroupTrack(int mediaTrackType) {
		if (mediaTrackType == 2) {
			return selectedVideoGroupTrack;
		} else if (mediaTrackType == 1) {
			return selectedAudioGroupTrack;
		} else if (mediaTrackType == 3) {
			return selectedSubtitleGroupTrack;
		}
		return -1;
	}

	@Override
	public int getSelectedTrack(int mediaTrackType) {
		// Returns the index last written by onTracksChanged, selectTrackInternal or
		// bufferRunnable; types other than 1 to 3 give -1.
		if (mediaTrackType == 2) {
			return selectedVideoTrack;
		} else if (mediaTrackType == 1) {
			return selectedAudioTrack;
		} else if (mediaTrackType == 3) {
			return selectedSubtitleTrack;
		}
		return -1;
	}

	@Override
	public ITrackInfo getSelectedVideoTrackInfo() {
		return selectedVideoTrackInfo;
	}

	@Override
	public float getSpeed() {
		// Reads the speed from the player's current parameters, not from mSpeedPlaybackParameters.
		return mPlayer.getPlaybackParameters().speed;
	}

	@Override
	public List<ITrackInfo> getTrackInfo() {
		return trackInfoList;
	}

	/**
	 * Null when there is no player or when the player has no video format yet.
	 */
	public Format getVideoFormat() {
		if (mPlayer != null) {
			return mPlayer.getVideoFormat();
		}
		return null;
	}

	@Override
	public int getVideoHeight() {
		// Width and height come from the last onVideoSizeChanged, and reset sets both to 0.
		return mVideoHeight;
	}

	@Override
	public int getVideoWidth() {
		return mVideoWidth;
	}

	public boolean isCache() {
		return isCache;
	}

	@Override
	public boolean isLooping() {
		return isLooping;
	}

	/**
	 * BUFFERING counts as playing whenever play-when-ready is set, so a stall does not report as
	 * paused.
	 */
	@Override
	public boolean isPlaying() {
		if (mPlayer == null) {
			return false;
		}
		int state = mPlayer.getPlaybackState();
		switch (state) {
			case Player.STATE_BUFFERING:
			case Player.STATE_READY:
				return mPlayer.getPlayWhenReady();
			case Player.STATE_IDLE:
			case Player.STATE_ENDED:
			default:
				return false;
		}
	}

	@Override
	public void onAudioSinkError(@NonNull EventTime eventTime, @NonNull Exception audioSinkError) {
		AnalyticsListener.super.onAudioSinkError(eventTime, audioSinkError);
		IjkPlayerRuntime.logError("onLiveAudioSinkError: " + audioSinkError.getMessage());
	}

	/**
	 * Invoked periodically as bytes are loaded from the media. The sampling window over which the
	 * bandwidth estimate is made, the elapsed time, total number of bytes transferred during that
	 * time, and the current bitrate estimate are provided as arguments.
	 *
	 * @param totalLoadTimeMs The sampling window in milliseconds.
	 * @param totalBytesLoaded The number of bytes transferred in the sampling window.
	 * @param bitrateEstimate The current bitrate estimate in bits per second.
	 */
	@Override
	public void onBandwidthSample(int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {
		// A sample with a zero-length window is dropped. Others are forwarded only while the
		// player is READY or BUFFERING, so samples outside those states never reach the listeners.
		if (totalLoadTimeMs == 0) {
			return;
		}
		if (mPlayer != null) {

			if (mPlayer.getPlaybackState() == Player.STATE_READY || mPlayer.getPlaybackState() == Player.STATE_BUFFERING) {
				notifyBitrateChange(totalLoadTimeMs, totalBytesLoaded, bitrateEstimate);
			}
		}
	}

	@Override
	public void onCues(@NonNull CueGroup cueGroup) {
		Player.Listener.super.onCues(cueGroup);
		ImmutableList<Cue> cues = cueGroup.cues;
	}

	@Override
	public void onLoadError(@NonNull EventTime eventTime, @NonNull LoadEventInfo loadEventInfo, @NonNull MediaLoadData mediaLoadData, @NonNull IOException error, boolean wasCanceled) {
		AnalyticsListener.super.onLoadError(eventTime, loadEventInfo, mediaLoadData, error, wasCanceled);
		PlaybackDiagnostics.reportExoLoadError(
				"ExoPlaybackMediaPlayer",
				mDataSource,
				loadEventInfo.uri.toString(),
				loadEventInfo.loadDurationMs,
				loadEventInfo.bytesLoaded,
				wasCanceled,
				error);
	}

	@Override
	public void onLoadStarted(@NonNull EventTime eventTime, @NonNull LoadEventInfo loadEventInfo, @NonNull MediaLoadData mediaLoadData, int retryCount) {
		AnalyticsListener.super.onLoadStarted(eventTime, loadEventInfo, mediaLoadData, retryCount);
		try {
			String segmentName = extractSegmentName(loadEventInfo.dataSpec.uri);
			if (segmentName == null) {
				return;
			}
			boolean isVideoSegment = segmentName.toLowerCase().matches(".*video.*-\\d+-\\d+\\.m4s$");
			synchronized (this) {
				if (isVideoSegment && segmentFile == null) {
					segmentFile = segmentName;
				}
			}
		} catch (Exception ex) {
			IjkPlayerRuntime.logError("onLoadStarted extract segment error: " + ex.getMessage());
		}
	}

	/**
	 * Returns the last path segment with any text from the first '?' removed. If there is none, it
	 * falls back to the text after the last slash of the path, or the whole path when that slash
	 * is the final character.
	 */
	private String extractSegmentName(Uri uri) {
		if (uri == null) {
			return null;
		}

		String lastPathSegment = uri.getLastPathSegment();
		if (lastPathSegment != null && !lastPathSegment.isEmpty()) {
			int queryIndex = lastPathSegment.indexOf('?');
			// A '?' at position 0 is not treated as a query start, so such a name is returned
			// whole.
			return queryIndex > 0 ? lastPathSegment.substring(0, queryIndex) : lastPathSegment;
		}

		String path = uri.getPath();
		if (path == null) {
			return null;
		}
		int slashIndex = path.lastIndexOf('/');
		return slashIndex >= 0 && slashIndex + 1 < path.length() ? path.substring(slashIndex + 1)
				: path;
	}

	@Override
	public void onMetadata(@NonNull EventTime eventTime, @NonNull Metadata metadata) {
	}

	@Override
	public void onMetadata(@NonNull Metadata metadata) {

	}

	@Override
	public void onPlayWhenReadyChanged(@NonNull EventTime eventTime, boolean playWhenReady, int playbackState) {

	}

	/**
	 * Called when the value returned from {@link #getPlayWhenReady()} of the player has changed.
	 *
	 * @param isPlayWhenReady Whether the player will play when ready.
	 * @param reason           The new playback state.
	 */
	@Override
	@SuppressLint("SwitchIntDef")
	public void onPlayWhenReadyChanged(boolean isPlayWhenReady, int reason) {
		// The second argument is handled as a playback state. Nothing is notified when both the
		// flag and the state equal the last report, but both fields are updated in every case.
		if (isLastReportedPlayWhenReady != isPlayWhenReady || lastReportedPlaybackState != reason) {
			// On the first READY while preparing it notifies prepared and starts polling. Removing
			// callbacks first keeps a single polling loop after a recovery re-prepare.
			if (isPreparing && reason == Player.STATE_READY) {
				IjkPlayerRuntime.saveLog("playbackState: STATE_READY");
				notifyOnPrepared();
				if (mPlayer != null) {
					bufferHandler.removeCallbacks(bufferRunnable);
					bufferHandler.post(bufferRunnable);
				}
				isPreparing = false;
			}
			switch (reason) {
				case Player.STATE_IDLE:
					IjkPlayerRuntime.saveLog("playbackState: STATE_IDLE");
					break;
				case Player.STATE_BUFFERING:
					IjkPlayerRuntime.saveLog("playbackState: STATE_BUFFERING");
					isBuffering = true;
					if (mPlayer != null) {
						// Passes the raw buffered position, without the firstPositionMs offset
						// used by getBufferedPosition.
						notifyOnBufferingUpdate(mPlayer.getBufferedPosition());
						notifyOnInfo(MEDIA_INFO_BUFFERING_START, 0);
					}
					break;
				case Player.STATE_READY:
					IjkPlayerRuntime.saveLog("playbackState: STATE_READY");
					isBuffering = false;
					// Zeroing the counter gives the behind-live-window recovery three fresh
					// attempts after each successful READY.
					windowErrorCount = 0;
					notifyOnInfo(MEDIA_INFO_BUFFERING_END, 0);
					if (isLastReportedPlayWhenReady) { // When the playback is playing...
						notifyOnInfo(MEDIA_INFO_VIDEO_RENDERING_START, 0);
					}

					break;
				case Player.STATE_ENDED:
					IjkPlayerRuntime.saveLog("playbackState: STATE_ENDED");
					notifyOnCompletion();
					break;
			}
		}
		isLastReportedPlayWhenReady = isPlayWhenReady;
		lastReportedPlaybackState = reason;
	}

	/**
	 * Called when the value returned from {@link #getPlaybackState()} changes.
	 *
	 * @param playbackState The new {@link PlaybackState}.
	 */
	@Override
	public void onPlaybackStateChanged(int playbackState) {
		// Sends the new state through the same method as play-when-ready changes, with the stored
		// flag, so both callbacks share one deduplication state.
		onPlayWhenReadyChanged(isLastReportedPlayWhenReady, playbackState);
	}

	@Override
	public void onPlaybackParametersChanged(@NonNull EventTime eventTime, @NonNull PlaybackParameters playbackParameters) {

	}

	/**
	 * Called when an error occurs. The playback state will transition to {@link
	 * #STATE_IDLE} immediately after this method is called. The player instance can still be used,
	 * and {@link #release()} must still be called on the player should it no longer be required.
	 *
	 * @param error The error.
	 */
	@Override
	public void onPlayerError(@NonNull PlaybackException error) {
		// Registered as the Player.Listener error handler, next to the EventTime overload. Here
		// behind-live-window errors are recovered with no attempt limit and no diagnostics report;
		// every other error is passed on with an extra value of 1.
		int errorCode = error.errorCode;
		if (errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW && mPlayer != null) {
			IjkPlayerRuntime.saveLog("onPlayerError: Behind live window error");
			// Setting isPreparing again makes the next READY fire notifyOnPrepared and restart
			// polling.
			isPreparing = true;
			// Jumps to the default position, then prepare moves the player out of the idle state
			// the error left it in.
			mPlayer.seekToDefaultPosition();
			mPlayer.prepare();
		} else {
			notifyOnError(errorCode, 1, error.getMessage() != null ? error.getMessage() : "");
		}
	}

	/**
	 * Called when a position discontinuity occurs without a change to the timeline. A position
	 * discontinuity occurs when the current window or period index changes (as a result of playback
	 * transitioning from one period in the timeline to the next), or when the playback position
	 * jumps within the period currently being played (as a result of a seek being performed, or
	 * when the source introduces a discontinuity internally).
	 *
	 * @param oldPosition The position before the discontinuity.
	 * @param newPosition The position after the discontinuity.
	 * @param reason      The {@link DiscontinuityReason} responsible for the discontinuity.
	 */
	@Override
	public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition, @NonNull Player.PositionInfo newPosition, int reason) {
		// The discontinuity reason is passed through unchanged as the extra value.
		notifyOnInfo(ON_POSITION_DISCOUNTINUITY, reason);
	}

	/**
	 * True from seekTo until the next rendered first frame; while set, getCurrentPosition returns
	 * raw positions.
	 */
	private boolean isSeeking = false;

	@Override
	public void onRenderedFirstFrame(@NonNull EventTime eventTime, @NonNull Object renderedOutput, long renderTimeMs) {
		isSeeking = false;
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			recordFirstPosition();
		}, 1000);
	}

	private void recordFirstPosition() {
		if (mPlayer == null) {
			return;
		}
		long position = mPlayer.getCurrentPosition();
		// Zero or negative positions are skipped, so the offset waits for a later frame. Only
		// setDataSource sets the value back to -1.
		if (position > 0 && firstPositionMs == -1) {
			firstPositionMs = position;
		}
	}

	@Override
	public void onTracksChanged(@NonNull Tracks tracks) {
		Player.Listener.super.onTracksChanged(tracks);
		this.allGroups = tracks.getGroups();
		trackInfoList.clear();
		trackInfoList.addAll(ExoTrackInfo.fromTrackInfo(allGroups));

		for (int i = 0; i < allGroups.size(); ++i) {
			Tracks.Group group = allGroups.get(i);
			if (group.getType() == C.TRACK_TYPE_AUDIO) {
				for (int j = 0; j < group.length; ++j) {
					if (group.isTrackSelected(j)) {

						selectedAudioTrack = j;
						selectedAudioGroupTrack = i;
					}
				}
			}

			// Video is taken only from a selected group. The matching ITrackInfo is then found by
			// type 2 and the same index and group pair, and stays null if the list has no such
			// entry.
			if (group.getType() == C.TRACK_TYPE_VIDEO && group.isSelected()) {
				for (int j = 0; j < group.length; ++j) {
					if (group.isTrackSelected(j)) {

						selectedVideoTrack = j;
						selectedVideoGroupTrack = i;

						selectedVideoTrackInfo = null;
						for (ITrackInfo trackInfo : trackInfoList) {
							if (trackInfo.getTrackType() == 2 &&
									trackInfo.getIndex() == selectedVideoTrack &&
									trackInfo.getGroupIndex() == selectedVideoGroupTrack) {
								selectedVideoTrackInfo = trackInfo;
								break;
							}
						}
					}
				}
			}
			if (group.getType() == C.TRACK_TYPE_TEXT) {
				for (int j = 0; j < group.length; ++j) {
					if (group.isTrackSelected(j)) {
						selectedSubtitleTrack = j;
						selectedSubtitleGroupTrack = i;
					}
				}

			}
		}
	}

	@Override
	public void onVideoSizeChanged(@NonNull EventTime eventTime, VideoSize videoSize) {
		// Width and height are stored for getVideoWidth and getVideoHeight before the size is
		// notified.
		mVideoWidth = videoSize.width;
		mVideoHeight  = videoSize.height;

		// Handling ratio from here
		int[] ratio = toFraction(videoSize.pixelWidthHeightRatio, 0.01f, 100);

		notifyOnVideoSizeChanged(videoSize.width, videoSize.height,
				ratio[0], ratio[1]);
		// Rotation is reported only when the renderer left a positive rotation for the view to
		// apply.
		if (videoSize.unappliedRotationDegrees > 0) {
			notifyOnInfo(MEDIA_INFO_VIDEO_ROTATION_CHANGED, videoSize.unappliedRotationDegrees);
		}
	}

	@Override
	public void onVideoDisabled(@NonNull EventTime eventTime, @NonNull DecoderCounters decoderCounters) {

	}

	@Override
	public void onRepeatModeChanged(@NonNull EventTime eventTime, int repeatMode) {

	}

	@Override
	public void onShuffleModeChanged(@NonNull EventTime eventTime, boolean shuffleModeEnabled) {

	}

	@Override
	public void onIsLoadingChanged(@NonNull EventTime eventTime, boolean isLoading) {

	}

	@Override
	public void onPlaybackParametersChanged(@NonNull PlaybackParameters playbackParameters) {

	}

	@Override
	public void onDrmSessionManagerError(@NonNull EventTime eventTime, @NonNull Exception error) {

	}

	@Override
	public void onDrmKeysLoaded(@NonNull EventTime eventTime) {

	}

	@Override
	public void onDrmKeysRestored(@NonNull EventTime eventTime) {

	}

	@Override
	public void onDrmKeysRemoved(@NonNull EventTime eventTime) {

	}

	@Override
	public void onVideoDecoderInitialized(@NonNull EventTime eventTime, @NonNull String decoderName, long initializedTimestampMs, long initializationDurationMs) {

	}

	@Override
	public void onAudioDisabled(@NonNull EventTime eventTime, @NonNull DecoderCounters decoderCounters) {
		// Once audio is disabled, the cached session id no longer applies and goes back to 0.
		audioSessionId = 0;
	}

	@Override
	public void onBandwidthEstimate(@NonNull EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {

	}

	@Override
	public void pause() throws IllegalStateException {
		if (mPlayer == null) {
			return;
		}
		// Only clears play-when-ready, so the position is kept and the player stays prepared.
		mPlayer.setPlayWhenReady(false);
	}

	@Override
	public void prepareAsync() throws IllegalStateException {
		if (mPlayer != null) {
			throw new IllegalStateException("can't prepare a prepared player");
		}
		if (prepareRunnable != null) {
			mainHandler.removeCallbacks(prepareRunnable);
		}
		prepareRunnable = new PrepareRunnable(this);
		mainHandler.post(prepareRunnable);
	}

	private PrepareRunnable prepareRunnable;

	@Override
	public void release() {
		// Cancels a pending prepare first so that it cannot build a player after release.
		if (prepareRunnable != null) {
			mainHandler.removeCallbacks(prepareRunnable);
			prepareRunnable = null;
		}
		// Every teardown step has its own try block, so a failure in one still lets the later
		// steps run.
		try {
			bufferHandler.removeCallbacks(bufferRunnable);
			if (defaultBandwidthMeter != null) {
				defaultBandwidthMeter.removeEventListener(this);
				defaultBandwidthMeter = null;
			}
		} catch (Throwable ignored) {}
		if (mPlayer != null) {
			try {
				mPlayer.removeListener(this);
			} catch (Throwable ignored) {}
			try {
				mPlayer.removeAnalyticsListener(this);
			} catch (Throwable ignored) {}
			try {
				if (mSurfaceView != null) {
					mPlayer.clearVideoSurfaceView(mSurfaceView);
				} else {
					mPlayer.setVideoSurface(null);
				}
			} catch (Throwable ignored) {}

			try {
				mPlayer.stop();
			} catch (Throwable ignored) {}
			try {
				mPlayer.release();
			} catch (Throwable ignored) {}
			mPlayer = null;
		}
		// By now mPlayer is null, so reset only clears the surface, source and size fields.
		reset();
	}

	@Override
	public void reset() {
		if (mPlayer != null) {
			mPlayer.release();
			IjkPlayerRuntime.saveLog("live player release");
			mPlayer = null;
		}
		mSurface      = null;
		mSurfaceView  = null;
		mDataSource   = null;
		mVideoWidth   = 0;
		mVideoHeight  = 0;
	}

	@Override
	public void seekTo(long time) throws IllegalStateException {
		if (mPlayer == null) {
			return;
		}
		// The time is passed to the player as is, in its raw timeline without the firstPositionMs
		// offset. The flag makes getCurrentPosition report that same timeline until a frame
		// renders.
		isSeeking = true;
		mPlayer.seekTo(time);
	}

	@Override
	public void selectTrack(int mediaTrackType, int groupIndex, int trackIndex) {
		// Passes the request to selectTrackInternal with the same type, group and track values.
		selectTrackInternal(mediaTrackType, groupIndex, trackIndex, true);
	}

	public void setCache(boolean isCache) {
		this.isCache = isCache;
	}

	@Override
	public void setDataSource(FileDescriptor fd) throws IllegalArgumentException, SecurityException, IllegalStateException {

	}


	@Override
	public void setDisplay(SurfaceHolder sh) {
		// Routes through setSurface, which also drops any surface view binding; a null holder
		// detaches the surface.
		if (sh == null) {
			setSurface(null);
		} else {
			setSurface(sh.getSurface());
		}
	}

	@Override
	public void setLogEnabled(boolean enable) {
		// do nothing
	}

	@Override
	public void setLooping(boolean isLooping) {
		this.isLooping = isLooping;
	}

	@Override
	public void setOption(int category, String name, long value) {
		// do nothing
	}

	@Override
	public void setKeepInBackground(boolean isScreenOnWhilePlaying) {
		// do nothing
	}

	@Override
	public void setSpeed(float rate) {
		// Without a player the rate is ignored and not stored, unlike the two-argument overload.
		if (mPlayer != null) {
			PlaybackParameters playbackParams = new PlaybackParameters(rate);
			mPlayer.setPlaybackParameters(playbackParams);
		}
	}

	@Override
	public void setSurface(Surface surface) {
		// Switching to a bare surface first detaches any surface view. An invalid surface is not
		// kept in mSurface but is still passed to the player.
		if (mPlayer != null && mSurfaceView != null) {
			mPlayer.clearVideoSurfaceView(mSurfaceView);
		}
		mSurfaceView = null;
		mSurface = surface;
		if (mPlayer != null) {
			if (surface != null && !surface.isValid()) {
				mSurface = null;
			}
			mPlayer.setVideoSurface(surface);
		}
	}

	@Override
	public void setScreenOnWhilePlaying(boolean isSscreenOnWhilePlaying) {
		// do nothing
	}

	public void setVideoSurfaceView(SurfaceView surfaceView) {
		// Setting the same view again does nothing. A null view only detaches the previous one.
		if (mSurfaceView == surfaceView) {
			return;
		}
		if (mPlayer != null && mSurfaceView != null) {
			mPlayer.clearVideoSurfaceView(mSurfaceView);
		}
		mSurface = null;
		mSurfaceView = surfaceView;
		if (mPlayer != null && surfaceView != null) {
			mPlayer.setVideoSurfaceView(surfaceView);
		}
	}

	@Override
	public void setVolume(float leftVolume, float rightVolume) {
		if (mPlayer != null) {
			// ExoPlayer has one volume, so the two channels are averaged; for example 0.2 and 0.8
			// give 0.5.
			mPlayer.setVolume((leftVolume + rightVolume) / 2);
		}
	}

	@Override
	public void start() throws IllegalStateException {
		if (mPlayer == null) {
			return;
		}
		// After setting play-when-ready it also jumps to the default position, so resuming from
		// pause does not continue at the paused position.
		mPlayer.setPlayWhenReady(true);
		mPlayer.seekToDefaultPosition();
	}

	@Override
	public void stop() throws IllegalStateException {
		if (mPlayer == null) {
			return;
		}
		// Stops the player without releasing it. mPlayer stays set, so prepareAsync throws until
		// release or reset.
		mPlayer.stop();
	}

	public void setSpeed(@Size(min = 0L) float speed, @Size(min = 0L) float pitch) {
		// Stored in mSpeedPlaybackParameters and applied at once when a player exists.
		mSpeedPlaybackParameters = new PlaybackParameters(speed, pitch);
		if (mPlayer != null) {
			mPlayer.setPlaybackParameters(mSpeedPlaybackParameters);
		}
	}

	/**
	 * Called when an error occurs. The playback state will transition to {@link
	 * #STATE_IDLE} immediately after this method is called. The player instance can still be used,
	 * and {@link #release()} must still be called on the player should it no longer be required.
	 *
	 * @param error The error.
	 */
	@Override
	public void onPlayerError(@NonNull EventTime eventTime, @NonNull PlaybackException error) {
		// Allows up to three behind-live-window recoveries between READY states. With the counter
		// at 0, 1 and 2 the player re-prepares; at 3 the error goes to diagnostics and listeners.
		// Every other error code is reported directly.
		AnalyticsListener.super.onPlayerError(eventTime, error);
		int errorCode = error.errorCode;
		if (errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
			if (windowErrorCount < 3 && mPlayer != null) {
				IjkPlayerRuntime.logError("onPlayerError: Behind live window error");
				windowErrorCount = windowErrorCount + 1;
				isPreparing = true;
				mPlayer.seekToDefaultPosition();
				mPlayer.prepare();
				return;
			}
		}
		PlaybackDiagnostics.reportExoPlayerError("ExoPlaybackMediaPlayer", mDataSource, error);
		notifyOnError(errorCode, 1, error.getMessage() != null ? error.getMessage() : "");
	}

	@Override
	public void setDataSource(String path) {
		// No headers are passed, so the previous header map and the header-based flags stay as
		// they were.
		setDataSource(mAppContext, Uri.parse(path), null);
	}

	@Override
	public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
		// Clearing hasLoadedData and firstPositionMs makes the new source report loaded data once
		// and record a new position offset.
		hasLoadedData = false;
		if (headers != null) {
			this.mHeaders.clear();
			this.mHeaders.putAll(headers);
		}
		mDataSource = uri.toString();
		firstPositionMs = -1;
		IjkPlayerRuntime.logDebug("setLiveDataSource: " + mDataSource);
		isRemote    = !(mDataSource.contains("127.0.0.1") || mDataSource.contains("192.168."));
		// Starts NTP time sync with a 300 ms timeout. Both callbacks ignore the outcome, so a
		// failed sync does not stop source creation.
		SntpClient.setTimeoutMs(300);
		SntpClient.initialize(null, new SntpClient.InitializationCallback() {
			@Override
			public void onInitialized() {}

			@Override
			public void onInitializationFailed(@NonNull IOException e) {}
		});
		// The header "protocol" equal to "1" chooses HLS for local addresses; any other value
		// leaves local sources on DASH.
		boolean useTurboVideo = false;
		if (headers != null) {
			String turboVideoHeaderValue = headers.get("protocol");
			if (turboVideoHeaderValue != null && turboVideoHeaderValue.equals("1")) {
				useTurboVideo = true;
			}
			String sports = headers.get("is_sports");
			if (sports != null && sports.equals("1")) {
				isSportsChannel = true;
			}
			channelId = headers.get("channel_id");
		}

		// Local addresses ignore the URI extension: they get HLS when the header asks for it and
		// otherwise the fixed-speed DASH source, both over the default HTTP stack.
		if (!isRemote) {
			if (useTurboVideo) {
				mediaItem = new MediaItem.Builder()
						.setUri(uri)
						.setMimeType(MimeTypes.APPLICATION_M3U8)
						.build();
				HlsMediaSource.Factory factory = new HlsMediaSource.Factory(getHttpDataSourceFactory());
				mMediaSource = factory.createMediaSource(mediaItem);
			} else {
				mMediaSource = createTurboDash(uri);
			}
		} else {
			if (mDataSource.endsWith(".mpd") || mDataSource.contains(".mpd?")) {
				mediaItem = new MediaItem.Builder()
						.setUri(uri)
						.setMimeType(MimeTypes.APPLICATION_MPD)
						.build();
				DashMediaSource.Factory mediaFactory = new DashMediaSource.Factory(getOkHttpDataSourceFactory());
				mMediaSource = mediaFactory.createMediaSource(mediaItem);
			} else if (mDataSource.endsWith("m3u8") || mDataSource.contains("m3u8?")) {
				mediaItem = new MediaItem.Builder()
						.setUri(uri)
						.setMimeType(MimeTypes.APPLICATION_M3U8)
						.build();
				HlsMediaSource.Factory factory = new HlsMediaSource.Factory(getOkHttpDataSourceFactory());
				mMediaSource = factory.createMediaSource(mediaItem);
			} else if (mDataSource.contains("rtsp://")) {
				mediaItem = new MediaItem.Builder()
						.setUri(uri)
						.build();
				// No data source factory getter is called on this branch, so the meter that
				// prepare needs is created here directly.
				defaultBandwidthMeter = new DefaultBandwidthMeter.Builder(mAppContext).setSlidingWindowMaxWeight(3000).build();
				// media3-exoplayer-rtsp is not on the class path: the default factory answers
				// RTSP with an IllegalStateException.
				mMediaSource = new DefaultMediaSourceFactory(mAppContext).createMediaSource(mediaItem);
			} else {
				mediaItem = new MediaItem.Builder()
						.setUri(uri)
						.build();
				mMediaSource = new ProgressiveMediaSource.Factory(getOkHttpDataSourceFactory()).createMediaSource(mediaItem);
			}
		}
	}

	@Override
	public boolean getCurrentFrame(Bitmap bmp) {
		// Frame capture is not provided; the bitmap is left untouched and false is returned.
		return false;
	}

	@Override
	public long getTcpSpeed() {
		return 0;
	}

	/**
	 * @see IMediaPlayer
	 */
	@Override
	public long getVideoCachedBytes() {
		return 0;
	}

	/**
	 * @see IMediaPlayer
	 */
	@Override
	public long getVideoCachedDuration() {
		return 0;
	}

	/**
	 * @return sar den
	 * @see IMediaPlayer
	 */
	@Override
	public int getVideoSarDen() {
		// The sample aspect ratio is fixed at 1/1 here; the real ratio goes out through
		// onVideoSizeChanged.
		return 1;
	}

	/**
	 * @see IMediaPlayer
	 */
	@Override
	public int getVideoSarNum() {
		return 1;
	}

	/**
	 * @return {@code true} if media can be played
	 * @see IMediaPlayer
	 */
	@Override
	public boolean isPlayable() {
		return true;
	}

	@Override
	public void selectTrack(int index) {
		// Treats index as 1-based within each audio renderer's mapped groups. It enables the
		// renderer and overrides the selection to the first track of that group, which undoes
		// deselectTrack. Assertions.checkNotNull throws when no track mapping exists yet.
		DefaultTrackSelector trackSelector = (DefaultTrackSelector) mPlayer.getTrackSelector();

		if (trackSelector == null) {
			return;
		}

		MappingTrackSelector.MappedTrackInfo mappedTrackInfo = Assertions.checkNotNull(trackSelector.getCurrentMappedTrackInfo());
		DefaultTrackSelector.Parameters.Builder builder = trackSelector.getParameters().buildUpon();

		for (int i = 0; i < mappedTrackInfo.getRendererCount(); ++i) {
			int type = mappedTrackInfo.getRendererType(i);
			switch (type) {
				case C.TRACK_TYPE_AUDIO -> {
					TrackGroup group = mappedTrackInfo.getTrackGroups(i).get(index - 1);
					builder.clearOverride(group)
							.setRendererDisabled(i, false);
					List<Integer> list = new ArrayList<>();
					// Track 0 is always chosen, so only which group plays is selectable through
					// this overload.
					list.add(0);

					builder.addOverride(new TrackSelectionOverride(mappedTrackInfo.getTrackGroups(i).get(index - 1), list));
				}
			}

		}
		trackSelector.setParameters(builder);
	}

	@Override
	public void setOption(int category, String name, String value) {
		// do nothing
	}

	@Override
	public void setAudioStreamType(int streamtype) {
		// do nothing
	}

	@Override
	public void setWakeMode(Context context, int mode) {
		// do nothing
	}
}
