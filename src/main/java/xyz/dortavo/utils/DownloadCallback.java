/*
 * Writes an HTTP response body into a target file and reports the outcome through NetworkClient's
 * static notifySuccess and notifyError helpers. Transport failures and non-200 statuses are logged
 * with the file path, elapsed milliseconds and tag before the listener hears of the error. A 200
 * response is streamed to disk in 2048-byte chunks, with a percent progress value sent to the
 * listener after each chunk, and success carries the file's absolute path. All fields are final
 * and set once by the constructor.
 */
package xyz.dortavo.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public final class DownloadCallback implements Callback {
    /**
     * Wall-clock milliseconds at request start; subtracting it from System.currentTimeMillis()
     * gives the elapsed time in log lines.
     */
    public final long startTime;
    public final String tag;
    public final NetworkClient owner;
    public final Request request;
    public final File file;
    public final ResultListener listener;

    public DownloadCallback(NetworkClient networkClient, File file, long startTime, String tag, Request request, ResultListener resultListener) {
        this.owner = networkClient;
        this.file = file;
        this.startTime = startTime;
        this.tag = tag;
        this.request = request;
        this.listener = resultListener;
    }

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException e) {
        File file = this.file;
        String absolutePath = file.getAbsolutePath();
        long elapsed = System.currentTimeMillis() - this.startTime;
        StringBuilder sb = new StringBuilder("download error | ");
        sb.append(absolutePath);
        sb.append(" | ");
        sb.append(elapsed);
        sb.append("ms | ");
        String tag = this.tag;
        sb.append(tag);
        sb.append(" | ");
        sb.append(e);
        String message = sb.toString();
        if (message == null) {
            message = "null";
        }
        // The logged line reads like "download error | /path | 120ms | tag | exception", and it is
        // written before the listener is notified.
        AppLogger.getInstance().logError("okhttp", message);
        NetworkClient networkClient = this.owner;
        Request request = this.request;
        ResultListener resultListener = this.listener;
        networkClient.getClass();
        NetworkClient.notifyError(request, e, resultListener);
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) {
        ResultListener resultListener = this.listener;
        NetworkClient networkClient = this.owner;
        int code = response.code();
        File file = this.file;
        Request request = this.request;
        // Only status 200 is streamed to disk; any other code, including other 2xx values such as
        // 206, takes the logging branch below.
        if (code == 200) {
            byte[] buffer = new byte[2048];
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                // A missing body counts as length 0, so success is reported without opening the
                // file, and any existing file at that path is left untouched.
                long contentLength = response.body() != null ? response.body().contentLength() : 0L;
                if (contentLength == 0) {
                    NetworkClient.notifySuccess(networkClient, file.getAbsolutePath(), resultListener);
                    return;
                }
                inputStream = response.body().byteStream();
                // FileOutputStream without append truncates an existing file before the first
                // chunk is written.
                fileOutputStream = new FileOutputStream(file);
                long downloaded = 0;
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    downloaded += read;
                    fileOutputStream.write(buffer, 0, read);
                    // Percent complete is bytes so far over the declared length; with
                    // contentLength 10000, the first 2048-byte chunk gives 204800 / 10000 = 20.
                    int progress = (int) ((100 * downloaded) / contentLength);
                    networkClient.getClass();
                    if (resultListener != null) {
                        // A failing progress listener must not abort the download
                        try {
                            resultListener.onProgress(progress);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Success is reported only after end of stream and a flush; a read or write
                // exception goes to the catch below instead.
                fileOutputStream.flush();
                NetworkClient.notifySuccess(networkClient, file.getAbsolutePath(), resultListener);
            } catch (Exception e) {
                ApkInstaller.logWarning(e.toString());
                networkClient.getClass();
                NetworkClient.notifyError(request, e, resultListener);
            } finally {
                // Both streams are closed whether the copy succeeded, failed or returned early,
                // and an IOException from closing is logged and also sent to notifyError.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } catch (IOException e) {
                    ApkInstaller.logWarning(e.toString());
                    NetworkClient.notifyError(request, e, resultListener);
                }
            }
        } else {
            AppLogger.getInstance().logError("okhttp", "download failed" + response.code() + " | " + file.getAbsolutePath() + " | " + (System.currentTimeMillis() - this.startTime) + "ms | " + this.tag + " |  | " + response.message());
            // A 204 status is logged above like a failure but is then reported as success,
            // carrying a response header value rather than a file path.
            if (response.code() == 204) {
                String header = response.header("");
                NetworkClient.notifySuccess(networkClient, header, resultListener);
                return;
            }
            // Every other non-200 status becomes an error whose message carries the code, e.g.
            // "download failed: 404".
            Exception exc = new Exception("download failed: " + response.code());
            networkClient.getClass();
            NetworkClient.notifyError(request, exc, resultListener);
        }
    }
}
