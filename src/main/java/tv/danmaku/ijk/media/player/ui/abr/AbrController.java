/*
 * Keeps process-wide adaptive-bitrate state in one lazily created instance. A bandwidth meter
 * feeds setRawEstimate, and the player supplies the track list and the current bitrate. Each
 * updateBufferInfo call records the buffered duration in a ten-sample window, refreshes the peak
 * and, unless a lock is held, runs adjustEstimateByRules to set bitrateEstimate, leaving the rule
 * name in estimateReason. The rules count buffered 3-second segments. Two or fewer force half the
 * last entry's rate; up to four keep the current rate or move one index up. More than four allow a
 * peak fallback, or a step toward index 0 judged on a 30-sample average, which then locks.
 */
package tv.danmaku.ijk.media.player.ui.abr;

import android.annotation.SuppressLint;

import androidx.media3.common.util.UnstableApi;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.misc.ITrackInfo;

/**
 * 直播ABR（自适应码率）全局控制器（单例）。
 *
 * <p>根据缓冲时长、近期缓冲峰值与原始带宽估计计算目标码率，
 * 并记录锁定码率与当前选择的码率。
 */
@UnstableApi
public class AbrController {

    /**
     * 全局锁定码率
     */
    public volatile long sGlobalLockedBitrate = -0x7fffffff;

    /**
     * 当前选择的码率
     */
    private volatile long sGlobalSelectBitrate = -0x7fffffff;

    /** 全局 ABR 计算出的目标码率 */
    public volatile long bitrateEstimate;

    /**
     * 当前播放码率
     */
    private long currentBitrate;

    private static final String TAG = "AbrController";
    // ==================== 日志级别常量 ====================

    /** 日志级别：关闭（不输出任何日志） */
    public static final int LEVEL_OFF   = 0;
    /** 日志级别：调试 */
    public static final int LEVEL_DEBUG  = 2;

    /** 当前日志级别，默认为 LEVEL_OFF */
    public static int logLevel = LEVEL_OFF;


    // ==================== 缓冲区窗口控制 ====================
    /** 单个片段时长（毫秒），用于将缓冲时间转换为片段数 */
    private static final long segmentDurationMs = 3_000L;  // 每个子分片3秒
    // ==================== 峰值回退控制 ====================
    /** 缓冲区峰值检测窗口大小（采样次数） */
    private static final int PEAK_WINDOW_SIZE = 10;
    /** 最近 N 次缓冲时间采样的滑动窗口，用于计算峰值 */
    private final long[] recentBufferWindow = new long[PEAK_WINDOW_SIZE];
    /** 当前滑动窗口中已填入的采样数量 */
    private int recentBufferCount = 0;
    /** 近 N 次采样中的缓冲时间峰值（毫秒） */
    private long peakBufferMs = 0;

    // ==================== 升档稳定性控制 ====================
    /** 连续高带宽升档判定所需的稳定采样次数阈值 */
    private static final int HIGH_BW_COUNT_THRESHOLD = 30;
    /** 最近 N 次高带宽原始估计值，N = HIGH_BW_COUNT_THRESHOLD */
    private final ArrayList<Long> highBandwidthList = new ArrayList<>();
    /** 当前连续高带宽采样计数器，缓冲片段数 >= 6 时每次 +1，切档后清零 */
    private int highBandwidthStableCount = 0;
    /**
     * 是否处于码率锁定状态。
     * 当最近 30 次原始带宽估计的平均值达到下一档码率 2 倍或再下一档码率 3 倍时进入锁定状态，
     * 锁定后不再重新计算目标码率，直到缓冲降至 12 秒及以下或重新设置当前码率。
     */
    private boolean bitrateLock = false;

    // ==================== 核心控制方法 ====================

