package coil3;

import android.view.View;

/**
 * R8-merged holder of five captured values (not Coil code). The dashboard uses it as one banner
 * card: a the card layout, b its full-screen backdrop, c the title text, d the description text,
 * e the logo image.
 */
public final class d_2 {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;

    public d_2(Object a, Object b, Object c, Object d, Object e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    /**
     * Shows or hides the card together with its backdrop; hidden views stay INVISIBLE, so they keep
     * their layout space.
     */
    public final void k(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        ((View) this.a).setVisibility(visibility);
        ((View) this.b).setVisibility(visibility);
    }
}
