/*
 * Turns the raw programme list fetched for one channel into the rows shown for the selected day.
 * onSuccess keeps programmes that overlap the day window by at least a minute, sorts them, pads
 * the leading and trailing gaps with blank entries, and falls back to the manager's shared no-EPG
 * list when nothing remains. onFailure goes straight to that fallback. Both paths hand the result
 * to EpgResultTask on the UI thread, together with the group, request sequence and generation
 * captured when the request was made.
 */
package app.epg;


import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import callback.ResultCallback;

import app.util2.AppUtils;

import xyz.dortavo.api.entity.LiveEpgEntity;
import xyz.dortavo.utils.DateUtils;

/**
 * Holds the request identity (channel, group, sequence, generation) and passes it unchanged to
 * EpgResultTask, so a result stays tied to the request that produced it.
 */
public final class EpgFilterCallback implements ResultCallback {
    public final EpgManager manager;
    public final int channelIndex;

    public final int groupIndex;
    public final int requestSeq;
    public final int generation;

    public EpgFilterCallback(EpgManager manager, int channelIndex,

                             int groupIndex, int requestSeq, int generation) {
        this.manager = manager;
        this.channelIndex = channelIndex;

        this.groupIndex = groupIndex;
        this.requestSeq = requestSeq;
        this.generation = generation;
    }

    @Override
    public final void onSuccess(Object result) {
        List list = (List) result;
        EpgManager m = manager;
        int chIndex = channelIndex;
        List toShow;
        if (list == null || list.isEmpty()) {
            toShow = m.getNoEpgList();
        } else {
            String date = m.selectedDate;
            ArrayList<LiveEpgEntity> filtered = new ArrayList<>();
            if (!list.isEmpty()) {
                // Programme times are parsed as UTC in a form without a zone suffix. A new
                // formatter is built on each call because SimpleDateFormat is not thread-safe when
                // shared.
                DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

                Calendar startCal = AppUtils.getCalendarRoundedToHalfHour(date);
                // The window ends at 23:59:59.999 of the selected date, so a programme running
                // past midnight is still kept if at least a minute of it falls inside.
                Calendar endCal = AppUtils.getCalendarForDate(date);
                endCal.set(Calendar.HOUR_OF_DAY, 23);
                endCal.set(Calendar.MINUTE, 59);
                endCal.set(Calendar.SECOND, 59);
                endCal.set(Calendar.MILLISECOND, 999);

                long targetStartTime = startCal.getTime().getTime();
                long targetEndTime = endCal.getTime().getTime();

                String nowStr = DateUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss", AppUtils.getCalendarRoundedToHalfHour(date).getTime());
                String endOfDayStr = AppUtils.getEndOfDayString(date);

                for (LiveEpgEntity item : (List<LiveEpgEntity>) list) {
                    long itemStartTime = 0L;
                    long itemEndTime;
                    // A parse failure is logged and leaves itemEndTime at 0, so the overlap below
                    // is negative and only that item is dropped instead of the whole list failing.
                    try {
                        Date start = sdf.parse(item.getStartTime());
                        Date end = sdf.parse(item.getEndTime());

                        itemStartTime = start != null ? start.getTime() : 0L;
                        itemEndTime = end != null ? end.getTime() : 0L;
                    } catch (Exception e) {
                        common.ErrorLogger.logError(e, new StringBuilder("filterEpgForCurrentTimeSlot: "));
                        itemEndTime = 0L;
                    }

                    // The overlap is the earlier end minus the later start. A programme from 23:30
                    // to 00:30 against a window ending at 23:59:59.999 overlaps by about 30
                    // minutes and is kept. One ending 30 seconds after the window start overlaps
                    // by 30000 ms and is dropped.
                    long overlapStart = Math.max(itemStartTime, targetStartTime);
                    long overlapEnd = Math.min(itemEndTime, targetEndTime);
                    long overlapDuration = overlapEnd - overlapStart;

                    // Keep programmes overlapping the visible day by at least one minute
                    if (overlapDuration >= 60000L) {
                        filtered.add(item);
                    }
                }

                if (!filtered.isEmpty()) {
                    // The gap filling below treats the first and last entries after this sort as
                    // the day's earliest and latest programmes.
                    Collections.sort(filtered, new androidx.compose.runtime.MultiComparator(14));

                    // Fill the gaps before the first and after the last programme with blank entries
                    String firstStart = filtered.get(0).getStartTime();
                    // Blank fillers use id -2, the same id as the manager's placeholder rows. The
                    // leading filler spans from the window start string to the first programme's
                    // start.
                    if (DateUtils.isAfter(firstStart, nowStr)) {
                        filtered.add(0, new LiveEpgEntity(-2, "", "", nowStr, firstStart));
                    }

                    String lastEnd = filtered.isEmpty() ? "" : ((LiveEpgEntity) unnamed.ListUtils.fromEnd(filtered, 1)).getEndTime();
                    // No trailing filler is added when the last programme ends at or after the
                    // end-of-day string.
                    if (!DateUtils.isAfter(lastEnd, endOfDayStr) && !lastEnd.equals(endOfDayStr)) {
                        filtered.add(new LiveEpgEntity(-2, "", "", lastEnd, endOfDayStr));
                    }
                }
            }
            // Filtering can remove every item; in that case the no-EPG row is shown instead of an
            // empty channel.
            toShow = filtered.isEmpty() ? m.getNoEpgList() : filtered;
        }
        m.activity.runOnUiThread(new EpgResultTask(groupIndex, requestSeq, generation, chIndex, toShow, m));
    }

    @Override
    public final void onFailure(String msg) {
        EpgManager m = manager;
        int chIndex = channelIndex;
        List<LiveEpgEntity> emptyList = m.getNoEpgList();
        m.activity.runOnUiThread(new EpgResultTask(groupIndex, requestSeq, generation, chIndex, emptyList, m));
    }
}
