/*
 * Runnable that defers one DownloadManager operation on a single DownloadFile, so it can be posted
 * to another thread. The kind given at construction picks the static method that runs: 0 inserts a
 * record and 1 updates in a transaction. 2 updates the record, 3 updates and notifies progress, 4
 * deletes from the DAO, and 5 inserts and adds the task.
 */
package xyz.dortavo.download;

public final class FileTask implements Runnable {
    public final DownloadFile file;
    public final int kind;
    public final DownloadManager manager;

    public FileTask(DownloadManager manager, DownloadFile file, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.file = file;

    }

    @Override
    public final void run() {

        switch (this.kind) {

            case 0: {
                DownloadManager.insertTaskRecord(manager, file);
                break;
            }
            case 1: {
                DownloadManager.updateDownloadTaskInTransaction(manager, file);
                break;
            }
            case 2: {
                DownloadManager.updateTaskRecord(manager, file);
                break;
            }
            case 3: {
                DownloadManager.updateAndNotifyProgress(manager, file);
                break;
            }
            case 4: {
                DownloadManager.deleteDownloadTaskFromDao(manager, file);
                break;
            }

            case 5: {
                DownloadManager.insertAndAddTask(manager, file);
                break;
            }
            // Kind 6 or any unlisted value dispatches the inserted task.
            default:{
                DownloadManager.dispatchInsertedTask(manager, file);
            }
        }
    }
}
