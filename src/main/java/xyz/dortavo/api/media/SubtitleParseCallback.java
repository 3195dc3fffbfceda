/*
 * Converts a subtitle response for one video into SubtitleEntity objects and passes them to a
 * SubtitleListener. onSuccess reads the response data with Gson as a list of maps, keeps entries
 * that have name, url and type, and answers the listener on every path, with an empty list when
 * data is missing or parsing fails. onFailure does not call the listener itself; it posts a
 * BackgroundTask carrying this callback, the video id and the listener to the main looper one
 * second later.
 */
package xyz.dortavo.api.media;

import android.os.Handler;

import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback.ResultCallback;
import xyz.zenvevik.mobile.player.BackgroundTask;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.SubtitleEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.JsonUtils;

public final class SubtitleParseCallback implements ResultCallback {
    public final SubtitleRequestManager source;
    public final SubtitleListener listener;
    public final int videoId;

    public SubtitleParseCallback(SubtitleRequestManager source, SubtitleListener listener, int videoId) {
        this.source = source;
        this.listener = listener;
        this.videoId = videoId;
    }

    @Override
    public final void onSuccess(Object result) {
        BaseEntity response = (BaseEntity) result;
        int videoId = this.videoId;
        SubtitleListener subtitleListener = listener;
        // A null response or null data still calls the listener, with an empty list.
        if (response == null || response.getData() == null) {
            subtitleListener.onSubtitlesLoaded(new ArrayList<>());
            return;
        }


        try {
            JsonElement dataObj = response.getData();

            Type type = new SubtitleListTypeToken().getType();
            List<Map<String, Object>> subtitleMaps = JsonUtils.gson.fromJson(dataObj, type);

            ArrayList<SubtitleEntity> subtitles = new ArrayList<>();

            for (Map<String, Object> map : subtitleMaps) {
                // These casts throw ClassCastException if the JSON holds another type, for example
                // a numeric name; the catch below turns that into an empty list.
                String language = (String) map.get("name");
                String url = (String) map.get("url");
                String format = (String) map.get("type");
                // is_ai may be absent and stay null; only name, url and type are required.
                Boolean isAi = (Boolean) map.get("is_ai");

                if (language != null && url != null && format != null) {
                    SubtitleEntity subtitle = new SubtitleEntity(null, videoId,
                            language, url, format, null, null, null, isAi);
                    subtitles.add(subtitle);
                }
            }


            if (subtitles.isEmpty()) {
                subtitleListener.onSubtitlesLoaded(new ArrayList<>());
            } else {
                subtitleListener.onSubtitlesLoaded(subtitles);
            }
        } catch (Exception e) {
            AppUtils.logMessage("parse subtitles error: " + e + ", videoId: " + videoId);
            AppUtils.logMessage(e.getMessage());
            subtitleListener.onSubtitlesLoaded(new ArrayList<>());
        }
    }

    @Override
    public final void onFailure(String errorMessage) {
        // Uses the application context's main looper, so the task runs on the main thread 1000 ms
        // later whichever thread reported the failure.
        new Handler(AppState.getInstance().context.getMainLooper()).postDelayed(
                new BackgroundTask(this, videoId, listener, 5),
                1000L);
    }
}
