/*
 * Stand-in for the Flutter embedding interface io.flutter.view.TextureRegistry (not served by
 * Maven Central): the members that this project's live player plug-in uses to get a surface.
 */
package io.flutter.view;

import android.graphics.SurfaceTexture;

/** Hands out textures that the platform draws into and the Dart side shows by id. */
public interface TextureRegistry {
    SurfaceTextureEntry createSurfaceTexture();

    /** One registered texture. */
    interface SurfaceTextureEntry {
        SurfaceTexture surfaceTexture();

        long id();

        void release();
    }
}
