/*
 * Reads subtitle text in several formats into a TimedTextObject and writes its captions back out
 * as SRT lines. parseFile reads every line, then tries SAMI sync extraction over the whole text.
 * Only when no sync tag is found does it walk the lines one by one. On that pass it skips WebVTT
 * headers and blocks, picks up MicroDVD frame-rate headers, accepts one-line bracket, MPL2 and
 * MicroDVD captions, and otherwise reads block cues made of a timing line followed by text up to a
 * blank line. Every caption goes through addCaption, which keys it by start millisecond.
 */
package tv.danmaku.ijk.media.player.ui.subtitleconverter.subtitleFile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormatSRT implements TimedTextFileFormat {
    /**
     * Used to convert MicroDVD frame numbers until a header line sets another rate; at 25 fps,
     * frame 50 becomes 2000 ms.
     */
    private static final float DEFAULT_MICRO_DVD_FPS = 25f;
    /**
     * Matches a header such as "{1}{1}23.976", and group 1 holds the rate.
     */
    private static final Pattern MICRO_DVD_FPS_PATTERN = Pattern.compile(
            "^\\s*\\{1\\}\\{1\\}([0-9]+(?:\\.[0-9]+)?)\\s*$");

    /**
     * Any line containing the arrow counts, so a timing line with cue settings after the end time
     * still qualifies.
     */
    private static boolean isTimeLine(String line) {
        return line.contains("-->");
    }

    private static boolean isBracketMetadataLine(String line) {
        return line.startsWith("[");
    }

    /**
     * These WebVTT blocks carry no captions, so parseFile skips each one up to the next blank
     * line.
     */
    private static boolean isIgnoredWebVttBlock(String line) {
        return line.startsWith("NOTE")
                || line.equals("STYLE")
                || line.startsWith("STYLE ")
                || line.equals("REGION")
                || line.startsWith("REGION ");
    }

    /**
     * Returns the index of the first whitespace-only line at or after index, or lines.size(); the
     * blank line itself is left for the main loop, which skips it as empty.
     */
    private static int skipUntilBlank(ArrayList<String> lines, int index) {
        while (index < lines.size() && !lines.get(index).trim().isEmpty()) {
            index++;
        }
        return index;
    }

    /**
     * Returns the index just past the first blank line, but stops on a timing line met before any
     * blank, so that a header with no blank line after it does not swallow the first cue.
     */
    private static int skipWebVttHeader(ArrayList<String> lines, int index) {
        while (index < lines.size()) {
            String line = lines.get(index).trim();
            if (line.isEmpty()) {
                return index + 1;
            }
            if (isTimeLine(line)) {
                return index;
            }
            index++;
        }
        return index;
    }

    /**
     * Returns null for a non-header line so that the caller can tell it apart from a header giving
     * rate 0.
     */
    private static Float parseMicroDvdFps(String line) {
        Matcher matcher = MICRO_DVD_FPS_PATTERN.matcher(line);
        if (!matcher.matches()) {
            return null;
        }
        return Float.parseFloat(matcher.group(1));
    }

    /**
     * Matches two or three colon-separated fields with an optional fraction of up to three digits
     * after a dot or comma, e.g. "1:02:03,5" or "02:03.250".
     */
    private static final String TIME_VALUE_REGEX = "\\d+(?::\\d{1,2}){1,2}(?:[\\.,]\\d{1,3})?";

    /**
     * Matches start and end separated by a comma, with optional text after whitespace, e.g.
     * "0:00:01.00,0:00:03.00".
     */
    private static final Pattern COMMA_RANGE_PATTERN = Pattern.compile(
            "^\\s*(" + TIME_VALUE_REGEX + ")\\s*,\\s*(" + TIME_VALUE_REGEX + ")(?:\\s+.*)?$");

    /**
     * Matches "[00:01.00][00:03.00] text", with the caption text in group 3. Each time needs a
     * colon, which keeps this from matching MPL2 lines.
     */
    private static final Pattern BRACKET_TIME_RANGE_PATTERN = Pattern.compile(
            "^\\s*\\[\\s*(" + TIME_VALUE_REGEX + ")\\s*\\]\\s*\\[\\s*(" + TIME_VALUE_REGEX + ")\\s*\\](.*)$");

    private static final Pattern MICRO_DVD_PATTERN = Pattern.compile(
            "^\\s*\\{(\\d+)\\}\\{(\\d+)\\}(.*)$");

    /**
     * The bracketed numbers are tenths of a second.
     */
    private static final Pattern MPL2_PATTERN = Pattern.compile(
            "^\\s*\\[(\\d+)\\]\\[(\\d+)\\](.*)$");

    /**
     * Captures the start value and everything up to the next sync tag, closing body or sami tag,
     * or end of input. DOTALL lets one cue span lines, and CASE_INSENSITIVE accepts SYNC or Sync.
     */
    private static final Pattern SAMI_SYNC_PATTERN = Pattern.compile(
            "<sync\\s+[^>]*start\\s*=\\s*['\"]?(\\d+)['\"]?[^>]*>(.*?)(?=<sync\\s+[^>]*start\\s*=|</body>|</sami>|$)",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    /**
     * Returns true when any sync tag was found, even if every cue turns out empty; in that case
     * the file gets no captions and the line-based parsers are not tried.
     */
    private static boolean parseSami(ArrayList<String> lines, TimedTextObject newfile) {
        StringBuilder body = new StringBuilder();
        for (String line : lines) {
            body.append(line).append('\n');
        }

        Matcher matcher = SAMI_SYNC_PATTERN.matcher(body);
        ArrayList<SamiCue> cues = new ArrayList<>();
        while (matcher.find()) {
            int start = Integer.parseInt(matcher.group(1));
            String content = cleanSamiText(matcher.group(2));
            cues.add(new SamiCue(start, content));
        }

        for (int i = 0; i < cues.size(); i++) {
            SamiCue cue = cues.get(i);
            // An empty cue, such as a "&nbsp;" clear, adds no caption, but its start still ends
            // the previous cue.
            if (cue.text.isEmpty()) {
                continue;
            }
            // A cue lasts until the next one starts, or 2 seconds if there is none
            int end = i + 1 < cues.size()
                    ? cues.get(i + 1).start
                    : cue.start + 2000;
            // Handles equal or descending sync times: a cue at 5000 followed by one at 4000 gets
            // end 7000.
            if (end <= cue.start) {
                end = cue.start + 2000;
            }
            addCaption(newfile, buildCaption(timeFromMilliseconds(cue.start), timeFromMilliseconds(end), cue.text));
        }

        return !cues.isEmpty();
    }

    /**
     * "<P>Hi<br>there</P>" becomes "<P>Hi\nthere\n"; removing the tags leaves "Hi\nthere\n", which
     * becomes "Hi<br/>there<br/>", and the trailing break is then dropped, giving "Hi<br/>there".
     */
    private static String cleanSamiText(String html) {
        String text = html
                .replaceAll("(?i)<br\\s*/?>", "<br/>")
                .replaceAll("(?i)</p\\s*>", "<br/>")
                .replace("<br/>", "\n")
                .replaceAll("(?i)<[^>]+>", "")
                .replace("&nbsp;", " ")
                .replace("&#160;", " ")
                .replaceAll("\\s*\\n\\s*", "<br/>")
                .replaceAll("(?i)(<br/>)+", "<br/>")
                .replaceAll("(?i)^(<br/>)+|(<br/>)+$", "")
                .trim();
        return text;
    }

    /**
     * The pipe and the literal two-character sequences \N and \n become <br/>, so "One|Two" turns
     * into "One<br/>Two".
     */
    private static String normalizeInlineText(String content) {
        return content.trim()
                .replace("|", "<br/>")
                .replace("\\N", "<br/>")
                .replace("\\n", "<br/>");
    }

    /**
     * Tries the bracket-time, MPL2 and MicroDVD forms in that order, and returns null when none
     * matches so parseFile falls through to block parsing.
     */
    private static Caption parseInlineCaption(String line, float microDvdFps) {
        Matcher bracketMatcher = BRACKET_TIME_RANGE_PATTERN.matcher(line);
        if (bracketMatcher.matches()) {
            return buildCaption(
                    parseTime(bracketMatcher.group(1)),
                    parseTime(bracketMatcher.group(2)),
                    normalizeInlineText(bracketMatcher.group(3)));
        }

        Matcher mpl2Matcher = MPL2_PATTERN.matcher(line);
        if (mpl2Matcher.matches()) {
            // "[12][35]" gives 1200 to 3500 ms.
            int start = Integer.parseInt(mpl2Matcher.group(1)) * 100;
            int end = Integer.parseInt(mpl2Matcher.group(2)) * 100;
            return buildCaption(timeFromMilliseconds(start), timeFromMilliseconds(end), normalizeInlineText(mpl2Matcher.group(3)));
        }

        Matcher microDvdMatcher = MICRO_DVD_PATTERN.matcher(line);
        if (microDvdMatcher.matches()) {
            int startFrame = Integer.parseInt(microDvdMatcher.group(1));
            int endFrame = Integer.parseInt(microDvdMatcher.group(2));
            // The frame number is multiplied by 1000 as an int before the float division: frame 60
            // at 25 fps gives 2400 ms, and at 23.976 fps gives 2502 ms after truncation.
            int start = (int) (startFrame * 1000 / microDvdFps);
            int end = (int) (endFrame * 1000 / microDvdFps);
            return buildCaption(timeFromMilliseconds(start), timeFromMilliseconds(end), normalizeInlineText(microDvdMatcher.group(3)));
        }

        return null;
    }

    /**
     * Starts the Time at zero and then sets its millisecond count directly.
     */
    private static Time timeFromMilliseconds(int milliseconds) {
        final String format = "hh:mm:ss,ms";
        Time time = new Time(format, "00:00:00,000");
        time.setMseconds(milliseconds);
        return time;
    }

    /**
     * Accepts h:m:s or m:s, with the comma turned into a dot first. "01:02:03,5" splits into 01,
     * 02 and 03.5, giving 3723 s plus 500 ms, or 3723500. Any other field count throws
     * NumberFormatException.
     */
    private static Time parseTime(String value) {
        String[] parts = value.replace(',', '.').split(":");
        int hours = 0;
        int minutes;
        int seconds;
        int milliseconds;
        if (parts.length == 3) {
            hours = Integer.parseInt(parts[0]);
            minutes = Integer.parseInt(parts[1]);
            String secondsPart = parts[2];
            int dotIndex = secondsPart.indexOf('.');
            if (dotIndex >= 0) {
                seconds = Integer.parseInt(secondsPart.substring(0, dotIndex));
                milliseconds = parseMilliseconds(secondsPart.substring(dotIndex + 1));
            } else {
                seconds = Integer.parseInt(secondsPart);
                milliseconds = 0;
            }
        } else if (parts.length == 2) {
            minutes = Integer.parseInt(parts[0]);
            String secondsPart = parts[1];
            int dotIndex = secondsPart.indexOf('.');
            if (dotIndex >= 0) {
                seconds = Integer.parseInt(secondsPart.substring(0, dotIndex));
                milliseconds = parseMilliseconds(secondsPart.substring(dotIndex + 1));
            } else {
                seconds = Integer.parseInt(secondsPart);
                milliseconds = 0;
            }
        } else {
            throw new NumberFormatException("Unsupported subtitle time: " + value);
        }
        int total = ((((hours * 60) + minutes) * 60) + seconds) * 1000 + milliseconds;
        return timeFromMilliseconds(total);
    }

    /**
     * Reads the digits as a fraction of a second: "5" gives 500, "25" gives 250, and "1234" is cut
     * to 123.
     */
    private static int parseMilliseconds(String value) {
        if (value.isEmpty()) {
            return 0;
        }
        if (value.length() > 3) {
            value = value.substring(0, 3);
        }
        while (value.length() < 3) {
            value = value + "0";
        }
        return Integer.parseInt(value);
    }

    /**
     * Keeps captions that share a start time by raising the map key by 1 ms per collision; two
     * captions at 1000 get keys 1000 and 1001. The caption's own start time is left as it is.
     */
    private static void addCaption(TimedTextObject newfile, Caption caption) {
        // Shift the key forward until a free start time is found
        int key = caption.start.mseconds;
        while (newfile.captions.containsKey(key)) {
            key++;
        }
        if (key != caption.start.mseconds) {
            newfile.warnings += "caption with same start time found..." + "\n\n";
        }
        newfile.captions.put(key, caption);
    }

    private static Caption buildCaption(Time start, Time end, String content) {
        Caption caption = new Caption();
        caption.start = start;
        caption.end = end;
        caption.rawContent = content;
        caption.content = content;
        return caption;
    }

    /**
     * Returns null instead of throwing for any unparsable line, so parseFile can try the next
     * line. Only the first token after the arrow is read, so WebVTT cue settings are ignored.
     */
    private static TimeRange parseTimeRange(String line) {
        try {
            if (line.contains("-->")) {
                String[] parts = line.split("-->", 2);
                if (parts.length != 2) {
                    return null;
                }
                Time start = parseTime(parts[0].trim());
                String endRaw = parts[1].trim();
                if (endRaw.isEmpty()) {
                    return null;
                }
                Time end = parseTime(endRaw.split("\\s+")[0]);
                return new TimeRange(start, end);
            }

            Matcher commaMatcher = COMMA_RANGE_PATTERN.matcher(line);
            if (commaMatcher.matches()) {
                return new TimeRange(parseTime(commaMatcher.group(1)), parseTime(commaMatcher.group(2)));
            }
        } catch (Exception ignored) {
            return null;
        }
        return null;
    }

    @Override
    public TimedTextObject parseFile(String fileName, InputStream is) throws IOException {
        // Decodes with the platform default charset.
        return parseFile(fileName, is, Charset.defaultCharset());
    }

    @Override
    public TimedTextObject parseFile(String fileName, InputStream is, Charset charset) throws IOException {
        TimedTextObject newfile = new TimedTextObject();

        InputStreamReader reader = new InputStreamReader(is, charset);
        BufferedReader br = new BufferedReader(reader);
        ArrayList<String> lines = new ArrayList<>();
        newfile.fileName = fileName;

        try {
            String line;
            while ((line = br.readLine()) != null) {
                // Strips byte-order mark characters, which would otherwise stick to the first line
                // and keep "WEBVTT" or a timing line from matching.
                lines.add(line.replace("\uFEFF", ""));
            }
        } finally {
            // The caller's stream is closed here even when reading fails.
            is.close();
        }

        if (parseSami(lines, newfile)) {
            newfile.built = true;
            return newfile;
        }

        float microDvdFps = DEFAULT_MICRO_DVD_FPS;
        // lineNumber is advanced inside the body, and the skip helpers may move it further ahead.
        for (int lineNumber = 0; lineNumber < lines.size(); ) {
            String line = lines.get(lineNumber).trim();
            lineNumber++;
            if (line.isEmpty()) {
                continue;
            }

            if (line.startsWith("WEBVTT")) {
                lineNumber = skipWebVttHeader(lines, lineNumber);
                continue;
            }

            if (isIgnoredWebVttBlock(line)) {
                lineNumber = skipUntilBlank(lines, lineNumber);
                continue;
            }

            // Must come before parseInlineCaption, because "{1}{1}25" also matches the MicroDVD
            // caption pattern. A rate of zero or less is ignored, but the line is still consumed.
            Float parsedMicroDvdFps = parseMicroDvdFps(line);
            if (parsedMicroDvdFps != null) {
                if (parsedMicroDvdFps > 0) {
                    microDvdFps = parsedMicroDvdFps;
                }
                continue;
            }

            Caption inlineCaption = parseInlineCaption(line, microDvdFps);
            if (inlineCaption != null) {
                addCaption(newfile, inlineCaption);
                continue;
            }

            // Bracketed lines that did not parse as inline captions are dropped.
            if (isBracketMetadataLine(line)) {
                continue;
            }

            // A line that is not a timing line is taken as a cue identifier such as the SRT
            // counter "1", and the line after it is tried as the timing line.
            TimeRange timeRange = parseTimeRange(line);
            if (timeRange == null) {
                if (lineNumber >= lines.size()) {
                    newfile.warnings += "unexpected end of file, maybe last caption is not complete.\n\n";
                    break;
                }
                line = lines.get(lineNumber).trim();
                lineNumber++;
                timeRange = parseTimeRange(line);
            }

            // When neither line parses, a warning records the position and the rest of the block
            // is skipped.
            if (timeRange == null) {
                newfile.warnings += "incorrect time format near line " + lineNumber;
                newfile.warnings += "\n skipping to next line\n\n";
                lineNumber = skipUntilBlank(lines, lineNumber);
                continue;
            }

            // Joins the text lines with <br/> until a blank line or the end of input.
            StringBuilder text = new StringBuilder();
            while (lineNumber < lines.size()) {
                line = lines.get(lineNumber).trim();
                lineNumber++;
                if (line.isEmpty()) {
                    break;
                }
                text.append(line);
                text.append("<br/>");
            }
            // Removes the separator added after the last text line.
            if (text.length() > 5
                    && text.substring(text.length() - 5).equals("<br/>")) {
                text.delete(text.length() - 5, text.length());
            }

            addCaption(newfile,
                    buildCaption(timeRange.start, timeRange.end, text.toString()));
        }
        newfile.built = true;
        return newfile;
    }

    @Override
    public String[] toFile(TimedTextObject tto) {
        // An object not yet marked built produces null.
        if (!tto.built) {
            return null;
        }

        // The capacity assumes about five lines per caption. outIndex always equals the list size,
        // so each add appends.
        ArrayList<String> output = new ArrayList<>(tto.captions.size() * 5);
        int outIndex = 0;
        int number = 1;
        // Captions are written in the map's iteration order and renumbered from 1.
        for (Caption current : tto.captions.values()) {
            String[] text;

            output.add(outIndex++, Integer.toString(number++));
            // The offset is added only while the timing line is formatted and is subtracted again
            // afterwards, so the stored times are left as they were.
            if (tto.offset != 0) {
                current.start.mseconds += tto.offset;
                current.end.mseconds += tto.offset;
            }
            output.add(outIndex++,
                    current.start.getTime("hh:mm:ss,ms")
                            + " --> "
                            + current.end.getTime("hh:mm:ss,ms"));
            if (tto.offset != 0) {
                current.start.mseconds -= tto.offset;
                current.end.mseconds -= tto.offset;
            }

            text = cleanTextForSRT(current);
            for (String aText : text) {
                output.add(outIndex++, "" + aText);
            }
            output.add(outIndex++, "");
        }
        String[] out = new String[output.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = output.get(i);
        }
        return out;
    }

    /**
     * Splits only on "<br />" with a space; every other tag, including "<br/>", is removed by the
     * regex, which joins the text on either side of it.
     */
    private String[] cleanTextForSRT(Caption current) {
        String patterns[] = current.content.split("<br />");
        for (int i = 0; i < patterns.length; i++) {
            patterns[i] = patterns[i].replaceAll("\\<.*?\\>", "");
        }
        return patterns;
    }

    /**
     * Holds one sync start in milliseconds and its cleaned text; parseSami uses the next cue's
     * start as this cue's end.
     */
    public static class SamiCue {
        private final int start;
        private final String text;

        private SamiCue(int start, String text) {
            this.start = start;
            this.text = text;
        }
    }

    /**
     * Holds the start and end read from a timing line; parseTimeRange returns null instead when a
     * line does not parse.
     */
    public static class TimeRange {
        private final Time start;
        private final Time end;

        private TimeRange(Time start, Time end) {
            this.start = start;
            this.end = end;
        }
    }

}
