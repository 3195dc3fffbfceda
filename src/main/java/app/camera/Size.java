/*
 * Immutable width-by-height pair that fits or covers one size with another while keeping the
 * aspect ratio, using integer arithmetic only. Sizes order by area, while equality and hashing use
 * both dimensions.
 */
package app.camera;

public final class Size implements Comparable
{
    public final int     width;
    public final int     height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Returns the largest size with this aspect ratio that fits inside the target;
     * cross-multiplying compares the ratios without division. For 4x3 into 100x100, 400 >= 300, so
     * the result is width 100 and height 100*3/4 = 75.
     */
    public final Size scaleFit(Size size) {
        int targetHeight = size.height;
        int width = this.width;
        int targetWidth = size.width;
        int height = this.height;
        return width * targetHeight >= targetWidth * height ? new Size(targetWidth, targetWidth * height / width) : new Size(width * targetHeight / height, targetHeight);
    }

    /**
     * Returns the smallest size with this ratio that covers the target, using the flipped
     * comparison. For 4x3 over 100x100, 400 <= 300 fails, giving 4*100/3 = 133 by 100, since
     * integer division truncates.
     */
    public final Size scaleCrop(Size size) {
        int targetHeight = size.height;
        int width = this.width;
        int targetWidth = size.width;
        int height = this.height;
        return width * targetHeight <= targetWidth * height ? new Size(targetWidth, targetWidth * height / width) : new Size(width * targetHeight / height, targetHeight);
    }

    @Override
    public final int compareTo(Object o) {
        Size size =  (Size) o;
        int area =  this.height * this.width;
        int otherArea =  size.height * size.width;
        int result;
        if (otherArea < area) {
            result = 1;
        } else if (otherArea > area) {
            result = -1;
        } else {
            result = 0;
        }
        return result;
    }

    public final boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) {
            return result;
        }
        // Requires the exact class, so subclasses never compare equal.
        if (obj == null || !Size.class.equals(obj.getClass())) {
            return false;
        }
        Size other = (Size) obj;
        return this.width != other.width || this.height != other.height ? false : result;
    }

    public final int hashCode() {
        return width * 31 + height;
    }

    public final String toString() {
        return width + "x" + height;
    }
}
