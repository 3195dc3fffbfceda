package com.google.android.gms.internal.ads;

/**
 * A measured popup height (a) and whether the content fits within it (b); the app's own class.
 */
public final class t30 {
    public final int a;
    public final boolean b;

    public t30(int a, boolean b) {
        this.a = a;
        this.b = b;
    }
}
