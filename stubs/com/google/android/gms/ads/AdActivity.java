// Stand-in for Google Mobile Ads (play-services-ads, not served): the ad screen's class, named by the app only to keep it out of auto-size.
package com.google.android.gms.ads;

import android.app.Activity;

public final class AdActivity extends Activity {
}
