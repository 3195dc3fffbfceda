/*
 * Holds the episode picker position for one VideoInfoViewModel: the season, the group (a range of
 * episodes) and the page within it, plus the group titles.
 */
package xyz.dortavo.api.viewmodel;

import java.util.ArrayList;

public final class EpisodeState {
    public final VideoInfoViewModel viewModel;
    public int season;
    public int pageIndex;
    public int groupIndex;
    public ArrayList episodeTitles;
    public ArrayList pendingItems;

    public EpisodeState(VideoInfoViewModel viewModel) {
        this.viewModel = viewModel;
        this.episodeTitles = new ArrayList();
        this.pendingItems = new ArrayList();
    }

    public final void setPageIndex(int pageIndex) {
        this.pageIndex = Math.max(pageIndex, 0);
    }

    public final void setGroupIndex(int groupIndex) {
        this.groupIndex = Math.max(groupIndex, 0);
        this.pageIndex = 0;
    }

    /**
     * A changed season clears the titles and both indexes; setting the same season keeps them as
     * they are.
     */
    public final void setSeason(int season) {
        if (this.season != season) {
            this.season = season;
            this.pageIndex = 0;
            this.groupIndex = 0;
            this.episodeTitles = new ArrayList();
        }
    }
}
