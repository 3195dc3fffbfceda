/*
 * Carries a playback record, possibly null, to the info page and refreshes its play button with
 * it. VodInfoLoadTask posts it through runOnUiThread after looking up the record.
 */
package app.vod;

import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.dortavo.api.database.entity.RecordEntity;

public final class RecordShowTask implements Runnable
{
    public final int mode;
    public final VodInfoActivity activity;
    public final RecordEntity record;

    public RecordShowTask(VodInfoActivity activity, RecordEntity record, int mode)
    {
        this.mode = mode;
        this.activity = activity;
        this.record = record;
    }

    @Override
    public final void run()
    {
        VodInfoActivity activity = this.activity;
        // Both branches call updatePlayButton the same way, so the mode has no effect on the
        // result.
        switch (mode)
        {
            case 0:
            {
                activity.updatePlayButton(record);
                break;
            }
            default:
            {
                activity.updatePlayButton(record);
                break;
            }
        }
    }
}
