package app.live;

/** One played channel waiting in a recent-history upload queue (FavoriteUtil.recentQueues). */
public final class RecentEntry {
    public final Integer channelId;

    public RecentEntry(Integer channelId) {
        this.channelId = channelId;
    }
}
