/*
 * Handles IMA ad errors for a shared AdManager. On error number 303 it records the failing ad URL,
 * then logs the error and sends an analytics event in every case, and marks the ad inactive. If a
 * player view is still attached, it hides the view, releases the player and tells the saved
 * callback that the ad finished, so the caller goes on even when the ad fails.
 */
package xyz.zenvevik.feature.ads;

import android.view.View;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;

import java.util.HashMap;

import xyz.dortavo.utils.AppUtils;

public final class AdErrorHandler implements AdErrorEvent.AdErrorListener {
    public final AdManager adManager;

    public AdErrorHandler(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public final void onAdError(AdErrorEvent adErrorEvent) {
        // Add currently playing URL to failed list if it's a 303 error
        if (adErrorEvent.getError().getErrorCode().getErrorNumber() == 303) {
            if (adManager.currentAdUrl != null && !adManager.currentAdUrl.isEmpty()) {
                adManager.failedUrls.add(adManager.currentAdUrl);
                // Keep at most 50 failed URLs, dropping the oldest
                while (adManager.failedUrls.size() > 50) {
                    // LinkedHashSet iterates in insertion order, so the first element is the
                    // oldest; adding a 51st URL removes exactly one.
                    String first = adManager.failedUrls.iterator().next();
                    adManager.failedUrls.remove(first);
                }
            }
        }

        // Log errors
        AppUtils.logMessage("IMA Ad Error: " + adErrorEvent.getError().getErrorCode().name()
                + ", ErrorCodeNumber: " + adErrorEvent.getError().getErrorCodeNumber()
                + ", Message:" + adErrorEvent.getError().getMessage());

        HashMap<String, String> analyticsParams = new HashMap<>();
        analyticsParams.put("error_code", adErrorEvent.getError().getErrorCode().name());
        analyticsParams.put("error_code_number", String.valueOf(adErrorEvent.getError().getErrorCodeNumber()));
        analyticsParams.put("message", adErrorEvent.getError().getMessage());
        analyticsParams.put("status", "ERROR");
        AppUtils.logAnalyticsEvent(analyticsParams, "ima_ad_event");

        adManager.adActive = false;

        // A null playerView means no ad is attached, because startAd exited early or
        // releaseAdPlayer already ran, so no callback is called.
        if (adManager.playerView == null) {
            return;
        }

        adManager.playerView.setVisibility(View.GONE);
        // releaseAdPlayer clears the callback, so keep a reference first
        AdCallback callback = adManager.callback;
        adManager.releaseAdPlayer();

        if (callback != null) {
            callback.onAdFinished();
        }
    }
}
