/*
 * Event carrying one public string, stored as given and writable later.
 */
package xyz.dortavo.utils.event;

public class RemainingDayEvent {
    public String remainingText;

    public RemainingDayEvent(String remainingText) {
        this.remainingText = remainingText;
    }
}
