/*
 * Decides when to ask the viewer about a Spanish audio track and sends the viewer's answer.
 * configure must run first: it sets the content, video and source type, enables the feature only
 * for valid ids and source types 2 or 3, and resets the tracker when the video changes.
 * trackWatchTime is then called repeatedly with the playback position; it adds up short forward
 * steps for each track key and calls listener.onEvent when the threshold is first reached.
 * submitAnswer stores a participation flag that stops further tracking for this content, then
 * posts the answer to media/audio.
 */
package xyz.zenvevik.feature.vod.player;

import android.content.SharedPreferences;

import java.util.HashMap;

import app.listeners.CheckPlanCallback;

import xyz.dortavo.api.entity.AudioEntity;
import xyz.dortavo.api.entity.ContentAudioEntity;
import xyz.dortavo.api.entity.ContentVideoSource;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.ChannelRequestTask;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.PreferenceStore;

public final class SpanishAudioSurvey {
    public final PlaybackCallback listener;
    public final AudioWatchTracker tracker;
    public int contentId;
    public boolean enabled;
    public int sourceType;
    public int videoId;

    public SpanishAudioSurvey(PlaybackCallback listener) {
        this.tracker = new AudioWatchTracker();
        this.listener = listener;
    }

    public final void trackWatchTime(long positionMs, boolean isPlaying, AudioEntity currentAudio, ContentVideoSource currentSource) {
        if (!this.enabled) return;
        PreferenceStore prefs = PreferenceStore.getInstance();
        String preferenceKey = buildPreferenceKey();
        SharedPreferences sharedPreferences = prefs.preferences;
        // Missing preferences count as not having participated, so tracking still runs.
        boolean notParticipated = sharedPreferences == null
                || !sharedPreferences.getBoolean(preferenceKey, false);
        if (!notParticipated) return;
        // A Spanish track counts only if the source does not already label it es-ES or es-419
        boolean eligible = false;
        // A null key from buildTrackKey means the current track is not Spanish, so it stays
        // ineligible.
        if (!(currentSource == null || AudioWatchTracker.buildTrackKey(currentAudio) == null)) {
            eligible = true;
            if (currentAudio != null && currentSource.getAudio() != null) {
                // Source entries are matched by comparing their trimmed audio id with the current
                // track's index written as a string.
                String currentId = String.valueOf(currentAudio.getIndex());
                for (ContentAudioEntity sourceAudio : currentSource.getAudio()) {
                    if (sourceAudio != null && sourceAudio.getAudioId() != null && sourceAudio.getType() != null
                            && currentId.equals(sourceAudio.getAudioId().trim())) {
                        String lang = AudioWatchTracker.normalizeLanguage(sourceAudio.getType());
                        if ("es-es".equals(lang) || "es-419".equals(lang)) {
                            eligible = false;
                            break;
                        }
                    }
                }
            }
        }
        boolean tracking = isPlaying && eligible;

        // Ineligible playback passes null, which gives a null key and sends the tracker into the
        // reset branch.
        AudioEntity audio = eligible ? currentAudio : null;
        AudioWatchTracker tracker = this.tracker;
        boolean completed = false;

        String key = AudioWatchTracker.buildTrackKey(audio);
        if (tracking && key != null && !tracker.completed) {
            // Time is added only when the same key was seen before with a recorded position;
            // otherwise this call only sets the baseline.
            if (key.equals(tracker.lastKey) && tracker.lastTimestampMs >= 0L) {
                long delta = positionMs - tracker.lastTimestampMs;
                // Gaps longer than 2.5 s (seeks, pauses) are not counted
                if (delta <= 0L || delta > 2500L) {
                    tracker.lastKey = key;
                    tracker.lastTimestampMs = positionMs;
                } else {
                    HashMap accumulatedMs = tracker.accumulatedMs;
                    // Example: last position 10000, new position 11000, so delta is 1000 and is
                    // added to the key's total.
                    long total = (Long) accumulatedMs.getOrDefault(key, 0L) + delta;
                    accumulatedMs.put(key, total);
                    // Completing clears the baseline and sets completed, so later calls skip
                    // accumulation and the event fires at most once until configure sees a new
                    // video.
                    if (total >= tracker.thresholdMs) {
                        completed = true;
                        tracker.completed = true;
                        tracker.lastKey = null;
                        tracker.lastTimestampMs = -1L;
                    } else {
                        tracker.lastKey = key;
                        tracker.lastTimestampMs = positionMs;
                    }
                }
            } else {
                tracker.lastKey = key;
                tracker.lastTimestampMs = positionMs;
            }
        } else {
            // Pausing or losing eligibility drops the baseline, so the time gap before the next
            // sample is never counted.
            tracker.lastKey = null;
            tracker.lastTimestampMs = -1L;
        }
        if (completed && this.listener != null) {
            this.listener.onEvent();
        }
    }

    /**
     * The flag key combines the stored roles with the content id, and source type 2 adds a movie
     * segment so the two kinds of content with the same id do not share a flag.
     */
    public final String buildPreferenceKey() {
        String roles = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
        if (this.sourceType == 2) {
            return new StringBuilder("nf.spanish_audio_survey.participated.").append(roles).append(".movie.").append(this.contentId).toString();
        }
        return new StringBuilder("nf.spanish_audio_survey.participated.").append(roles).append(".").append(this.contentId).toString();
    }

    public final void submitAnswer(SpanishAudioSurveyAnswer answer, AudioEntity currentAudio,
                                   ContentVideoSource currentSource) {
        if (!this.enabled) return;
        if (currentAudio == null || currentSource == null) return;

        // The flag is written before the request is sent, so participation is recorded whatever
        // the request's result.
        PreferenceStore.getInstance().putBoolean(buildPreferenceKey(), Boolean.TRUE);
        int videoId = this.videoId;
        String value = answer.value;
        RemoteApiHelper api = RemoteApiHelper.getInstance();
        String audioId = String.valueOf(currentAudio.getIndex());
        // A missing video source is sent as an empty string.
        String videoSource = currentSource.getVideoSource() == null ? "" :
                currentSource.getVideoSource();
        int sourceType = this.sourceType;
        CheckPlanCallback callback = new CheckPlanCallback(3);

        HashMap params = new HashMap();
        params.put("video_id", Integer.valueOf(videoId));
        params.put("audio_id", audioId);
        params.put("turbo_url", videoSource);
        params.put("source_type", Integer.valueOf(sourceType));
        params.put("lang", value);

        String json = JsonUtils.toJson(params);
        RemoteApiHelper.post("media/audio", api.buildHeaders(), json,
                new ChannelRequestTask(api, callback, json, 25, (byte) 0));
    }

    public final void configure(int contentId, int videoId, int sourceType, boolean enabled) {
        this.contentId = contentId;
        this.videoId = videoId;
        this.sourceType = sourceType;
        // The stored ids and type are kept even when the feature ends up disabled.
        this.enabled = enabled && contentId > 0 && videoId > 0 && (sourceType == 3 || sourceType == 2);
        AudioWatchTracker tracker = this.tracker;
        // The tracker is reset only when the video id changes, so calling configure again for the
        // same video keeps the accumulated time and completion.
        if (tracker.videoId != videoId) {
            tracker.videoId = videoId;
            tracker.accumulatedMs.clear();
            tracker.lastKey = null;
            tracker.lastTimestampMs = -1L;
            tracker.completed = false;
        }
    }
}
