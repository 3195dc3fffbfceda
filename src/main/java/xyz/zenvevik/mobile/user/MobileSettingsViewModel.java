/*
 * Measures and clears an app cache directory off the main thread and reports its size as readable
 * text. readCacheSize and clearCache queue work on one single-thread executor, so reads and clears
 * run one at a time in call order. Each posts the formatted size to cacheSize, which starts as an
 * empty string, and onCleared stops the executor.
 */
package xyz.zenvevik.mobile.user;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;


import java.io.File;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import xyz.dortavo.utils.AppUtils;

public class MobileSettingsViewModel extends ViewModel {
    public final MutableLiveData<String> cacheSize = new MutableLiveData<>("");
    /**
     * Shut down in onCleared, after which the executor rejects new work.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * These helpers run the work directly on the calling thread, without the executor.
     */
    public static void runReadCacheSize(MobileSettingsViewModel model, File cacheDir) {
        model.loadCacheSize(cacheDir);
    }

    public static void runClearCache(MobileSettingsViewModel model, File cacheDir) {
        model.clearCacheFiles(cacheDir);
    }

    /**
     * Works depth first, so a folder's contents go before the folder, since File.delete removes
     * only empty directories. The top directory itself is kept, and a null listing, as for a plain
     * file or an I/O error, ends that branch.
     */
    private void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }

        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }

            file.delete();
        }
    }

    /**
     * Below 1024 the count is shown in bytes; otherwise it is divided by 1024 until it falls under
     * 1024 or reaches TB. Example: 5,000,000 gives 4882.81, then 4.77, so "4.77 MB"; 1536 gives
     * "1.50 KB". Locale.US keeps the decimal point a dot.
     */
    private String formatBytes(long v) {
        if (v < 1024) {
            return v + " B";
        }

        String[] unit = {"KB", "MB", "GB", "TB"};
        int i = -1;

        double val = v;
        do {
            val /= 1024.0;
            i++;
        } while (val >= 1024.0 && i < unit.length - 1);

        return String.format(Locale.US, "%.2f %s", val, unit[i]);
    }

    private void clearCacheFiles(File cacheDir) {
        deleteContents(cacheDir);

        // Measured again after deleting, so files that could not be removed still count.
        long size = AppUtils.getDirectorySize(cacheDir);
        cacheSize.postValue(formatBytes(size));
    }

    public void clearCache(File cacheDir) {
        executor.execute(() -> clearCacheFiles(cacheDir));
    }

    @Override
    public void onCleared() {
        // Interrupts any running measure or clear and drops queued tasks.
        executor.shutdownNow();
    }

    private void loadCacheSize(File cacheDir) {
        long size = AppUtils.getDirectorySize(cacheDir);

        cacheSize.postValue(formatBytes(size));
    }

    public void readCacheSize(File cacheDir) {
        executor.execute(() -> loadCacheSize(cacheDir));
    }
}
