/*
 * Stand-in for the Flutter embedding class io.flutter.embedding.engine.FlutterJNI (the bridge to
 * the native Flutter engine, which is not served by Maven Central and is not rebuilt here). This
 * project only creates one to hand to its loader.
 */
package io.flutter.embedding.engine;

/** The handle to the native engine; without the engine it holds nothing. */
public class FlutterJNI {
}
