/*
 * Plays the same role as InterstitialAdFactory for search ads, but with no request configuration.
 * The manager path passes null for the configuration and kind 3, and the proxy path uses
 * createAdManagerUnchecked, which takes no configuration argument.
 */
package ads.client;

import android.content.Context;

import java.util.Objects;

public final class SearchAdFactory extends AdCreator {
    public final Context context;
    public final AdRequestParcel adRequest;
    public final String adUnitId;
    public final VideoController adManager;

    public SearchAdFactory(VideoController adManager, Context context, AdRequestParcel adRequest, String adUnitId) {
        this.context = context;
        this.adRequest = adRequest;
        this.adUnitId = adUnitId;
        // adManager is the only argument checked; a null one throws NullPointerException here
        // rather than later inside createAdFromManager.
        this.adManager = Objects.requireNonNull(adManager);
    }

    @Override
    public final Object createPlaceholder() {
        VideoController.validateContext(context, "search");
        return new LightweightAppOpenAd();
    }

    @Override
    public final Object createAdFromManager() {
        return this.adManager.adServiceApi.createAdManager(this.context, this.adRequest, this.adUnitId, null, 3);
    }

    @Override
    public final Object createAdFromProxy(AdServiceApi adServiceApi) {
        return adServiceApi.createAdManagerUnchecked(new wrapper.ObjectWrapper(this.context), this.adRequest, this.adUnitId, 254715000);
    }
}