    /**
     * 动态计算目标码率。
     * <p>核心逻辑：根据当前缓冲时间 + 峰值回退 + 连续高带宽切档 来决定应选的码率。
     * <p>包含码率锁定机制：缓冲充足且最近 30 次原始带宽均值达到倍数条件时切档并锁定码率。
     *
     * @param bufferMs 当前缓冲时长（毫秒）
     */
    private long adjustEstimateByRules(long bufferMs) {
        // Cleared first, so paths that set no rule (the empty list, peak fallback, index 0 and the
        // default targets) all leave an empty reason.
        estimateReason = "";
        if (trackList == null || trackList.isEmpty()) {
            // With no tracks, the raw meter value passes through unchanged.
            return rawEstimate;
        }

        int lastIndex = trackList.size() - 1;
        // Tracks are addressed by index: the last entry supplies the default and low-buffer rates,
        // and moving toward index 0 is treated as the upgrade direction.
        long highestBitrate = trackList.get(lastIndex).getBitrate();

        // 计算当前缓冲区可容纳的片段数
        double bufferedChunkCount = bufferMs / (double) segmentDurationMs;

        // 以当前播放码率为基准找到最接近的档位索引
        long currentBr = currentBitrate > 0 ? currentBitrate : highestBitrate;

        // Nearest-track search. With bitrates [4,000,000, 2,000,000, 1,000,000] and currentBitrate
        // 1,800,000, the differences are 2,200,000, 200,000 and 800,000, so index 1 wins. Ties
        // keep the lower index because the comparison is strict. When currentBitrate is 0,
        // currentBr falls back to the last entry's bitrate.
        int currentTrackIndex = lastIndex;
        long minDiff = Long.MAX_VALUE;
        for (int i = 0; i < trackList.size(); i++) {
            long diff = Math.abs(trackList.get(i).getBitrate() - currentBr);
            if (diff < minDiff) {
                minDiff = diff;
                currentTrackIndex = i;
            }
        }

        long targetBitrate;

        // The segment count is bufferMs / 3000. For example, 5,000 ms gives 1.67 (critical band),
        // 9,000 ms gives 3 (middle band) and 20,000 ms gives 6.67 (upper band, eligible for the
        // lock check).
        if (bufferedChunkCount <= 2) {
            // ============ 缓冲区 <= 6s：重置高带宽计数，取最后一档码率的一半，最小80kbps ============
            highBandwidthStableCount = 0;
            highBandwidthList.clear();
            bitrateLock = false;
            // Half the last entry's bitrate, with an 80,000 floor: 1,000,000 gives 500,000, while
            // 120,000 gives 80,000.
            targetBitrate = Math.max(80_000, highestBitrate / 2);
            estimateReason = "buffer_critical_force_lowest";
        } else if (bufferedChunkCount > 2 && bufferedChunkCount <= 4) {
            // ============ 6s < 缓冲区 <= 12s：重置计数并解除锁定 ============
            highBandwidthStableCount = 0;
            highBandwidthList.clear();
            bitrateLock = false;
            // 原始带宽 >= 当前码率的 2 倍时保持当前码率，
            // 否则取最接近档位的下一档
            if (rawEstimate > 0 && rawEstimate >= 2 * currentBitrate) {
                // Keeps the current rate when raw bandwidth is at least double it: 1,800,000 stays
                // with a raw value of 3,700,000, since 3,700,000 ≥ 3,600,000. A zero raw estimate
                // always takes the other branch.
                targetBitrate = currentBitrate;
            } else {
                // Moves one index up, clamped at lastIndex: from index 1 of three tracks it picks
                // index 2, and at lastIndex it stays there.
                int nextIndex = Math.min(currentTrackIndex + 1, lastIndex);
                targetBitrate = trackList.get(nextIndex).getBitrate();
            }
            estimateReason = "low_buffer_down_one";
        } else {
            // ============ 缓冲区 > 12s：峰值回退 + 锁定机制 ============

            // ---- 峰值回退 ----
            // 缓冲区比峰值回落至少 10 秒时，取最接近档位的码率
            if (peakBufferMs > 0 && (peakBufferMs - bufferMs) >= 10_000
                    && currentTrackIndex < lastIndex) {
                // The window includes the current sample, so the peak is never below bufferMs. A
                // fall such as 25,000 to 14,000 ms (11,000 ≥ 10,000) returns the nearest track's
                // bitrate at once, skipping the lock bookkeeping and leaving the reason empty.
                targetBitrate = trackList.get(currentTrackIndex).getBitrate();
                return targetBitrate;
            }

            // At index 0 no step further toward 0 exists, so the target is the larger of currentBr
            // and the last entry's bitrate.
            if (currentTrackIndex == 0) {
                // ============ 游标在索引0：取当前目标和最后一档码率的较大值 ============
                targetBitrate = Math.max(currentBr, highestBitrate);
            } else {
                // 锁定状态：已锁定码率，不再自动升降档，直接跳出
                if (bitrateLock) {
                    return bitrateEstimate;
                }

                // ============ 游标不在索引0：判断锁定条件 ============
                // 条件1：缓冲片段数 >= 6
                // 条件2：最近 30 次原始估计的平均值满足倍数条件
                // 条件3：游标不在索引0
                if (bufferedChunkCount >= 6 && currentTrackIndex > 0) {
                    // 游标下一档的索引（最低为0）
                    int nextIndex = Math.max(0, currentTrackIndex - 1);
                    // The candidates are one and two indices toward 0, clamped at 0: from index 2
                    // they are indices 1 and 0, while from index 1 both are index 0, so either
                    // test selects the same rate.
                    long nextBitrate = trackList.get(nextIndex).getBitrate();
                    // 游标再下一档的索引（最低为0）
                    int nextNextIndex = Math.max(0, nextIndex - 1);
                    long nextNextBitrate = trackList.get(nextNextIndex).getBitrate();

                    // 记录当前带宽估计值
                    highBandwidthList.add(rawEstimate);
                    // Samples are collected only while at least six segments are buffered. Between
                    // four and six, neither the list nor the counter changes; at four or fewer,
                    // both are cleared.
                    highBandwidthStableCount++;

                    if (highBandwidthStableCount == HIGH_BW_COUNT_THRESHOLD) {
                        // 计算最近30次的平均带宽
                        long totalBw = 0;
                        for (int i = 0; i < HIGH_BW_COUNT_THRESHOLD; i++) {
                            totalBw += highBandwidthList.get(i);
                        }
                        // The average covers exactly 30 raw values. With tracks [4,000,000,
                        // 2,000,000, 1,000,000] at index 2, an average of 12,000,000 or more jumps
                        // to 4,000,000 (up_two), and one of 4,000,000 or more moves to 2,000,000
                        // (up_one).
                        long avgBw = totalBw / HIGH_BW_COUNT_THRESHOLD;

                        // 带宽 >= 再下一档码率的三倍：跳到游标的再下一档并锁定
                        if (avgBw >= 3 * nextNextBitrate) {
                            highBandwidthStableCount = 0;
                            highBandwidthList.clear();
                            // Once set, updateBufferInfo returns before running these rules, so
                            // bitrateEstimate keeps this target until setCurrentBitrate or reset
                            // clears the flag.
                            bitrateLock = true;
                            targetBitrate = nextNextBitrate;
                            estimateReason = "up_two";
                        }
                        // 带宽 >= 下一档码率的两倍：跳到游标的下一档并锁定
                        else if (avgBw >= 2 * nextBitrate) {
                            highBandwidthStableCount = 0;
                            highBandwidthList.clear();
                            bitrateLock = true;
                            targetBitrate = nextBitrate;
                            estimateReason = "up_one";
                        }
                        // 否则：清除头部，计数减1
                        else {
                            // Dropping the oldest value and stepping the count back to 29 makes a
                            // rolling window: the next qualifying sample refills it to 30 and the
                            // average is taken again.
                            highBandwidthList.remove(0);
                            highBandwidthStableCount--;
                            targetBitrate = Math.max(currentBr, highestBitrate);
                        }
                    } else {
                        // 计数未达到30次
                        targetBitrate = Math.max(currentBr, highestBitrate);
                    }
                } else {
                    targetBitrate = Math.max(currentBr, highestBitrate);
                }
            }
        }

        return targetBitrate;
    }

