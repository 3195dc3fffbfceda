/*
 * Stand-in for the Flutter embedding class io.flutter.plugin.common.StandardMessageCodec (not
 * served by Maven Central): the shared instance that this project's PlatformViewFactory passes on.
 */
package io.flutter.plugin.common;

/** The default codec for maps, lists, strings and numbers. */
public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
