package app.camera;

import android.graphics.Rect;

import format.BracketFormatter;

public final class LuminanceSource {
    public final int    left;
    public final BitSource source;
    public boolean      rotated;
    public Rect         cropRect;
    public final int    top;

    public LuminanceSource(int width, int height, int top, int left, byte[] data) {
        source = new BitSource(data, width, height);
        int pixelCount = width * height;
        // Needs at least one byte per pixel, width*height. Longer buffers are accepted.
        if (pixelCount > data.length) {
            throw new IllegalArgumentException(BracketFormatter.concat(width, height, "Image data does not match the resolution. ", "x", " > ").append(data.length).toString());
        } else {
            this.top = top;
            this.left = left;
        }
    }
}
