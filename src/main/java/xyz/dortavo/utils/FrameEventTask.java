/*
 * Runnable that logs one of two playback analytics events, chosen by the constructor that built
 * it. The overload taking the int before the name sets mode 0, which logs live_play_first_frame.
 * The overload taking the name before the int sets mode 1, which logs vod_playing. run reads the
 * final fields, fills a map and passes it to AppUtils.logAnalyticsEvent.
 */
package xyz.dortavo.utils;

import java.util.HashMap;

public final class FrameEventTask implements Runnable {
    public final String firstValue;
    public final int id;
    public final String name;
    public final int mode;
    public final String secondValue;
    public FrameEventTask(String firstValue, String secondValue, int id, String name) {
        this.mode = 0;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.id = id;
        this.name = name;
    }
    public FrameEventTask(String firstValue, String secondValue, String name, int id) {
        this.mode = 1;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.name = name;
        this.id = id;
    }
    @Override
    public final void run() {
        switch (this.mode) {
            case 0 -> {
                String startTime = this.firstValue;
                String endTime = this.secondValue;
                int id = this.id;
                String name = this.name;
                try {
                    HashMap<String, Object> event = new HashMap<>();
                    // The duration text joins three parts with ", ": DateUtils.getDurationText for
                    // startTime to endTime, the device id, and the channel id; for example, id 7
                    // makes the string end in ", 7".
                    event.put("duration", DateUtils.getDurationText(startTime, endTime) + ", " + AppState.getInstance().getDeviceId() + ", " + id);
                    event.put("channel_id", id);
                    event.put("channel_name", name);
                    AppUtils.logAnalyticsEvent(event, "live_play_first_frame");
                } catch (Exception e) {
                    // An Exception from building or logging is caught and only its message goes to
                    // AppUtils.logMessage, so it does not escape run on the pool thread.
                    AppUtils.logMessage(e.getMessage());
                }
            }
            default -> {
                String startTime = this.firstValue;
                String endTime = this.secondValue;
                String channelName = this.name;
                int id = this.id;
                try {
                    // In this branch, start_time, the duration text and total_time are measured
                    // from the name field. firstValue and secondValue are joined as "a, b" and
                    // sent both as imdb_id and at the end of the duration text.
                    String sb = startTime + ", " + endTime;
                    HashMap<String, Object> event = new HashMap<>();
                    event.put("start_time", channelName);
                    event.put("end_time", DateUtils.nowTimestampMillis());
                    event.put("duration", DateUtils.getDurationText(channelName, DateUtils.nowTimestampMillis()) + ", " + AppState.getInstance().getDeviceId() + ", " + sb);
                    event.put("video_id", id);
                    event.put("total_time", DateUtils.getDurationMillis(channelName, DateUtils.nowTimestampMillis()));
                    event.put("imdb_id", sb);
                    AppUtils.logAnalyticsEvent(event, "vod_playing");
                } catch (Exception e) {
                    AppUtils.logMessage(e.getMessage());
                }
            }
        }
    }
}
