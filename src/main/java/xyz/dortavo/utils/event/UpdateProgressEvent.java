/*
 * Event whose progress and finish are set by the constructor; completeCount and totalCount start
 * at zero unless assigned separately.
 */
package xyz.dortavo.utils.event;

public class UpdateProgressEvent {
    public int progress;
    public boolean finish;
    public int completeCount;
    public int totalCount;

    public UpdateProgressEvent(int progress, boolean finish) {
        this.progress = progress;
        this.finish = finish;
    }
}
