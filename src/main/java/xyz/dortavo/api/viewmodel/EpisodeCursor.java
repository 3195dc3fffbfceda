/*
 * Holds a season, group and episode selection for a VideoInfoViewModel, where choosing a higher
 * level resets the levels beneath it.
 */
package xyz.dortavo.api.viewmodel;

import java.util.ArrayList;

public final class EpisodeCursor {
    public final VideoInfoViewModel owner;
    public ArrayList spareList;
    public int seasonNumber;
    public int episodeIndex;
    public int groupIndex;
    public ArrayList titles;

    public EpisodeCursor(VideoInfoViewModel owner) {
        this.owner = owner;
        this.titles = new ArrayList();
        this.spareList = new ArrayList();
    }

    /**
     * A new season zeroes both indices and swaps in an empty titles list; passing the current
     * season changes nothing.
     */
    public final void setSeasonNumber(int n) {
        if (this.seasonNumber != n) {
            this.seasonNumber = n;
            this.episodeIndex = 0;
            this.groupIndex = 0;
            this.titles = new ArrayList();
        }
    }

    /**
     * Clamps negatives to 0 (-3 becomes 0) and always restarts the episode at 0.
     */
    public final void setGroupIndex(int n) {
        this.groupIndex = Math.max(n, 0);
        this.episodeIndex = 0;
    }

    public final void setEpisodeIndex(int n) {
        this.episodeIndex = Math.max(n, 0);
    }
}
