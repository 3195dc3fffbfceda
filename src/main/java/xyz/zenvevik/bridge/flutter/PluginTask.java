/*
 * Runs a MobilePlugin job. Type 0 requests the Firebase Messaging token, and every other type
 * sends "complete" on the EventSink held in plugin.sink.owner.
 */
package xyz.zenvevik.bridge.flutter;

import io.flutter.plugin.common.EventChannel.EventSink;

import com.google.firebase.messaging.FirebaseMessaging;


public final class PluginTask implements Runnable {
    public final MobilePlugin plugin;
    public final int taskType;

    public PluginTask(MobilePlugin plugin, int taskType) {
        this.taskType = taskType;
        this.plugin = plugin;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                // Resolve the Firebase token in the background; PluginCallback reports it to Flutter
                try {
                    // PluginCallback receives the finished task and sends the token as
                    // "getFirebaseToken". Exceptions thrown while starting the request are
                    // swallowed, so no token reaches Flutter in that case.
                    FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new PluginCallback(plugin));
                } catch (Exception ignored) {
                }
                break;
            case 1:
            default:
                ((EventSink) plugin.sink.owner).success("complete");
                break;
        }
    }
}
