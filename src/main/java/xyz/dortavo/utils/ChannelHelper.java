/*
 * Publishes programs to the TV home screen through TvContract preview programs, and queues
 * playback and channel tasks on one shared background thread. Each public method first checks
 * AppState.enabled and does nothing when it is false. The context is copied from AppState once, on
 * the first getInstance call, so AppState.context must be set by then and later changes are not
 * seen. refreshPrograms clears existing preview programs, resolves a channel ID, then calls
 * insertPrograms.
 */
package xyz.dortavo.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.tasks.ActionRunnable;
import xyz.zenvevik.app.SplashActivity;
import xyz.zenvevik.core.player.PlayerTask;
import xyz.dortavo.utils.entity.ProgramEntity;

public final class ChannelHelper {

    public static volatile ChannelHelper instance = null;
    public Context context = null;
    /**
     * One worker thread runs queued PlayerTask and ActionRunnable jobs one at a time, in
     * submission order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();


    public static ChannelHelper getInstance() {
        if (instance == null)
            synchronized (ChannelHelper.class) {
                if (instance == null) {
                    ChannelHelper helper = new ChannelHelper();
                    helper.context = AppState.getInstance().context;
                    instance = helper;
                }
            }
        return instance;
    }


    public final void launchProgram(final ProgramEntity programEntity, final int resultCode, int mask, int requestCode) {
        if (!AppState.getInstance().enabled)
            return;
        executor.execute(new PlayerTask(this, programEntity, resultCode, mask, requestCode, SplashActivity.class, 1));
    }

    public final void syncChannelId(final Integer channelId) {
        if (!AppState.getInstance().enabled)
            return;
        if (channelId == null)
            return;
        executor.execute(new ActionRunnable(this, channelId, 27));
    }

    public final void insertPrograms(ArrayList<ProgramEntity> programEntities, long channelId, Class c) {
        try {
            if (!AppState.getInstance().enabled)
                return;
            for (ProgramEntity re : programEntities) {
                ContentResolver cr = context.getContentResolver();
                ContentValues values = new ContentValues();
                // The intent targets class c with the video's ID and source type and is stored as
                // an intent: URI, so selecting the program can reopen that video.
                Intent intent = new Intent(context, c).
                                putExtra("videoId", re.getVideoId()).
                                putExtra("sourceType", re.getSourceType());
                values.put("channel_id", channelId);
                values.put("type", 4);
                values.put("title", re.getTitle());
                values.put("poster_art_aspect_ratio", 5);
                values.put("short_description", re.getDescription());
                Uri posterArtUri = Uri.parse(re.getVideoPic());
                values.put("poster_art_uri", posterArtUri == null ? null : posterArtUri.toString());
                Uri intentUri = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME));
                values.put("intent_uri", intentUri == null ? null : intentUri.toString());

                // An exception on any program ends the loop and is swallowed, so later programs in
                // the list are not inserted.
                cr.insert(TvContract.PreviewPrograms.CONTENT_URI, values);
            }

        } catch (Exception ignored) {
        }
    }

    public final void refreshPrograms(ArrayList<ProgramEntity> programEntities, Class c) {
        try {
            if (!AppState.getInstance().enabled)
                return;
            ContentResolver cr = context.getContentResolver();
            // Deletes with no selection before inserting, so the new list replaces the previous
            // programs rather than adding to them.
            cr.delete(TvContract.PreviewPrograms.CONTENT_URI, null, null);
            // A missing or "0" stored ID triggers the lookup below; a non-numeric stored value
            // throws, and the outer catch returns silently after the delete.
            long channelId = Long.parseLong(PreferenceStore.getInstance().getString("sp_channel_id", "0"));
            if (channelId == 0) {
                try {
                    Cursor cc = cr.query(TvContract.Channels.CONTENT_URI, null, null, null, null);
                    if (cc != null) {
                        if (cc.moveToFirst()) {
                            // Takes the first channel row's _ID and caches it under
                            // "sp_channel_id", so the query runs only until a channel is found.
                            channelId = cc.getLong(cc.getColumnIndex(BaseColumns._ID));
                            PreferenceStore.getInstance().putString("sp_channel_id", String.valueOf(channelId));
                            cc.close();
                        }
                    }
                } catch (Exception e) {
                    AppLogger.getInstance().log("channel", "updateChannel error: " + e.getMessage());
                    ApkInstaller.logWarning(e.getMessage());
                }
            }
            // With no channel found, the old programs are already deleted and nothing is inserted.
            if (channelId == 0)
                return;
            insertPrograms(programEntities, channelId, c);
        } catch (Exception ignored) {
        }
    }

}
