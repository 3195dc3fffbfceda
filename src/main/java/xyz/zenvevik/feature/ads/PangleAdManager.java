/*
 * Holds one shared set of Pangle ad state: the config, the loaded rewarded, interstitial and
 * app-open ad objects, and the time of the last init. It builds the SDK config from the stored app
 * id and binds native feed ads into a prepared view binding. It reports ad events and interactions
 * to both the error log and analytics. It tears down loaded ads and schedules a background re-init
 * when the last init is over an hour old. configureAutoSize registers the SDK's ad activities with
 * AutoSize, either excluding them from adaptation or giving each its own adapt info.
 */
package xyz.zenvevik.feature.ads;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.activity.TTFullWebActivity;
import com.bytedance.sdk.openadsdk.activity.TTRewardWebActivity;
import com.bytedance.sdk.openadsdk.activity.single.IABLandingPageActivity;
import com.bytedance.sdk.openadsdk.activity.single.TTAdActivity;
import com.bytedance.sdk.openadsdk.activity.single.TTAppOpenAdActivity;
import com.bytedance.sdk.openadsdk.activity.single.TTAppOpenAdTransActivity;
import com.bytedance.sdk.openadsdk.activity.single.TTBaseActivity;
import com.bytedance.sdk.openadsdk.activity.single.TTBaseLandingPageActivity;
import com.bytedance.sdk.openadsdk.activity.single.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.activity.single.TTCeilingLandingPageActivity;
import com.bytedance.sdk.openadsdk.activity.single.TTDelegateActivity;
import com.bytedance.sdk.openadsdk.activity.single.TTFullScreenExpressVideoActivity;
import com.bytedance.sdk.openadsdk.activity.single.TTFullScreenVideoActivity;
import com.bytedance.sdk.openadsdk.activity.single.TTHistoryActivity;
import com.bytedance.sdk.openadsdk.activity.single.TTHistoryLandingPageActivity;
import com.bytedance.sdk.openadsdk.activity.single.TTLandingPageActivity;
import com.bytedance.sdk.openadsdk.activity.single.TTPlayableLandingPageActivity;
import com.bytedance.sdk.openadsdk.activity.single.TTRewardExpressVideoActivity;
import com.bytedance.sdk.openadsdk.activity.single.TTRewardVideoActivity;
import com.bytedance.sdk.openadsdk.activity.single.TTVideoLandingPageActivity;
import com.bytedance.sdk.openadsdk.activity.single.TTVideoLandingPageLink2Activity;
import com.bytedance.sdk.openadsdk.activity.single.TTWebsiteActivity;
import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGImageItem;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGMediaView;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;

import java.util.ArrayList;
import java.util.HashMap;

import org.drive_hunter.R;

import app.ui.binding.PangleFeedAdViewBinding;
import listeners.CallbackDispatcher;
import common.ErrorLogger;
import app.mobile.list.ActionRunnable;
import xyz.dortavo.api.entity.PangleConfigEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.view.autosize.AutoSizeConfig;
import xyz.dortavo.view.autosize.external.ExternalAdaptInfo;

public final class PangleAdManager {
    /**
     * volatile so that the double-checked locking in getInstance gives other threads a fully built
     * instance.
     */
    public static volatile PangleAdManager instance;
    public final Context appContext;
    /**
     * Used by both branches of configureAutoSize; the five web and history activities listed there
     * are handled only when AppState's enabled flag is set.
     */
    public final Class[] adActivityClasses = {TTAppOpenAdActivity.class, TTAppOpenAdTransActivity.class, TTWebsiteActivity.class, TTDelegateActivity.class, TTFullScreenExpressVideoActivity.class, TTFullScreenVideoActivity.class, TTVideoLandingPageLink2Activity.class, TTVideoLandingPageActivity.class, TTPlayableLandingPageActivity.class, TTLandingPageActivity.class, TTRewardVideoActivity.class, TTRewardExpressVideoActivity.class, TTAdActivity.class, TTBaseActivity.class, TTBaseLandingPageActivity.class, TTBaseVideoActivity.class, TTCeilingLandingPageActivity.class, TTPlayableLandingPageActivity.class};
    public String adStatus = "";
    public PAGAppOpenAd appOpenAd;
    public PangleConfigEntity config;
    public PAGInterstitialAd interstitialAd;
    /**
     * Reset to false by destroyAds.
     */
    public boolean loaded = false;
    /**
     * Epoch milliseconds of the last init; with the starting 0, now minus 0 is far above one hour,
     * so the first destroyAds starts a re-init.
     */
    public long lastInitTime = 0;
    public PAGRewardedAd rewardedAd;

