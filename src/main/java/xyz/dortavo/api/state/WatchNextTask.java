/*
 * Runnable whose fields serve two jobs, chosen by mode. Mode 0 reads target as ApiDataCache and
 * saves a fetched collection page; videoId, positionMillis and durationMillis carry the category
 * id, page and page size. Any other mode reads target as ProgramChannelManager and payload as
 * ProgramEntity. It then builds a watch-next row for the video, with a launch intent that opens
 * SplashActivity, and updates the provider row with the same id or inserts a new one.
 */
package xyz.dortavo.api.state;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import watchnext.ContentValuesBase;
import watchnext.ContentValuesBuilder;
import watchnext.ProgramValuesWrapper;
import watchnext.WatchNextUris;

import java.util.List;

import xyz.zenvevik.app.SplashActivity;
import xyz.dortavo.utils.entity.ProgramEntity;
import xyz.dortavo.utils.ProgramChannelManager;

public final class WatchNextTask implements Runnable {
    public final int mode;
    public final Object target;
    public final Object payload;
    public final int videoId;
    public final int positionMillis;
    public final int durationMillis;

    public WatchNextTask(Object target, Object payload, int videoId, int positionMillis, int durationMillis, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
        this.videoId = videoId;
        this.positionMillis = positionMillis;
        this.durationMillis = durationMillis;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ApiDataCache helper = (ApiDataCache) this.target;
                List newVideos = (List) this.payload;
                int categoryId = this.videoId;
                int page = this.positionMillis;
                int pageSize = this.durationMillis;
                helper.saveCollectionPage(newVideos, categoryId, page, pageSize);
                break;
            default:
                // Payload must be a ProgramEntity and target a ProgramChannelManager; these casts
                // sit outside the try, so a wrong type throws and ends the run.
                ProgramEntity programEntity = (ProgramEntity) this.payload;
                int id = this.videoId;
                int positionMillis = this.positionMillis;
                int durationMillis = this.durationMillis;
                Context context = ((ProgramChannelManager) this.target).context;
                try {
                    ContentValuesBase builder = new ContentValuesBuilder();
                    Intent intent = new Intent(context, SplashActivity.class);
                    intent.putExtra("videoId", id);
                    // One value set is built here and used unchanged for either the update or the
                    // insert below.
                    builder.values.put("type", 0);
                    builder.values.put("watch_next_type", 0);
                    // Engagement time is the moment the task runs; position and duration are
                    // written as given, in milliseconds.
                    builder.values.put("last_engagement_time_utc_millis", System.currentTimeMillis());
                    builder.values.put("duration_millis", durationMillis);
                    builder.values.put("last_playback_position_millis", positionMillis);

                    String title = programEntity.getTitle();
                    builder.values.put("title", title);

                    String shortDescription = programEntity.getDescription();
                    builder.values.put("short_description", shortDescription);

                    // The backdrop path is parsed and printed back so the poster column holds its
                    // URI string form.
                    String cardImageUrl = programEntity.getBackdropPath();
                    Uri cardImageUri = Uri.parse(cardImageUrl);
                    String posterArtUri = cardImageUri == null ? null : cardImageUri.toString();
                    builder.values.put("poster_art_uri", posterArtUri);

                    // The row's _id is set to the video id; the cursor scan below matches on it,
                    // and the update URI appends it.
                    long programId = id;
                    builder.values.put("_id", programId);

                    // URI_INTENT_SCHEME writes the intent as an "intent:" URI the launcher can
                    // parse back.
                    Uri intentUri = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME));
                    String internalProviderIntentUri = intentUri == null ? null : intentUri.toString();
                    builder.values.put("intent_uri", internalProviderIntentUri);

                    Uri uri = WatchNextUris.CONTENT_URI;
                    boolean videoPreviewIdFound = false;
                    // Walks the rows returned for the content URI and stops at the first whose _id
                    // equals the video id; try-with-resources closes the cursor on every path.
                    try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                        if (cursor != null) {
                            while (cursor.moveToNext()) {
                                if (id == cursor.getInt(cursor.getColumnIndex("_id"))) {
                                    videoPreviewIdFound = true;
                                    break;
                                }
                            }
                        }
                    }
                    // An existing row is updated through its id URI, so one video keeps a single
                    // entry instead of gaining duplicates.
                    if (videoPreviewIdFound) {
                        ContentResolver contentResolver2 = context.getContentResolver();
                        Uri withAppendedId = ContentUris.withAppendedId(uri, programId);
                        ProgramValuesWrapper programValuesWrapper = new ProgramValuesWrapper();
                        programValuesWrapper.values = builder.values;
                        contentResolver2.update(withAppendedId, programValuesWrapper.toContentValues(), null, null);
                    } else {
                        // A new row is inserted with the same values, including the explicit _id.
                        ContentResolver contentResolver3 = context.getContentResolver();
                        ProgramValuesWrapper programValuesWrapper2 = new ProgramValuesWrapper();
                        programValuesWrapper2.values = builder.values;
                        contentResolver3.insert(uri, programValuesWrapper2.toContentValues());
                    }
                } catch (Exception e) {
                    // failures while publishing the watch-next entry are ignored
                }
                break;
        }
    }
}
