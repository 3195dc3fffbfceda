/*
 * Receives a loaded AdMob native ad and either installs it on the controller and passes it to
 * populateNativeAd, or destroys it. The ad is kept only if its request id still matches the
 * controller's generation and the token is valid. A finishing or destroyed activity, or any thrown
 * error, destroys the ad and hides the container.
 */
package xyz.zenvevik.feature.ads;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.nativead.NativeAd;

import app.live2.ActionTask;
import xyz.zenvevik.mobile.home.AdLoadToken;

public final class AdMobNativeLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdMobController controller;
    public final int requestId;
    public final AdLoadToken token;
    public final FragmentActivity activity;
    public final FrameLayout container;

    public AdMobNativeLoadListener(AdMobController controller, int requestId, AdLoadToken token, FragmentActivity activity, FrameLayout container) {
        this.controller = controller;
        this.requestId = requestId;
        this.token = token;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        FragmentActivity fragmentActivity = this.activity;
        FrameLayout frameLayout = this.container;
        AdMobController adMobController = this.controller;
        try {
            // Example: request 3 answers after a newer load has raised generation to 4, so the ad
            // is destroyed at the end without touching the view.
            if (this.requestId == adMobController.generation && this.token.isValid()) {
                // Cancelled before either outcome below, so the timeout no longer acts on this
                // request.
                adMobController.cancelLoadTimeout();

                if (fragmentActivity.isFinishing() || fragmentActivity.isDestroyed()) {
                    nativeAd.destroy();
                    adMobController.hideNativeAd(frameLayout, this.token);
                    return;
                }

                // Only one native ad is held at a time; the previous one is destroyed before it is
                // replaced.
                if (adMobController.nativeAd != null) {
                    adMobController.nativeAd.destroy();
                }
                adMobController.nativeAd = nativeAd;
                // Release task for this ad, stored on the token's holder as its pending callback.
                ActionTask releaseTask = new ActionTask(11, adMobController, nativeAd);
                // Runs at once when the token is no longer valid, otherwise later with the token.
                if (this.token.isValid()) {
                    this.token.holder.pendingCallback = releaseTask;
                } else {
                    releaseTask.run();
                }
                adMobController.populateNativeAd(fragmentActivity, frameLayout, nativeAd, this.token);
                return;
            }
            nativeAd.destroy();
            return;
        } catch (Throwable th) {
            // The destroy call is guarded on its own so a second failure cannot skip the error log
            // and the hide.
            try {
                nativeAd.destroy();
            } catch (Throwable unused) {
            }
            AdMobController.logError("AdMob native ad loaded callback error", th);
            adMobController.hideNativeAd(frameLayout, this.token);
        }
    }
}
