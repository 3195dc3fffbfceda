package xyz.dortavo.download;

// Runs one DownloadManager action for a task id; the action is picked by type.
public final class DownloadJob implements Runnable {

    public final int type;
    public final DownloadManager manager;
    public final Integer value;

    public DownloadJob(DownloadManager manager, Integer value, int type) {
        this.type = type;
        this.manager = manager;
        this.value = value;
    }

    @Override
    public void run() {
        // Only type 0 deletes the files asynchronously. Every other type deletes the task by id.
        if (this.type == 0) {
            DownloadManager.deleteTaskFilesAsync(this.manager, this.value);
            return;
        }
        DownloadManager.deleteTaskById(this.manager, this.value);
    }
}
