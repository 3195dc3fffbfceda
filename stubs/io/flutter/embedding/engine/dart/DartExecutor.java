/*
 * Stand-in for the Flutter embedding class io.flutter.embedding.engine.dart.DartExecutor (not
 * served by Maven Central). There is no Dart VM here: the executor is the platform end of a pair
 * of BinaryMessengers, and its other end (getDartMessenger) stands where the Dart code would.
 * Whoever plays the Dart side (a test, a start command) calls the plug-ins through
 * invokeMethod/listen/cancel, or uses MethodChannel/EventChannel on getDartMessenger().
 * Messages are delivered at once on the sending thread.
 */
package io.flutter.embedding.engine.dart;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

/** Carries the messages between the platform's channels and the Dart side. */
public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> handlers = new ConcurrentHashMap<>();
    private final Map<String, BinaryMessageHandler> dartHandlers = new ConcurrentHashMap<>();
    private final BinaryMessenger dartMessenger = new BinaryMessenger() {
        @Override
        public void send(String channel, Object message, BinaryReply callback) {
            deliver(handlers, channel, message, callback);
        }

        @Override
        public void setMessageHandler(String channel, BinaryMessageHandler handler) {
            register(dartHandlers, channel, handler);
        }
    };

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    /** The Dart side's end: what it sends reaches the platform's handlers, and the other way round. */
    public BinaryMessenger getDartMessenger() {
        return dartMessenger;
    }

    @Override
    public void send(String channel, Object message, BinaryReply callback) {
        deliver(dartHandlers, channel, message, callback);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        register(handlers, channel, handler);
    }

    /** Calls a method on a platform channel as the Dart side would; result receives the answer. */
    public void invokeMethod(String channel, String method, Object arguments, MethodChannel.Result result) {
        new MethodChannel(dartMessenger, channel).invokeMethod(method, arguments, result);
    }

    /** Listens to a platform event channel as the Dart side would; events receives the stream. */
    public void listen(String channel, Object arguments, final EventChannel.EventSink events) {
        dartMessenger.setMessageHandler(channel, (message, reply) -> {
            List<?> envelope = (List<?>) message;
            if (envelope == null) {
                events.endOfStream();
            } else if (envelope.size() == 1) {
                events.success(envelope.get(0));
            } else {
                events.error((String) envelope.get(0), (String) envelope.get(1), envelope.get(2));
            }
            reply.reply(null);
        });
        new MethodChannel(dartMessenger, channel).invokeMethod("listen", arguments);
    }

    /** Stops listening to a platform event channel. */
    public void cancel(String channel, Object arguments) {
        new MethodChannel(dartMessenger, channel).invokeMethod("cancel", arguments);
        dartMessenger.setMessageHandler(channel, null);
    }

    private static void register(Map<String, BinaryMessageHandler> map, String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            map.remove(channel);
        } else {
            map.put(channel, handler);
        }
    }

    private static void deliver(Map<String, BinaryMessageHandler> map, String channel, Object message, BinaryReply callback) {
        BinaryMessageHandler handler = map.get(channel);
        BinaryReply reply = callback != null ? callback : r -> { };
        if (handler == null) {
            reply.reply(null);
        } else {
            handler.onMessage(message, reply);
        }
    }
}
