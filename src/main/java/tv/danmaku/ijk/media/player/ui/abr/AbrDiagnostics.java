/*
 * Writes throttled diagnostic lines for adaptive bitrate decisions to the app logger under one
 * tag. Instance log calls pass their key through reserve, and only admitted messages are built and
 * sent through event, which prefixes the component and elapsed time before write. The static event
 * and compact methods skip suppression. Every path checks isEnabled first, so while it returns
 * false nothing is written.
 */
package tv.danmaku.ijk.media.player.ui.abr;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.media3.common.util.UnstableApi;

import java.util.function.Supplier;

import xyz.dortavo.utils.AppLogger;
/** Centralized ABR logging and repeat suppression. */
@UnstableApi
public final class AbrDiagnostics {

    private static final String TAG = "LiveABR";

    private static final long CHANGE_INTERVAL_MS = 60_000L;
    private static final long REPEAT_INTERVAL_MS = 300_000L;

    private final String component;

    private String lastKey;
    private long lastLogMs;

    public AbrDiagnostics(final String component) {
        // The identity hash suffix tells apart instances created with the same component name.
        this.component = component + "@" + Integer.toHexString(System.identityHashCode(this));
    }

    public void reset() {
        // With no last key, the next log call is admitted whatever the elapsed time.
        this.lastKey = null;
    }

    public void log(@NonNull final String key, @NonNull final Supplier<String> message) {
        log(key, message, false);
    }

    /** One-off/event diagnostics; deliberately bypasses repeat suppression. */
    public static void event(@NonNull final String component,
            @NonNull final String message) {
        if (!isEnabled()) return;
        write("component=" + component + " | elapsedRealtimeMs="
                + SystemClock.elapsedRealtime() + " | " + message);
    }

    /** Writes a single line as is, without repeat suppression. */
    public static void compact(@NonNull final String message) {
        write(message);
    }

    public void log(@NonNull final String key,
            @NonNull final Supplier<String> message,
            final boolean alwaysLog) {
        if (!isEnabled()) return;
        // The supplier runs only after the gate passes, so a suppressed message is never built.
        if (!reserve(key, alwaysLog)) return;
        event(component, message.get());
    }

    public static String bitrateKbps(final long bitrateBps) {
        // Integer division truncates, so 2_500_000 gives "2500" and 999 gives "0". Zero or
        // negative gives "?".
        return bitrateBps > 0 ? String.valueOf(bitrateBps / 1_000L) : "?";
    }

    public static boolean isEnabled() {
        return false;
    }

    private boolean reserve(@NonNull final String key, final boolean alwaysLog) {
        final long nowMs = SystemClock.elapsedRealtime();
        // For example, after "A" logs at 0 s, "B" is refused at 30 s and admitted at 60 s. "A"
        // repeated needs 300 s.
        final long suppressionInterval = key.equals(lastKey)
                ? REPEAT_INTERVAL_MS : CHANGE_INTERVAL_MS;
        if (alwaysLog || lastKey == null
                || nowMs - lastLogMs >= suppressionInterval) {
            lastKey = key;
            lastLogMs = nowMs;
            return true;
        }
        return false;
    }

    private static void write(@NonNull final String message) {
        if (!isEnabled()) return;
        // Any exception from the logger is swallowed so it never reaches the caller.
        try {
            AppLogger.getInstance().log(TAG, message);
        } catch (Exception ignored) {
        }
    }
}
