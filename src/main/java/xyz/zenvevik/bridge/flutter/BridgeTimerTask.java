/*
 * Runs two periodic jobs from one TimerTask, chosen by kind. For a live player (kind 0), each run
 * counts ticks and sends a playback event every 300 ticks. It also posts two StatsReportTask jobs
 * to the player's main handler, so the stats and buffer reports run on that handler's thread
 * rather than the timer thread. For any other kind, each run checks the first stored match
 * reminder and fires it as a sticky MatchReminderEvent once it is within five minutes. It then
 * saves the shortened list and asks the ChannelRequestTask to reschedule or cancel the timer.
 */
package xyz.zenvevik.bridge.flutter;

import android.os.Handler;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TimerTask;

import app.util2.AppUtils;

import tv.danmaku.ijk.media.player.ui.IjkVideoView;
import tv.danmaku.ijk.media.player.ui.abr.AbrController;

import org.greenrobot.eventbus.EventBus;
import xyz.dortavo.utils.ApkInstaller;
import xyz.dortavo.utils.AsyncLogger;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.utils.ChannelRequestTask;
import xyz.dortavo.utils.PlaybackEventTask;
import xyz.dortavo.utils.entity.MatchReminderEntity;
import xyz.dortavo.utils.event.MatchReminderEvent;

/**
 * The type of target follows kind: 0 is a LivePlayerPlugin, anything else a ChannelRequestTask
 * holding the match reminders.
 */
public final class BridgeTimerTask extends TimerTask {

    public static final int MODE_DEFAULT;

    public final int kind;
    public final Object target;

    static {
        MODE_DEFAULT = 0;
    }

    /**
     * kind must match the type of target, since both run and reportStats cast target without
     * checking.
     */
    public BridgeTimerTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Called on the main handler. Kind 0 always sends tcpSpeed, and adds track details only once a
     * video track is selected.
     */
    public final void reportStats() {
        switch (kind) {
            case 0:
                // The map is built fresh on each call, so a call made before any track is selected
                // sends a one-entry map.
                Map<String, Object> statsMap = new HashMap<>();
                statsMap.put("tcpSpeed", AppUtils.getNetworkSpeedText());

                LivePlayerPlugin livePlayerPlugin = (LivePlayerPlugin) target;
                if (livePlayerPlugin.selectedVideoTrack != null) {
                    // current stream playback stats
                    statsMap.put("currentBitrate",
                            livePlayerPlugin.selectedVideoTrack.getWidth() + "x" + livePlayerPlugin.selectedVideoTrack.getHeight()
                                    + " (" + livePlayerPlugin.selectedVideoTrack.getBitrate() + ")");
                    // The buffered-ahead amount is the buffered position minus the playback
                    // position: 12000 and 9000 give "3000". The currentBitrate entry above reads
                    // like "1920x1080 (4000000)".
                    statsMap.put("bufferDuration",
                            String.valueOf(livePlayerPlugin.player.getBufferedPosition() - livePlayerPlugin.player.getCurrentPosition()));
                    statsMap.put("bitrateEstimate", String.valueOf(livePlayerPlugin.bitrate));
                    statsMap.put("downloadingBitrate", AbrController.getInstance().getsGlobalSelectBitrateStr());
                }
                // With no Flutter listener attached, the map is built and then dropped.
                if (livePlayerPlugin.eventSink != null) {
                    livePlayerPlugin.eventSink.success(statsMap);
                }
                break;
        }
    }

    @Override
    public final void run() {
        List<MatchReminderEntity> list;
        switch (kind) {
            case 0:
                LivePlayerPlugin livePlayerPlugin = (LivePlayerPlugin) target;
                // retryCount serves as a tick counter here. At 300 ticks it resets to 0 and one
                // PlaybackEventTask of type 1 goes to the logger executor, so the event rate
                // depends on the timer period.
                livePlayerPlugin.retryCount++;
                int count = livePlayerPlugin.retryCount;
                Handler handler;
                if (count >= 300) {
                    livePlayerPlugin.retryCount = 0;
                    int channelId = livePlayerPlugin.channelId;
                    String channelName = livePlayerPlugin.channelName;
                    String sessionId = livePlayerPlugin.sessionId;
                    Runnable playbackEventTask = new PlaybackEventTask(sessionId, channelId, channelName, 1);
                    AsyncLogger.executor.execute(playbackEventTask);
                }
                // Stats are posted only while a player exists. The kind-1 job below is posted on
                // every tick and makes its own null and playing check on the main thread.
                if (livePlayerPlugin.player != null) {
                    handler = livePlayerPlugin.mainHandler;
                    handler.post(new StatsReportTask(this, 0));
                }
                handler = livePlayerPlugin.mainHandler;
                handler.post(new StatsReportTask(this, 1));
                break;
            default:
                ChannelRequestTask matchReminderHandler = (ChannelRequestTask) target;
                // second holds the pending reminders. A null or empty list makes the tick a no-op:
                // nothing is rescheduled or cancelled.
                list = (List<MatchReminderEntity>) matchReminderHandler.second;
                if (list != null && !list.isEmpty()) {
                    long currentTimeMillis = System.currentTimeMillis();
                    MatchReminderEntity first = ((List<MatchReminderEntity>) matchReminderHandler.second).get(0);
                    long parseTimeMillis = DateUtils.parseTimeMillis(first.getTime(),  "yyyy-MM-dd HH:mm:ss");

                    // A non-positive parse result is treated as an unusable time. The reminder is
                    // dropped and the list saved without any event, then the timer stops if
                    // nothing remains; otherwise the next reminder is scheduled.
                    if (parseTimeMillis <= 0) {
                        ((List<MatchReminderEntity>) matchReminderHandler.second).remove(first);
                        PreferenceStore.getInstance().putList("sp_match_reminder_list", (List<MatchReminderEntity>) matchReminderHandler.second);
                        if(((List<MatchReminderEntity>) matchReminderHandler.second).isEmpty()){
                            matchReminderHandler.cancelTimer();
                        }else {
                            matchReminderHandler.scheduleNextReminder();
                        }
                        break;
                    }

                    String time = first.getTime();
                    Date date = new Date(currentTimeMillis);
                    // This formatter is used only to print the current time in the log line; the
                    // match time is logged as its stored string.
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                    dateFormat.setTimeZone(TimeZone.getDefault());
                    ApkInstaller.logError("check remend match time: " + time + ", currentTimeMillis: " + dateFormat.format(date));

                    // If current time is less than match time minus 5 minutes, skip
                    if (currentTimeMillis < parseTimeMillis - 300000) {
                        first = null;
                    }

                    // For a match at 20:00:00, any tick from 19:55:00 on fires, because
                    // currentTimeMillis >= match - 300000. A tick at 19:54:59 only reschedules. A
                    // reminder whose time has already passed also fires.
                    if (first != null) {
                        ((List<MatchReminderEntity>) matchReminderHandler.second).remove(first);
                        PreferenceStore.getInstance().putList("sp_match_reminder_list", (List<MatchReminderEntity>) matchReminderHandler.second);
                        // The sticky post keeps this event available to subscribers that register
                        // after it is sent.
                        EventBus.getDefault().postSticky(new MatchReminderEvent(first));

                        if(((List<MatchReminderEntity>) matchReminderHandler.second).isEmpty()){
                            matchReminderHandler.cancelTimer();
                        }else {
                            matchReminderHandler.scheduleNextReminder();
                        }
                    } else {
                        matchReminderHandler.scheduleNextReminder();
                    }
                }
                break;

        }
    }

}
