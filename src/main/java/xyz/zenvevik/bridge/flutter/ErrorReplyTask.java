/*
 * Reports an error to Flutter when it runs on the main looper. Type 0 passes message and code to
 * MobilePlugin.invokeFlutterMethod, and every other type invokes "reportError" on the plugin's
 * channel with both values wrapped by MobileBaseEntity.successError.
 */
package xyz.zenvevik.bridge.flutter;

import xyz.dortavo.api.entity.MobileBaseEntity;

public final class ErrorReplyTask implements Runnable {

    public final MobilePlugin plugin;
    public final String code;
    public final String message;
    public final int taskType;

    public ErrorReplyTask(MobilePlugin plugin, String message, String code, int taskType) {
        this.taskType = taskType;
        this.plugin = plugin;
        this.message = message;
        this.code = code;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                plugin.invokeFlutterMethod(message, code);
                break;
            case 1:
            default:
                plugin.channel.invokeMethod("reportError", MobileBaseEntity.successError(message, code));
                break;
        }
    }
}
