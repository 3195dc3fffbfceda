// Stand-in for Google Mobile Ads (play-services-ads, not served): the adapter type MediationInterstitialListener's callbacks name.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdapter {
}
