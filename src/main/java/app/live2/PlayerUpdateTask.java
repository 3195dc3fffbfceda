/*
 * Carries the arguments for one of two player updates and applies them when run on the thread it
 * is posted to. Mode 0, set by the LiveActivity constructor, passes live source fields to
 * setPlayerSource. Mode 1, set by the VodPlayerController constructor, applies loaded video info,
 * episodes and sources, but only if the request's session still matches. Fields are stored as
 * Object and cast back in each branch, so the types each constructor takes are the ones the
 * matching branch expects.
 */
package app.live2;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import xyz.zenvevik.core.player.VideoSourceSelector;
import xyz.zenvevik.feature.live.tv.LiveActivity;
import xyz.zenvevik.feature.vod.player.VodPlayerController;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;

public final class PlayerUpdateTask implements Runnable {
    public final int mode;
    public final Object target;
    public final Object primary;
    public final Object secondary;
    public final int index;
    public final Object extra;
    public final int count;

    public PlayerUpdateTask(LiveActivity target, String primary, String secondary, int index, String extra, int count) {
        mode = 0;
        this.target = target;
        this.primary = primary;
        this.secondary = secondary;
        this.index = index;
        this.extra = extra;
        this.count = count;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                {
                    LiveActivity activity = (LiveActivity) target;
                    // The call order is index, count, primary, secondary, extra, which differs
                    // from the constructor's order.
                    activity.setPlayerSource(index, count, (String) primary, (String) secondary, (String) extra);
                    return;
                }
            default:
                {
                    VodPlayerController controller = (VodPlayerController) target;
                    VideoInfoEntity info = (VideoInfoEntity) primary;
                    List episodes = (List) secondary;
                    List sources = (List) extra;
                    // index holds the session id taken when the load began. If sessionId has
                    // changed since then, or sourceHolder is null, the loaded data is dropped, so
                    // an older load never overwrites a newer one.
                    if (index == controller.sessionId && controller.sourceHolder != null) {
                        controller.videoInfo = info;
                        // Uses the wide backdrop path when it is non-empty, otherwise the backdrop
                        // path; for example, an empty wide path gives the backdrop path.
                        controller.videoTitle = info.getWideBackdropPath() != null && !info.getWideBackdropPath().isEmpty()
                                ? info.getWideBackdropPath() : info.getBackdropPath();
                        controller.seriesList = episodes;
                        controller.currentIndex = count;
                        // A non-null episode list marks a series: series and next buttons are
                        // shown, otherwise next is hidden.
                        if (episodes != null) {
                            // Only the first episode's season number is kept, so a non-null
                            // episode list must not be empty, or get(0) throws.
                            controller.currentEpisodeId = ((SeriesEntity) episodes.get(0)).getSeasonNumber();
                            List seasons = info.getSeasons();
                            ArrayList list;
                            if (seasons == null) {
                                list = new ArrayList<>();
                            } else {
                                // The seasons are copied into a new list, so the sort below
                                // reorders only the copy.
                                list = new ArrayList<>(seasons);
                            }
                            controller.episodeHistory = list;
                            // Sorting after the assignment still affects episodeHistory, because
                            // both refer to the same list. The elements must be Comparable.
                            Collections.sort(list);
                            controller.seekView.getBtnSeries().setVisibility(View.VISIBLE);
                            controller.seekView.getBtnNext().setVisibility(View.VISIBLE);
                        } else {
                            controller.seekView.getBtnNext().setVisibility(View.GONE);
                        }
                        // The sources are set before the header and the quality button are
                        // refreshed, and before a default source is chosen.
                        controller.sourceHolder.setSources(sources);
                        controller.refreshHeader();
                        controller.updateQualityButton();
                        androidx.compose.runtime.snapshots.ScreenItemListener sourceState = controller.optionState;
                        // When optionState is null, no source is started, though the header and
                        // buttons are still updated.
                        if (sourceState != null) {
                            sourceState.playSource(VideoSourceSelector.pickDefaultSource(sources));
                        }
                    }
                    return;
                }
        }
    }

    public PlayerUpdateTask(VodPlayerController target, int index, VideoInfoEntity primary, List secondary, int count, List extra) {
        mode = 1;
        this.target = target;
        this.index = index;
        this.primary = primary;
        this.secondary = secondary;
        this.count = count;
        this.extra = extra;
    }
}
