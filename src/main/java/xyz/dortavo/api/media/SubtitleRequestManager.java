package xyz.dortavo.api.media;

import java.util.ArrayList;
import java.util.HashMap;

import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.internal.remote.RemoteResponseHandler;

/**
 * Loads the subtitle files of a video (cms/subtitle). SubtitleResponseHandler retries a failed
 * request while the video id is still in pendingIds; SubtitleManager.release removes it.
 */
public final class SubtitleRequestManager {

    public static volatile SubtitleRequestManager instance;

    public final ArrayList<Integer> pendingIds = new ArrayList<>();

    public static SubtitleRequestManager getInstance() {
        if (instance == null) {
            synchronized (SubtitleRequestManager.class) {
                if (instance == null) {
                    instance = new SubtitleRequestManager();
                }
            }
        }
        return instance;
    }

    public final void requestSubtitles(int videoId, SubtitleFetchListener listener) {
        if (!pendingIds.contains(videoId)) {
            pendingIds.add(videoId);
        }
        getSubtitles(videoId, listener);
    }

    /**
     * One request, without marking the video pending, so a failure is not retried.
     */
    public final void getSubtitles(int videoId, SubtitleFetchListener listener) {
        RemoteApiHelper helper = RemoteApiHelper.getInstance();
        HashMap params = new HashMap();
        params.put("video_id", String.valueOf(videoId));
        RemoteApiHelper.sendGet("cms/subtitle", helper.buildHeaders(), params,
                new RemoteResponseHandler(helper, new SubtitleResponseHandler(videoId, listener, this), "cms/subtitle", params, 8));
    }
}
