/*
 * Switches one banner card between its logo image and its text title from the image loader's
 * callbacks. Each callback sets both views, so after either call exactly one of the two is
 * visible, whatever the earlier state was.
 */
package dashboard;

import android.view.View;
import android.widget.TextView;

import xyz.dortavo.view.CustomImageView;

/** Shows the image once it is ready and the text label when loading fails. */
public final class ImageLoadCallback implements CustomImageView.RawImageLoadListener {
    public ImageLoadCallback(coil3.BannerCard views) {
        super();
        this.views = views;
    }

    /**
     * The card's logo and title are cast to their view types when used.
     */
    public final coil3.BannerCard views;

    @Override
    public final void onImageFailed() {
        coil3.BannerCard views = this.views;
        ((CustomImageView) views.logo).setVisibility(View.GONE);
        ((TextView) views.title).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onImageReady() {
        coil3.BannerCard views = this.views;
        ((CustomImageView) views.logo).setVisibility(View.VISIBLE);
        ((TextView) views.title).setVisibility(View.GONE);
    }
}
