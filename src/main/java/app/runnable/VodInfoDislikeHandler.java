/*
 * Carries three callbacks for the video detail screen in one class: a dislike action, a check that
 * closes adult content, and a season filter. `mode` only changes the dislike action. Mode 0 just
 * closes the screen. Any other mode shows a progress dialog, asks the view model to dislike the
 * current video, and observes the result.
 */
package app.runnable;

import callback.AdultContentGuard;
import filter.ItemFilter;
import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.dortavo.api.entity.SeasonCollectionBeaEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.api.viewmodel.VideoInfoViewModel;
import xyz.dortavo.utils.LiveExitCallback;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;

public final class VodInfoDislikeHandler implements AdultContentGuard, LiveExitCallback, ItemFilter {
    // Selects which action this instance performs
    public final int mode;
    public final VodInfoActivity activity;

    public VodInfoDislikeHandler(VodInfoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void runDislikeAction() {
        VodInfoActivity activity = this.activity;
        // The check that closes adult content and the season test do not read `mode`.
        switch (mode) {
            case 0:
                activity.finish();
                return;
            default:
                activity.getClass();
                // The progress dialog is shown before the request so the user sees work until
                // observer mode 3 handles liveDislike.
                UiUtils.showProgressDialog(activity);
                ((VideoInfoViewModel) activity.viewModel).dislike(activity, activity.videoInfo.getId(), activity.videoInfo.getSourceType());
                ((VideoInfoViewModel) activity.viewModel).liveDislike.observe(activity, new VodInfoObserver(activity, 3));
                return;
        }
    }

    @Override
    public void finishIfUnavailable() {
        VodInfoActivity activity = this.activity;
        // Nothing happens on a screen that is already closing or gone, which avoids calling finish
        // twice.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            VideoInfoEntity videoInfo = activity.videoInfo;
            // Skips the check while video info is null, so the screen stays open until details
            // arrive.
            if (videoInfo != null && VodInfoActivity.hasAdultTag(videoInfo.getTags())) {
                activity.finish();
            }
        }
    }

    @Override
    public boolean test(Object obj) {
        SeasonCollectionBeaEntity entity = (SeasonCollectionBeaEntity) obj;
        BaseActivity activity = this.activity;
        activity.getClass();
        // Keeps a season entry only when its season number equals the view model's current season.
        return entity.getSeasonNumber() == ((VideoInfoViewModel) activity.viewModel).episodes.currentSeason;
    }
}
