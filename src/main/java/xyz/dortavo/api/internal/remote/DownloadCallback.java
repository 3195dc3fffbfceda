/*
 * Streams the body of a network response into a download task's file and forwards JSON replies to
 * a result callback. The untyped callback field is cast to DownloadTask2 in the two fm overloads
 * and to ResultCallback in onSuccess and onError. The response overload reads the body into a
 * buffer of ChunkConfig.bufferSize bytes. It writes each chunk to the task's randomAccessFile at a
 * running offset under the task's lock, and wakes a waiter once enough bytes are on disk. After
 * the streams and the response are closed, completion is reported when cacheFile's length equals
 * totalLength. Failures go to DownloadTask2.notifyError with codes 30000 to 30003, or with the
 * response's own values.
 */
package xyz.dortavo.api.internal.remote;

import com.bytedance.sdk.component.ro.fm.fhx;
import com.bytedance.sdk.component.ro.fm.lb_2;
import com.bytedance.sdk.component.ro.fm.onz;
import com.bytedance.sdk.component.ro.fm.ro_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import callback.ResultCallback;
import config.ChunkConfig;
import download.DownloadTask2;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.ResultListener;

public final class DownloadCallback implements ResultListener, lb_2 {
    /**
     * Held as Object and cast at each use, so a mismatched type passed to the constructor only
     * fails with a ClassCastException when a callback arrives.
     */
    public final Object callback;

    public DownloadCallback(Object obj) {
        this.callback = obj;
    }

    @Override
    public void fm(ro_2 call, IOException e) {
        String msg = e.getMessage();
        // A failed call is reported with code 30000; the exception's message is forwarded as is
        // and may be null.
        DownloadTask2.notifyError((DownloadTask2) this.callback, 30000, msg);
    }

    @Override
    public void onSuccess(String result) {
        ResultCallback cb = (ResultCallback) this.callback;
        try {
            // A parse exception is not rethrown: its message is passed to onFailure instead.
            cb.onSuccess((BaseEntity) JsonUtils.gson.fromJson(result, BaseEntity.class));
        } catch (Exception e) {
            cb.onFailure(e.getMessage());
        }
    }

    @Override
    public void onError(Exception e) {
        ((ResultCallback) this.callback).onFailure(e.getMessage());
    }

