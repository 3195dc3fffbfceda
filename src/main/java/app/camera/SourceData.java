/*
 * Wraps the raw bytes of an image frame with its size, format and top value, and rejects buffers
 * shorter than one byte per pixel.
 */
package app.camera;

import android.graphics.Rect;

import format.BracketFormatter;

public final class SourceData {
    public final int    imageFormat;
    public final BitSource source;
    /**
     * The constructor leaves these at false and null.
     */
    public boolean      rotated;
    public Rect         cropRect;
    public final int    top;

    public SourceData(int width, int height, int top, int imageFormat, byte[] data) {
        source = new BitSource(data, width, height);
        int pixelCount = width * height;
        // Needs at least one byte per pixel, width*height. Longer buffers are accepted.
        if (pixelCount > data.length) {
            // Example: 640x480 needs 307,200 bytes, so a 300,000-byte buffer fails here.
            throw new IllegalArgumentException(BracketFormatter.concat(width, height, "Image data does not match the resolution. ", "x", " > ").append(data.length).toString());
        } else {
            this.top = top;
            this.imageFormat = imageFormat;
        }
    }
}
