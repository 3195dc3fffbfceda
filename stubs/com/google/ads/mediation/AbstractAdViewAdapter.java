// Stand-in for Google Mobile Ads (play-services-ads, not served): the mediation adapter type FullScreenCallback names.
package com.google.ads.mediation;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

public abstract class AbstractAdViewAdapter implements MediationInterstitialAdapter {
}
