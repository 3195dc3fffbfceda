/*
 * Stand-in for the Flutter embedding enum io.flutter.embedding.android.RenderMode (not served by
 * Maven Central).
 */
package io.flutter.embedding.android;

/** How a FlutterView draws: into a SurfaceView, a TextureView or an image. */
public enum RenderMode {
    surface,
    texture,
    image
}
