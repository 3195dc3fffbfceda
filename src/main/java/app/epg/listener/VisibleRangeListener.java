package app.epg.listener;

/**
 * Told by the EPG grid which channel rows are on screen.
 */
public interface VisibleRangeListener {
}
