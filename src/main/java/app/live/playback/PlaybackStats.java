package app.live.playback;

/**
 * 播放统计数据。
 */
public final class PlaybackStats {

    /**
     * false means the stats could not be read. The two times should not be uploaded then.
     */
    public final boolean success;
    public final int currentTime;
    public final int bufferTime;

    /**
     * 构造播放统计结果。
     *
     * @param success     统计是否成功
     * @param currentTime 当前播放时间
     * @param bufferTime  缓冲时间
     */
    public PlaybackStats(boolean success, int currentTime, int bufferTime) {
        this.success = success;
        this.currentTime = currentTime;
        this.bufferTime = bufferTime;
    }
}
