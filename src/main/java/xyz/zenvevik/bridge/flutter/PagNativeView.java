/*
 * Backs a Flutter platform view that shows one native ad in a FrameLayout and reports the space it
 * needs over a per-view method channel. The container starts collapsed and hidden, and an ad
 * loader later fills it while the channel carries its height. When no ad is requested, a height of
 * 0.0 is sent at once. AdBridge chooses between AdMob and Pangle when the view is created.
 */
package xyz.zenvevik.bridge.flutter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;

import io.flutter.plugin.platform.PlatformView;

import xyz.zenvevik.feature.ads.AdBridge;
import xyz.zenvevik.feature.ads.AdMobController;
import xyz.zenvevik.feature.ads.AdMobLoadTask;
import xyz.zenvevik.feature.ads.NativeAdLoadListener;
import xyz.zenvevik.feature.ads.PangleAdManager;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.entity.CheckResultEntity;

public final class PagNativeView implements PlatformView {

    public final MethodChannel heightChannel;
    public final FrameLayout container;

    public PagNativeView(Activity activity, int viewId, BinaryMessenger messenger) {
        container = new FrameLayout(activity);
        container.setClipChildren(true);
        container.setClipToPadding(true);
        // The container has zero height and stays GONE until an ad is bound, so Flutter reserves
        // no space for a missing ad.
        container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        container.setVisibility(View.GONE);
        // The view id suffix gives each instance its own channel, so heights never mix between
        // views.
        heightChannel = new MethodChannel(messenger, "xyz.dortavo/pag_native_view_height_" + viewId);
        if (AdBridge.getInstance().isAdMob()) {
            AdMobController controller = AdMobController.getInstance();
            // The controller runs the AdMob load on the main thread with the same container and
            // channel.
            controller.runOnMainThread(new AdMobLoadTask(controller, container, heightChannel, activity));
        } else {
            PangleAdManager adManager = PangleAdManager.getInstance();
            if (PAGSdk.isInitSuccess()) {
                if (adManager.config != null && adManager.config.getNativeAdId() != null && !adManager.config.getNativeAdId().isEmpty()) {
                    CheckResultEntity checkResult = AppState.getInstance().getCheckResult();
                    // Premium users, where isPremium equals 1, get a height of 0.0 and no ad
                    // request.
                    if (checkResult != null && checkResult.getIsPremium() != null && checkResult.getIsPremium() == 1) {
                        heightChannel.invokeMethod("height", 0.0);
                        return;
                    }
                    // The listener receives the container and channel so that the loaded ad can be
                    // shown and its height reported.
                    PAGNativeAd.loadAd(adManager.config.getNativeAdId(), new PAGNativeRequest(), new NativeAdLoadListener(adManager, activity, container, heightChannel));
                } else {
                    heightChannel.invokeMethod("height", 0.0);
                }
            } else {
                heightChannel.invokeMethod("height", 0.0);
            }
        }
    }

    @Override
    public final View getView() {
        return container;
    }

    @Override
    public final void dispose() {
        container.removeAllViews();
        // Clearing the handler is best effort, and anything it throws is ignored.
        try {
            heightChannel.setMethodCallHandler(null);
        } catch (Throwable ignored) {
        }
    }
}