    public PangleAdManager() {
        // Reads the context from AppState on the first getInstance call, so AppState must already
        // hold it by then.
        this.appContext = AppState.getInstance().context;
    }

    public static PangleAdManager getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (PangleAdManager.class) {
                if (instance == null) {
                    instance = new PangleAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the same data twice, as analytics params under pangle_ad_event and as a log line; a
     * null errorCode or msgError is left out of both. For example, event load, status fail, code 3
     * and no message logs "Report ad event: load, status: fail, errorCode: 3".
     */
    public static void reportAdEvent(final String event, final Integer errorCode, final String callbackType, final String msgError) {
        final HashMap params = new HashMap();
        params.put("status", callbackType);
        params.put("event", event);
        if (errorCode != null) {
            params.put("errorCode", errorCode);
        }
        if (msgError != null) {
            params.put("errorMsg", msgError);
        }
        final StringBuilder sb = new StringBuilder();
        sb.append("Report ad event: ");
        sb.append(event);
        sb.append(", status: ");
        sb.append(callbackType);
        String str = "";
        sb.append(errorCode != null ? ", errorCode: " + errorCode : "");
        if (msgError != null) {
            str = ", errorMsg: " + msgError;
        }
        sb.append(str);
        AppUtils.logErrorMessage(sb.toString());
        AppUtils.logAnalyticsEvent(params, "pangle_ad_event");
    }

    /**
     * Same reporting as reportAdEvent without the error fields, sent under pangle_ad_interaction.
     */
    public static void reportAdInteraction(final String event, final String status) {
        final HashMap params = new HashMap();
        params.put("status", status);
        params.put("event", event);
        AppUtils.logErrorMessage("Report ad interaction: " + event + ", status: " + status);
        AppUtils.logAnalyticsEvent(params, "pangle_ad_interaction");
    }

    /**
     * Does nothing unless view is a ViewGroup and both ad objects are non-null. The clickable
     * views are the root view plus clickViewList. The creative button goes in its own list. The
     * dislike view and an AdEventRouter built with this manager and 5 are passed along with them
     * to the SDK.
     */
    public final void bindNativeAdView(final View view, final PangleFeedAdViewBinding adViewBinding, final ArrayList clickViewList, final PAGNativeAd nativeAd, final PAGNativeAdData nativeAdData) {
        if (view instanceof ViewGroup && nativeAd != null && nativeAdData != null) {
            if (nativeAdData.getAdLogoView() != null) {
                // The -1, -1 layout params are MATCH_PARENT, so the logo fills its container.
                adViewBinding.ttAdLogo.addView(nativeAdData.getAdLogoView(), new RelativeLayout.LayoutParams(-1, -1));
            }
            final ArrayList list = new ArrayList();
            list.add(view);
            list.addAll(clickViewList);
            final ArrayList<View> list2 = new ArrayList<>();
            final TextView creativeButton = adViewBinding.ttCreativeBtn;
            list2.add(creativeButton);
            nativeAd.registerViewForInteraction((ViewGroup) view, list, list2, adViewBinding.ivListitemDislike, new AdEventRouter(this, 5));
            adViewBinding.tvListitemAdTitle.setText(nativeAdData.getTitle());
            final PAGImageItem source = nativeAdData.getIcon();
            if (source != null && source.getImageUrl() != null) {
                // The icon is loaded without a disk cache and with GIF animation disabled, so an
                // animated icon shows as a still image.
                final RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop();
                final ImageView icon = adViewBinding.ivListitemIcon;
                final RequestBuilder request = Glide.with(icon).load(source.getImageUrl()).apply(requestOptions);
                ((RequestBuilder) request.set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE)).into(icon);
            }
            // Falls back to the download string when the ad's button text is null or empty.
            creativeButton.setText(TextUtils.isEmpty(nativeAdData.getButtonText()) ? this.appContext.getString(R.string.download) : nativeAdData.getButtonText());
            final PAGMediaView mediaView = nativeAdData.getMediaView();
            if (mediaView != null) {
                mediaView.setVideoAdListener(new CallbackDispatcher(26));
                // Attached only when the media view has no parent, since Android throws when a
                // view that already has a parent is added again. The container is emptied first so
                // rebinding does not stack media views.
                if (mediaView.getParent() == null) {
                    final ViewGroup video = adViewBinding.ivListitemVideo;
                    video.removeAllViews();
                    video.addView(mediaView);
                }
            }
        }
    }

    /**
     * Returns null unless a config with a non-empty app id is stored, so callers must handle a
     * missing config before init.
     */
    public final PAGConfig buildPangleConfig() {
        if (this.config != null && this.config.getAppId() != null && !this.config.getAppId().isEmpty()) {
            return new PAGConfig.Builder().appId(this.config.getAppId()).debugLog(false).setPackageName("org.drive_hunter").supportMultiProcess(false).build();
        }
        return null;
    }

    /**
     * A non-null callback whose shouldPlayAd is false leaves every ad in place and gets no
     * onAdFinished. A null callback still destroys the ads.
     */
    public final void releaseAds(final AdCallback callback) {
        if (callback != null && !callback.shouldPlayAd()) {
            return;
        }
        this.destroyAds();
        if (callback != null) {
            callback.onAdFinished();
        }
    }

    public final void destroyAds() {
        try {
            // Re-initialize in the background when the last init is more than an hour old
            if (System.currentTimeMillis() - this.lastInitTime > 3600000L) {
                // The re-init runs on a new thread, so this method returns without waiting for it.
                new Thread(new ActionRunnable(this, 15)).start();
            }
            this.loaded = false;
            final PAGRewardedAd rewardedAd = this.rewardedAd;
            if (rewardedAd != null) {
                // Each listener is detached before its reference is dropped, so a later event from
                // the SDK object no longer reaches the old handler.
                rewardedAd.setAdInteractionListener(null);
                this.rewardedAd = null;
            }
            final PAGAppOpenAd appOpenAd = this.appOpenAd;
            if (appOpenAd != null) {
                appOpenAd.setAdInteractionListener(null);
                this.appOpenAd = null;
            }
            final PAGInterstitialAd interstitialAd = this.interstitialAd;
            if (interstitialAd != null) {
                interstitialAd.setAdInteractionListener(null);
                this.interstitialAd = null;
            }
        } catch (Exception ex) {
            // Exceptions are logged, not rethrown, and fields after the step that threw keep their
            // values.
            ErrorLogger.logError(ex, new StringBuilder("Pangle destroy error: "));
        }
    }

    public final void configureAutoSize() {
        // When the flag is set, every ad activity is excluded from adaptation. The isCancelAdapt
        // check means each class is added only once across repeated calls.
        if (AppState.getInstance().enabled) {
            for (var adActivityClass : this.adActivityClasses) {
                if (!AutoSizeConfig.getInstance().getExternalAdaptManager().isCancelAdapt(adActivityClass)) {
                    AutoSizeConfig.getInstance().getExternalAdaptManager().addCancelAdaptOfActivity(adActivityClass);
                }
            }
            var array = new Class[]{TTFullWebActivity.class, TTRewardWebActivity.class, IABLandingPageActivity.class, TTHistoryActivity.class, TTHistoryLandingPageActivity.class};
            // The loop bound of 5 equals the length of array.
            for (var k = 0; k < 5; k++) {
                var cls2 = array[k];
                if (!AutoSizeConfig.getInstance().getExternalAdaptManager().isCancelAdapt(cls2)) {
                    AutoSizeConfig.getInstance().getExternalAdaptManager().addCancelAdaptOfActivity(cls2);
                }
            }
            return;
        }
        // Screen width in dp. For example, 1080 px at density 2.75 gives about 392.7, which is
        // truncated to 392 for ExternalAdaptInfo.
        final float dpi = ((float) Resources.getSystem().getDisplayMetrics().widthPixels / Resources.getSystem().getDisplayMetrics().density);
        // Only adActivityClasses get adapt info here; the five extra web and history activities
        // are not touched on this path.
        for (var adActivityClass : this.adActivityClasses) {
            AutoSizeConfig.getInstance().getExternalAdaptManager().addExternalAdaptInfoOfActivity(adActivityClass, new ExternalAdaptInfo(true, (int) dpi));
        }
    }

}
