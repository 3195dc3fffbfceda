// Stand-in for the Pangle ads SDK (com.pangle.global:ads-sdk, not served): only the members the app calls; no ad ever loads.
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;

public abstract class PAGRewardedAd {
    /** No ad ever loads: the listener hears the failure at once. */
    public static void loadAd(String adId, PAGRewardedRequest request, PAGRewardedAdLoadListener listener) {
        if (listener != null) {
            listener.onError(-1, "ads not available");
        }
    }

    public abstract void setAdInteractionListener(PAGRewardedAdInteractionListener listener);

    public abstract void show(Activity activity);
}
