/*
 * Adapts the chunk-decrypting reader to Media3 so that ExoPlayer can play the same encrypted local
 * files. Factory gives each new instance the shared password provider and the optional transfer
 * listener. open looks up the URI's password, resolves the file, builds a RandomMediaDataSource
 * and works out how many bytes the DataSpec covers. read forwards to readAt, advancing
 * readPosition and reducing bytesRemaining, and close releases the reader, ending the transfer
 * only if open completed.
 */
package tv.danmaku.ijk.media.player;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

import java.io.File;
import java.io.IOException;

/**
 * Exo/Media3 适配层：把 ijkplayer 里的随机读解密策略复用到 ExoPlayer。
 */
@UnstableApi
public final class RandomMediaExoDataSource extends BaseDataSource {
    /**
     * Supplies a password per URI; returning null or an empty string makes open throw an
     * IOException.
     */
    public interface PasswordProvider {
        @Nullable
        String getPassword(Uri uri);
    }

    @UnstableApi
    public static final class Factory implements DataSource.Factory {
        private final PasswordProvider passwordProvider;
        @Nullable
        private TransferListener transferListener;

        public Factory(PasswordProvider passwordProvider) {
            this.passwordProvider = passwordProvider;
        }

        public Factory setTransferListener(@Nullable TransferListener transferListener) {
            this.transferListener = transferListener;
            return this;
        }

        @NonNull
        @Override
        public DataSource createDataSource() {
            RandomMediaExoDataSource dataSource = new RandomMediaExoDataSource(passwordProvider);
            if (transferListener != null) {
                dataSource.addTransferListener(transferListener);
            }
            return dataSource;
        }
    }

    private final PasswordProvider passwordProvider;
    @Nullable
    private RandomMediaDataSource mediaDataSource;
    @Nullable
    private Uri openedUri;
    private long readPosition;
    private long bytesRemaining;
    /**
     * True only between a completed open and the next close, so transferEnded pairs with
     * transferStarted.
     */
    private boolean opened;

    public RandomMediaExoDataSource(PasswordProvider passwordProvider) {
        super(/* isNetwork= */ false);
        this.passwordProvider = passwordProvider;
    }

    @Override
    @Nullable
    public Uri getUri() {
        return openedUri;
    }

    @Override
    public long open(@NonNull DataSpec dataSpec) throws IOException {
        transferInitializing(dataSpec);
        Uri uri = dataSpec.uri;

        String password = passwordProvider.getPassword(uri);
        if (password == null || password.isEmpty()) {
            throw new IOException("Missing password for uri: " + uri);
        }

        File file = resolveFile(uri);
        if (!file.exists() || !file.isFile()) {
            throw new IOException("File not found: " + file.getAbsolutePath());
        }

        try {
            // The constructor does not throw; if it failed, its file is unset and getSize throws
            // here, and the catch below turns that into an IOException.
            mediaDataSource = new RandomMediaDataSource(file, password);
            long size = mediaDataSource.getSize();

            readPosition = dataSpec.position;
            // A position equal to size is allowed and gives bytesRemaining 0, so the first read
            // reports end of input.
            if (readPosition < 0 || readPosition > size) {
                throw new IOException("Invalid start position: " + readPosition + ", fileSize=" + size);
            }

            if (dataSpec.length == C.LENGTH_UNSET) {
                bytesRemaining = size - readPosition;
            } else {
                // e.g. size 100, position 90 and length 50 give 10 bytes to read.
                bytesRemaining = Math.min(dataSpec.length, size - readPosition);
            }

            openedUri = uri;
            opened = true;
            transferStarted(dataSpec);
            // A given length is returned as requested, even when bytesRemaining was clipped below
            // it.
            return dataSpec.length == C.LENGTH_UNSET ? bytesRemaining : dataSpec.length;
        } catch (Exception e) {
            // opened is still false here, so close frees the reader without calling transferEnded,
            // which would have no matching transferStarted.
            close();
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            throw new IOException("Failed to open RandomMediaDataSource", e);
        }
    }

    @Override
    public int read(@NonNull byte[] buffer, int offset, int length) throws IOException {
        if (length == 0) {
            return 0;
        }
        if (bytesRemaining == 0) {
            return C.RESULT_END_OF_INPUT;
        }
        if (mediaDataSource == null) {
            throw new IOException("DataSource is not opened");
        }

        // Never asks readAt for more than remains in the opened range.
        int toRead = (int) Math.min(length, bytesRemaining);
        int read;
        try {
            read = mediaDataSource.readAt(readPosition, buffer, offset, toRead);
        } catch (Exception e) {
            throw new IOException("Failed to read encrypted media", e);
        }

        // readAt returns -1 both at end of data and on internal errors, and both cases end the
        // stream here.
        if (read <= 0) {
            return C.RESULT_END_OF_INPUT;
        }

        readPosition += read;
        bytesRemaining -= read;
        bytesTransferred(read);
        return read;
    }

    @Override
    public void close() throws IOException {
        // Resets all state so the same instance can be opened again.
        openedUri = null;
        readPosition = 0;
        bytesRemaining = 0;

        if (mediaDataSource != null) {
            mediaDataSource.close();
            mediaDataSource = null;
        }

        if (opened) {
            opened = false;
            transferEnded();
        }
    }

    /**
     * file URIs use their path; any other URI string is used as a file path as it stands, e.g. a
     * bare /data/video.mp4.
     */
    private static File resolveFile(Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            String path = uri.getPath();
            return new File(path == null ? "" : path);
        }
        return new File(uri.toString());
    }
}
