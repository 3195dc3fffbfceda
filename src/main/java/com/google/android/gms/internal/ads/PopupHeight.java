package com.google.android.gms.internal.ads;

/**
 * A measured popup height and whether the content fits within it.
 */
public final class PopupHeight {
    public final int height;
    public final boolean fits;

    public PopupHeight(int height, boolean fits) {
        this.height = height;
        this.fits = fits;
    }
}
