package tv.danmaku.ijk.media.player.ui.subtitleconverter.subtitleFile;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;

/**
 * EBU STL (Tech 3264) binary subtitles: a 1024-byte General Subtitle Information block, then
 * 128-byte Text and Timing Information blocks. Text is read as ISO 6937 Latin; a subtitle spread
 * over extension blocks is joined. Times are counted from the programme start time code.
 */
public class FormatSTL implements TimedTextFileFormat {

    private static final int GSI_SIZE = 1024;
    private static final int TTI_SIZE = 128;
    /** ISO 6937 diacritic prefixes 0xC1..0xCF as combining marks (0xC9 and 0xCC unused). */
    private static final String DIACRITICS = "\u0300\u0301\u0302\u0303\u0304\u0306\u0307\u0308\u0000\u030A\u0327\u0000\u030B\u0328\u030C";

    @Override
    public TimedTextObject parseFile(String fileName, InputStream is) throws IOException {
        return parseFile(fileName, is, Charset.defaultCharset());
    }

    /** The charset is not used: the file names its own character table. */
    @Override
    public TimedTextObject parseFile(String fileName, InputStream is, Charset charset) throws IOException {
        TimedTextObject tto = new TimedTextObject();
        tto.fileName = fileName;
        byte[] data;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = is.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            data = out.toByteArray();
        } finally {
            is.close();
        }
        if (data.length < GSI_SIZE) {
            tto.warnings += "file shorter than the GSI block\n\n";
            tto.built = true;
            return tto;
        }
        String dfc = new String(data, 3, 8, StandardCharsets.US_ASCII);
        float fps = dfc.startsWith("STL30") ? 30f : 25f;
        tto.title = new String(data, 16, 32, StandardCharsets.ISO_8859_1).trim();
        int programmeStart = -1;
        try {
            String tcp = new String(data, 256, 8, StandardCharsets.US_ASCII);
            programmeStart = toMs(Integer.parseInt(tcp.substring(0, 2)), Integer.parseInt(tcp.substring(2, 4)),
                    Integer.parseInt(tcp.substring(4, 6)), Integer.parseInt(tcp.substring(6, 8)), fps);
        } catch (NumberFormatException e) {
            tto.warnings += "no programme start time code\n\n";
        }
        StringBuilder text = new StringBuilder();
        for (int block = GSI_SIZE; block + TTI_SIZE <= data.length; block += TTI_SIZE) {
            int ebn = data[block + 3] & 0xff;
            boolean comment = data[block + 15] == 1;
            if (ebn == 0xfe || comment) {
                continue;
            }
            text.append(decodeText(data, block + 16, 112));
            if (ebn != 0xff) {
                continue;
            }
            int start = toMs(data[block + 5], data[block + 6], data[block + 7], data[block + 8], fps);
            int end = toMs(data[block + 9], data[block + 10], data[block + 11], data[block + 12], fps);
            if (programmeStart > 0 && start >= programmeStart) {
                start -= programmeStart;
                end -= programmeStart;
            }
            String content = text.toString().trim().replaceAll("( *<br/> *)+", "<br/>")
                    .replaceAll("^(<br/>)+|(<br/>)+$", "");
            text.setLength(0);
            if (content.isEmpty() || end <= start) {
                continue;
            }
            Caption caption = new Caption();
            caption.start = new Time("hh:mm:ss,ms", "00:00:00,000");
            caption.start.setMseconds(start);
            caption.end = new Time("hh:mm:ss,ms", "00:00:00,000");
            caption.end.setMseconds(end);
            caption.rawContent = content;
            caption.content = content;
            int key = start;
            while (tto.captions.containsKey(key)) {
                key++;
            }
            tto.captions.put(key, caption);
        }
        tto.built = true;
        return tto;
    }

    private static int toMs(int h, int m, int s, int f, float fps) {
        return ((h * 60 + m) * 60 + s) * 1000 + (int) (f * 1000 / fps);
    }

    private static String decodeText(byte[] data, int offset, int length) {
        StringBuilder out = new StringBuilder();
        char diacritic = 0;
        for (int i = offset; i < offset + length; i++) {
            int b = data[i] & 0xff;
            if (b == 0x8f) {
                break;
            } else if (b == 0x8a) {
                out.append("<br/>");
            } else if (b >= 0xc1 && b <= 0xcf) {
                diacritic = DIACRITICS.charAt(b - 0xc1);
            } else if (b >= 0x20 && b < 0x7f) {
                String c = String.valueOf((char) b);
                if (diacritic != 0) {
                    c = Normalizer.normalize(c + diacritic, Normalizer.Form.NFC);
                    diacritic = 0;
                }
                out.append(c);
            } else if (b < 0x20) {
                // Teletext colour and box codes take a space on screen.
                out.append(' ');
            }
        }
        return out.toString();
    }
}
