// Stand-in for the Pangle ads SDK (com.pangle.global:ads-sdk, not served): only the members the app calls; no ad ever loads.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;
import android.view.ViewGroup;
import java.util.List;

public abstract class PAGNativeAd {
    /** No ad ever loads: the listener hears the failure at once. */
    public static void loadAd(String adId, PAGNativeRequest request, PAGNativeAdLoadListener listener) {
        if (listener != null) {
            listener.onError(-1, "ads not available");
        }
    }

    public abstract PAGNativeAdData getNativeAdData();

    public abstract void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
            View dislikeView, PAGNativeAdInteractionListener listener);
}
