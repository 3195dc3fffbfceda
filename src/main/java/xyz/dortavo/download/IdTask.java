/*
 * Runnable that defers an id-based deletion on a DownloadManager. Kind 0 deletes the task by id
 * directly; any other kind calls submitDeleteTask with the same id instead.
 */
package xyz.dortavo.download;

public final class IdTask implements Runnable {

    public final int kind;
    public final DownloadManager manager;
    public final Integer id;

    public IdTask(DownloadManager manager, Integer id, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.id = id;
    }


    @Override
    public final void run() {

        switch (this.kind){

            case 0: {
                DownloadManager.deleteTaskById(manager, id);
                break;
            }
            default: {
                DownloadManager.submitDeleteTask(manager, id);
            }
        }
    }
}
