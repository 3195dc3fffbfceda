/*
 * Stand-in for the ijkplayer-java interface tv.danmaku.ijk.media.player.misc.IMediaDataSource
 * (the library is not served by Maven Central). Only the members that this project's
 * RandomMediaDataSource implements.
 */
package tv.danmaku.ijk.media.player.misc;

import java.io.IOException;

/** Random-access source of media bytes. */
public interface IMediaDataSource {
    /** Copies up to size bytes at position into buffer; returns the count read, -1 at the end. */
    int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    long getSize() throws IOException;

    void close() throws IOException;
}
