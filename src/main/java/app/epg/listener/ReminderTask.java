/*
 * Timer task with two uses chosen by kind. Kind 0 hands an EpgController's timer tick to the
 * activity's UI thread. Any other kind checks only the first match reminder in a
 * ChannelRequestTask's list: an invalid time drops it, and a reminder that is due within five
 * minutes is removed, saved and posted on EventBus. After dropping or posting it cancels the timer
 * when the list is empty or schedules the next check.
 */
package app.epg.listener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TimerTask;

import app.camera.DeferredWorkRunnable;
import org.greenrobot.eventbus.EventBus;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.ChannelRequestTask;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.entity.MatchReminderEntity;
import xyz.dortavo.utils.event.MatchReminderEvent;

/**
 * Timer task whose behaviour is picked by {@link #kind}.
 */
public final class ReminderTask extends TimerTask {

    /**
     * 0 expects an EpgController target; any other value a ChannelRequestTask.
     */
    public final int kind;
    public final Object target;

    public ReminderTask(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // EpgController: hand the tick to the ui thread
                ((EpgController) target).activity.runOnUiThread(new DeferredWorkRunnable(this, 23));
                return;
            }
            default: {
                // ChannelRequestTask: check the first pending match reminder
                ChannelRequestTask service = (ChannelRequestTask) target;
                // The reminder list lives in service.second; a null or empty list ends the run
                // without rescheduling.
                ArrayList<MatchReminderEntity> reminderList = (ArrayList<MatchReminderEntity>) service.second;
                if (reminderList != null && !reminderList.isEmpty()) {
                    long currentTimeMillis = System.currentTimeMillis();
                    MatchReminderEntity entity = (MatchReminderEntity) ((ArrayList) service.second).get(0);
                    long reminderTime = DateUtils.parseTimeMillis(entity.getTime(), "yyyy-MM-dd HH:mm:ss");
                    // A time that does not parse to a positive value drops the entry rather than
                    // leaving it at the head of the list.
                    if (reminderTime <= 0) {
                        ((ArrayList) service.second).remove(entity);
                        // The shortened list is saved under sp_match_reminder_list so the stored
                        // copy matches the one in memory.
                        PreferenceStore.getInstance().putList("sp_match_reminder_list", (ArrayList) service.second);
                        if (((ArrayList) service.second).isEmpty()) {
                            service.cancelTimer();
                            return;
                        } else {
                            service.scheduleNextReminder();
                            return;
                        }
                    }
                    String time = entity.getTime();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                    sdf.setTimeZone(TimeZone.getDefault());
                    // Logs the reminder time against the current local time on every check.
                    AppUtils.logErrorMessage("check remend match time: " + time + ", currentTimeMillis: " + sdf.format(new Date(currentTimeMillis)));
                    // remind from five minutes before the match time
                    if (currentTimeMillis >= reminderTime - 300000L) {
                        ((ArrayList) service.second).remove(entity);
                        // The reminder is removed and saved before the event is posted, so it
                        // fires once.
                        PreferenceStore.getInstance().putList("sp_match_reminder_list", (ArrayList) service.second);
                        EventBus.getDefault().post(new MatchReminderEvent(entity));
                        if (((ArrayList) service.second).isEmpty()) {
                            service.cancelTimer();
                            return;
                        } else {
                            service.scheduleNextReminder();
                            return;
                        }
                    }
                    // Not yet due: the list is left unchanged and the next check is scheduled.
                    service.scheduleNextReminder();
                }
                return;
            }
        }
    }
}
