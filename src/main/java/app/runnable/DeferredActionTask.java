/*
 * Holds the inputs of one of two jobs and runs the job picked by mode. Mode 0 takes a
 * VodInfoActivity and one SeriesEntity and asks the DownloadManager singleton to start that
 * episode's download with the activity's video details. Mode 1 reads an IPTV playlist from a local
 * file and passes its text to IptvPlaylistManager.parsePlaylist. It reports success or failure to
 * an IptvParseListener. SeriesSourceTask builds mode-0 tasks and posts them to the UI thread.
 */
package app.runnable;

import android.net.Uri;

import java.io.File;

import app.iptv2.IptvParseListener;
import app.iptv2.IptvPlaylistManager;
import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.download.DownloadManager;
import xyz.dortavo.utils.AppUtils;

/**
 * Runnable shared by two jobs chosen by mode; the generic fields are cast per mode, so
 * constructor argument order must match the case that reads them.
 */
public final class DeferredActionTask implements Runnable {
    public final int mode;
    public final Object context;
    public final Object path;
    public final Object item;
    public final Object extra;
    public final Object value;

    /**
     * Fixes mode 1 and puts each argument in the slot case 1 casts it from: manager to context,
     * listener to item, serverId to extra and name to value.
     */
    public DeferredActionTask(Integer serverId, String path, String name, IptvParseListener listener,
            IptvPlaylistManager manager) {
        this.mode = 1;
        this.context = manager;
        this.path = path;
        this.item = listener;
        this.extra = serverId;
        this.value = name;
    }

    @Override
    public final void run() {
        Object extra = this.extra;
        Object path = this.path;
        Object item = this.item;
        Object context = this.context;
        Object value = this.value;
        switch (mode) {
            case 0:
                {
                    // Mode 0 needs context to be a VodInfoActivity and item a SeriesEntity; any
                    // other type throws ClassCastException here or at the entity cast.
                    VodInfoActivity activity = (VodInfoActivity) context;
                    DownloadManager instance = DownloadManager.getInstance();
                    int videoId = activity.videoInfo.getId();
                    int sourceType = activity.videoInfo.getSourceType();
                    String title = activity.videoInfo.getTitle();
                    String backdropPath = activity.videoInfo.getBackdropPath();
                    SeriesEntity entity = (SeriesEntity) item;
                    Integer episodeVideoId = entity.getVideoId();
                    String cover = entity.getCover();
                    Integer runtime = entity.getRuntime();
                    // The runtime goes in twice, as the Integer and as its text; a null runtime
                    // becomes the text "null".
                    String runtimeText = String.valueOf(entity.getRuntime());
                    String seriesTitle = activity.videoInfo.getTitle();
                    // The last three strings are path, value and extra; from SeriesSourceTask they
                    // are the chosen video source, the "S..E.." episode name and the stored roles
                    // preference. The activity title is passed both as title and as seriesTitle.
                    instance.startDownload(videoId, sourceType, title, backdropPath, episodeVideoId, cover, runtime,
                            runtimeText, (String) path, seriesTitle, (String) value, (String) extra);
                    return;
                }
            case 1:
                {
                    String filePath = (String) path;
                    IptvParseListener listener = (IptvParseListener) item;
                    Integer serverId = (Integer) extra;
                    String name = (String) value;
                    IptvPlaylistManager manager = (IptvPlaylistManager) context;
                    try {
                        if (filePath.startsWith("file://")) {
                            filePath = filePath.replaceFirst("^file://", "");
                        }
                        AppUtils.logMessage("Reading IPTV file from path: " + filePath);
                        File file = new File(filePath);
                        if (!file.exists()) {
                            listener.onParseFailed("File does not exist.");
                        } else {
                            String content = AppUtils.readFile(file);
                            if (content.isEmpty()) {
                                listener.onParseFailed("File is empty.");
                            } else {
                                // The source string given to the parser is rebuilt from the File
                                // as a file URI, not the caller's original text.
                                ServerEntity server = manager.parsePlaylist(serverId, name,
                                        Uri.fromFile(file).toString(), content, listener);
                                if (server != null) {
                                    // The count is read before it is reset to 0, so the listener
                                    // gets this parse's total and the manager starts the next
                                    // parse from zero.
                                    int parsedCount = manager.processedCount;
                                    manager.processedCount = 0;
                                    listener.onParseCompleted(server, parsedCount);
                                } else {
                                    listener.onParseFailed("Failed to parse IPTV data.");
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception in the try, including one thrown by onParseCompleted, ends
                        // in onParseFailed with the exception message.
                        listener.onParseFailed("Error reading file: " + e.getMessage());
                    }
                    return;
                }
        }
    }

    /**
     * Stores each argument in the slot of the same name; a mode other than 0 or 1 makes run do
     * nothing.
     */
    public DeferredActionTask(Object context, Object item, Object path, Object value, Object extra, int mode) {
        this.mode = mode;
        this.context = context;
        this.item = item;
        this.path = path;
        this.value = value;
        this.extra = extra;
    }
}
