package xyz.dortavo.utils.entity;

/**
 * A reminder set for a match: its start time ("yyyy-MM-dd HH:mm:ss") and the channel to open.
 */
public class MatchReminderEntity {
    private int matchId;
    private String time;
    private int channelIndex;
    private int channelId;

    public MatchReminderEntity(int matchId, String time, int channelIndex, int channelId) {
        this.matchId = matchId;
        this.time = time;
        this.channelIndex = channelIndex;
        this.channelId = channelId;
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
