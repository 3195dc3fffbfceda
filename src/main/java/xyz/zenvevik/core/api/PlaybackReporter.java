/*
 * Builds playback telemetry events and sends them off the caller's thread. Each reportX method
 * fills a map of extra fields and passes it to report. Most add the current position read from the
 * weakly held player view. report adds the event name and the title stored by reportStart, then
 * posts the JSON from a three-thread pool. startHeartbeat schedules a HeartbeatTask that hops to
 * the main thread and calls sendHeartbeat every heartbeatInterval seconds. stopHeartbeat shuts
 * that scheduler down and drops the player reference. Setting disabled makes report drop events
 * and startHeartbeat do nothing.
 */
package xyz.zenvevik.core.api;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.player.ui.BasePlayerView;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.NetworkClient;

/**
 * Responsible for collecting playback info and sending events.
 */
public final class PlaybackReporter {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * reporter to other threads.
     */
    public static volatile PlaybackReporter instance;
    /**
     * Pool of three threads that runs every event send, so events reported in a row may be sent
     * concurrently and in no fixed order.
     */
    public final ExecutorService executor;

    /**
     * Seconds between heartbeats, 10 by default. The interval response overwrites it, and it is
     * read only when startHeartbeat creates a scheduler.
     */
    public int heartbeatInterval = 10;
    /**
     * Read on the pool thread when each event is built, so an event still queued when reportStart
     * runs again carries the new title.
     */
    public String title = "";
    /**
     * Checked only at the start of report and startHeartbeat; events already queued on the
     * executor are still sent.
     */
    public boolean disabled = false;

    /**
     * Weak reference to the player view, cast to BasePlayerView wherever it is read, so the
     * reporter does not keep the view alive. Every read checks both the reference and its referent
     * for null.
     */
    public WeakReference playerRef;

    /**
     * Null, or a shut-down scheduler, means no heartbeat is running; startHeartbeat relies on this
     * to avoid starting a second one.
     */
    public ScheduledExecutorService heartbeatScheduler;

    public PlaybackReporter() {
        executor = Executors.newFixedThreadPool(3);
    }

    /**
     * Report a heartbeat
     */
    public static void sendHeartbeat(PlaybackReporter reporter) {
        // Static so that HeartbeatTask can call it with the reporter it holds. current_time is
        // added only while the player view is still reachable.
        HashMap extra = new HashMap();
        if (reporter.playerRef != null) {
            if (reporter.playerRef.get() != null) {
                extra.put("current_time", ((BasePlayerView) reporter.playerRef.get()).getCurrentPosition());
            }
        }
        reporter.report("PLAY_HEARTBEAT", extra);
    }

