package xyz.dortavo.download;

/**
 * Posted on the main thread each time a download task changes; id is the task's database id.
 */
public class DownloadEvent {
    public int id;
    public int progress;
    public int status;
    public int currentBytes;
    public int totalBytes;

    public DownloadEvent(int id, int progress, int status, int currentBytes, int totalBytes) {
        this.id = id;
        this.progress = progress;
        this.status = status;
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
