/*
 * Supplies Media3 with the AdManager's current adsLoader for any ad-configured media item. The
 * configuration argument is ignored, so all items share one loader.
 */
package xyz.zenvevik.feature.ads;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.source.ads.AdsLoader;

public final class AdsLoaderProvider implements AdsLoader.Provider {
    public final AdManager controller;

    public AdsLoaderProvider(AdManager controller) {
        this.controller = controller;
    }

    @Override
    public final AdsLoader getAdsLoader(MediaItem.AdsConfiguration config) {
        return this.controller.adsLoader;
    }
}