    /**
     * Get singleton instance
     */
    public static PlaybackReporter getInstance() {
        // The unsynchronised check skips the lock once the instance exists. The second check
        // inside the lock stops two threads that both saw null from creating two reporters.
        if (instance == null) {
            synchronized (PlaybackReporter.class) {
                if (instance == null) {
                    instance = new PlaybackReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Report end of playback
     */
    public final void reportEnded() {
        HashMap extra = new HashMap();
        if (playerRef != null) {
            if (playerRef.get() != null) {
                extra.put("current_time", ((BasePlayerView) playerRef.get()).getCurrentPosition());
            }
        }
        report("PLAY_ENDED", extra);
    }

    /**
     * Report error during playback
     */
    public final void reportError(int compositeErrCode, String detailMsg) {
        // err_msg and err_code are always added; current_time is added only when the player view
        // is reachable.
        HashMap extra = new HashMap();
        extra.put("err_msg", detailMsg);
        extra.put("err_code", compositeErrCode);
        if (playerRef != null) {
            if (playerRef.get() != null) {
                extra.put("current_time", ((BasePlayerView) playerRef.get()).getCurrentPosition());
            }
        }
        report("PLAY_ERROR", extra);
    }

    /**
     * Report a playback event
     *
     * @param eventName event name
     * @param extra additional data
     */
    public final void report(String eventName, HashMap extra) {
        // Returns before anything is queued, so a disabled reporter starts no network call.
        if (disabled) {
            return;
        }
        // The extra map is copied only when the pool thread runs this task, so a caller must not
        // change the map after calling report.
        executor.execute(() -> {
            // One event: its name, the title from reportStart and the extra fields, sent as JSON.
            HashMap event = new HashMap(extra);
            event.put("event", eventName);
            event.put("title", title);
            // The IntervalCallback of type 1 ignores both the result and any error of this send.
            NetworkClient.reportEvent(JsonUtils.toJson(event), new IntervalCallback(this, 1));
        });
    }

    /**
     * Report player exit
     */
    public final void reportExit() {
        HashMap extra = new HashMap();
        if (playerRef != null) {
            if (playerRef.get() != null) {
                extra.put("current_time", ((BasePlayerView) playerRef.get()).getCurrentPosition());
            }
        }
        report("PLAY_EXIT", extra);
    }

    /**
     * Report loaded data (video/audio segment)
     *
     * @param segmentFile segment filename
     * @param representation quality info
     */
    public final void reportLoadedData(String segmentFile, LinkedHashMap representation) {
        HashMap extra = new HashMap();
        if (playerRef != null) {
            if (playerRef.get() != null) {
                extra.put("current_time", ((BasePlayerView) playerRef.get()).getCurrentPosition());
            }
        }
        extra.put("representation", representation);
        extra.put("segment_file", segmentFile);
        report("PLAY_LOADED_DATA", extra);
    }

    /**
     * Report playback paused
     */
    public final void reportPaused() {
        HashMap extra = new HashMap();
        if (playerRef != null) {
            if (playerRef.get() != null) {
                extra.put("current_time", ((BasePlayerView) playerRef.get()).getCurrentPosition());
            }
        }
        report("PLAY_PAUSED", extra);
    }

    /**
     * Report playback abort
     */
    public final void reportAbort() {
        // Unlike the other events, the abort event never carries current_time, even when the
        // player is reachable.
        HashMap extra = new HashMap();
        report("PLAY_ABORT", extra);
    }

    /**
     * Report playback playing
     */
    public final void reportPlaying() {
        HashMap extra = new HashMap();
        if (playerRef != null) {
            if (playerRef.get() != null) {
                extra.put("current_time", ((BasePlayerView) playerRef.get()).getCurrentPosition());
            }
        }
        report("PLAY_PLAYING", extra);
    }

    /**
     * Report playback rate changed
     *
     * @param rate playback rate
     */
    public final void reportRateChanged(float rate) {
        HashMap extra = new HashMap();
        extra.put("playback_rate", rate);
        if (playerRef != null) {
            if (playerRef.get() != null) {
                extra.put("current_time", ((BasePlayerView) playerRef.get()).getCurrentPosition());
            }
        }
        report("PLAY_RATE_CHANGED", extra);
    }

    /**
     * Report quality representation switch
     *
     * @param representation quality info
     */
    public final void reportRepresentationSwitch(HashMap representation) {
        HashMap extra = new HashMap();
        if (playerRef != null) {
            if (playerRef.get() != null) {
                extra.put("current_time", ((BasePlayerView) playerRef.get()).getCurrentPosition());
            }
        }
        extra.put("representation", representation);
        report("PLAY_REPRESENTATION_SWITCH", extra);
    }

    /**
     * Report playback resumed
     */
    public final void reportResumed() {
        HashMap extra = new HashMap();
        if (playerRef != null) {
            if (playerRef.get() != null) {
                extra.put("current_time", ((BasePlayerView) playerRef.get()).getCurrentPosition());
            }
        }
        report("PLAY_RESUMED", extra);
    }

    /**
     * Report playback seeked
     */
    public final void reportSeeked() {
        HashMap extra = new HashMap();
        if (playerRef != null) {
            if (playerRef.get() != null) {
                extra.put("current_time", ((BasePlayerView) playerRef.get()).getCurrentPosition());
            }
        }
        report("PLAY_SEEKED", extra);
    }

    /**
     * Report playback seeking
     */
    public final void reportSeeking() {
        HashMap extra = new HashMap();
        if (playerRef != null) {
            if (playerRef.get() != null) {
                extra.put("current_time", ((BasePlayerView) playerRef.get()).getCurrentPosition());
            }
        }
        report("PLAY_SEEKING", extra);
    }

    /**
     * Report playback start
     *
     * @param type video type: 2=movie, 3=tv_episodes, 6=live
     * @param id video id
     * @param title value stored in {@link #title}
     * @param fileId video link
     */
    public final void reportStart(int type, int id, String title, String fileId) {
        // Stored before reporting, so this PLAY_START and every later event carry the new title.
        this.title = title;
        HashMap extra = new HashMap();
        // Type codes map as 2 to movie, 3 to tv_episodes and 6 to live. Any other code, for
        // example 5, leaves video_type out of the event.
        if (type != 2) {
            if (type != 3) {
                if (type == 6) {
                    extra.put("video_type", "live");
                }
            }
            else {
                extra.put("video_type", "tv_episodes");
            }
        }
        else {
            extra.put("video_type", "movie");
        }
        extra.put("video_link", fileId);
        extra.put("video_id", id);
        // Only the start event also carries duration and playback rate, read from the same player
        // view.
        if (playerRef != null) {
            if (playerRef.get() != null) {
                extra.put("current_time", ((BasePlayerView) playerRef.get()).getCurrentPosition());
                extra.put("duration", ((BasePlayerView) playerRef.get()).getDuration());
                extra.put("playback_rate", ((BasePlayerView) playerRef.get()).getSpeed());
            }
        }
        report("PLAY_START", extra);
    }

    /**
     * Report waiting state
     */
    public final void reportWaiting() {
        HashMap extra = new HashMap();
        if (playerRef != null) {
            if (playerRef.get() != null) {
                extra.put("current_time", ((BasePlayerView) playerRef.get()).getCurrentPosition());
            }
        }
        report("PLAY_WAITING", extra);
    }

    /**
     * Start sending heartbeat events.
     */
    public final void startHeartbeat() {
        if (disabled) {
            return;
        }
        // An existing scheduler that is not shut down means heartbeats already run, so a repeated
        // call does nothing. After stopHeartbeat nulls the field, a new scheduler is created.
        ScheduledExecutorService scheduledExecutorService = heartbeatScheduler;
        if (scheduledExecutorService != null) {
            if (!scheduledExecutorService.isShutdown()) {
                return;
            }
        }
        heartbeatScheduler = Executors.newSingleThreadScheduledExecutor();
        HeartbeatTask task = new HeartbeatTask(this, 0);
        // An initial delay of 0 fires the first heartbeat at once. With a fixed delay, each run
        // starts heartbeatInterval seconds after the previous one returns, so every 10 s by
        // default. The task only posts to the main thread, so the send itself does not stretch the
        // delay.
        heartbeatScheduler.scheduleWithFixedDelay(task, 0, heartbeatInterval, TimeUnit.SECONDS);
    }

    /**
     * Stop sending heartbeat events.
     */
    public final void stopHeartbeat() {
        if (heartbeatScheduler != null) {
            // shutdownNow cancels the pending periodic run, but a heartbeat already posted to the
            // main looper is still sent.
            heartbeatScheduler.shutdownNow();
            heartbeatScheduler = null;
        }
        if (playerRef != null) {
            // Once cleared, later events such as a PLAY_EXIT reported after this call carry no
            // current_time until playerRef is set again.
            playerRef.clear();
            playerRef = null;
        }
    }
}
