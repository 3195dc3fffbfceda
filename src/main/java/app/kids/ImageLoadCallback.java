/*
 * Reacts to the header logo load started in KidsFragment.bindVideoDetail by choosing between the
 * logo image and the text title.
 */
package app.kids;

import android.view.View;

import xyz.dortavo.view.CustomImageView;

public final class ImageLoadCallback implements CustomImageView.RawImageLoadListener {
    public final KidsFragment fragment;

    public ImageLoadCallback(KidsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onImageFailed() {
        // On failure, only the text title stays visible.
        KidsFragment fragment = this.fragment;
        fragment.contentBinding.ivLogo.setVisibility(View.GONE);
        fragment.contentBinding.tvTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onImageReady() {
        KidsFragment fragment = this.fragment;
        // The logo was made transparent before loading, so raising alpha to 1 reveals it only once
        // the image is ready; the fallback title is then hidden.
        fragment.contentBinding.ivLogo.setAlpha(1.0f);
        fragment.contentBinding.tvTitle.setVisibility(View.GONE);
    }
}
