package xyz.dortavo.utils.entity;

/**
 * A reminder set for a match: its start time ("yyyy-MM-dd HH:mm:ss") and the channel to open.
 */
public class MatchReminderEntity {
    private int matchId;
    private String time;
    private int channelId;
    private int categoryId;

    public MatchReminderEntity(int matchId, String time, int channelId, int categoryId) {
        this.matchId = matchId;
        this.time = time;
        this.channelId = channelId;
        this.categoryId = categoryId;
    }

    public int getMatchId() {
        return matchId;
    }

    public String getTime() {
        return time;
    }

    public int getChannelId() {
        return channelId;
    }
}
