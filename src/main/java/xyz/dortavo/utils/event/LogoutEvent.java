/*
 * Event carrying a single public boolean, still writable after construction.
 */
package xyz.dortavo.utils.event;

public class LogoutEvent {
    public boolean userLogout;

    public LogoutEvent(boolean userLogout) {
        this.userLogout = userLogout;
    }
}
