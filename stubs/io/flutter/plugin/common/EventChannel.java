/*
 * Stand-in for the Flutter embedding class io.flutter.plugin.common.EventChannel with its nested
 * StreamHandler and EventSink (not served by Maven Central). Members as this project's callers
 * use them. The other side starts and stops the stream with the method calls "listen" and
 * "cancel" on the channel; each event goes back on the same channel as an envelope like
 * MethodChannel's: [event], [code, message, details] for an error, null at the end of the stream.
 */
package io.flutter.plugin.common;

import java.util.Arrays;
import java.util.Collections;

/** A named channel for a stream of events from the platform to the other side. */
public class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** Serves "listen" and "cancel" on this channel; null stops serving them. */
    public void setStreamHandler(final StreamHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            MethodCall call = (MethodCall) message;
            if ("listen".equals(call.method)) {
                handler.onListen(call.arguments, new EventSink() {
                    @Override
                    public void success(Object event) {
                        messenger.send(name, Collections.singletonList(event), null);
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        messenger.send(name, Arrays.asList(errorCode, errorMessage, errorDetails), null);
                    }

                    @Override
                    public void endOfStream() {
                        messenger.send(name, null, null);
                    }
                });
                reply.reply(Collections.singletonList(null));
            } else if ("cancel".equals(call.method)) {
                handler.onCancel(call.arguments);
                reply.reply(Collections.singletonList(null));
            } else {
                reply.reply(null);
            }
        });
    }

    /** Starts and stops the stream when the other side listens and cancels. */
    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    /** Sends the events of one stream to the other side. */
    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }
}
