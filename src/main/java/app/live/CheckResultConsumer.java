/*
 * Passes a plan-check result on to the fragment's checkPlanAndPlay, but only while the request is
 * still current and the fragment can show the result.
 */
package app.live;

import java.util.function.Consumer;

import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.utils.entity.CheckResultEntity;

public final class CheckResultConsumer implements Consumer {
    public final LiveTvFragment fragment;
    public final int generation;
    public final LiveChannelEntity channel;
    public final boolean forceRefresh;
    public final boolean fromBackup;

    public CheckResultConsumer(LiveTvFragment fragment, int generation, LiveChannelEntity channel, boolean forceRefresh, boolean fromBackup) {
        this.fragment = fragment;
        this.generation = generation;
        this.channel = channel;
        this.forceRefresh = forceRefresh;
        this.fromBackup = fromBackup;
    }

    @Override
    public final void accept(Object obj) {
        CheckResultEntity checkResultEntity = (CheckResultEntity) obj;
        LiveTvFragment liveTvFragment = this.fragment;
        // The result is dropped silently in three cases: a newer request has replaced this one,
        // the view binding is gone, or the fragment is paused or hidden. In those cases nothing
        // else is called.
        if (this.generation == liveTvFragment.requestId && liveTvFragment.binding != null && liveTvFragment.isResumed() && !liveTvFragment.isHidden()) {
            liveTvFragment.checkPlanAndPlay(this.channel, this.forceRefresh, this.fromBackup, checkResultEntity, this.generation);
        }
    }
}
