// Stand-in for Google Mobile Ads (play-services-ads, not served): the mediation listener FullScreenCallback reports an adapter's interstitial to.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialListener {
    void onAdOpened(MediationInterstitialAdapter adapter);

    void onAdClosed(MediationInterstitialAdapter adapter);
}
