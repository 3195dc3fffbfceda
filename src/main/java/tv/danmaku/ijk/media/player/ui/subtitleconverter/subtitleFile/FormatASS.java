/*
 * Parses SubStation Alpha and Advanced SubStation Alpha text into a TimedTextObject of captions
 * keyed by start time. Lines are read one by one; section headers switch a flag that is on only
 * inside [Events], where a Format line sets the field order and each Dialogue line becomes a
 * caption. Unreadable dialogue lines are added to the warnings and skipped.
 */
package tv.danmaku.ijk.media.player.ui.subtitleconverter.subtitleFile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * SubStation Alpha (.ssa) and Advanced SubStation Alpha (.ass): the Dialogue lines of the
 * [Events] section, read through its Format line. Override blocks in braces are dropped, and
 * \N and \n become line breaks.
 */
public class FormatASS implements TimedTextFileFormat {

    /** The field order of an [Events] section that has no Format line. */
    private static final List<String> DEFAULT_FORMAT = Arrays.asList(
            "layer", "start", "end", "style", "name", "marginl", "marginr", "marginv", "effect", "text");

    @Override
    public TimedTextObject parseFile(String fileName, InputStream is) throws IOException {
        // Falls back to the platform default charset.
        return parseFile(fileName, is, Charset.defaultCharset());
    }

    @Override
    public TimedTextObject parseFile(String fileName, InputStream is, Charset charset) throws IOException {
        TimedTextObject tto = new TimedTextObject();
        tto.fileName = fileName;
        BufferedReader br = new BufferedReader(new InputStreamReader(is, charset));
        try {
            boolean inEvents = false;
            List<String> format = DEFAULT_FORMAT;
            String line;
            while ((line = br.readLine()) != null) {
                // A byte-order mark is removed wherever it appears, so the first line's header
                // still matches.
                line = line.replace("\uFEFF", "").trim();
                if (line.startsWith("[")) {
                    // Any other section header turns the flag off, so Format and Dialogue lines
                    // outside [Events] are ignored.
                    inEvents = line.equalsIgnoreCase("[Events]");
                } else if (line.startsWith("Title:")) {
                    tto.title = line.substring(6).trim();
                } else if (inEvents && line.startsWith("Format:")) {
                    // Field names are lower-cased with spaces removed, so "Start, End" matches
                    // "start" and "end".
                    format = Arrays.asList(line.substring(7).toLowerCase(Locale.ROOT).replace(" ", "").split(","));
                } else if (inEvents && line.startsWith("Dialogue:")) {
                    Caption caption = parseDialogue(line.substring(9), format);
                    if (caption == null) {
                        tto.warnings += "unreadable dialogue line: " + line + "\n\n";
                    } else {
                        // Captions with the same start time get the next free millisecond key, so
                        // none is overwritten.
                        int key = caption.start.mseconds;
                        while (tto.captions.containsKey(key)) {
                            key++;
                        }
                        tto.captions.put(key, caption);
                    }
                }
            }
        } finally {
            // The stream is closed even when reading fails.
            is.close();
        }
        tto.built = true;
        return tto;
    }

    /**
     * Returns null when the format lacks start, end or text, when the line has too few fields, or
     * when a time cannot be parsed.
     */
    private static Caption parseDialogue(String values, List<String> format) {
        int startIndex = format.indexOf("start");
        int endIndex = format.indexOf("end");
        int textIndex = format.indexOf("text");
        if (startIndex < 0 || endIndex < 0 || textIndex < 0) {
            return null;
        }
        // The text is the last field and may itself hold commas.
        String[] fields = values.split(",", format.size());
        // With ten fields, "0,0:00:01.00,0:00:03.50,Default,,0,0,0,,Hi, there" splits into ten
        // fields, the last being "Hi, there".
        if (fields.length < format.size()) {
            return null;
        }
        Caption caption = new Caption();
        try {
            caption.start = new Time("h:mm:ss.cs", fields[startIndex]);
            caption.end = new Time("h:mm:ss.cs", fields[endIndex]);
        } catch (RuntimeException e) {
            return null;
        }
        caption.rawContent = fields[textIndex];
        // Override blocks in braces are removed, \N and \n become HTML breaks and \h becomes a
        // space.
        caption.content = fields[textIndex]
                .replaceAll("\\{[^}]*\\}", "")
                .replace("\\N", "<br/>")
                .replace("\\n", "<br/>")
                .replace("\\h", " ")
                .trim();
        return caption;
    }
}
