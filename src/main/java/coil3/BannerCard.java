package coil3;

import android.view.View;

/**
 * R8-merged holder of five captured values (not Coil code). The dashboard uses it as one banner
 * card: the card layout, its full-screen backdrop, the title text, the description text and the
 * logo image.
 */
public final class BannerCard {
    public final Object card;
    public final Object backdrop;
    public final Object title;
    public final Object description;
    public final Object logo;

    public BannerCard(Object card, Object backdrop, Object title, Object description, Object logo) {
        this.card = card;
        this.backdrop = backdrop;
        this.title = title;
        this.description = description;
        this.logo = logo;
    }

    /**
     * Shows or hides the card together with its backdrop; hidden views stay INVISIBLE, so they keep
     * their layout space.
     */
    public final void setShown(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        ((View) this.card).setVisibility(visibility);
        ((View) this.backdrop).setVisibility(visibility);
    }
}
