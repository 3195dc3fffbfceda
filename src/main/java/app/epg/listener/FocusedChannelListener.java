package app.epg.listener;

/**
 * Told by the EPG grid which channel row holds the focus.
 */
public interface FocusedChannelListener {
}
