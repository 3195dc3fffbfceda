package xyz.zenvevik.feature.ads;

import androidx.fragment.app.FragmentActivity;

import interstitial.InterstitialLoader;
import rewarded.RewardedLoader;
import app.live2.ActionTask;
import xyz.dortavo.utils.AppUtils;

/**
 * Mode 0 checks whether an ad may be shown; mode 1 loads an interstitial or rewarded ad.
 */
public final class AdMobLoadTask implements Runnable {
    public final int mode;
    public final AdMobController controller;
    public final int requestId;
    public final int adFormat;
    public final FragmentActivity activity;
    public final String interstitialUnitId;
    public final AdCallback callback;
    public final String rewardedUnitId;

    public AdMobLoadTask(AdMobController adMobController, FragmentActivity appState, int i, int i2, String str, AdCallback adCallback, String str2) {
        this.mode = 0;
        this.controller = adMobController;
        this.activity = appState;
        this.requestId = i;
        this.adFormat = i2;
        this.interstitialUnitId = str;
        this.callback = adCallback;
        this.rewardedUnitId = str2;
    }

    public AdMobLoadTask(AdMobController adMobController, int i, int i2, FragmentActivity appState, String str, AdCallback adCallback, String str2) {
        this.mode = 1;
        this.controller = adMobController;
        this.requestId = i;
        this.adFormat = i2;
        this.activity = appState;
        this.interstitialUnitId = str;
        this.callback = adCallback;
        this.rewardedUnitId = str2;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                FragmentActivity fragmentActivity = this.activity;
                int id = this.requestId;
                int i = this.adFormat;
                String adUnitId = this.interstitialUnitId;
                AdCallback adCallback = this.callback;
                String str = this.rewardedUnitId;
                try {
                    // The mode 1 task runs only after the controller allows it; the ActionTask is
                    // the other path.
                    this.controller.showAdIfAllowed(fragmentActivity, new AdMobLoadTask(this.controller, id, i, fragmentActivity, adUnitId, adCallback, str), new ActionTask(12, this.controller, adCallback));
                    return;
                } catch (Throwable th) {
                    AdMobController.logError("AdMob prepare ad error", th);
                }
                this.controller.notifyFailure(adCallback);
                return;
            default:
                String str2 = this.interstitialUnitId;
                String str3 = this.rewardedUnitId;
                // A superseded request id ends the task with no callback at all.
                if (this.controller.isCurrentRequest(this.requestId)) {
                    int i2 = this.adFormat;
                    AdCallback adCallback2 = this.callback;
                    // Format 6 means interstitial; every other value loads a rewarded ad.
                    if (i2 == 6) {
                        // The timeout is set before loading so a load that never answers still
                        // ends the flow.
                        this.controller.scheduleTimeout("interstitial", this.requestId, adCallback2);
                        try {
                            InterstitialLoader.load(this.controller.context, str2, AdMobController.createRequestConfig(), new AdMobInterstitialLoadCallback(this.controller, this.requestId, this.activity, adCallback2));
                            return;
                        } catch (Throwable th2) {
                            AdMobController.logError("AdMob interstitial ad load error", th2);
                        }
                        this.controller.notifyFailure(adCallback2);
                        return;
                    }
                    this.controller.scheduleTimeout("rewarded", this.requestId, adCallback2);
                    AppUtils.logErrorMessage("Loading AdMob rewarded ad.");
                    try {
                        // Rewarded loads use the activity, while interstitial loads use the
                        // controller context.
                        RewardedLoader.load(this.activity, str3, AdMobController.createRequestConfig(), new AdMobRewardedLoadCallback(this.controller, this.requestId, this.activity, adCallback2));
                        return;
                    } catch (Throwable th3) {
                        AdMobController.logError("AdMob rewarded ad load error", th3);
                    }
                    this.controller.notifyFailure(adCallback2);
                }
                return;
        }
    }

}
