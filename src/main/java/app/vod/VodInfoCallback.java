/*
 * Acts on a VodInfoActivity. For actions 0, 1 and 3, confirm closes the activity. For any other
 * action, confirm shows a progress dialog, asks the view model to dislike the current video, and
 * observes the result with a VodInfoObserver.
 */
package app.vod;

import callback.ActionCallback;

import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.dortavo.api.entity.SeasonCollectionBeaEntity;
import xyz.dortavo.utils.ScreenEventListener;
import xyz.dortavo.view.UiUtils;

/**
 * One class fills three callback roles. action selects the onConfirmClick behaviour, and test works as
 * the season filter for EpisodesObserver.
 */
public final class VodInfoCallback implements ActionCallback, ScreenEventListener, com.annimon.stream.function.Predicate {
    public final VodInfoActivity activity;
    public final int action;

    public VodInfoCallback(VodInfoActivity context, int act) {
        action = act;
        activity = context;
    }

    @Override
    public void onConfirmClick() {
        switch (action) {
            case 0 -> activity.finish();
            case 1 -> activity.finish();
            case 3 -> activity.finish();
            default -> {
                UiUtils.showProgressDialog(activity);
                activity.viewModel.dislike(activity, activity.videoInfo.getId(), activity.videoInfo.getSourceType());
                activity.viewModel.liveDislike.observe(activity, new VodInfoObserver(activity, 3));
            }
        }
    }

    @Override
    public void onScreenEvent() {
        // On a screen event, closes the activity only if it is not already finishing or destroyed
        // and its video carries an adult tag.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (activity.videoInfo != null && VodInfoActivity.hasAdultTag(activity.videoInfo.getTags())) {
                activity.finish();
            }
        }
    }

    @Override
    public boolean test(Object season) {
        // Matches the season whose number equals the view model's current season; any other item
        // type makes the cast throw.
        return ((SeasonCollectionBeaEntity) season).getSeasonNumber() == activity.viewModel.episodes.season;
    }
}
