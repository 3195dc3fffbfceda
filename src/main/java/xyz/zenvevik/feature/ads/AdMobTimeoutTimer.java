/*
 * Counts down five seconds with no work per tick. When it finishes, it tries to show the app-open
 * ad on the stored activity through the given callback, unless the controller no longer allows
 * ads.
 */
package xyz.zenvevik.feature.ads;

import android.app.Activity;
import android.os.CountDownTimer;

import xyz.dortavo.utils.AppUtils;

public final class AdMobTimeoutTimer extends CountDownTimer {
    public final Activity activity;
    public final AdMobController controller;
    public final androidx.media3.exoplayer.analytics.HomeAndAnalyticsCallback onTimeout;

    public AdMobTimeoutTimer(final AdMobController admob, final Activity activity, final androidx.media3.exoplayer.analytics.HomeAndAnalyticsCallback onTimeout) {
        // Total of 5000 ms with 1000 ms ticks; only the finish has an effect.
        super(5000L, 1000L);
        this.controller = admob;
        this.activity = activity;
        this.onTimeout = onTimeout;
    }

    @Override
    public final void onFinish() {
        final AdMobController admob = this.controller;
        // If ads cannot be shown when time runs out, nothing happens and onTimeout is not passed
        // on.
        if (!admob.canShowAd()) {
            return;
        }
        AppUtils.logErrorMessage("AdMobController: Timer finished");
        final androidx.media3.exoplayer.analytics.HomeAndAnalyticsCallback onTimeout = this.onTimeout;
        // Hands the stored activity and callback to the same show path that a loaded open ad uses.
        AdMobController.showAppOpenAd(admob, this.activity, onTimeout);
    }

    @Override
    public final void onTick(final long millisUntilFinished) {
    }
}
