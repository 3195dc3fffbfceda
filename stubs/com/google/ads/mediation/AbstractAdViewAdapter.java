// Stand-in for Google Mobile Ads (play-services-ads, not served): the mediation adapter type FullScreenCallback names.
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
