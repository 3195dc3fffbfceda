/*
 * Runnable that hands one RecordEntity to VodInfoActivity.updatePlayButton when run. Every mode
 * value, 0 or otherwise, reaches the same call with the same record, so the stored mode does not
 * change the outcome.
 */
package app.runnable;

import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.dortavo.api.database.entity.RecordEntity;

public final class RecordPlayTask implements Runnable {
    public final int mode;
    public final VodInfoActivity activity;
    public final RecordEntity record;

    public RecordPlayTask(VodInfoActivity activity, RecordEntity record, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.record = record;
    }

    @Override
    public final void run() {
        RecordEntity record = this.record;
        VodInfoActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.updatePlayButton(record);
                return;
            default:
                activity.updatePlayButton(record);
                return;
        }
    }
}
