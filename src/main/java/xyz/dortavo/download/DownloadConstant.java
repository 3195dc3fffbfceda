/*
 * Constants naming the local video database file and a download intent extra key.
 */
package xyz.dortavo.download;

public class DownloadConstant {

    public static final String DATABASE_DOWNLOAD_NAME = "local_video.db";
    public static final String EXTRA_INTENT_DOWNLOAD = "stream_download_extra";
}
