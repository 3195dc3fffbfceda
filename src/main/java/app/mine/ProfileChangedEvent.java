package app.mine;

/**
 * Posted (sticky) when the selected watcher profile changes, so open screens refresh for it.
 */
public final class ProfileChangedEvent {
}
