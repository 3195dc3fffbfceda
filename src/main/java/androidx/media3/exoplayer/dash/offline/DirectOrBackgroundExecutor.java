/*
 * An Executor whose mode picks where tasks run. Mode 0 runs each task on the calling thread before
 * execute returns. Any other value hands the task to ArchTaskExecutor's disk IO executor and
 * returns without waiting.
 */
package androidx.media3.exoplayer.dash.offline;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

public final class DirectOrBackgroundExecutor implements Executor {
    public final int mode;

    public DirectOrBackgroundExecutor(int i) {
        this.mode = i;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                runnable.run();
                return;
            default:
                ArchTaskExecutor.getInstance().executeOnDiskIO(runnable);
                return;
        }
    }
}
