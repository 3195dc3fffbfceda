/*
 * Stand-in for the ijkplayer-java interface tv.danmaku.ijk.media.player.misc.ITrackInfo (the
 * library is not served by Maven Central). Only the members that this project's code implements
 * and calls; written from those callers (misc.ExoTrackInfo and the players).
 */
package tv.danmaku.ijk.media.player.misc;

/** One track of a media item: its kind, its place in the track groups and its format. */
public interface ITrackInfo {
    int getTrackType();

    String getLanguage();

    int getGroupIndex();

    int getIndex();

    String getTitle();

    String getHandlerName();

    String getCodecs();

    int getDisposition();

    int getWidth();

    int getHeight();

    int getFrameRate();

    int getChannelCount();

    int getBitrate();
}
