package tv.danmaku.ijk.media.player.ui.subtitleconverter.subtitleFile;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/** A subtitle file format: reads a file into a {@link TimedTextObject}. */
public interface TimedTextFileFormat {

    TimedTextObject parseFile(String fileName, InputStream is) throws IOException;

    TimedTextObject parseFile(String fileName, InputStream is, Charset charset) throws IOException;

    /** The file's lines for a built object; a format that cannot write returns null. */
    default String[] toFile(TimedTextObject tto) {
        return null;
    }
}
