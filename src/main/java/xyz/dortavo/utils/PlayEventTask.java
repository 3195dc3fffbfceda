/*
 * Runnable that logs a playback-time analytics event from a start time, an id and a name, choosing
 * the event by mode. Mode 0 gives live_play_finish, the mode EventExecutor queues. Mode 1 gives
 * vod_play_stuck and is also set by the three-argument constructor. Any other mode gives
 * live_playing. Each branch measures from startTime to DateUtils.nowTimestampMillis(), builds a
 * map of times, duration and ids, and hands it to AppUtils.logAnalyticsEvent.
 */
package xyz.dortavo.utils;

import java.util.HashMap;

public final class PlayEventTask implements Runnable {
    public final int id;
    public final String name;
    public final int mode;
    public final String startTime;
    /**
     * The mode is stored as given; any value other than 0 or 1 falls to the live_playing branch.
     */
    public PlayEventTask(String startTime, int id, String name, int mode) {
        this.mode = mode;
        this.startTime = startTime;
        this.id = id;
        this.name = name;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0 -> {
                String livePlayFinishStartTime = this.startTime;
                int liveFinishId = this.id;
                String liveFinishName = this.name;
                try {
                    HashMap<String, Object> livePlayFinishEventParams = new HashMap<>();
                    livePlayFinishEventParams.put("start_time", livePlayFinishStartTime);
                    // nowTimestampMillis is called separately for end_time, the duration text and
                    // total_time, so the three values do not come from one shared reading.
                    livePlayFinishEventParams.put("end_time", DateUtils.nowTimestampMillis());
                    // The duration text joins three parts with ", ": the DateUtils duration text,
                    // the device id, and id_name; for example, id 12 and name "News" make it end
                    // in ", 12_News".
                    livePlayFinishEventParams.put("duration", DateUtils.getDurationText(livePlayFinishStartTime, DateUtils.nowTimestampMillis()) + ", " + AppState.getInstance().getDeviceId() + ", " + liveFinishId + "_" + liveFinishName);
                    livePlayFinishEventParams.put("total_time", DateUtils.getDurationMillis(livePlayFinishStartTime, DateUtils.nowTimestampMillis()));
                    livePlayFinishEventParams.put("channel_id", liveFinishId);
                    livePlayFinishEventParams.put("channel_name", liveFinishName);
                    AppUtils.logAnalyticsEvent(livePlayFinishEventParams, "live_play_finish");
                } catch (Exception e) {
                    AppUtils.logMessage(e.getMessage());
                }
            }
            case 1 -> {
                String vodStuckStartTime = this.startTime;
                String vodName = this.name;
                int vodStuckId = this.id;
                try {
                    HashMap<String, Object> vodStuckEventParams = new HashMap<>();
                    vodStuckEventParams.put("start_time", vodStuckStartTime);
                    vodStuckEventParams.put("end_time", DateUtils.nowTimestampMillis());
                    // This branch puts the name, not the id, into imdb_id and at the end of the
                    // duration text, and the id goes to video_id.
                    vodStuckEventParams.put("duration", DateUtils.getDurationText(vodStuckStartTime, DateUtils.nowTimestampMillis()) + ", " + AppState.getInstance().getDeviceId() + ", " + vodName);
                    vodStuckEventParams.put("total_time", DateUtils.getDurationMillis(vodStuckStartTime, DateUtils.nowTimestampMillis()));
                    vodStuckEventParams.put("imdb_id", vodName);
                    vodStuckEventParams.put("video_id", vodStuckId);
                    AppUtils.logAnalyticsEvent(vodStuckEventParams, "vod_play_stuck");
                } catch (Exception e) {
                    AppUtils.logMessage(e.getMessage());
                }
            }
            default -> {
                String livePlayingStartTime = this.startTime;
                int livePlayingId = this.id;
                String livePlayingName = this.name;
                try {
                    HashMap<String, Object> livePlayingEventParams = new HashMap<>();
                    livePlayingEventParams.put("start_time", livePlayingStartTime);
                    livePlayingEventParams.put("end_time", DateUtils.nowTimestampMillis());
                    livePlayingEventParams.put("duration", DateUtils.getDurationText(livePlayingStartTime, DateUtils.nowTimestampMillis()) + ", " + AppState.getInstance().getDeviceId() + ", " + livePlayingId + "_" + livePlayingName);
                    livePlayingEventParams.put("total_time", DateUtils.getDurationMillis(livePlayingStartTime, DateUtils.nowTimestampMillis()));
                    livePlayingEventParams.put("channel_id", livePlayingId);
                    livePlayingEventParams.put("channel_name", livePlayingName);
                    AppUtils.logAnalyticsEvent(livePlayingEventParams, "live_playing");
                } catch (Exception e) {
                    AppUtils.logMessage(e.getMessage());
                }
            }
        }
    }

    /**
     * This three-argument form, with the name before the id, always builds a mode-1 task, which
     * logs vod_play_stuck.
     */
    public PlayEventTask(String startTime, String name, int id) {
        this.mode = 1;
        this.startTime = startTime;
        this.name = name;
        this.id = id;
    }
}
