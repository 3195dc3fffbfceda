// Stand-in for Google Mobile Ads (play-services-ads, not served): only the members the app calls; no ad ever loads.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
