/*
 * Plays a video ad through a Media3 ExoPlayer whose content is a bundled asset and whose ads
 * configuration is an ad tag URL taken from adUrls. startAd attaches the caller's view, container
 * and callback, drops URLs recorded in failedUrls, plays the first one left and posts a task for 8
 * seconds later. AdErrorHandler and ImaAdEventListener receive this instance and work on its
 * public fields. releaseAdPlayer releases the player and loader and clears the per-ad fields.
 */
package xyz.zenvevik.feature.ads;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.ima.ImaAdsLoader;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;

import java.util.LinkedHashSet;
import java.util.List;

import xyz.zenvevik.app.MyApplication;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.entity.CheckResultEntity;

public final class AdManager {
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    public static volatile AdManager instance;

    public ExoPlayer player;
    public ImaAdsLoader adsLoader;
    public ImaSdkFactory sdkFactory;
    public ImaSdkSettings sdkSettings;
    public View container;
    public PlayerView playerView;
    public AdCallback callback;
    public List<String> adUrls = null;
    /**
     * Epoch milliseconds; while it is zero, releaseAdPlayer never starts the background task.
     */
    public long lastRefreshTime = 0;

    // Track URLs that failed during an ad session to avoid retrying them
    public final LinkedHashSet<String> failedUrls = new LinkedHashSet<>();
    // Track the currently playing URL for failure recording
    public String currentAdUrl;

    /**
     * True between a started ad and its release or error.
     */
    public boolean adActive = false;
    public String pendingAdUrl;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ImaAdEventListener adEventHandler = new ImaAdEventListener(this);
    public final AdErrorHandler errorHandler = new AdErrorHandler(this);

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the ad ID from an event, or null if the event is null or reading the ID throws, in
     * which case the exception is logged.
     */
    public static String safeGetAdId(AdEvent adEvent) {
        try {
            if (adEvent != null) {
                return adEvent.getAd().getAdId();
            }
        } catch (Exception e) {
            common.ErrorLogger.logError(e, new StringBuilder("safeGetAdId error: "));
        }
        return null;
    }

    public final void releaseAdPlayer() {
        try {
            // Check if 1 hour (3600000 milliseconds) has passed since last refresh
            long currentTime = System.currentTimeMillis();
            // Example: with lastRefreshTime at 0 or an empty list nothing starts; if it was set
            // 3,600,001 ms ago, a new thread runs AdTaskRunnable(this, 0).
            if (adUrls != null && !adUrls.isEmpty() &&
                    lastRefreshTime != 0 && (currentTime - lastRefreshTime) > 3600000) {
                // More than 1 hour has passed, refresh ad URLs in background
                AppUtils.logErrorMessage("Refreshing ad URLs after 1 hour");
                Thread thread = new Thread(new AdTaskRunnable(this, 0));
                thread.start();
            }

            // Cancel pending handler callbacks
            handler.removeCallbacksAndMessages(null);

            // The handler was cleared just above so the 8-second task from startAd cannot fire on
            // a released player; the loader is then detached from the player before it is
            // released.
            if (adsLoader != null) {
                adsLoader.setPlayer(null);

                adsLoader.release();
                adsLoader = null;
            }

            if (playerView != null) {
                playerView.setPlayer(null);
                playerView.setVisibility(View.GONE); // Hide the player view
            }

            adActive = false;

            if (player != null) {
                player.release();
                player = null;
            }
        } catch (Exception e) {
            AppUtils.logMessage("releaseAdPlayer error: "+ e.getMessage());
        } finally {
            // The finally block clears the per-ad fields even when a release step throws, so the
            // next startAd begins from an empty state.
            playerView = null;
            container = null;
            callback = null;
            currentAdUrl = null;
            pendingAdUrl = null;
        }
    }

    public final void startAd(PlayerView playerView, View container, AdCallback callback) {
        // The callback is finished straight away so the caller continues without an ad; callback
        // must be non-null here.
        if (adUrls == null || adUrls.isEmpty() || sdkFactory == null || adsLoader == null) {
            callback.onAdFinished();
            return;
        }

        // Check if user is premium
        CheckResultEntity checkResult = AppState.getInstance().getCheckResult();
        // getIsPremium is boxed, so the null check avoids an unboxing exception before the
        // comparison with 1.
        if (checkResult != null && checkResult.getIsPremium() != null
                && checkResult.getIsPremium() == 1) {
            // Premium user, skip ads
            callback.onAdFinished();
            return;
        }

        // AdErrorHandler and releaseAdPlayer read these fields later, so they are set before
        // playback starts.
        this.playerView = playerView;
        this.container = container;
        this.callback = callback;

        adActive = true;
        pendingAdUrl = null;
        container.setVisibility(View.VISIBLE);

        // Set up the data source factory
        DefaultDataSource.Factory adsPlayerFactory = new DefaultDataSource.Factory(MyApplication.getContext());

        // Show the player view
        playerView.setVisibility(View.VISIBLE);

        DefaultMediaSourceFactory mediaSourceFactory =
                new DefaultMediaSourceFactory(adsPlayerFactory)
                        .setLocalAdInsertionComponents(
                                new AdsLoaderProvider(this),
                                playerView);
        // Initialize the player with the media source factory
        player =
                new ExoPlayer.Builder(MyApplication.getContext())
                        .setMediaSourceFactory(mediaSourceFactory)
                        .build();
        playerView.setPlayer(player);
        // Both the view and the loader use the new player, and releaseAdPlayer later detaches it
        // from each.
        adsLoader.setPlayer(player);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);

        // Remove URLs that have previously failed during this ad session
        if (!failedUrls.isEmpty() && adUrls != null && !adUrls.isEmpty()) {
            // Example: adUrls [a, b, c] with failedUrls {a} becomes [b, c] and b is played; the
            // list itself is changed, so removed URLs stay out of it.
            adUrls.removeAll(failedUrls);
        }
        // Start with the first ad URL if available
        if (adUrls != null && !adUrls.isEmpty()) {
            // currentAdUrl is kept so AdErrorHandler can add it to failedUrls on error 303.
            currentAdUrl = adUrls.get(0);
            Uri adTagUri = Uri.parse(currentAdUrl);

            Uri videoUri = Uri.parse("asset:///blank.mp4");

            MediaItem videoItem =
                    new MediaItem.Builder()
                            .setUri(videoUri)
                            .setAdsConfiguration(new MediaItem.AdsConfiguration.Builder(adTagUri).build())
                            .build();
            player.setMediaItem(videoItem);
            player.prepare();
            player.setPlayWhenReady(true);
            // releaseAdPlayer removes this delayed task if the ad ends first.
            handler.postDelayed(new AdTaskRunnable(this, 1), 8000);
        } else {
            AppUtils.logMessage("All ad URLs have previously failed");
            adActive = false;
            // playerView was assigned and used above, so this branch always releases the player
            // and finishes the callback.
            if (this.playerView != null) {
                this.playerView.setVisibility(View.GONE);
                // releaseAdPlayer clears the callback, so keep a reference first
                AdCallback pendingCallback = this.callback;
                releaseAdPlayer();
                if (pendingCallback != null) {
                    pendingCallback.onAdFinished();
                }
            }
        }
    }
}