    @Override
    public void fm(ro_2 call, onz response) {
        if (response != null) {
            InputStream inputStream = null;
            fhx body = null;
            try {
                ((DownloadTask2) this.callback).responseSuccessful = response.yz();
                if (!((DownloadTask2) this.callback).responseSuccessful) {
                    DownloadTask2 downloadTask2 = (DownloadTask2) this.callback;
                    // The code and message come from the response's lb() and jnr() rather than
                    // from a fixed code.
                    DownloadTask2.notifyError(downloadTask2, response.lb(), response.jnr());
                } else {
                    body = response.ajl();
                    if (((DownloadTask2) this.callback).responseSuccessful && body != null) {
                        ((DownloadTask2) this.callback).totalLength = body.fm() + ((DownloadTask2) this.callback).startOffset;
                        inputStream = body.lb();
                    }
                    // inputStream is still null when the body was null, so both cases report
                    // 30003.
                    if (inputStream == null) {
                        DownloadTask2 downloadTask3 = (DownloadTask2) this.callback;
                        DownloadTask2.notifyError(downloadTask3, 30003, "input_stream is empty");
                    } else {
                        int bufferSize = ChunkConfig.bufferSize;
                        byte[] buffer = new byte[bufferSize];
                        // writePosition is the file offset of the next write; it starts at
                        // startOffset and advances only after a flush.
                        long writePosition = ((DownloadTask2) this.callback).startOffset;
                        DownloadTask2 downloadTask4 = (DownloadTask2) this.callback;
                        long initialOffset = downloadTask4.startOffset;
                        downloadTask4.monitor.irt();
                        // buffered counts the bytes in the buffer that are not yet written, and
                        // received counts all bytes read from this response.
                        int buffered = 0;
                        long received = 0;
                        while (true) {
                            int toRead = bufferSize - buffered;
                            // Reads only into the free tail of the buffer, so short reads
                            // accumulate until a flush condition holds.
                            int read = inputStream.read(buffer, buffered, toRead);
                            if (read == -1) {
                                break;
                            }
                            buffered += read;
                            received += read;
                            // write out once the buffer is full or the last bytes have arrived
                            if (received % ((long) bufferSize) == 0 || received == ((DownloadTask2) this.callback).totalLength - ((DownloadTask2) this.callback).startOffset) {
                                long expectedLength = ((DownloadTask2) this.callback).totalLength;
                                long requiredLength = ((DownloadTask2) this.callback).waitLength;
                                // Holding the task's lock keeps the seek and the write together
                                // against other users of the lock, and it is required for the
                                // notify call below.
                                synchronized (((DownloadTask2) this.callback).lock) {
                                    RandomAccessFile randomAccessFile = ((DownloadTask2) this.callback).randomAccessFile;
                                    int position = Long.valueOf(writePosition).intValue();
                                    ((DownloadTask2) this.callback).monitor.qhl();
                                    try {
                                        randomAccessFile.seek((long) position);
                                        randomAccessFile.write(buffer, 0, buffered);
                                    } catch (Throwable ignored) {
                                    }
                                    DownloadTask2 downloadTask5 = (DownloadTask2) this.callback;
                                    // Wakes one thread waiting on the lock once the data written
                                    // reaches waitLength; a waitLength of -1 never triggers. For
                                    // example, with startOffset 1000 and waitLength 1500, the wake
                                    // happens when received first reaches 500 or more at a flush.
                                    if (downloadTask5.waiting && downloadTask5.waitLength > -1 && downloadTask5.startOffset + received >= downloadTask5.waitLength) {
                                        downloadTask5.lock.notify();
                                    }
                                }
                                // Advanced only after the write, so the next chunk lands directly
                                // after the bytes just written.
                                writePosition += (long) buffered;
                                buffered = 0;
                            }
                        }
                    }
                }
            } catch (Throwable th) {
                try {
                    // Any failure while reading or writing is reported with code 30001 and the
                    // thrown message.
                    DownloadTask2.notifyError((DownloadTask2) this.callback, 30001, th.getMessage());
                } catch (Throwable th2) {
                    // This cleanup runs only when notifyError itself throws: the stream, the body
                    // and the response are closed and that failure is rethrown. A close failure
                    // rethrows at once and skips the later closes.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Throwable ignored) {
                            throw th2;
                        }
                    }
                    if (body != null) {
                        try {
                            body.close();
                        } catch (Throwable ignored) {
                            throw th2;
                        }
                    }
                    try {
                        response.close();
                        if (((DownloadTask2) this.callback).responseSuccessful && ((DownloadTask2) this.callback).cacheFile.length() == ((DownloadTask2) this.callback).totalLength) {
                            DownloadTask2.notifyComplete((DownloadTask2) this.callback);
                        }
                    } catch (Throwable ignored) {
                    }
                    throw th2;
                }
            }
            // On the normal path and after a reported error, a failure to close the stream returns
            // early, which skips closing the body and the response and skips the completion check.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable ignored) {
                    return;
                }
            }
            if (body != null) {
                try {
                    body.close();
                } catch (Throwable ignored) {
                    return;
                }
            }
            try {
                response.close();
                // Completion needs a successful response and a file length equal to totalLength.
                // For example, a file already holding 1000 bytes plus 500 received bytes gives
                // 1500.
                if (((DownloadTask2) this.callback).responseSuccessful && ((DownloadTask2) this.callback).cacheFile.length() == ((DownloadTask2) this.callback).totalLength) {
                    DownloadTask2.notifyComplete((DownloadTask2) this.callback);
                }
            } catch (Throwable ignored) {
            }
        } else {
            // A null response is reported with code 30002.
            DownloadTask2.notifyError((DownloadTask2) this.callback, 30002, "response is empty");
        }
    }
}
