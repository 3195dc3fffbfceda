package tv.danmaku.ijk.media.player;

import androidx.media3.common.PlaybackException;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tv.danmaku.ijk.media.player.ui.IjkPlayerRuntime;

/**
 * Logs the players' load and playback errors and turns an error or log text into the short code
 * that the live screens show ("Error code ...").
 */
public final class PlaybackDiagnostics {

    /** media3's HTTP failure text, "Response code: 403". */
    private static final Pattern RESPONSE_CODE = Pattern.compile("Response code: (\\d{3})");

    private PlaybackDiagnostics() {
    }

    /**
     * Returns "http-" and the HTTP status found in the text, or null when the text carries none.
     */
    public static String getDisplayErrorCode(String message) {
        if (message == null) {
            return null;
        }
        Matcher matcher = RESPONSE_CODE.matcher(message);
        return matcher.find() ? "http-" + matcher.group(1) : null;
    }

    public static void reportExoLoadError(String tag, String dataSource, String loadUri, long loadDurationMs,
                                          long bytesLoaded, boolean wasCanceled, IOException error) {
        IjkPlayerRuntime.saveLog(tag, "load error " + error + " uri=" + loadUri + " source=" + dataSource
                + " durationMs=" + loadDurationMs + " bytes=" + bytesLoaded + " canceled=" + wasCanceled);
    }

    public static void reportExoPlayerError(String tag, String dataSource, PlaybackException error) {
        Throwable cause = error.getCause();
        IjkPlayerRuntime.saveLog(tag, "player error " + error.getErrorCodeName() + " " + error.getMessage()
                + (cause != null ? " cause=" + cause : "") + " source=" + dataSource);
    }
}
