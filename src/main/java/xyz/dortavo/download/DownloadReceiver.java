/*
 * Receives DownloadHelper progress broadcasts, reads the FileInfo extra, turns its byte counts
 * into a percent and megabytes, finds the matching DownloadManager list entry by file path, and
 * passes everything to applyLocalVideoStatus. Broadcasts for paths not in the list are dropped.
 */
package xyz.dortavo.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Objects;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import xyz.dortavo.download.info.FileInfo;

class DownloadReceiver extends BroadcastReceiver {
    final DownloadManager manager;

    public DownloadReceiver(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Must equal DownloadManager.BC_ACTION, the action it registers this receiver for.
        if (intent != null && Objects.equals(intent.getAction(), "download_movie_helper_first_action")) {
            FileInfo taskInfo;
            // API 33 and later use the typed getSerializableExtra; older versions cast the untyped
            // result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                taskInfo = intent.getSerializableExtra("stream_download_extra", FileInfo.class);
            } else {
                taskInfo = (FileInfo) intent.getSerializableExtra("stream_download_extra");
            }
            if (taskInfo == null) return;

            // location 52428800 of size 209715200 gives ratio 0.25 as float, times 100, truncated
            // to 25; size 0 gives 0.
            int progress = taskInfo.getSize() > 0 ? (int) ((float) (taskInfo.getDownloadLocation() * 1.0d / taskInfo.getSize()) * 100) : 0;
            float mb = (taskInfo.getDownloadLocation() / 1024f / 1024f);
            float totalMb = taskInfo.getSize() / 1024f / 1024f;
            int status = taskInfo.getDownloadStatus();
            String downloadId = taskInfo.getId();
            String filePath = taskInfo.getFilePath();

            // Requires manager.downloadTaskList to be loaded; the pool may replace it while this
            // runs.
            Optional<DownloadFile> opt = Stream.of(manager.downloadTaskList)
                    .filter(it -> matchesFilePath(filePath, it))
                    .findFirst();
            DownloadFile localVideo = opt.orElse(null);
            if (localVideo != null) {
                applyDownloadInfo(status, progress, mb, totalMb, downloadId, localVideo);
            }
        }

    }

    private void applyDownloadInfo(int status, int progress, float mb, float totalMb, String downloadId, DownloadFile localVideo) {
        manager.applyLocalVideoStatus(status, progress, mb, totalMb, downloadId, localVideo);
    }

    private static boolean matchesFilePath(String filePath, DownloadFile it) {
        return it.getFilePath().equals(filePath);
    }
}
