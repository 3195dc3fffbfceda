/*
 * Decodes Scenarist caption files into a TimedTextObject. Each timecoded line gives a start time,
 * and each four-digit hex word after it is a byte pair that decode treats as a control code or as
 * two characters. Characters go to the hidden buffer in pop-on mode and to the displayed buffer
 * otherwise. show closes the caption on screen and starts the next one. The parser keeps state in
 * fields and resets it at the start of each parseFile, so one instance must not parse two files at
 * once.
 */
package tv.danmaku.ijk.media.player.ui.subtitleconverter.subtitleFile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Scenarist Closed Captions (.scc): timed lines of CEA-608 byte pairs for data channel 1 or 2.
 * Pop-on captions show from their end-of-caption code until the next erase or swap; roll-up and
 * paint-on text shows as it arrives, one caption per line. Each byte pair takes one frame at
 * 30 frames a second.
 */
public class FormatSCC implements TimedTextFileFormat {

    /**
     * Hours, minutes, seconds, then frames after ':', ';' or '.', then the words of byte pairs.
     */
    private static final Pattern LINE = Pattern.compile("^(\\d+):(\\d+):(\\d+)[:;.](\\d+)\\s+(.*)$");
    /** Captions still showing at the end of the file are given this long. */
    private static final int LAST_CAPTION_MS = 4000;
    private static final String SPECIAL = "®°½¿™¢£♪à èâêîôû";

    /**
     * Buffers for the two caption memories: displayed is on screen, hidden is built up for the
     * next swap.
     */
    private TimedTextObject tto;
    private final StringBuilder displayed = new StringBuilder();
    private final StringBuilder hidden = new StringBuilder();
    private boolean popOn = true;
    /**
     * shownSince and lastText describe the caption now on screen; show turns them into a Caption
     * when the text changes.
     */
    private int shownSince = 0;
    private String lastText = "";
    /**
     * The last control code seen, so its repeat can be skipped; -1 means none.
     */
    private int lastControl = -1;

    @Override
    public TimedTextObject parseFile(String fileName, InputStream is) throws IOException {
        return parseFile(fileName, is, Charset.defaultCharset());
    }

    @Override
    public TimedTextObject parseFile(String fileName, InputStream is, Charset charset) throws IOException {
        tto = new TimedTextObject();
        tto.fileName = fileName;
        displayed.setLength(0);
        hidden.setLength(0);
        popOn = true;
        shownSince = 0;
        lastText = "";
        lastControl = -1;
        int time = 0;
        BufferedReader br = new BufferedReader(new InputStreamReader(is, charset));
        try {
            String line;
            while ((line = br.readLine()) != null) {
                Matcher matcher = LINE.matcher(line.trim());
                if (!matcher.matches()) {
                    continue;
                }
                // Frames become milliseconds at 30 a second: 00:00:01:15 gives 1000 + 15*1000/30 =
                // 1500.
                time = ((Integer.parseInt(matcher.group(1)) * 60 + Integer.parseInt(matcher.group(2))) * 60
                        + Integer.parseInt(matcher.group(3))) * 1000 + Integer.parseInt(matcher.group(4)) * 1000 / 30;
                for (String word : matcher.group(5).trim().split("\\s+")) {
                    if (word.length() == 4) {
                        int value = Integer.parseInt(word, 16);
                        // The top bit of each byte is the parity bit and is dropped before
                        // decoding.
                        decode((value >> 8) & 0x7f, value & 0x7f, time);
                    }
                    // Every word advances time by one frame, 1000/30 = 33 ms in integer math,
                    // whether or not it was readable.
                    time += 1000 / 30;
                }
            }
        } catch (NumberFormatException e) {
            tto.warnings += "unreadable line: " + e.getMessage() + "\n\n";
        } finally {
            is.close();
        }
        // Closes any caption still on screen, 4000 ms after the last word's time.
        show(time + LAST_CAPTION_MS, "");
        tto.built = true;
        return tto;
    }

    private void decode(int b1, int b2, int time) {
        if (b1 >= 0x10 && b1 <= 0x1f) {
            int code = b1 << 8 | b2;
            // Control codes are sent twice; the repeat is skipped.
            if (code == lastControl) {
                lastControl = -1;
                return;
            }
            // After a skipped repeat lastControl becomes -1, so a third copy of the same code runs
            // again.
            lastControl = code;
            // The mask clears bit 0x08, so channel 2 codes (0x18 to 0x1F) match their channel 1
            // forms.
            control(b1 & 0x17, b2, time);
            return;
        }
        lastControl = -1;
        append(basic(b1));
        append(basic(b2));
        // Roll-up and paint-on text shows at once, so the caption on screen grows with each pair.
        if (!popOn) {
            grow(time);
        }
    }

