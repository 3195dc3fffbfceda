package tv.danmaku.ijk.media.player.ui.subtitleconverter.subtitleFile;

import java.util.Locale;

/** A caption time in milliseconds. */
public class Time {
    public int mseconds;

    /**
     * Reads value in the given format: "hh:mm:ss,ms" or "hh:mm:ss.ms" (milliseconds), or
     * "h:mm:ss.cs" (hundredths of a second).
     */
    public Time(String format, String value) {
        String[] parts = value.trim().split("[:.,]");
        int hours = Integer.parseInt(parts[0]);
        int minutes = Integer.parseInt(parts[1]);
        int seconds = Integer.parseInt(parts[2]);
        int fraction = parts.length > 3 ? Integer.parseInt(parts[3]) : 0;
        if (format.endsWith("cs")) {
            fraction *= 10;
        }
        mseconds = ((hours * 60 + minutes) * 60 + seconds) * 1000 + fraction;
    }

    public void setMseconds(int mseconds) {
        this.mseconds = mseconds;
    }

    /** Writes the time as "hh:mm:ss,ms", "hh:mm:ss.ms" or "h:mm:ss.cs". */
    public String getTime(String format) {
        int ms = mseconds % 1000;
        int totalSeconds = mseconds / 1000;
        int h = totalSeconds / 3600;
        int m = totalSeconds / 60 % 60;
        int s = totalSeconds % 60;
        if (format.endsWith("cs")) {
            return String.format(Locale.ROOT, "%d:%02d:%02d.%02d", h, m, s, ms / 10);
        }
        char separator = format.contains(",") ? ',' : '.';
        return String.format(Locale.ROOT, "%02d:%02d:%02d%c%03d", h, m, s, separator, ms);
    }
}
