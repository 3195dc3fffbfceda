/*
 * Drives an ad SDK for the app. It initializes the SDK from a stored config, shows an app-open ad
 * at startup, shows rewarded or interstitial ads on request, and renders a native ad into a
 * FrameLayout whose height it reports over a JsBridge. load reads the config saved under
 * sp_pangle_config, initializes the SDK and then calls loadOpenAd; show dispatches to showVodAd or
 * showInterstitial, which prefer a rewarded unit and fall back to an interstitial one. Full-screen
 * flows finish through runCallback, which calls destroy to drop held ads, clear adInProgress and
 * refetch a config over an hour old before the caller's callback runs. fetchConfig replaces
 * pangleConfig, saves it and re-initializes the SDK when the app id changed.
 */
package xyz.zenvevik.ads;

import xyz.dortavo.utils.AppUtils;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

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
import com.bytedance.sdk.openadsdk.activity.single.TTLandingPageActivity;
import com.bytedance.sdk.openadsdk.activity.single.TTPlayableLandingPageActivity;
import com.bytedance.sdk.openadsdk.activity.single.TTRewardExpressVideoActivity;
import com.bytedance.sdk.openadsdk.activity.single.TTRewardVideoActivity;
import com.bytedance.sdk.openadsdk.activity.single.TTVideoLandingPageActivity;
import com.bytedance.sdk.openadsdk.activity.single.TTVideoLandingPageLink2Activity;
import com.bytedance.sdk.openadsdk.activity.single.TTWebsiteActivity;
import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGImageItem;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGMediaView;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGVideoAdListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;
import com.google.gson.reflect.TypeToken;

import channel.JsBridge;

import databinding.NativeAdBinding;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.drive_hunter.R;

import xyz.dortavo.api.RemoteApiHelper;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.PangleConfigEntity;
import xyz.dortavo.api.ApiCallback;
import xyz.dortavo.utils.AdEventTracker;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.entity.CheckResultEntity;
import xyz.dortavo.utils.AppContextHolder;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.AppConfig;
import xyz.dortavo.view.autosize.AutoSizeConfig;
import xyz.dortavo.view.autosize.external.ExternalAdaptInfo;

public class PangleController extends AdProvider {
    public final Context context;
    /**
     * Holds the app id of the last successful SDK init. fetchConfig compares it with the fetched
     * id to decide whether to initialize again, and it stays empty until an init succeeds.
     */
    public String appId = "";
    /**
     * Holds the full-screen ad currently in use. Each field is set when its load succeeds and
     * cleared by destroy, which detaches the ad's interaction listener first.
     */
    public PAGRewardedAd rewardedAd;
    public PAGAppOpenAd appOpenAd;
    public PAGInterstitialAd interstitialAd;
    /**
     * Holds the ad unit ids and app id in use. load fills it from preferences and fetchConfig
     * replaces it from the server; showVodAd, showInterstitial, loadOpenAd and loadNativeAd finish
     * without loading when it is null.
     */
    public PangleConfigEntity pangleConfig;
    /**
     * Lists the activity classes that applyAdaptInfo hands to the adapt manager before each
     * full-screen request started from loadOpenAd, showVodAd or showInterstitial.
     */
    public final Class<?>[] adActivities = new Class[]{TTAppOpenAdActivity.class, TvAdActivity.class, TTAppOpenAdTransActivity.class, TTWebsiteActivity.class, TTDelegateActivity.class, TTFullScreenExpressVideoActivity.class, TTFullScreenVideoActivity.class, TTVideoLandingPageLink2Activity.class, TTVideoLandingPageActivity.class, TTPlayableLandingPageActivity.class, TTLandingPageActivity.class, TTRewardVideoActivity.class, TTRewardExpressVideoActivity.class, TTAdActivity.class, TTBaseActivity.class, TTBaseLandingPageActivity.class, TTBaseVideoActivity.class, TTCeilingLandingPageActivity.class, TTPlayableLandingPageActivity.class};

