package app.eventbus;

import java.util.logging.Level;

/**
 * Sink for bus diagnostics; AsyncPoster reports interruption through logThrowable.
 */
public interface Logger2{
    void log(Level level, String message);

    void logThrowable(Level level, String message, Throwable th);
}
