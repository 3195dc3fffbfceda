/*
 * Event carrying a single public string, stored exactly as passed in.
 */
package xyz.dortavo.utils.event;

public class ShowFragmentEvent {
    public String fragmentConstant;

    public ShowFragmentEvent(String fragmentConstant) {
        this.fragmentConstant = fragmentConstant;
    }
}
