/*
 * Wraps one of two data loads in a Callable so it can be submitted to an executor. Kind 0 fetches
 * recent records from the RecommendViewModel in target, and any other kind queries all tasks of
 * the DownloadManager in target, both passing flag through.
 */
package xyz.dortavo.api.viewmodel;

import java.util.concurrent.Callable;

import xyz.dortavo.download.DownloadManager;

public final class ResultCallable implements Callable {
    public final Object target;
    public final boolean flag;
    public final int kind;

    public ResultCallable(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final Object call() throws Exception {
        switch (kind) {
            case 0:
                return RecommendViewModel.accessFetchRecentRecords((RecommendViewModel) target, flag);
            default:
                return ((DownloadManager) target).queryAllTasks(flag);
        }
    }
}
