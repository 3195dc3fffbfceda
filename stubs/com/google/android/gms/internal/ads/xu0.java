// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the members FullScreenCallback calls.
package com.google.android.gms.internal.ads;

public class xu0 implements r7.l_2 {
    public void e() {
    }

    public void k() {
    }
}
