package dashboard;

import android.view.View;
import android.widget.TextView;

import xyz.dortavo.view.CustomImageView;

/** Shows the image once it is ready and the text label when loading fails. */
public final class ImageLoadCallback implements CustomImageView.RawImageLoadListener {
    public ImageLoadCallback(coil3.d_2 views) {
        super();
        this.views = views;
    }

    public final coil3.d_2 views;

    @Override
    public final void onImageFailed() {
        coil3.d_2 views = this.views;
        ((CustomImageView) views.e).setVisibility(View.GONE);
        ((TextView) views.c).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onImageReady() {
        coil3.d_2 views = this.views;
        ((CustomImageView) views.e).setVisibility(View.VISIBLE);
        ((TextView) views.c).setVisibility(View.GONE);
    }
}
