/*
 * Holds the context, request, ad unit id and request configuration for one interstitial ad and
 * feeds them to AdCreator's three creation hooks. createPlaceholder checks the context and returns
 * a LightweightAppOpenAd. createAdFromManager builds a manager through the VideoController's
 * adServiceApi with kind 2. createAdFromProxy gets a manager from a supplied AdServiceApi, with
 * the context wrapped in an ObjectWrapper.
 */
package ads.client;

import android.content.Context;

import com.google.android.gms.internal.ads.vv;
import com.google.android.gms.internal.ads.xv;

public final class InterstitialAdFactory extends AdCreator {
    public final Context context;
    public final AdRequestParcel adRequest;
    public final String adUnitId;
    public final xv requestConfig;
    public final VideoController adManager;

    /**
     * requestConfig arrives as a vv but is stored in an xv field, so vv must be assignable to xv;
     * no argument is null-checked here.
     */
    public InterstitialAdFactory(VideoController adManager, Context context, AdRequestParcel adRequest, String adUnitId, vv requestConfig) {
        this.context = context;
        this.adRequest = adRequest;
        this.adUnitId = adUnitId;
        this.requestConfig = requestConfig;
        this.adManager = adManager;
    }

    @Override
    public final Object createPlaceholder() {
        VideoController.validateContext(this.context, "interstitial");
        return new LightweightAppOpenAd();
    }

    @Override
    public final Object createAdFromManager() {
        return this.adManager.adServiceApi.createAdManager(this.context, this.adRequest, this.adUnitId, this.requestConfig, 2);
    }

    @Override
    public final Object createAdFromProxy(AdServiceApi adServiceApi) {
        // Unlike createAdFromManager, this passes the context wrapped in an ObjectWrapper rather
        // than as a plain Context.
        return adServiceApi.createInterstitialAdManager(new wrapper.ObjectWrapper(this.context), this.adRequest, this.adUnitId, this.requestConfig, 254715000);
    }
}
