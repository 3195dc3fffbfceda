package app.epg.listener;

/**
 * Asked by the EPG grid to move to another day.
 */
public interface DateNavigateListener {
}
