/*
 * Answers a Flutter MethodChannel.Result with a string when it runs. BackgroundTask posts it to
 * the main looper so the reply happens on the main thread, and every taskType calls success with
 * the same value.
 */
package xyz.zenvevik.bridge.flutter;

import io.flutter.plugin.common.MethodChannel.Result;

public final class ResultReplyTask implements Runnable {

    public final Result callback;
    public final String result;
    public final int taskType;

    public ResultReplyTask(Result callback, String result, int taskType) {
        this.taskType = taskType;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                callback.success(result);
                break;
            case 1:
            default:
                callback.success(result);
                break;
        }
    }
}
