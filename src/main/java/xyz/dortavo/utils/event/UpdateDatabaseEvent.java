/*
 * Event carrying one int state code in a public, mutable field.
 */
package xyz.dortavo.utils.event;

public class UpdateDatabaseEvent {
    public int updateState;

    public UpdateDatabaseEvent(int updateState) {
        this.updateState = updateState;
    }
}
