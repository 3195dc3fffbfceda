/*
 * Publishes preview programs to an Android TV home-screen channel through TvContract.
 * updateChannel deletes every preview program row the resolver can reach, finds a channel id
 * (cached in the "sp_channel_id" preference, or else taken from the first Channels row and then
 * cached), and passes it to insertPrograms, which writes one row per entity. Both methods do
 * nothing off TV and swallow every exception silently.
 */
package xyz.dortavo.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import xyz.dortavo.utils.entity.ProgramEntity;

public final class ProgramChannelManager {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static volatile ProgramChannelManager instance;
    public Context context;

    /**
     * Double-checked locking on a volatile field; the context comes from AppState when the
     * singleton is first created and is not refreshed afterwards.
     */
    public static ProgramChannelManager getInstance() {
        if (instance == null) {
            synchronized (ProgramChannelManager.class) {
                if (instance == null) {
                    ProgramChannelManager programChannelManager = new ProgramChannelManager();
                    programChannelManager.context = AppState.getInstance().context;
                    instance = programChannelManager;
                }
            }
        }
        return instance;
    }

    /**
     * Inserts one program row per entity into channel channelId; each row's intent opens cls with the
     * entity's videoId and sourceType.
     */
    public final void insertPrograms(ArrayList arrayList, long channelId, Class cls) {
        Context context = this.context;
        try {
            // Only runs on TV; any failure drops the rest of the batch without
            // notice.
            if (AppState.getInstance().isTv()) {
                for (ProgramEntity programEntity : (ArrayList<ProgramEntity>) arrayList) {
                    ContentResolver contentResolver = context.getContentResolver();
                    ContentValues programBuilder = new ContentValues();
                    Intent intent = new Intent(context, (Class<?>) cls);
                    intent.putExtra("videoId", programEntity.getVideoId());
                    intent.putExtra("sourceType", programEntity.getSourceType());
                    programBuilder.put("channel_id", Long.valueOf(channelId));
                    programBuilder.put("type", Integer.valueOf(4));
                    programBuilder.put("title", programEntity.getTitle());
                    programBuilder.put("poster_art_aspect_ratio", Integer.valueOf(5));
                    programBuilder.put("short_description", programEntity.getDescription());
                    // Uri.parse throws on a null picture string, which the outer catch turns into
                    // a silent end of the batch.
                    Uri posterUri = Uri.parse(programEntity.getVideoPic());
                    programBuilder.put("poster_art_uri", posterUri == null ? null : posterUri.toString());
                    // URI_INTENT_SCHEME encodes the whole intent, extras included, as a string the
                    // launcher can rebuild.
                    Uri parse = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME));
                    programBuilder.put("intent_uri", parse != null ? parse.toString() : null);
                    contentResolver.insert(TvContract.PreviewPrograms.CONTENT_URI, programBuilder);
                }
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Replaces the channel's preview programs with those in arrayList, whose rows launch cls.
     */
    public final void updateChannel(ArrayList arrayList, Class cls) {
        try {
            if (AppState.getInstance().isTv()) {
                ContentResolver contentResolver = this.context.getContentResolver();
                // A null selection deletes every preview program row visible to this resolver, so
                // the channel is replaced rather than appended to.
                contentResolver.delete(TvContract.PreviewPrograms.CONTENT_URI, null, null);
                // "0" stands for no cached channel; a stored value that is not a number throws
                // into the outer catch after the delete has already run.
                long parseLong = Long.parseLong(PreferenceStore.getInstance().getString("sp_channel_id", "0"));
                long channelId = parseLong;
                if (parseLong == 0) {
                    try {
                        // Takes the first channel row, with no selection, and caches its _id so
                        // later calls skip the query.
                        Cursor query = contentResolver.query(TvContract.Channels.CONTENT_URI, null, null, null, null);
                        if (query != null && query.moveToFirst()) {
                            long firstChannelId = query.getLong(query.getColumnIndex("_id"));
                            PreferenceStore.getInstance().putString("sp_channel_id", String.valueOf(firstChannelId));
                            channelId = firstChannelId;
                            query.close();
                        }
                    } catch (Exception e) {
                        AppLogger.getInstance().log("channel", "updateChannel error: " + e.getMessage());
                        AppUtils.logMessage(e.getMessage());
                        // parseLong is 0 on this path, so the check below returns without
                        // inserting.
                        channelId = parseLong;
                    }
                }
                // With no channel found, the old programs are already deleted and nothing new is
                // inserted.
                if (channelId == 0) {
                    return;
                }
                insertPrograms(arrayList, channelId, cls);
            }
        } catch (Exception unused) {
        }
    }
}
