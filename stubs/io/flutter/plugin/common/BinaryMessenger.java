/*
 * Stand-in for the Flutter embedding interface io.flutter.plugin.common.BinaryMessenger (the
 * Flutter engine and its Java embedding are not served by Maven Central). Written from this
 * project's callers. With no Dart VM there are no encoded bytes: a message is the decoded object
 * itself (a MethodCall, or an envelope built by MethodChannel/EventChannel), and the far side is
 * the other end of io.flutter.embedding.engine.dart.DartExecutor.
 */
package io.flutter.plugin.common;

/** Sends messages to the other side on a named channel and receives the ones sent to it. */
public interface BinaryMessenger {
    /** Sends a message on a channel; callback, when given, receives the other side's reply. */
    void send(String channel, Object message, BinaryReply callback);

    /** Sets the handler for messages arriving on a channel; null removes it. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    /** Handles a message arriving on a channel. */
    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    /** Receives the reply to a message; null when nothing on the other side handled it. */
    interface BinaryReply {
        void reply(Object reply);
    }
}
