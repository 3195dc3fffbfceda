package tv.danmaku.ijk.media.player.ui.subtitleconverter.subtitleFile;

/** One caption: its times and its text, lines joined with "&lt;br/&gt;". */
public class Caption {
    public Time start;
    public Time end;
    /** The text as found in the file. */
    public String rawContent = "";
    /** The text to show. */
    public String content = "";
}
