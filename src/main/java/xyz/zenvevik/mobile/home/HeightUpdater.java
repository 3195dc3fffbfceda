/*
 * Runs on the UI thread to apply an ad load's height to its row. It does nothing unless the token
 * still matches the holder's current load and a visible, live screen.
 */
package xyz.zenvevik.mobile.home;

import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.ItemMobileNativeAdBinding;
import favorites.LiveSettings;

public final class HeightUpdater implements Runnable {
    public final AdLoadToken loadToken;
    public final double height;

    public HeightUpdater(AdLoadToken adLoadToken, double height) {
this.loadToken = adLoadToken;
this.height = height;
    }

    @Override
    public final void run() {
        AdLoadToken token = this.loadToken;
        if (token.isValid()) {
            AdViewHolder adViewHolder = token.holder;
            View itemView = adViewHolder.itemView;
            ViewGroup.LayoutParams params = itemView.getLayoutParams();

            HomeRowAdapter rowAdapter = adViewHolder.rowAdapter;

            // The height arrives in dp and is converted to pixels. Math.max keeps a negative
            // result at 0.
            params.height = Math.max(0, LiveSettings.dpToPx(rowAdapter.activity, (float) this.height));
            itemView.setLayoutParams(params);

            // A zero height leaves the row invisible as well as collapsed. Any positive height
            // shows it at full opacity.
            itemView.setAlpha(height > 0.0 ? 1.0F : 0.0F);

            if (height > 0.0) {
                ItemMobileNativeAdBinding itemMobileNativeAdBinding = adViewHolder.binding;
                // After a positive height, the ad container is set to match parent, so it fills
                // the row's new height.
                itemMobileNativeAdBinding.container.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                itemMobileNativeAdBinding.container.requestLayout();
            }
        }
    }
}
