/*
 * Contract with a single check of whether EPG work is currently active.
 */
package xyz.zenvevik.feature.live.data.epg;

public interface EpgActiveCheck {
   boolean isActive();
}
