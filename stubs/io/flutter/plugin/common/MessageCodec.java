/*
 * Stand-in for the Flutter embedding interface io.flutter.plugin.common.MessageCodec (not served
 * by Maven Central). Messages in this stand-in travel as objects, so a codec has no member here;
 * the type is what PlatformViewFactory takes.
 */
package io.flutter.plugin.common;

/** Marks how the messages of a channel are encoded. */
public interface MessageCodec<T> {
}