    private List<ITrackInfo> trackList;

    /** The rule behind the last adjusted estimate, for the track selection's switch log. */
    private volatile String estimateReason = "";

    public String getEstimateReason() {
        return estimateReason;
    }

    /**
     * Written by the bandwidth meter on each accepted sample; used unchanged when the track list
     * is null, empty or has a single entry.
     */
    public long rawEstimate;

    public void setRawEstimate(long rawEstimate) {
        this.rawEstimate = rawEstimate;
    }

    public void setTrackList(List<ITrackInfo> trackList) {
        this.trackList = trackList;
    }

    /**
     * Choosing a rate also clears the rate lock, so the rules run again on the next
     * updateBufferInfo. It records the rate for the display getters too.
     */
    public void setCurrentBitrate(long currentBitrate) {
        this.currentBitrate = currentBitrate;
        this.bitrateLock = false;
        sGlobalSelectBitrate = currentBitrate;
    }

    /**
     * Only stores the value; adjustEstimateByRules does not consult sGlobalLockedBitrate.
     */
    public void lockBitrate(long currentBitrate) {
        sGlobalLockedBitrate = currentBitrate;
    }

    public void unlockIndex() {
        sGlobalLockedBitrate = -0x7fffffff;
    }

    // ==================== 单例 ====================
    @SuppressLint("StaticFieldLeak")
    private static volatile AbrController instance;