    /**
     * Takes the application context from the shared holder. It is used for SDK init and for the
     * fallback button text.
     */
    public PangleController() {
        this.context = AppContextHolder.getInstance().getContext();
    }

    /**
     * Hides the native ad slot. Its children are removed and it gets a full-width, zero-height
     * layout and GONE visibility, so it takes no space.
     */
    public final void collapseLayout(FrameLayout container) {
        container.removeAllViews();
        container.setLayoutParams(new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, 0));
        container.setVisibility(View.GONE);
    }

    /**
     * Runs on the icon view's thread through the post in loadIcon. It wraps the decoded bitmap
     * with the view's resources so the drawable uses the screen density.
     */
    public static void applyIconBitmap(NativeAdBinding binding, Bitmap bitmap) {
        binding.iconView.setImageDrawable(new BitmapDrawable(binding.iconView.getResources(), bitmap));
    }

    /**
     * Runs on the background thread started by bindNativeAd, because opening the URL stream is
     * network I/O, which Android does not allow on the main thread. The decoded bitmap is then
     * posted back to the view. Any failure, including a malformed URL, is logged and leaves the
     * icon unset.
     */
    public static void loadIcon(PAGImageItem icon, NativeAdBinding binding) {
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(new URL(icon.getImageUrl()).openStream());
            binding.iconView.post(() -> applyIconBitmap(binding, bitmap));
        } catch (Throwable e) {
            AppUtils.logErrorMessage("load icon error: " + e.getMessage());
        }
    }

    /**
     * Posted from showNativeAd so it runs after layout, when the inflated root has its measured
     * height. The container is resized to that height and the same value goes to the bridge as a
     * double: a root laid out at 312 px gives a 312 px container and a height of 312.0. Failures
     * are ignored.
     */
    public static void adjustLayoutHeight(NativeAdBinding binding, FrameLayout container, JsBridge bridge) {
        int height = binding.getRoot().getHeight();
        try {
            container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
            bridge.invokeMethod("height", (double) height);
        } catch (Throwable th) {
        }
    }

    // Static accessors used by the listener classes.
    public static PAGAppOpenAd getAppOpenAd(PangleController controller) {
        return controller.appOpenAd;
    }

    public static Context getContext(PangleController controller) {
        return controller.context;
    }

    public static PAGInterstitialAd getInterstitialAd(PangleController controller) {
        return controller.interstitialAd;
    }

    public static String getAppId(PangleController controller) {
        return controller.appId;
    }

    public static PangleConfigEntity getPangleConfig(PangleController controller) {
        return controller.pangleConfig;
    }

    public static PAGRewardedAd getRewardedAd(PangleController controller) {
        return controller.rewardedAd;
    }

    public static void setAppOpenAd(PangleController controller, PAGAppOpenAd ad) {
        controller.appOpenAd = ad;
    }

    public static void setInterstitialAd(PangleController controller, PAGInterstitialAd ad) {
        controller.interstitialAd = ad;
    }

    public static void setAppId(PangleController controller, String appId) {
        controller.appId = appId;
    }

    public static void setPangleConfig(PangleController controller, PangleConfigEntity config) {
        controller.pangleConfig = config;
    }

    public static void setRewardedAd(PangleController controller, PAGRewardedAd ad) {
        controller.rewardedAd = ad;
    }

    public static PAGConfig buildPagConfigOf(PangleController controller) {
        return controller.buildPagConfig();
    }

    /**
     * Goes through runCallback, so destroy runs before the callback.
     */
    public static void invokeCallback(PangleController controller, PangleCallback callback) {
        controller.runCallback(callback);
    }

    public static void collapseLayoutOf(PangleController controller, FrameLayout container) {
        controller.collapseLayout(container);
    }

    public static void reportStatusOf(PangleController controller, String adType, String status) {
        controller.reportAdStatus(adType, status);
    }

    public static void reportErrorOf(PangleController controller, String adType, String status, Integer errorCode, String errorMessage) {
        controller.reportAdEvent(adType, status, errorCode, errorMessage);
    }

    public static void reportInteractionOf(PangleController controller, String adType, String interaction) {
        controller.reportAdInteraction(adType, interaction);
    }

    public static void showNativeAdOf(PangleController controller, Activity activity, FrameLayout container, PAGNativeAd item, JsBridge bridge) {
        controller.showNativeAd(activity, container, item, bridge);
    }

    /**
     * Reports the native ad as dismissed and tells the bridge the height is 0. The container
     * itself is left unchanged here.
     */
    public final void onCloseClicked(JsBridge bridge, View view) {
        reportAdInteraction("native_ad", "Dismissed");
        try {
            bridge.invokeMethod("height", 0.0d);
        } catch (Throwable th) {
        }
    }

    /**
     * Fills the container with a freshly inflated native ad layout and reports its height. The
     * media container is registered as clickable, and the ad data is bound only when the ad is
     * non-null. The container starts at a fixed 270 px high until the posted adjustLayoutHeight
     * replaces that with the measured height. Any exception collapses the container and sends
     * height 0 to the bridge.
     */
    public final void showNativeAd(Activity activity, FrameLayout container, PAGNativeAd item, JsBridge bridge) {
        try {
            NativeAdBinding binding = NativeAdBinding.inflate(activity.getLayoutInflater());
            // Old content is removed first so repeated loads do not stack ad views in the slot.
            container.removeAllViews();
            container.addView(binding.getRoot());
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(binding.mediaContainer);
            if (item != null) {
                bindNativeAd(container, binding, clickableViews, item, item.getNativeAdData());
            }
            binding.closeButton.setOnClickListener(v -> onCloseClicked(bridge, v));
            container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 270));
            container.setVisibility(View.VISIBLE);
            binding.getRoot().post(() -> adjustLayoutHeight(binding, container, bridge));
        } catch (Throwable th) {
            collapseLayout(container);
            try {
                bridge.invokeMethod("height", 0.0d);
            } catch (Throwable inner) {
            }
        }
    }

    /**
     * Binds ad data into the inflated views and registers them with the SDK. It does nothing
     * unless the container is a ViewGroup and both the ad and its data are non-null. The container
     * plus the given views count as clickable, the action button is the creative view and the
     * close button is passed as the close view. The listener reports clicks, shows and dismissals
     * as native_ad interactions.
     */
    public void bindNativeAd(View container, NativeAdBinding binding, List<View> clickableViews, PAGNativeAd nativeAd, PAGNativeAdData nativeData) {
        PangleController self = this;
        if (container instanceof ViewGroup && nativeAd != null && nativeData != null) {
            if (nativeData.getAdLogoView() != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The ad logo view is sized to fill the logo container.
                binding.logoContainer.addView(nativeData.getAdLogoView(), params);
            }
            List<View> mediaClickableViews = new ArrayList<>();
            mediaClickableViews.add(container);
            mediaClickableViews.addAll(clickableViews);
            List<View> creativeClickables = new ArrayList<>();
            creativeClickables.add(binding.actionButton);
            nativeAd.registerViewForInteraction((ViewGroup) container, mediaClickableViews, creativeClickables, binding.closeButton, new PAGNativeAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    PangleController.this.reportAdInteraction("native_ad", "Clicked");
                }

                @Override
                public void onAdDismissed() {
                    PangleController.this.reportAdInteraction("native_ad", "Dismissed");
                }

                @Override
                public void onAdShowed() {
                    PangleController.this.reportAdInteraction("native_ad", "Showed");
                }
            });
            binding.titleView.setText(nativeData.getTitle());
            PAGImageItem icon = nativeData.getIcon();
            if (!(icon == null || icon.getImageUrl() == null)) {
                // The icon URL is fetched on a new thread; loadIcon posts the result back to the
                // view.
                new Thread(() -> loadIcon(icon, binding)).start();
            }
            // Falls back to the app's download string when the ad's button text is null or empty.
            binding.actionButton.setText(TextUtils.isEmpty(nativeData.getButtonText()) ? self.context.getString(R.string.download) : nativeData.getButtonText());
            PAGMediaView mediaView = nativeData.getMediaView();
            if (mediaView != null) {
                mediaView.setVideoAdListener(new PAGVideoAdListener() {
                    @Override
                    public void onVideoAdPlay() {

                    }

                    @Override
                    public void onVideoAdPaused() {

                    }

                    @Override
                    public void onVideoAdComplete() {

                    }

                    @Override
                    public void onVideoError() {

                    }
                });
                // Android throws if a view that already has a parent is added elsewhere. So the
                // media view is moved into the media container only when it is detached; otherwise
                // it stays where it is.
                if (mediaView.getParent() == null) {
                    binding.mediaContainer.removeAllViews();
                    binding.mediaContainer.addView(mediaView);
                }
            }
        }
    }

    /**
     * Returns null, which callers treat as unable to initialize, when there is no config or no app
     * id. Otherwise it builds an SDK config with debug logging and multi-process support off and a
     * fixed package name.
     */
    public final PAGConfig buildPagConfig() {
        if (this.pangleConfig == null || this.pangleConfig.getAppId() == null || this.pangleConfig.getAppId().isEmpty()) {
            return null;
        }
        return new PAGConfig.Builder().appId(this.pangleConfig.getAppId()).debugLog(false).setPackageName("org.drive_hunter").supportMultiProcess(false).build();
    }

    /**
     * Ends a full-screen flow. destroy runs first to drop held ads and clear adInProgress so a
     * later ad may start; then the caller's callback runs if one was given.
     */
    public final void runCallback(PangleCallback callback) {
        destroy();
        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Loads an interstitial for the unit id and shows it on the activity once loaded. It returns
     * true in every case because the outcome arrives asynchronously. The callback runs through
     * runCallback on dismissal, on a load error, or right after loading when no activity is given.
     */
    public final boolean loadInterstitial(Activity activity, String adUnitId, PangleCallback callback) {
        PAGInterstitialAd.loadAd(adUnitId, new PAGInterstitialRequest(), new PAGInterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(PAGInterstitialAd item) {
                // Load status is reported under the type interstitial_ad, while the interaction
                // and error reports below use interstitial.
                PangleController.this.reportAdStatus("interstitial_ad", "Loaded");
                if (item == null) {
                    return;
                }
                // Kept on the controller so destroy can detach the listener and drop the ad.
                interstitialAd = item;
                // Without an activity the ad cannot be shown, so the flow finishes at once, and
                // destroy clears the ad just stored.
                if (activity == null) {
                    PangleController.this.runCallback(callback);
                    return;
                }
                interstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdShowed() {
                        PangleController.this.reportAdInteraction("interstitial", "Showed");
                    }

                    @Override
                    public void onAdDismissed() {
                        PangleController.this.reportAdInteraction("interstitial", "Dismissed");
                        PangleController.this.runCallback(callback);
                    }

                    @Override
                    public void onAdClicked() {
                        PangleController.this.reportAdInteraction("interstitial", "Clicked");
                    }
                });
                // Showing the ad starts the listener set above; its dismissal finishes the flow.
                interstitialAd.show(activity);
            }

            @Override
            public void onError(int code, String message) {
                PangleController.this.reportAdEvent("interstitial", "Error", code, message);
                PangleController.this.runCallback(callback);
            }
        });
        return true;
    }

    /**
     * Follows the same flow as loadInterstitial for a rewarded ad, and also reports a RewardVerify
     * interaction when the user earns the reward. The callback runs only on dismissal, on a load
     * error or when there is no activity.
     */
    public final boolean loadRewardedAd(Activity activity, String adUnitId, PangleCallback callback) {
        PAGRewardedAd.loadAd(adUnitId, new PAGRewardedRequest(), new PAGRewardedAdLoadListener() {
            @Override
            public void onAdLoaded(PAGRewardedAd item) {
                PangleController.this.reportAdStatus("reward_video", "Loaded");
                if (item == null) {
                    return;
                }
                rewardedAd = item;
                if (activity == null) {
                    PangleController.this.runCallback(callback);
                    return;
                }
                rewardedAd.setAdInteractionListener(new PAGRewardedAdInteractionListener() {
                    @Override
                    public void onAdShowed() {
                        PangleController.this.reportAdInteraction("reward_video", "Showed");
                    }

                    @Override
                    public void onAdDismissed() {
                        PangleController.this.reportAdInteraction("reward_video", "Dismissed");
                        PangleController.this.runCallback(callback);
                    }

                    @Override
                    public void onAdClicked() {
                        PangleController.this.reportAdInteraction("reward_video", "Clicked");
                    }

                    @Override
                    public void onUserEarnedReward(PAGRewardItem pagRewardItem) {
                        PangleController.this.reportAdInteraction("reward_video", "RewardVerify");
                    }

                    @Override
                    public void onUserEarnedRewardFail(int code, String message) {
                    }
                });
                rewardedAd.show(activity);
            }

            @Override
            public void onError(int code, String message) {
                PangleController.this.reportAdEvent("reward_video", "Error", code, message);
                PangleController.this.runCallback(callback);
            }
        });
        return true;
    }

    /**
     * Requests the app-open ad at startup. It finishes at once through runCallback when the skip
     * flag is set, the SDK is not initialized, no open ad id is configured, or the stored check
     * record marks the user premium. Otherwise AppOpenLoadListener shows the ad when it loads.
     */
    public void loadOpenAd(Activity activity, PangleCallback callback) {
        if (AppConfig.getInstance().skipOpenAd) {
            runCallback(callback);
        } else if (!PAGSdk.isInitSuccess() || this.pangleConfig == null || this.pangleConfig.getOpenAdId() == null || this.pangleConfig.getOpenAdId().isEmpty()) {
            runCallback(callback);
        } else {
            // The check record comes from preferences. Only an isPremium value of exactly 1 skips
            // the ad, so a missing record, a null value or any other number lets the ad load; the
            // same test is used by the other ad paths.
            CheckResultEntity check = (CheckResultEntity) PreferenceStore.getInstance().getObject(CheckResultEntity.class, "flutter.object_checkData");
            if (check == null || check.getIsPremium() == null || check.getIsPremium().intValue() != 1) {
                applyAdaptInfo();
                PAGAppOpenRequest request = new PAGAppOpenRequest();
                request.setTimeout(3000);
                PAGAppOpenAd.loadAd(this.pangleConfig.getOpenAdId(), request, new AppOpenLoadListener(this, callback, activity));
            } else {
                runCallback(callback);
            }
        }
    }

    /**
     * Handles show type 2. It tries the VOD rewarded unit first, falls back to the VOD
     * interstitial unit, and runs the callback at once when neither id is set. adInProgress is set
     * before the request and cleared by destroy at the end of the flow.
     */
    public final void showVodAd(Activity activity, PangleCallback callback) {
        if (!PAGSdk.isInitSuccess() || this.pangleConfig == null) {
            runCallback(callback);
            return;
        }
        CheckResultEntity check = (CheckResultEntity) PreferenceStore.getInstance().getObject(CheckResultEntity.class, "flutter.object_checkData");
        if (check == null || check.getIsPremium() == null || check.getIsPremium().intValue() != 1) {
            // A request made while another ad is in progress is ignored, and its callback is not
            // run.
            if (!PangleController.this.adInProgress) {
                applyAdaptInfo();
                PangleController.this.adInProgress = true;
                if (this.pangleConfig.getVodRewardedAdId() == null || this.pangleConfig.getVodRewardedAdId().isEmpty()) {
                    if (this.pangleConfig.getVodInterstitialAdId() == null || this.pangleConfig.getVodInterstitialAdId().isEmpty()) {
                        runCallback(callback);
                    } else {
                        loadInterstitial(activity, this.pangleConfig.getVodInterstitialAdId(), callback);
                    }
                } else {
                    loadRewardedAd(activity, this.pangleConfig.getVodRewardedAdId(), callback);
                }
            }
        } else {
            runCallback(callback);
        }
    }

    /**
     * Handles show type 6 like showVodAd but with the live unit ids, and returns whether an ad
     * request was started. It returns false when the SDK or config is missing, the user is
     * premium, another ad is in progress or no live unit id is set. It returns true once a load
     * has begun.
     */
    public final boolean showInterstitial(Activity activity, PangleCallback callback) {
        if (!PAGSdk.isInitSuccess() || this.pangleConfig == null) {
            runCallback(callback);
            return false;
        }
        CheckResultEntity check = (CheckResultEntity) PreferenceStore.getInstance().getObject(CheckResultEntity.class, "flutter.object_checkData");
        if (check != null && check.getIsPremium() != null && check.getIsPremium().intValue() == 1) {
            runCallback(callback);
            return false;
        } else if (this.adInProgress) {
            return false;
        } else {
            applyAdaptInfo();
            this.adInProgress = true;
            if (this.pangleConfig.getLiveRewardedAdId() != null && !this.pangleConfig.getLiveRewardedAdId().isEmpty()) {
                return loadRewardedAd(activity, this.pangleConfig.getLiveRewardedAdId(), callback);
            }
            if (this.pangleConfig.getLiveInterstitialAdId() == null || this.pangleConfig.getLiveInterstitialAdId().isEmpty()) {
                runCallback(callback);
                return false;
            }
            return loadInterstitial(activity, this.pangleConfig.getLiveInterstitialAdId(), callback);
        }
    }

    /**
     * Sends a status report with no error details. For example, reportAdStatus("native_ad",
     * "Loaded") sends {status=Loaded, event=native_ad} under pangle_ad_event.
     */
    public final void reportAdStatus(String adType, String status) {
        reportAdEvent(adType, status, null, null);
    }

    /**
     * Builds the event map and a matching log line. errorCode and errorMsg are added only when
     * non-null, so an error with code 5 and message "x" adds both keys and appends ", errorCode:
     * 5, errorMsg: x" to the log.
     */
    public final void reportAdEvent(String adType, String status, Integer errorCode, String errorMessage) {
        HashMap<String, Object> reportData = new HashMap<>();
        reportData.put("status", status);
        reportData.put("event", adType);
        if (errorCode != null) {
            reportData.put("errorCode", errorCode);
        }
        if (errorMessage != null) {
            reportData.put("errorMsg", errorMessage);
        }
        StringBuilder log = new StringBuilder("Report ad event: " + adType + ", status: " + status);
        if (errorCode != null) {
            log.append(", errorCode: ").append(errorCode);
        }
        if (errorMessage != null) {
            log.append(", errorMsg: ").append(errorMessage);
        }
        AppUtils.logMessage(log.toString());
        AdEventTracker.logEvent("pangle_ad_event", reportData);
    }

    /**
     * Interaction reports go under a separate event name, pangle_ad_interaction, with the
     * interaction carried in the status key.
     */
    public final void reportAdInteraction(String adType, String interaction) {
        HashMap<String, Object> reportData = new HashMap<>();
        reportData.put("status", interaction);
        reportData.put("event", adType);
        AppUtils.logMessage("Report ad interaction: " + adType + ", status: " + interaction);
        AdEventTracker.logEvent("pangle_ad_interaction", reportData);
    }

    /**
     * Registers each class in adActivities with the adapt manager, using the screen width in dp as
     * the design width. The width is widthPixels divided by density, truncated: 1080 px at density
     * 3.0 gives 360, and 1080 px at 2.625 gives 411.
     */
    public final void applyAdaptInfo() {
        int designWidth = (int) (((float) Resources.getSystem().getDisplayMetrics().widthPixels) / Resources.getSystem().getDisplayMetrics().density);
        for (Class<?> activity : adActivities) {
            AutoSizeConfig.getInstance().getExternalAdaptManager().addExternalAdaptInfoOfActivity(activity, new ExternalAdaptInfo(true, designWidth));
        }
    }

    /**
     * Loads a native ad into the container and reports its height to the bridge. With no SDK init,
     * no config, no native unit id or a premium user, it only reports height 0. Both load outcomes
     * change views, so they are run on the UI thread through runOnUiThread.
     */
    @Override // xyz.zenvevik.ads.AdProvider
    public void loadNativeAd(Activity activity, FrameLayout container, JsBridge bridge) {
        if (!PAGSdk.isInitSuccess() || this.pangleConfig == null || this.pangleConfig.getNativeAdId() == null || this.pangleConfig.getNativeAdId().isEmpty()) {
            bridge.invokeMethod("height", 0.0d);
            return;
        }
        CheckResultEntity check = (CheckResultEntity) PreferenceStore.getInstance().getObject(CheckResultEntity.class, "flutter.object_checkData");
        if (check == null || check.getIsPremium() == null || check.getIsPremium().intValue() != 1) {
            PAGNativeAd.loadAd(this.pangleConfig.getNativeAdId(), new PAGNativeRequest(), new PAGNativeAdLoadListener() {
                @Override
                public void onAdLoaded(PAGNativeAd item) {
                    PangleController.this.reportAdStatus("native_ad", "Loaded");
                    activity.runOnUiThread(() -> showNativeAd(activity, container, item, bridge));
                }

                @Override
                public void onError(int code, String message) {
                    PangleController.this.reportAdEvent("native_ad", "Error", code, message);
                    activity.runOnUiThread(() -> showNativeError(container, bridge));
                }
            });
        } else {
            bridge.invokeMethod("height", 0.0d);
        }
    }

    /**
     * Collapses the slot after a load error and reports height 0; any exception from the bridge is
     * ignored.
     */
    private void showNativeError(FrameLayout container, JsBridge bridge) {
        collapseLayout(container);
        try {
            bridge.invokeMethod("height", 0.0d);
        } catch (Throwable th) {
        }
    }


    /**
     * Ends an ad flow: it may start a config refresh, clears adInProgress and releases the held
     * ads. The refresh runs on a new thread when more than 3600000 ms (one hour) has passed since
     * lastConfigTime. For example, 3600001 ms after the last fetch starts one, but exactly 3600000
     * does not.
     */
    @Override // xyz.zenvevik.ads.AdProvider
    public void destroy() {
        try {
            if (System.currentTimeMillis() - this.lastConfigTime > 3600000L) {
                new Thread(this::fetchConfig).start();
            }
            this.adInProgress = false;
            // Each interaction listener is detached before its reference is dropped, so the
            // finished flow's listener is no longer attached to the ad.
            if (this.rewardedAd != null) {
                this.rewardedAd.setAdInteractionListener(null);
                this.rewardedAd = null;
            }
            if (this.appOpenAd != null) {
                this.appOpenAd.setAdInteractionListener(null);
                this.appOpenAd = null;
            }
            if (this.interstitialAd != null) {
                this.interstitialAd.setAdInteractionListener(null);
                this.interstitialAd = null;
            }
            if (cachedAd != null) {
                cachedAd = null;
            }
            if (cachedAdView != null) {
                cachedAdView = null;
            }
        } catch (Exception e) {
            AppUtils.logErrorMessage("Pangle destroy error: " + e.getMessage());
        }
    }

    /**
     * Fetches the pangle_config entry from the remote config API. A failure is ignored and keeps
     * the current config.
     */
    public void fetchConfig() {
        RemoteApiHelper.getInstance().requestConfig("pangle_config", new ApiCallback() {

            @Override
            public void onSuccess(Object response) {
                handleResponse((BaseEntity) response);
            }

            @Override
            public void onFailure(String error) {
            }

            public void handleResponse(BaseEntity resp) {
                if (resp != null && resp.getCode() == 200 && resp.getData() != null) {
                    // The response data is turned into a map by serializing it to JSON and parsing
                    // it back, whatever type it arrived as. The same round trip is used for each
                    // nested level below.
                    Map<String, Object> data = (Map) JsonUtils.getInstance().fromJsonType(JsonUtils.getInstance().toJson(resp.getData()), new TypeToken<Map<String, Object>>() {}.getType());
                    if (data == null) {
                        return;
                    }
                    Object configJson = data.get("pangle_config");
                    if (configJson == null) {
                        return;
                    }
                    Map<String, Object> configMap = (Map) JsonUtils.getInstance().fromJsonType(JsonUtils.getInstance().toJson(configJson), new TypeToken<Map<String, Object>>() {}.getType());
                    if (configMap == null) {
                        return;
                    }
                    // The phone or pad sub-object is chosen by device type. If the chosen one is
                    // missing, the previous pangleConfig stays in place.
                    if (AppConfig.getInstance().isPhone) {
                        Object phoneJson = configMap.get("phone");
                        if (phoneJson != null) {
                            PangleController.this.pangleConfig = (PangleConfigEntity) JsonUtils.getInstance().fromJson(JsonUtils.getInstance().toJson(phoneJson), PangleConfigEntity.class);
                        }
                    } else {
                        Object padJson = configMap.get("pad");
                        if (padJson != null) {
                            PangleController.this.pangleConfig = (PangleConfigEntity) JsonUtils.getInstance().fromJson(JsonUtils.getInstance().toJson(padJson), PangleConfigEntity.class);
                        }
                    }
                    if (PangleController.this.pangleConfig == null) {
                        return;
                    }
                    // The fetch time is stamped only when a config exists, so destroy keeps
                    // refetching while the time stays old.
                    PangleController.this.lastConfigTime = System.currentTimeMillis();
                    // Saved under the key that load reads at the next start.
                    PreferenceStore.getInstance().putObject(PangleController.this.pangleConfig, "sp_pangle_config");
                    PAGConfig config = PangleController.this.buildPagConfig();
                    if (config == null) {
                        return;
                    }
                    // The SDK is initialized again only when it is not yet up or when the fetched
                    // app id differs from the one recorded at the last successful init.
                    if (!PAGSdk.isInitSuccess() || !config.getAppId().equals(PangleController.this.appId)) {
                        PAGSdk.init(PangleController.this.context, config, new PAGSdk.PAGInitCallback() {
                            @Override
                            public void success() {
                                // The id is recorded only on success, so after a failed init the
                                // next fetch tries again.
                                PangleController.this.appId = config.getAppId();
                            }

                            @Override
                            public void fail(int code, String msg) {
                                AppUtils.logErrorMessage("Pangle init fail: " + code + ", msg: " + msg);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Startup entry point. It reads the config saved by an earlier fetchConfig, initializes the
     * SDK with it, and on success records the app id and goes on to loadOpenAd. With no saved
     * config or no app id, the callback runs through runCallback, which also starts a config fetch
     * when lastConfigTime is over an hour old.
     */
    @Override // xyz.zenvevik.ads.AdProvider
    public void load(Activity activity, PangleCallback callback) {
        this.pangleConfig = (PangleConfigEntity) PreferenceStore.getInstance().getObject(PangleConfigEntity.class, "sp_pangle_config");
        if (this.pangleConfig == null) {
            runCallback(callback);
            return;
        }
        PAGConfig config = buildPagConfig();
        if (config == null) {
            runCallback(callback);
        } else {
            PAGSdk.init(this.context, config, new PAGSdk.PAGInitCallback() {
                @Override
                public void success() {
                    PangleController.this.appId = config.getAppId();
                    loadOpenAd(activity, callback);
                }

                @Override
                public void fail(int code, String msg) {
                    // On init failure the callback is called directly rather than through
                    // runCallback, so destroy does not run here.
                    AppUtils.logErrorMessage("Pangle init fail: " + code + ", msg: " + msg);
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            });
        }
    }

    /**
     * Dispatches by type. Type 2 goes to showVodAd and returns true, type 6 returns
     * showInterstitial's result, and any other value returns false without running the callback.
     */
    @Override // xyz.zenvevik.ads.AdProvider
    public boolean show(int type, Activity activity, PangleCallback callback) {
        if (type == 2) {
            showVodAd(activity, callback);
            return true;
        } else if (type != 6) {
            return false;
        } else {
            return showInterstitial(activity, callback);
        }
    }
}
