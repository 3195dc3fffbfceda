/*
 * Plays two roles through its single target field. As a ResultCallback it reduces a response to a
 * Boolean for a callback.ResultCallback target. As a Glide Encoder it copies an InputStream into a
 * file, using a byte buffer borrowed from a Glide LruArrayPool held in target. Which role works
 * depends on the object it was built with.
 */
package xyz.dortavo.api.internal.remote;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.ResultCallback;

public final class FileDownloadHandler implements ResultCallback, Encoder {
    public final Object target;

    @Override
    public void onSuccess(String jsonStr) {
        // In this role the target must be a callback.ResultCallback; the answer is always given
        // through onSuccess, with FALSE standing for any failure.
        callback.ResultCallback callback = (callback.ResultCallback) target;
        try {
            if (JsonUtils.gson.fromJson(jsonStr, BaseEntity.class).getCode() == 200) {
                callback.onSuccess(Boolean.TRUE);
            } else {
                callback.onSuccess(Boolean.FALSE);
            }
        } catch (Exception e) {
            callback.onSuccess(Boolean.FALSE);
        }
    }

    @Override
    public void onFailure(Exception e) {
        ((callback.ResultCallback) target).onSuccess(Boolean.FALSE);
    }

    @Override
    public boolean encode(Object obj, File file, Options options) {
        InputStream inputStream = (InputStream) obj;
        LruArrayPool bufferPool = (LruArrayPool) ((ArrayPool) target);
        // The buffer is requested at 65536 bytes and returned to the pool in the finally block on
        // every path, so nothing may keep it after this method.
        byte[] buffer = bufferPool.get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            int read;
            // Each read copies only the bytes actually read; -1 marks the end of the stream. The
            // input stream itself is not closed here.
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            // Closing inside the try makes a failing flush or close count as a failed write. The
            // later close in finally then has no effect on an already closed stream.
            outputStream.close();
            success = true;
        } catch (IOException e) {
            // a failed write is reported through the return value
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
            bufferPool.put(buffer);
        }
        return success;
    }

    public FileDownloadHandler(Object target) {
        this.target = target;
    }
}
