package app.eventbus;

import java.util.logging.Level;

/**
 * Sink for bus diagnostics; AsyncPoster reports interruption through the log that takes a Throwable.
 */
public interface Logger{
    void log(Level level, String message);

    void log(Level level, String message, Throwable th);
}
