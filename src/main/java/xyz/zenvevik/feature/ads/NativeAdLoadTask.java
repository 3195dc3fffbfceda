/*
 * Runnable that loads an AdMob native ad into a container in two steps tied to an AdLoadToken.
 * Mode 0 loads the config and, if ads are enabled and the user is not premium, runs a mode 1 copy
 * through showWhenReady. Mode 1 raises the controller's generation, arms an 8-second timeout and
 * starts an AdLoader with an AdMobNativeLoadListener. Each step does nothing once the token is
 * invalid. Disabled ads, a gone activity, a blank unit id or a load error hide the container.
 */
package xyz.zenvevik.feature.ads;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import app.live.TaskRunnable;
import xyz.zenvevik.mobile.home.AdLoadToken;
import xyz.dortavo.api.entity.AdMobConfigEntity;
import xyz.dortavo.utils.AppState;

public final class NativeAdLoadTask implements Runnable {
    public final int mode;
    public final AdMobController controller;
    public final FragmentActivity activity;
    public final FrameLayout container;
    public final AdLoadToken token;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                if (this.token.isValid()) {
                    this.controller.loadConfig();
                    if (AppState.getInstance().enabled && !AdMobController.isPremium()) {
                        // The mode 1 task is the ready action, and the MultiCaptureTask is the
                        // other action passed to showWhenReady.
                        this.controller.showWhenReady(this.activity, new NativeAdLoadTask(this.controller, this.activity, this.container, this.token), new androidx.emoji2.text.MultiCaptureTask(this.controller, this.container, this.token, 17));
                        return;
                    }
                    this.controller.hideNativeAd(this.container, this.token);
                    return;
                }
                return;
            default:
                if (this.token.isValid()) {
                    // The activity may have finished by the time showWhenReady runs this step, so
                    // it is checked again here.
                    if (this.activity == null || this.activity.isFinishing() || this.activity.isDestroyed()) {
                        this.controller.hideNativeAd(this.container, this.token);
                        return;
                    } else {
                        AdMobController adMobController = this.controller;
                        AdMobConfigEntity configEntity = adMobController.config;
                        String adUnitId = configEntity == null ? null : AdMobController.nullIfBlank(configEntity.getNativeMobile());
                        if (AdMobController.isBlank(adUnitId)) {
                            this.controller.hideNativeAd(this.container, this.token);
                            return;
                        }
                        // The request id lets callbacks of older requests be ignored.
                        adMobController.generation++;
                        adMobController.cancelLoadTimeout();
                        // Example: generation 4 becomes 5, and the timeout and listener both carry
                        // 5. If a later load raises it to 6, the listener drops an ad that arrives
                        // for 5.
                        int requestId = adMobController.generation;
                        adMobController.cancelLoadTimeout();
                        TaskRunnable timeoutTask = new TaskRunnable(adMobController, this.container, this.token, requestId, 10);
                        adMobController.loadTimeoutTask = timeoutTask;
                        // Kept in loadTimeoutTask so the listener can cancel it when an ad arrives
                        // within 8000 ms.
                        adMobController.handler.postDelayed(timeoutTask, 8000L);
                        try {
                            AdLoader.Builder builder = new AdLoader.Builder(this.activity, adUnitId);
                            AdMobNativeLoadListener listener = new AdMobNativeLoadListener(adMobController, requestId, this.token, this.activity, this.container);
                            builder.forNativeAd(listener);
                            // Video in native ads starts with sound on.
                            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
                            builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
                            builder.build().loadAd(AdMobController.buildAdRequest());
                        } catch (Throwable e) {
                            // Builder or loadAd failures are logged and the container is hidden.
                            AdMobController.logError("AdMob native ad load error", e);
                            adMobController.hideNativeAd(this.container, this.token);
                        }
                    }
                }
                return;
        }
    }

    /**
     * Mode 0 constructor, told apart from the mode 1 one only by its parameter order (token before
     * container).
     */
    public NativeAdLoadTask(AdMobController adMobController, AdLoadToken adLoadToken, FrameLayout frameLayout, FragmentActivity fragmentActivity) {
        this.mode = 0;
        this.controller = adMobController;
        this.token = adLoadToken;
        this.container = frameLayout;
        this.activity = fragmentActivity;
    }

    public NativeAdLoadTask(AdMobController adMobController, FragmentActivity fragmentActivity, FrameLayout frameLayout, AdLoadToken adLoadToken) {
        this.mode = 1;
        this.controller = adMobController;
        this.activity = fragmentActivity;
        this.container = frameLayout;
        this.token = adLoadToken;
    }

}
