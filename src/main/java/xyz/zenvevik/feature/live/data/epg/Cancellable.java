/*
 * Contract for anything that can report whether it is still active.
 */
package xyz.zenvevik.feature.live.data.epg;

public interface Cancellable {
    boolean isActive();
}