    private void control(int b1, int b2, int time) {
        if (b1 == 0x14 && b2 >= 0x20 && b2 <= 0x2f) {
            switch (b2) {
                case 0x20: // resume caption loading
                    popOn = true;
                    break;
                case 0x25: // roll-up, 2 to 4 rows
                case 0x26:
                case 0x27:
                case 0x29: // resume direct captioning
                    popOn = false;
                    break;
                case 0x21: // backspace
                    // Backspace works on whichever memory is taking text.
                    StringBuilder target = popOn ? hidden : displayed;
                    if (target.length() > 0) {
                        target.setLength(target.length() - 1);
                    }
                    break;
                case 0x2c: // erase displayed memory
                    displayed.setLength(0);
                    show(time, "");
                    break;
                case 0x2d: // carriage return
                    if (!popOn) {
                        displayed.setLength(0);
                        show(time, "");
                    }
                    break;
                case 0x2e: // erase non-displayed memory
                    hidden.setLength(0);
                    break;
                case 0x2f: // end of caption: swap the memories
                    // The hidden text goes on screen and the old screen text becomes the hidden
                    // memory.
                    String shown = hidden.toString();
                    hidden.setLength(0);
                    hidden.append(displayed);
                    displayed.setLength(0);
                    displayed.append(shown);
                    show(time, shown);
                    break;
                default:
                    break;
            }
        } else if (b1 == 0x11 && b2 >= 0x30 && b2 <= 0x3f) {
            // b2 from 0x30 to 0x3f indexes SPECIAL from 0 to 15.
            append(String.valueOf(SPECIAL.charAt(b2 - 0x30)));
        } else if (b1 == 0x11 && b2 >= 0x20 && b2 <= 0x2f) {
            append(" ");
        } else if (b2 >= 0x40) {
            // A preamble address code starts a new row.
            StringBuilder target = popOn ? hidden : displayed;
            // A break is added only between rows, never at the start or twice in a row.
            if (target.length() > 0 && !endsWithBreak(target)) {
                target.append("<br/>");
            }
        }
    }

    private static boolean endsWithBreak(StringBuilder text) {
        return text.length() >= 5 && text.substring(text.length() - 5).equals("<br/>");
    }

    /**
     * Text goes to hidden in pop-on mode and to displayed otherwise.
     */
    private void append(String text) {
        (popOn ? hidden : displayed).append(text);
    }

    /** Ends the caption on screen at time, if any, and puts text on screen from then on. */
    private void show(int time, String text) {
        // Unchanged text keeps the same caption and its start time.
        String current = text.trim();
        if (current.equals(lastText)) {
            return;
        }
        // A caption is made only when text was on screen and time has moved past its start, so
        // zero-length captions are dropped.
        if (!lastText.isEmpty() && time > shownSince) {
            Caption caption = new Caption();
            caption.start = new Time("hh:mm:ss,ms", "00:00:00,000");
            caption.start.setMseconds(shownSince);
            caption.end = new Time("hh:mm:ss,ms", "00:00:00,000");
            caption.end.setMseconds(time);
            caption.rawContent = lastText;
            caption.content = lastText;
            // Equal start times get the next free millisecond key.
            int key = shownSince;
            while (tto.captions.containsKey(key)) {
                key++;
            }
            tto.captions.put(key, caption);
        }
        lastText = current;
        shownSince = time;
    }

    /** Roll-up and paint-on text grows on screen: the caption keeps the time of its first letter. */
    private void grow(int time) {
        // Only the first letter sets the start time: text at 2000 and 2033 ms makes a caption
        // starting at 2000.
        if (lastText.isEmpty()) {
            shownSince = time;
        }
        lastText = displayed.toString().trim();
    }

    /**
     * Codes below 0x20, and 0, give no text; a few codes give accented letters, and the rest give
     * the character with that code.
     */
    private static String basic(int b) {
        switch (b) {
            case 0x00:
                return "";
            case 0x2a:
                return "á";
            case 0x5c:
                return "é";
            case 0x5e:
                return "í";
            case 0x5f:
                return "ó";
            case 0x60:
                return "ú";
            case 0x7b:
                return "ç";
            case 0x7c:
                return "÷";
            case 0x7d:
                return "Ñ";
            case 0x7e:
                return "ñ";
            case 0x7f:
                return "█";
            default:
                return b >= 0x20 ? String.valueOf((char) b) : "";
        }
    }
}
