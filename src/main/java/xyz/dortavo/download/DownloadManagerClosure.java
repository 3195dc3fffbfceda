/*
 * Receives broadcasts carrying a FileInfo and copies its state onto the matching DownloadFile in
 * the DownloadManager's task list. Null intents, other actions, a missing FileInfo and an
 * unmatched path all end the call without an update. Otherwise it derives a percent progress and
 * megabyte sizes from the FileInfo. It then finds the first task whose path matches and passes
 * everything to DownloadManager.applyLocalVideoStatus.
 */
package xyz.dortavo.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.io.Serializable;
import java.util.Objects;

import compat.TypedExtras;
import extras.SerializableExtras;
import xyz.dortavo.download.info.FileInfo;

class DownloadManagerClosure extends BroadcastReceiver {

    final DownloadManager downloadManager;

    public DownloadManagerClosure(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (!Objects.equals(intent.getAction(), "download_movie_helper_first_action")) {
            return;
        }
        int sdkInt = Build.VERSION.SDK_INT;

        FileInfo fileInfo;

        if (sdkInt >= 33) {
            fileInfo = (FileInfo) TypedExtras.readFileInfo(intent);
        } else {
            Serializable extra;
            if (sdkInt >= 34) {
                extra = SerializableExtras.readSerializable(intent);
            } else {
                // The extra is read untyped and kept only if it is a FileInfo, so any other stored
                // object yields null and the broadcast is dropped.
                Serializable extraInfo = intent.getSerializableExtra("stream_download_extra");
                Class<FileInfo> fileInfoClass = FileInfo.class;
                extra = fileInfoClass.isInstance(extraInfo) ? extraInfo : null;
            }
            fileInfo = (FileInfo) extra;
        }
        if (fileInfo == null) {
            return;
        }
        // A size of zero or less skips the division and reports 0, avoiding a divide by zero.
        boolean hasSize = fileInfo.getSize() > 0;
         int progress;
        if (hasSize) {
            // Example: 30 MB downloaded of 120 MB gives ratio 0.25, then progress 25; the int cast
            // truncates, so 0.999 becomes 99.
            float ratio = (float) (fileInfo.getDownloadLocation() * 1.0 / fileInfo.getSize());
            progress = (int) (ratio * 100);
        } else {
            progress = 0;
        }
        // Bytes are divided by 1024 twice, so 1,048,576 bytes becomes 1.0 MB.
        float fileLocationMb = ((float) fileInfo.getDownloadLocation()) / 1024f / 1024f;
        float totalMb = ((float) fileInfo.getSize()) / 1024f / 1024f;
        int mStatus = fileInfo.getDownloadStatus();
        String fileId = fileInfo.getId();
        String filePath = fileInfo.getFilePath();
        // Only the first task accepted by the FileMatcher built with this path is used.
        Object match = com.annimon.stream.Stream.of(downloadManager.downloadTaskList).filter(new FileMatcher(filePath, 0)).findFirst().orElse(null);

       if (match == null){
           return;
       }

        DownloadFile downloadFile = (DownloadFile) match;

        DownloadManager.applyLocalVideoStatus(downloadManager, mStatus, progress, fileLocationMb, totalMb, fileId, downloadFile);
    }

    /**
     * Matches only on exact string equality of the task's file path; a null path argument gives
     * false.
     */
    public static boolean matchesFilePath(String path, DownloadFile downloadFile) {
       return  downloadFile.getFilePath().equals(path);

    }
}
