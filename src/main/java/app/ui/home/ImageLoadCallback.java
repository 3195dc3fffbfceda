/*
 * Finishes the banner logo load started by HomeDataObserver, which shows both the title and a
 * transparent logo while loading: on failure the logo is hidden and the text title kept, and on
 * success the logo becomes opaque and the title is hidden.
 */
package app.ui.home;

import android.view.View;

import xyz.dortavo.view.CustomImageView;

public final class ImageLoadCallback implements CustomImageView.RawImageLoadListener {
    public final HomeFragment fragment;
    
    public ImageLoadCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onImageFailed() {
        HomeFragment homeFragment = this.fragment;
        homeFragment.homeBinding.ivLogo.setVisibility(View.GONE);
        homeFragment.homeBinding.tvTitle.setVisibility(View.VISIBLE);
    }
    
    @Override
    public final void onImageReady() {
        HomeFragment homeFragment = this.fragment;
        homeFragment.homeBinding.ivLogo.setAlpha(1.0F);
        homeFragment.homeBinding.tvTitle.setVisibility(View.GONE);
    }
}
