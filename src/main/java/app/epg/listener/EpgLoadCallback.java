/*
 * Handles the result of one channel's EPG fetch. It keeps programmes that overlap the selected day
 * by at least a minute, sorts them, and pads the row with id -2 filler entries from the start of
 * the day and up to the end of the day. The row is posted to the UI thread through
 * SettingsClickListener with the channel position, block, requestId and generation token
 * unchanged. A failure, a null or empty response, or nothing left after filtering sends the
 * controller's shared "no EPG" row on the same path.
 */
package app.epg.listener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import callback.ResultCallback;
import common.ErrorLogger;
import xyz.dortavo.api.entity.LiveEpgEntity;
import xyz.dortavo.utils.DateUtils;

/**
 * Receives one channel's EPG, keeps the programmes of the selected day and hands the row to the UI thread.
 */
public final class EpgLoadCallback implements ResultCallback {

    /**
     * The controller whose selectedDate, placeholders and activity this callback reads.
     */
    public final EpgController presenter;
    public final int channelPos;
    public final int groupPos;
    public final int requestId;
    /**
     * The generation snapshot that loadChannelEpg passed in.
     */
    public final int token;

    public EpgLoadCallback(EpgController presenter, int channelPos, int groupPos, int requestId, int token) {
        this.presenter = presenter;
        this.channelPos = channelPos;
        this.groupPos = groupPos;
        this.requestId = requestId;
        this.token = token;
    }

    @Override
    public final void onFailure(String error) {
        // A failure still posts a row on the normal path, so the position still gets an answer.
        EpgController presenter = this.presenter;
        List<LiveEpgEntity> epgRow = presenter.getPlaceholderEpgs();
        presenter.activity.runOnUiThread(new SettingsClickListener(presenter, groupPos, requestId, token, channelPos, epgRow));
    }

    @Override
    public final void onSuccess(Object result) {
        List<LiveEpgEntity> response = (List<LiveEpgEntity>) result;
        EpgController presenter = this.presenter;
        List<LiveEpgEntity> epgRow;
        if (response != null) {
            if (!response.isEmpty()) {
                // Read when the result arrives, not when the fetch started.
                String selectedDate = presenter.selectedDate;
                List<LiveEpgEntity> candidates = response;
                ArrayList<LiveEpgEntity> epgsForDate = new ArrayList<LiveEpgEntity>();
                if (!candidates.isEmpty()) {
                    // Programme times are parsed as UTC.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Calendar dayStart = com.bumptech.glide.MiscHelpers.epgWindowStart(selectedDate);
                    // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so dayEnd
                    // becomes 23:59:59.999 on the selected day.
                    Calendar dayEnd = com.bumptech.glide.MiscHelpers.localMidnight(selectedDate);
                    dayEnd.set(11, 23);
                    dayEnd.set(12, 59);
                    dayEnd.set(13, 59);
                    dayEnd.set(14, 999);
                    long dayStartMs = dayStart.getTime().getTime();
                    long dayEndMs = dayEnd.getTime().getTime();
                    // bounds of the whole selected day, used for the gap entries
                    String placeholderStart = DateUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss", com.bumptech.glide.MiscHelpers.epgWindowStart(selectedDate).getTime());
                    String placeholderEnd = com.bumptech.glide.MiscHelpers.endOfDayStamp(selectedDate);
                    for (LiveEpgEntity e : candidates) {
                        try {
                            Date sd = sdf.parse(e.getStartTime());
                            Date ed = sdf.parse(e.getEndTime());
                            long progStart = (sd != null) ? sd.getTime() : 0L;
                            long progEnd = (ed != null) ? ed.getTime() : 0L;
                            long overlapStart = Math.max(progStart, dayStartMs);
                            // keep programmes overlapping the day by at least a minute
                            if (Math.min(progEnd, dayEndMs) - overlapStart >= 60000L) {
                                epgsForDate.add(e);
                            }
                        } catch (Exception ex) {
                            ErrorLogger.logException(ex, new StringBuilder("filterEpgForCurrentTimeSlot: "));
                        }
                    }
                    if (!epgsForDate.isEmpty()) {
                        // Sorted before the first and last entries are read for the gap fillers.
                        Collections.sort(epgsForDate, new androidx.compose.runtime.MultiComparator(14));
                        String firstStart = epgsForDate.get(0).getStartTime();
                        // Leading filler from the start of the day to the first programme, only
                        // when that programme starts later.
                        if (DateUtils.isAfter(firstStart, placeholderStart)) {
                            epgsForDate.add(0, new LiveEpgEntity(Integer.valueOf(-2), "", "", placeholderStart, firstStart));
                        }
                        // Example: if the last kept programme ends at 22:00, a filler from 22:00
                        // to placeholderEnd is appended; an end at or after placeholderEnd adds
                        // none.
                        String lastEnd = epgsForDate.isEmpty() ? "" : ((LiveEpgEntity) ErrorLogger.getFromEnd(epgsForDate, 1)).getEndTime();
                        boolean isAfter = DateUtils.isAfter(lastEnd, placeholderEnd);
                        if (!isAfter && !lastEnd.equals(placeholderEnd)) {
                            epgsForDate.add(new LiveEpgEntity(Integer.valueOf(-2), "", "", lastEnd, placeholderEnd));
                        }
                    }
                }
                // Nothing overlapping the day falls back to the shared "no EPG" row.
                epgRow = epgsForDate.isEmpty() ? presenter.getPlaceholderEpgs() : epgsForDate;
            } else {
                epgRow = presenter.getPlaceholderEpgs();
            }
        } else {
            epgRow = presenter.getPlaceholderEpgs();
        }
        // The UI step gets the original tokens, so it can recognise results from an earlier date
        // or generation.
        presenter.activity.runOnUiThread(new SettingsClickListener(presenter, groupPos, requestId, token, channelPos, epgRow));
    }
}
