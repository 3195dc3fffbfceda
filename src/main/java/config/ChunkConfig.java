package config;

/**
 * Settings for writing a download in chunks.
 */
public final class ChunkConfig {
    /** Bytes read from the response per write, the same 64 KB the resumable downloader uses. */
    public static int bufferSize = 64 * 1024;
}
