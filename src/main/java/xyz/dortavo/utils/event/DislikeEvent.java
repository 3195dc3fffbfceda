/*
 * Event carrying one video id as a public Integer that may be null.
 */
package xyz.dortavo.utils.event;

public class DislikeEvent {
    public Integer videoId;

    public DislikeEvent(Integer videoId) {
        this.videoId = videoId;
    }
}
