package app.epg.listener;

/**
 * One candidate place for the programme detail popup, above or below its anchor: the size tried,
 * whether the content fits in it, whether the space there is enough, and that space.
 */
public final class PopupPlacement {
    public final boolean above;
    public final int width;
    public final int height;
    public final boolean fits;
    public final boolean roomEnough;
    public final int space;

    public PopupPlacement(boolean above, int width, int height, boolean fits, boolean roomEnough, int space) {
        this.above = above;
        this.width = width;
        this.height = height;
        this.fits = fits;
        this.roomEnough = roomEnough;
        this.space = space;
    }
}
