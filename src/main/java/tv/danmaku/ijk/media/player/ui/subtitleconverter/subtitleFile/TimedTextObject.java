package tv.danmaku.ijk.media.player.ui.subtitleconverter.subtitleFile;

import java.util.TreeMap;

/** A parsed subtitle file: its captions keyed and sorted by start time in milliseconds. */
public class TimedTextObject {
    public String fileName = "";
    public String title = "";
    public final TreeMap<Integer, Caption> captions = new TreeMap<>();
    /** What the parser skipped or mended, one paragraph per problem. */
    public String warnings = "List of non fatal errors produced during parsing:\n\n";
    /** Milliseconds added to every caption when written. */
    public int offset = 0;
    /** True once a parser has finished filling the object. */
    public boolean built = false;

    /** The caption shown at the given time, or null; the latest start wins where two overlap. */
    public Caption captionAt(int mseconds) {
        for (Caption caption : captions.headMap(mseconds, true).descendingMap().values()) {
            if (mseconds < caption.end.mseconds) {
                return caption;
            }
        }
        return null;
    }
}
