/*
 * Dispatches one of seven DownloadManager static calls, chosen by type, passing the manager and
 * file given at construction. Types 0 through 5 each select one call, and any other value falls to
 * deleteTaskInDao. All fields are final, so a built task always repeats the same action on the
 * same file.
 */
package xyz.dortavo.download;

// Runs one DownloadManager action on a file; the action is picked by type.
public final class DownloadTask implements Runnable {

    public final int type;

    public final DownloadManager manager;

    public final DownloadFile info;

    public DownloadTask(DownloadManager manager, DownloadFile info, int type) {
        this.type = type;
        this.manager = manager;
        this.info = info;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: DownloadManager.insertTaskInDao(this.manager, this.info); break;
            case 1: DownloadManager.insertTaskInTransaction(this.manager, this.info); break;
            case 2: DownloadManager.updateTaskInTransaction(this.manager, this.info); break;
            case 3: DownloadManager.updateTaskInDao(this.manager, this.info); break;
            case 4: DownloadManager.notifyAndSubmitTask(this.manager, this.info); break;
            case 5: DownloadManager.notifyUpdatedTask(this.manager, this.info);  break;
            default: DownloadManager.deleteTaskInDao(this.manager, this.info);
        }
    }
}
