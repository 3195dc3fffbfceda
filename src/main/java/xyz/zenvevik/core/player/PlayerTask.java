/*
 * Carries a snapshot of playback values into a background thread and acts on it there. In mode 0,
 * started by PlaybackScheduler.saveProgress, it posts the current, buffered and total time as
 * JSON, then hands onSavePosition to the scheduler's main handler. In the other mode it builds
 * watch-next values for a program. It then scans the provider table for a matching id, updating
 * that row if found and inserting a new one if not. No result returns to the caller; mode 0
 * reports back only through the posted callback, and the other mode only through the provider
 * write.
 */
package xyz.zenvevik.core.player;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import app.sdk.IptvSdk;
import app.playback.LiveViewCallbacks;
import watchnext.ContentValuesBase;
import watchnext.ContentValuesBuilder;
import watchnext.ProgramValuesWrapper;
import watchnext.WatchNextUris;
import xyz.dortavo.utils.ChannelHelper;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.entity.ProgramEntity;

/**
 * Runs one of two jobs, chosen by mode. Mode 0 posts playback progress to a status URL. Any other
 * mode writes a row to the watch-next table of the TV provider. The owner, data and extra fields are cast
 * differently in each mode.
 */
public final class PlayerTask implements Runnable {

    /**
     * Mode passed by PlaybackScheduler.saveProgress; any other value selects the watch-next write.
     */
    static final int MODE_SAVE_PROGRESS = 0;

    public final int duration;
    public final int mode;
    /**
     * Holds the constructor's bufferTime argument: sent as buffer_time in mode 0, and written as
     * last_playback_position_millis otherwise.
     */
    public final int position;
    /**
     * Holds the constructor's position argument: sent as current_time in mode 0, and used as the
     * row id and intent extra otherwise.
     */
    public final int videoId;
    public final Object data;
    public final Object extra;
    public final Object owner;

    /**
     * Arguments are stored shifted: position goes to videoId and bufferTime goes to position,
     * while duration and the rest keep their names.
     */
    public PlayerTask(Object owner, Object data, int position, int bufferTime, int duration, Object extra, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
        this.videoId = position;
        this.position = bufferTime;
        this.duration = duration;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (mode) {
            case MODE_SAVE_PROGRESS:
                PlaybackScheduler scheduler = (PlaybackScheduler) owner;
                String statusUrl = (String) data;
                LiveViewCallbacks liveViewCallbacks = (LiveViewCallbacks) extra;
                // Nothing is sent once stopStatus has nulled statusExecutor, and onSavePosition is not
                // called in that case either.
                if ((scheduler.statusExecutor != null) && statusUrl != null) {
                    // String.replace removes every occurrence of the prefix, so a cache-wrapped
                    // path is sent without it and an unwrapped one is left unchanged.
                    String url = statusUrl.replace("ijkio:cache:ffio:", "");
                    Map<String, Object> objectMap = new HashMap<>();
                    objectMap.put("current_time", videoId);
                    objectMap.put("buffer_time", this.position);
                    objectMap.put("total_time", this.duration);
                    IptvSdk.getInstance().executeRequest(url, JsonUtils.toJson(objectMap), "POST");
                    // Posted to the main handler so onSavePosition runs on the main thread, and only
                    // after sendRequest returns.
                    scheduler.mainHandler.post(new ViewActionRunnable(liveViewCallbacks, ViewActionRunnable.LIVE_VIEW_STOPPED));
                }
                break;
            default:
                ChannelHelper channelHelper = (ChannelHelper) owner;
                ProgramEntity programEntity = (ProgramEntity) data;
                Class<?> clazz = (Class<?>) extra;
                Context context = channelHelper.context;
                try {
                    ContentValuesBase builder = new ContentValuesBuilder();
                    // The intent names the activity class passed as extra and carries videoId. It
                    // is serialized with URI_INTENT_SCHEME into intent_uri below.
                    Intent intent = new Intent(context, clazz);
                    intent.putExtra("videoId", videoId);
                    builder.values.put("type", 0);
                    builder.values.put("watch_next_type", 0);
                    // Stamped with the time of this run, in milliseconds since the epoch.
                    builder.values.put("last_engagement_time_utc_millis", System.currentTimeMillis());
                    builder.values.put("duration_millis", this.duration);
                    builder.values.put("last_playback_position_millis", this.position);
                    builder.values.put("title", programEntity.getTitle());
                    builder.values.put("short_description", programEntity.getDescription());
                    Uri parse = Uri.parse(programEntity.getBackdropPath());
                    builder.values.put("poster_art_uri", parse == null ? null : parse.toString());
                    // The row id is videoId, the same value the scan below compares against each
                    // _id.
                    builder.values.put("_id", (long) videoId);
                    Uri uri = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME));
                    builder.values.put("intent_uri", uri == null ? null : uri.toString());
                    boolean contained = false;
                    // Reads every row with all columns, and try-with-resources closes the cursor.
                    // A null cursor leaves contained false, so the row is inserted.
                    try (Cursor cursor = context.getContentResolver().query(WatchNextUris.CONTENT_URI, null, null, null, null)) {
                        if (cursor != null) {
                            while (cursor.moveToNext()) {
                                // Stops at the first row whose _id equals videoId.
                                if (videoId == cursor.getInt(cursor.getColumnIndex("_id"))) {
                                    contained = true;
                                    break;
                                }
                            }
                        }
                    }
                    // Update the row if the program is already present, otherwise insert it
                    if (contained) {
                        ContentResolver contentResolver = context.getContentResolver();
                        // Appending the id makes the update touch only that one row.
                        Uri uri2 = ContentUris.withAppendedId(WatchNextUris.CONTENT_URI, videoId);
                        ProgramValuesWrapper record = new ProgramValuesWrapper();
                        record.values = builder.values;
                        ContentValues contentValues = record.toContentValues();
                        contentResolver.update(uri2, contentValues, null, null);
                    } else {
                        ContentResolver contentResolver = context.getContentResolver();
                        Uri uri2 = WatchNextUris.CONTENT_URI;
                        ProgramValuesWrapper record = new ProgramValuesWrapper();
                        record.values = builder.values;
                        contentResolver.insert(uri2, record.toContentValues());
                    }
                } catch (Exception ignored) {
                }
                break;
        }
    }
}
