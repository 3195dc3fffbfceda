/*
 * Parses a TTML XML stream into a TimedTextObject. The DOM is built namespace-aware, frame and
 * tick rates are read from the root's parameter attributes, and then each p element becomes a
 * caption. A paragraph's start is the sum of the begin values of every enclosing element plus its
 * own begin; its stop is its end plus that same offset, or its start plus dur. parseTime reads the
 * frameRate and tickRate fields, so the rates must be set before any paragraph is read. A bad time
 * in one paragraph becomes a warning, and the other paragraphs are still read.
 */
package tv.danmaku.ijk.media.player.ui.subtitleconverter.subtitleFile;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * Timed Text Markup Language (.ttml, .dfxp, .xml): every &lt;p&gt; with its begin and its end or
 * dur, offset by the begin of the elements around it. Clock times (hh:mm:ss.fraction or
 * hh:mm:ss:frames) and offsets (h, m, s, ms, f, t) are read.
 */
public class FormatTTML implements TimedTextFileFormat {

    private static final String PARAMETER_NS = "http://www.w3.org/ns/ttml#parameter";
    /**
     * Group 4 is a decimal fraction with its dot, and group 5 is a frame count; a fraction after
     * the frames is matched but ignored.
     */
    private static final Pattern CLOCK = Pattern.compile("^(\\d+):(\\d+):(\\d+)(?:(\\.\\d+)|:(\\d+)(?:\\.\\d+)?)?$");
    private static final Pattern OFFSET = Pattern.compile("^(\\d+(?:\\.\\d+)?)(h|ms|m|s|f|t)$");

    /**
     * These rates are instance state, so a later call on the same object whose file lacks the
     * attributes keeps the rates set by an earlier call.
     */
    private float frameRate = 30f;
    private float tickRate = 1f;

    @Override
    public TimedTextObject parseFile(String fileName, InputStream is) throws IOException {
        return parseFile(fileName, is, Charset.defaultCharset());
    }

    @Override
    public TimedTextObject parseFile(String fileName, InputStream is, Charset charset) throws IOException {
        TimedTextObject tto = new TimedTextObject();
        tto.fileName = fileName;
        Document document;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            // The stream is decoded with the given charset, since a character stream is handed to
            // the parser.
            document = factory.newDocumentBuilder().parse(new InputSource(new InputStreamReader(is, charset)));
        } catch (ParserConfigurationException | SAXException e) {
            throw new IOException(e);
        } finally {
            is.close();
        }
        Element root = document.getDocumentElement();
        String rate = root.getAttributeNS(PARAMETER_NS, "frameRate");
        // A malformed rate throws NumberFormatException here, outside the per-paragraph catch, so
        // it escapes parseFile.
        if (!rate.isEmpty()) {
            frameRate = Float.parseFloat(rate);
        }
        rate = root.getAttributeNS(PARAMETER_NS, "tickRate");
        if (!rate.isEmpty()) {
            tickRate = Float.parseFloat(rate);
        } else if (!root.getAttributeNS(PARAMETER_NS, "frameRate").isEmpty()) {
            tickRate = frameRate;
        }
        // The "*" namespace matches p in any namespace, in document order.
        NodeList paragraphs = document.getElementsByTagNameNS("*", "p");
        for (int i = 0; i < paragraphs.getLength(); i++) {
            Element p = (Element) paragraphs.item(i);
            try {
                int offset = 0;
                // Every ancestor up to the root adds its begin: body "10s", div "5s" and p "1s"
                // give a start of 16000 ms.
                for (Node parent = p.getParentNode(); parent instanceof Element; parent = parent.getParentNode()) {
                    String begin = ((Element) parent).getAttribute("begin");
                    if (!begin.isEmpty()) {
                        offset += parseTime(begin);
                    }
                }
                String begin = p.getAttribute("begin");
                String end = p.getAttribute("end");
                String dur = p.getAttribute("dur");
                if (begin.isEmpty() || (end.isEmpty() && dur.isEmpty())) {
                    tto.warnings += "paragraph " + (i + 1) + " has no times\n\n";
                    continue;
                }
                int start = offset + parseTime(begin);
                // end is offset by the ancestors like begin, while dur counts from the paragraph's
                // own start.
                int stop = end.isEmpty() ? start + parseTime(dur) : offset + parseTime(end);
                StringBuilder text = new StringBuilder();
                appendText(p, text);
                // Spaces around each line break are removed, so "a <br/> b" becomes "a<br/>b".
                String content = text.toString().trim().replaceAll("\\s*<br/>\\s*", "<br/>");
                if (content.isEmpty()) {
                    continue;
                }
                Caption caption = new Caption();
                caption.start = new Time("hh:mm:ss,ms", "00:00:00,000");
                caption.start.setMseconds(start);
                caption.end = new Time("hh:mm:ss,ms", "00:00:00,000");
                caption.end.setMseconds(stop);
                caption.rawContent = content;
                caption.content = content;
                // A clashing start is moved on by 1 ms until the key is free, which keeps both
                // captions in start order.
                int key = start;
                while (tto.captions.containsKey(key)) {
                    key++;
                }
                tto.captions.put(key, caption);
            } catch (NumberFormatException e) {
                tto.warnings += "paragraph " + (i + 1) + ": unreadable time " + e.getMessage() + "\n\n";
            }
        }
        tto.built = true;
        return tto;
    }

    private static void appendText(Node node, StringBuilder text) {
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
                // Runs of whitespace, newlines included, become one space, as in XML default
                // whitespace handling.
                text.append(child.getNodeValue().replaceAll("\\s+", " "));
            } else if (child.getNodeType() == Node.ELEMENT_NODE) {
                if ("br".equals(child.getLocalName())) {
                    text.append("<br/>");
                } else {
                    appendText(child, text);
                }
            }
        }
    }

    private int parseTime(String value) {
        String time = value.trim();
        Matcher clock = CLOCK.matcher(time);
        if (clock.matches()) {
            double seconds = Integer.parseInt(clock.group(1)) * 3600 + Integer.parseInt(clock.group(2)) * 60
                    + Integer.parseInt(clock.group(3));
            if (clock.group(4) != null) {
                seconds += Double.parseDouble(clock.group(4));
            } else if (clock.group(5) != null) {
                seconds += Integer.parseInt(clock.group(5)) / frameRate;
            }
            // With 30 fps, "00:00:01:15" gives 1 + 15/30 = 1.5 s, which is 1500 ms.
            return (int) Math.round(seconds * 1000);
        }
        Matcher offset = OFFSET.matcher(time);
        if (!offset.matches()) {
            throw new NumberFormatException(value);
        }
        double count = Double.parseDouble(offset.group(1));
        switch (offset.group(2)) {
            case "h":
                return (int) Math.round(count * 3600000);
            case "m":
                return (int) Math.round(count * 60000);
            case "s":
                return (int) Math.round(count * 1000);
            case "ms":
                return (int) Math.round(count);
            case "f":
                return (int) Math.round(count * 1000 / frameRate);
            default:
                // The only unit left after the cases above is "t", the tick count.
                return (int) Math.round(count * 1000 / tickRate);
        }
    }
}
