/*
 * Event carrying one public boolean that the constructor sets and receivers read.
 */
package xyz.dortavo.utils.event;

public class UpdateEvent {
    public boolean hasUpdate;

    public UpdateEvent(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }
}
