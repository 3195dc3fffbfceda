/*
 * Converts Media3 track groups into ITrackInfo entries for the player layer. fromTrackInfo walks
 * every group and track, drops video tracks that lack width, height or bitrate, labels each kept
 * track with getDetailedQualityLabel, and wraps its Format with a mapped type code and its track
 * and group positions. The getters answer from that Format, falling back to 0, an empty string or
 * "und" when none is held.
 */
package tv.danmaku.ijk.media.player.misc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.UnstableApi;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@UnstableApi
public class ExoTrackInfo implements ITrackInfo {
    private Format mFormat;
    private final int mTrackType;
    private final int mTrackIndex;
    private final int mGroupIndex;
    private final String title;

    public ExoTrackInfo(Format format, int trackType, int trackIndex, int groupIndex, String quality) {
        mFormat = format;
        mTrackType = trackType;
        mTrackIndex = trackIndex;
        mGroupIndex = groupIndex;
        title = quality;
    }

    /**
     * Without a Format, the Format-backed int getters return 0, getCodecs returns an empty string
     * and getLanguage returns "und".
     */
    public ExoTrackInfo(int trackType, int trackIndex, int groupIndex, String quality) {
        mFormat = null;
        mTrackType = trackType;
        mTrackIndex = trackIndex;
        mGroupIndex = groupIndex;
        title = quality;
    }

    /**
     * Builds a label from the track's height: "<height>P", or "4K" above 1080. A "+" is appended
     * when, among the same-height tracks in its group that have bitrates of 60000 or more, there
     * are at least two distinct bitrates and this track has the highest. Example: for a 720-high
     * group with bitrates 1500000 and 3000000, the 3000000 track gets "720P+" and the other gets
     * "720P". A track at 50000 returns "Fallback-I" before any of this.
     */
    @NonNull
    public static String getDetailedQualityLabel(Format format, Tracks.Group group) {
        int height = format.height;
        int trackBitrate = format.bitrate;
        // Only bitrates from 1 to 59999 take this early exit. Zero or negative bitrates go on to
        // the resolution label.
        if (trackBitrate > 0 && trackBitrate < 60000) {
            return "Fallback-I";
        }
        String resolutionLabel = height + "P";
        if (height > 1080) {
            resolutionLabel = "4K";
        }

        List<Integer> validBitrates = new ArrayList<>();
        // The scan includes the current track itself, so it counts toward the two-entry threshold
        // when its own bitrate qualifies.
        for (int i = 0; i < group.length; i++) {
            Format f = group.getTrackFormat(i);

            // 1. 只收集同分辨率的轨道
            if (f.height == height) {

                // 2. 白名单过滤：只收集比特率 >= 60000 的轨道
                // (比特率为0不会进入这个 if，只有 >= 60000 的才会进)
                if (f.bitrate >= 60000) {
                    validBitrates.add(f.bitrate);
                }
            }
        }

        // 3. 决策条件：
        // - 当前轨道必须是有效比特率 (bitrate > 0)
        // - 白名单内该分辨率的正常轨道必须 >= 2 条 (说明是多码率视频，不是单码率视频)
        if (format.bitrate > 0 && validBitrates.size() >= 2) {

            // Two tracks both at 100000 pass the size check above but collapse to one entry here,
            // so no "+" is added.
            Set<Integer> bitratesWithoutZero = new HashSet<>(validBitrates);

            // 再次确认去重后是否真的有多档 (防止 100, 100 这种情况)
            if (bitratesWithoutZero.size() < 2) return resolutionLabel;

            int maxBitrateInGroup = -1;
            int minBitrateInGroup = Integer.MAX_VALUE;

            for (Integer b : bitratesWithoutZero) {
                if (b < minBitrateInGroup) minBitrateInGroup = b;
                if (b > maxBitrateInGroup) maxBitrateInGroup = b;
            }

            // 4. 只要我是最高档，就打 +
            if (format.bitrate == maxBitrateInGroup) {
                return resolutionLabel + "+";
            }
        }

        // 如果执行到这里：
        // 1. 可能是单码率视频 (validBitrates.size() < 2)
        // 2. 可能是当前轨道比特率为 0
        // 3. 可能只有所有轨道比特率都一样
        // 4. 可能当前轨道不是最高档
        // 都不打 +，只显示分辨率
        return resolutionLabel;
    }

    /**
     * Returns an empty list for null input. gi and ti are the positions within the given list and
     * within each group, and they are stored as the group index and track index. Only video tracks
     * are filtered, when width, height or bitrate is 0. Audio, text and other tracks are kept
     * without that check.
     */
    public static List<ITrackInfo> fromTrackInfo(@Nullable ImmutableList<Tracks.Group> trackGroups) {
        if (trackGroups == null) return Collections.emptyList();

        List<ITrackInfo> list = new ArrayList<>();
        for (int gi = 0; gi < trackGroups.size(); gi++) {
            Tracks.Group group = trackGroups.get(gi);
            int type = group.getType();

            for (int ti = 0; ti < group.length; ti++) {
                Format f = group.getTrackFormat(ti);

                if (type == C.TRACK_TYPE_VIDEO) {
                    if (f.width == 0 || f.height == 0 || f.bitrate == 0) {
                        continue;
                    }
                }

                // The label is computed for every kept track, audio and text included, from that
                // track's own height and bitrate.
                String quality = getDetailedQualityLabel(f, group);
                list.add(new ExoTrackInfo(f, mapType(type), ti, gi, quality));
            }
        }
        return list;
    }

    /**
     * Maps Media3 track types to this layer's codes: video 2, audio 1, text 3, anything else 0.
     */
    private static int mapType(@C.TrackType int t) {
        if (t == C.TRACK_TYPE_VIDEO) return 2;
        if (t == C.TRACK_TYPE_AUDIO) return 1;
        if (t == C.TRACK_TYPE_TEXT) return 3;
        return 0;
    }

    @Override
    public int getTrackType() {
        return mTrackType;
    }

    @Override
    public String getLanguage() {
        if (mFormat == null) {
            return "und";
        }
        return mFormat.language != null ? mFormat.language : "und";
    }


    @Override
    public int getGroupIndex() {
        return mGroupIndex;
    }

    @Override
    public int getIndex() {
        return mTrackIndex;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getHandlerName() {
        return "";
    }

    @Nullable
    @Override
    public String getCodecs() {
        // This can still return null when a Format is held but its codecs field is null.
        return mFormat == null ? "" : mFormat.codecs;
    }

    @OptIn(markerClass = UnstableApi.class)
    @Override
    public int getDisposition() {
        return 0;
    }

    @Override
    public int getWidth() {
        return mFormat == null ? 0 : mFormat.width;
    }

    @Override
    public int getHeight() {
        return mFormat == null ? 0 : mFormat.height;
    }

    @Override
    public int getFrameRate() {
        return mFormat == null ? 0 : mFormat.sampleRate;
    }

    @Override
    public int getChannelCount() {
        return mFormat == null ? 0 : mFormat.channelCount;
    }

    @Override
    public int getBitrate() {
        return mFormat == null ? 0 : mFormat.bitrate;
    }
}
