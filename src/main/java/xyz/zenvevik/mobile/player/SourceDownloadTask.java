/*
 * Runnable with two jobs, selected by the constructor used. The form taking a quality string
 * starts a download of the controller's current video through its download manager. The form
 * taking an adapter requests related videos, either by a search call when search text is given or
 * by a tag/source listing otherwise. Results come back through ResponseCallback, which fills the
 * controller's recommendations and refreshes the adapter.
 */
package xyz.zenvevik.mobile.player;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import app.detail.adapter.VideoCardAdapter;

import xyz.dortavo.api.entity.TagsEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.JsonUtils;

public final class SourceDownloadTask implements Runnable {

    public final int mode;
    public final VideoPlayerController player;
    /**
     * Source ID for downloads; in the adapter form it holds the text passed to searchVideos, or
     * null to list by tags and sources.
     */
    public final String sourceId;
    /**
     * Quality String in mode 1, VideoCardAdapter in mode 0.
     */
    public final Object extra;
    /**
     * JSON array of integers in the listing path; in downloads it is forwarded as a raw string.
     */
    public final String sourcesJson;

    public SourceDownloadTask(final VideoPlayerController player, final String sourceId,
                              final String sourcesJson, final String quality) {
        this.mode = 1;
        this.player = player;
        this.sourceId = sourceId;
        this.sourcesJson = sourcesJson;
        this.extra = quality;
    }

    public SourceDownloadTask(final VideoPlayerController player, final String tagIds,
                              final VideoCardAdapter adapter, final String sourcesJson) {
        this.mode = 0;
        this.player = player;
        this.sourceId = tagIds;
        this.extra = adapter;
        this.sourcesJson = sourcesJson;
    }

    @Override
    public final void run() {
        if (mode == 1) processSourceDownloads();
        else searchRelatedVideos();
    }

    private void searchRelatedVideos() {
        final VideoCardAdapter adapter = (VideoCardAdapter) extra;
        // Non-null text skips tags and sources entirely, and the results arrive through a mode 1
        // callback.
        if (sourceId != null) {
            RemoteApiHelper.getInstance().searchVideos(sourceId,
                    new ResponseCallback(player, adapter, 1));
        } else {
            final List<TagsEntity> tagsEntities = player.videoInfo.getTags();
            // Missing tags give an empty list rather than null.
            final List tagIds = tagsEntities != null ? com.annimon.stream.Stream.of(tagsEntities).map(
                    TagsEntity::getId).toList() : new ArrayList<>();
            // Gson returns null for null input, and a null or empty result falls back to tags.
            // Example: "[3,7]" sends null tags with sources [3,7], while "[]" sends the tag IDs
            // with null sources.
            final List sources = JsonUtils.gson.fromJson(
                    sourcesJson, new TypeToken<List<Integer>>() {}.getType());
            // explicit sources take precedence over the tag list
            RemoteApiHelper.getInstance().getVideoListByTags(
                    sources != null && !sources.isEmpty() ? null : tagIds,
                    player.sourceType,
                    sources == null || sources.isEmpty() ? null : sources,
                    new ResponseCallback(player, adapter, 0));
        }
    }

    private void processSourceDownloads() {
        // Every argument comes from the controller's current videoInfo, except the source ID,
        // sources JSON and quality held by this task.
        player.downloadManager.startDownload(player.videoInfo.getId(),
                player.videoInfo.getSourceType(), player.videoInfo.getTitle(),
                player.videoInfo.getBackdropPath(), null, null, null,
                player.videoInfo.getRuntime(), sourceId, null, sourcesJson, (String) extra);
    }

}