    /** 获取单例实例 */
    public static AbrController getInstance() {
        // Double-checked locking on the volatile field creates a single instance on first use.
        if (instance == null) {
            synchronized (AbrController.class) {
                if (instance == null) {
                    instance = new AbrController();
                }
            }
        }
        return instance;
    }

    // ==================== Getters ====================

    
    /**
     * 获取当前选择码率对应的分辨率和码率字符串。
     */
    public String getDownloadBitrateStr() {
        // Matches by exact bitrate, so a selected rate absent from the list gives an empty string.
        // A 1280x720 track at 2,000,000 gives "1280x720 @2000 kbps".
        if (sGlobalSelectBitrate == -0x7fffffff || trackList==null || trackList.isEmpty()) {
            return "";
        }
        for(ITrackInfo trackInfo : trackList){
            if (trackInfo.getBitrate() == sGlobalSelectBitrate) {
                return trackInfo.getWidth() + "x" + trackInfo.getHeight() + " @" + (trackInfo.getBitrate() / 1000) + " kbps";
            }
        }
        return "";
    }
    /**
     * 获取当前选择码率字符串
     */
    public String getsGlobalSelectBitrateStr() {
        // The unset sentinel is negative, so this also covers the state after reset or before any
        // selection.
        if (sGlobalSelectBitrate < 0) {
            return "";
        }
        return String.valueOf(sGlobalSelectBitrate);
    }

    // ==================== Mutators ====================

    public void reset() {
        sGlobalLockedBitrate = -0x7fffffff;
        sGlobalSelectBitrate = -0x7fffffff;
        bitrateEstimate = -0x7fffffff;

        trackList = null;
        rawEstimate = 0L;
        currentBitrate = 0L;

        // Zeroing the count makes new samples fill the window again from slot 0, and the peak loop
        // scans only filled slots, so values from before the reset are not read.
        recentBufferCount = 0;
        peakBufferMs = 0;

        highBandwidthList.clear();
        highBandwidthStableCount = 0;

        bitrateLock = false;
    }

    /**
     * 传入缓冲结束位置与播放位置，更新缓冲峰值并计算目标码率。
     *
     * @param bufferedMs  缓冲结束位置（毫秒）
     * @param positionMs  当前播放位置（毫秒）
     */
    public synchronized void updateBufferInfo(long bufferedMs, long positionMs) {

        // The rules need at least two tracks; otherwise the raw estimate is passed through.
        if (trackList != null && !trackList.isEmpty() && trackList.size() != 1) {
            // Buffered time is the buffer end minus the playback position, clamped at zero when
            // the position is past the end.
            long bufferedDurationUs = Math.max(0, bufferedMs - positionMs);
            // 记录本次缓冲时间采样到滑动窗口
            recentBufferWindow[recentBufferCount % PEAK_WINDOW_SIZE] = bufferedDurationUs;
            recentBufferCount++;
            // Each call overwrites slot count % 10, so after ten calls the array holds the last
            // ten samples; before that, only the filled slots are scanned. Samples of 20,000 then
            // 12,000 give a peak of 20,000.
            int windowSize = Math.min(recentBufferCount, PEAK_WINDOW_SIZE);
            long maxBuffer = 0;
            for (int i = 0; i < windowSize; i++) {
                if (recentBufferWindow[i] > maxBuffer) {
                    maxBuffer = recentBufferWindow[i];
                }
            }
            peakBufferMs = maxBuffer;
            // 锁定状态下不重新计算目标码率
            if (bitrateLock) return;
            bitrateEstimate = adjustEstimateByRules(
                    bufferedDurationUs
            );
        } else {
            bitrateEstimate = rawEstimate;
        }


    }

}
