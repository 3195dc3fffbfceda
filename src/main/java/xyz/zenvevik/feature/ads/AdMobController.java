/*
 * Gates AdMob app open ads behind premium status, consent and SDK initialization, and renders
 * native ads into a container whose height is reported through a Flutter channel or a load token.
 * showWhenReady loads the stored config and settles consent. requestAd then starts SDK
 * initialization at most once and runs or queues the caller's action. loadAd fetches an app open
 * ad on the main thread only when nothing is loading, showing, loaded or freshly cached.
 * showAppOpenAd either shows the cached ad or ends the flow and asks for another. Teardown clears
 * the shared flags and cached ads and bumps generation, and handleDismiss lets the flow finish
 * only once through the destroyed flag.
 */
package xyz.zenvevik.feature.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.ump.ConsentInformation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.drive_hunter.R;

import xyz.dortavo.api.entity.AdMobConfigEntity;
import xyz.dortavo.utils.entity.CheckResultEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.ApkInstaller;
import xyz.dortavo.utils.PreferenceStore;
import xyz.zenvevik.core.player.ViewActionRunnable;

import io.flutter.plugin.common.MethodChannel;
import xyz.zenvevik.mobile.home.AdLoadToken;
import app.dialog.DialogHelper;
import tasks.AdTimeoutTask;

/**
 * Controller for AdMob app open, rewarded and native ads.
 * <p>
 * Showing uses the cached app open ad if present, otherwise it starts a
 * non-blocking load and returns immediately.
 */
public final class AdMobController {

    /**
     * Shared instance built by getInstance. It is volatile so that a thread reading it after the
     * locked check sees a fully constructed controller.
     */
    public static volatile AdMobController instance;

    /**
     * AdMob configuration read from preferences.
     */
    public AdMobConfigEntity config;
    /**
     * Consent helper.
     */
    public ConsentManager consentHelper;
    /**
     * Cancelled and nulled by cancelCountdown. showAppOpenAd cancels it just before showing, and
     * every teardown path here cancels it as well.
     */
    public AdLoadTimeoutTimer countDownTimer;
    public Activity activity;
    /**
     * Pending timeout task for the currently-shown ad.
     */
    public AdTimeoutTask timeoutTask;
    /**
     * Removed from the handler and nulled by cancelLoadTimeout, which hideNativeAd, resetState and
     * destroyAd call.
     */
    public Runnable loadTimeoutTask;
    /**
     * Whether SDK initialization has been started.
     */
    public final AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * SDK initialized.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Whether the ad flow has been finished via handleDismiss.
     */
    public final AtomicBoolean destroyed = new AtomicBoolean(false);
    /**
     * Whether ads may be requested under the current consent state.
     */
    public final AtomicBoolean consentGranted = new AtomicBoolean(false);
    /**
     * Cleared by destroyAd.
     */
    public final AtomicBoolean active = new AtomicBoolean(false);
    /**
     * Guards the background config refresh in destroyAd. Its compareAndSet from false to true lets
     * at most one refresh thread start while the flag is set.
     */
    public final AtomicBoolean configFetching = new AtomicBoolean(false);
    /**
     * UI thread handler.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Actions that requestAd receives before the SDK is initialized. The list is accessed only
     * while synchronized on itself, and flushPendingRunnables drains it.
     */
    public final ArrayList<Runnable> pendingRunnables = new ArrayList<>();
    /**
     * True from the start of AppOpenAd.load until the load finishes or fails. While it is set,
     * loadAd returns early, so at most one app open load runs at a time.
     */
    public boolean loadingAd = false;
    /**
     * When true, showAppOpenAd finishes the flow instead of showing an ad, loadAd skips loading,
     * and isCurrentRequest can return true.
     */
    public boolean adLoaded = false;
    /**
     * Pre-loaded AppOpen ad.
     */
    public AppOpenAd appOpenAd = null;
    /**
     * Pre-loaded native ad.
     */
    public NativeAd nativeAd = null;
    /**
     * Ad shown flag.
     */
    public boolean showing = false;
    /**
     * Load timestamp for 4h expiry check.
     */
    public long loadTime = 0;
    /**
     * Set by loadConfig when a stored config is found. Zero means no config was read, and
     * destroyAd treats that as stale and starts a refresh.
     */
    public long configTime = 0;
    /**
     * A load result counts as current only when its id equals this value and adLoaded is true.
     */
    public int requestId = 0;
    /**
     * Incremented each time the ad state is reset.
     */
    public int generation = 0;
    /**
     * Application context (persists across activities).
     */
    public final Context context = AppState.getInstance().context;

    /**
     * Decides the outcome in this order. If the controller is not ready, nothing happens. A
     * finishing or destroyed activity leads to destroyAd. For premium users the state is reset and
     * the flow finished. A show already in progress is ignored. An adLoaded result finishes the
     * flow. Otherwise a fresh cached ad is shown, or the flow finishes and a new load is
     * requested. For example, an ad cached 3 h ago (10,800,000 ms, under 14,400,000) is shown,
     * while one cached 5 h ago (18,000,000 ms) falls through to handleDismiss and loadAd.
     */
    public static void showAppOpenAd(AdMobController adMobController, Activity activity, AdCallback callback) {
        if (adMobController.isReady()) {
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                if (isPremium()) {
                    adMobController.resetState();
                    adMobController.handleDismiss(callback);
                    return;
                }
                // Returns without notifying the callback, because the ad already on screen owns
                // the flow.
                if (adMobController.showing) {
                    return;
                }
                if (adMobController.adLoaded) {
                    adMobController.handleDismiss(callback);
                    return;
                }
                // A cached ad is shown only with consent and an age under 14,400,000 ms, which is
                // 4 h.
                if (adMobController.consentGranted.get() && adMobController.appOpenAd != null
                        && new Date().getTime() - adMobController.loadTime < 14400000L) {
                    AppOpenAd ad = adMobController.appOpenAd;
                    if (isPremium()) {
                        adMobController.resetState();
                        adMobController.dismissOrDestroy(callback);
                        return;
                    }

                    if (ad == null) {
                        adMobController.dismissOrDestroy(callback);
                        adMobController.loadAd(null, null);
                        return;
                    }
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        try {
                            // The callback is installed before show so that full-screen events for
                            // this ad reach the controller and the caller.
                            ad.setFullScreenContentCallback(new FullScreenCallback(adMobController, callback, 0));
                            // Immersive mode on the ad implementation.
                            try {
                                if (false) {
                                    throw (RemoteException) null;
                                }
                                ad.setImmersiveMode(true);
                            } catch (RemoteException err) {
                                logError("#007 Could not call remote method.", err);
                            }
                            // showing is set before show(), so a second call made during the show
                            // stops at the showing check above.
                            adMobController.cancelCountdown();
                            adMobController.showing = true;
                            ad.show(activity);
                            return;
                        } catch (Throwable err) {
                            // Dropping the cached ad means a later loadAd requests a new one
                            // instead of returning at its freshness check.
                            adMobController.appOpenAd = null;
                            adMobController.showing = false;
                            logError("AdMob open ad show error", err);
                            adMobController.dismissOrDestroy(callback);
                            adMobController.loadAd(null, null);
                            return;
                        }
                    }
                    // The activity finished between the outer check and this one, so the cached ad
                    // is discarded rather than shown.
                    adMobController.appOpenAd = null;
                    adMobController.dismissOrDestroy(callback);
                    adMobController.loadAd(null, null);
                    return;
                }
                // No usable cached ad: the caller is released immediately and a new load is
                // attempted.
                adMobController.handleDismiss(callback);
                adMobController.loadAd(null, null);
                return;
            }
            // The activity is finishing or destroyed, so the state is torn down without running
            // the callback.
            adMobController.destroyAd();
        }
    }

    /**
     * Shows the rewarded ad only when it is present and the activity is alive. A missing ad, a
     * dead activity or any exception during setup or show goes to dismissAd, which still runs the
     * callback.
     */
    public static void showRewardedAd(AdMobController adMobController, Activity activity, RewardedAd rewardedAd, AdCallback callback) {
        if (rewardedAd != null && !activity.isFinishing() && !activity.isDestroyed()) {
            try {
                rewardedAd.setFullScreenContentCallback(new FullScreenCallback(adMobController, callback, 1));
                // Immersive mode on the ad implementation.
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    rewardedAd.setImmersiveMode(true);
                } catch (RemoteException err) {
                    logError("#007 Could not call remote method.", err);
                }
                rewardedAd.show(activity, new DialogHelper(5));
            } catch (Throwable err) {
                logError("AdMob rewarded ad show error", err);
                adMobController.dismissAd(callback);
            }

        } else {
            adMobController.dismissAd(callback);
        }
    }

    /**
     * Each app open load uses a request whose HTTP timeout is 6000 ms, or 6 seconds.
     */
    public static AdRequest buildAdRequest() {
        return new AdRequest.Builder().setHttpTimeoutMillis(6000).build();
    }

    /**
     * Returns the trimmed value, or null when the value is null or whitespace-only. For example, "
     * abc " becomes "abc" and "   " becomes null.
     */
    public static String nullIfBlank(String value) {
        return isBlank(value) ? null : value.trim();
    }

    /**
     * The lock is taken only while no instance exists. The second check inside the lock makes two
     * racing callers create just one controller.
     */
    public static AdMobController getInstance() {
        if (instance == null) {
            synchronized (AdMobController.class) {
                if (instance == null) {
                    instance = new AdMobController();
                }
            }
        }
        return instance;
    }

    /**
     * Height is sent in dp as a double, to the Flutter view's channel or to the phone home row's
     * load token. A null controller is ignored, and any failure is swallowed so the layout update
     * still completes.
     */
    public static void sendHeight(Object controller, int dp) {
        if (controller == null) return;
        try {
            if (controller instanceof AdLoadToken) {
                ((AdLoadToken) controller).postHeight(dp);
            } else {
                ((MethodChannel) controller).invokeMethod("height", (double) dp);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Trims before testing, so a whitespace-only string counts as blank.
     */
    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * Returns true only when a check result exists and its premium value is exactly 1. A missing
     * result or a null value counts as not premium.
     */
    public static boolean isPremium() {
        CheckResultEntity result = AppState.getInstance().getCheckResult();
        return result != null && result.getIsPremium() != null && result.getIsPremium() == 1;
    }

    /**
     * Formats the message as "message: SimpleName: detail". For example, an
     * IllegalStateException("x") logged with "AdMob open ad show error" gives "AdMob open ad show
     * error: IllegalStateException: x". The throwable must not be null.
     */
    public static void logError(String message, Throwable throwable) {
        String err = throwable.getClass().getSimpleName() + ": " + throwable.getMessage();
        ApkInstaller.logWarning(message + ": " + err);
    }

    /**
     * Posts a timeout task that runs after 8 seconds unless cancelled.
     */
    public final void scheduleTimeout(final int gen, final String label, final AdCallback callback) {
        // Any earlier timeout is removed first, so at most one is pending. Keeping it in
        // timeoutTask lets cancelOpenTimeout remove it later.
        cancelOpenTimeout();
        timeoutTask = new AdTimeoutTask(this, gen, label, callback, 2);
        handler.postDelayed(timeoutTask, 8000L);
    }

    /**
     * Inflates the native ad layout and binds headline, media, icon and call to action. It then
     * replaces the container's content with the ad at a fixed 245 dp height, reports that height,
     * and attaches a pre-draw listener.
     */
    public final void populateNativeAd(Activity activity, FrameLayout container, NativeAd nativeAd, Object controller) {
        NativeAdView nativeAdView = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.native_ad, null);

        nativeAdView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The asset views are registered on the NativeAdView so the SDK associates them with the
        // ad.
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));

        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());

        // The same media content is given to the media view and to the custom video controls.
        MediaContent vc = nativeAd.getMediaContent();
        if (nativeAdView.getMediaView() != null) {
            nativeAdView.getMediaView().setMediaContent(vc);
        }

        if (nativeAd.getIcon() == null) {
            // INVISIBLE keeps the row's space in the layout.
            nativeAdView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        // A missing call to action is made INVISIBLE, so the button keeps its space just like the
        // icon.
        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
        }

        // The custom video controls are optional in the layout and are bound only when present.
        CustomControlsView controls = (CustomControlsView) nativeAdView.findViewById(R.id.custom_video_controls);
        if (controls != null) {
            controls.bindAd(vc);
        }

        // The close button is optional. Its click listener receives this controller, the container
        // and the height target.
        View closeBtn = nativeAdView.findViewById(R.id.ad_close);
        if (closeBtn != null) {
            closeBtn.setOnClickListener(new ActionClickListener(this, container, controller, 0));
        }

        // Earlier content is cleared so the container holds only this ad view.
        container.removeAllViews();

        // Converts 245 dp to pixels with rounding. For example, a density of 2.75 gives 673.75 +
        // 0.5 = 674.25, which becomes 674 px.
        int settledH = (int) (245.0F * this.context.getResources().getDisplayMetrics().density + 0.5F);
        container.setVisibility(View.VISIBLE);
        container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, settledH));
        container.addView(nativeAdView);
        // The height is reported in dp (245), not in the pixel value applied to the container.
        sendHeight(controller, 245);

        // The listener receives the settled pixel height, the container, the height target and the
        // ad, to act on when the view is about to draw.
        nativeAdView.getViewTreeObserver().addOnPreDrawListener(new NativeAdPreDrawListener(this, nativeAdView, settledH, container, controller, nativeAd));
    }

    /**
     * Clears the open timeout and the loaded and showing flags. Unlike handleDismiss, it leaves
     * active, destroyed and the cached ads untouched, and it can run more than once. A null
     * callback is allowed.
     */
    public final void dismissAd(AdCallback callback) {
        cancelOpenTimeout();
        adLoaded = false;
        showing = false;
        if (callback != null) {
            runOnMainThread(new AdCloseTask(callback, 2));
        }

    }

    /**
     * Ready means active is set and the flow has not been finished through handleDismiss.
     */
    public final boolean isReady() {
        return active.get() && !destroyed.get();
    }

    /**
     * Cancel the pending timeout task (if any).
     */
    public final void cancelOpenTimeout() {
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
    }

    /**
     * Removes the pending load timeout, if any, and forgets it.
     */
    public final void cancelLoadTimeout() {
        if (loadTimeoutTask != null) {
            handler.removeCallbacks(loadTimeoutTask);
            loadTimeoutTask = null;
        }
    }

    /**
     * Stops the countdown, if any, and forgets it.
     */
    public final void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }

    /**
     * Clears the ad state the same way destroyAd does, but leaves active set and starts no config
     * refresh. Incrementing generation means values captured earlier, such as the gen passed to
     * scheduleTimeout, no longer match.
     */
    public final void resetState() {
        appOpenAd = null;
        loadingAd = false;
        adLoaded = false;
        showing = false;
        cancelOpenTimeout();
        generation++;
        cancelLoadTimeout();
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        cancelCountdown();
    }

    /**
     * Finishes the ad flow once: tears the ads down and notifies the callback.
     */
    public final void handleDismiss(AdCallback callback) {
        // The compareAndSet lets only the first caller tear down and notify. Later callers just
        // cancel the countdown, and their callback is never run.
        if (!destroyed.compareAndSet(false, true)) {
            cancelCountdown();
            return;
        }
        // destroyAd() also clears appOpenAd and destroys the native ad.
        destroyAd();
        // The callback runs inline on the main thread, or is posted there from other threads.
        runOnMainThread(new AdCloseTask(callback, 0));
    }

    /**
     * With a callback, the flow finishes once and notifies the callback. Without one, destroyAd
     * runs alone and the destroyed flag stays as it was.
     */
    public final void dismissOrDestroy(AdCallback callback) {
        if (callback != null) {
            handleDismiss(callback);
        } else {
            destroyAd();
        }

    }

    /**
     * Clearing active makes isReady false, so loadAd and showAppOpenAd stop acting. The destroyed
     * flag is not set here.
     */
    public final void destroyAd() {
        ApkInstaller.logError("AdMobController destroyAd");
        this.active.set(false);
        this.cancelCountdown();
        // Example: a configTime of 1,000,000 and a now of 4,700,000 differ by 3,700,000, which
        // exceeds 3,600,000, so a refresh thread starts unless one is already running.
        long now = System.currentTimeMillis();
        // Refresh the configuration in the background when it is missing or older than an hour.
        if ((this.configTime == 0L || now - this.configTime > 3600000L) && this.configFetching.compareAndSet(false, true)) {
            (new Thread(new ViewActionRunnable(this, 3))).start();
        }

        this.appOpenAd = null;
        this.loadingAd = false;
        this.adLoaded = false;
        this.showing = false;
        this.cancelOpenTimeout();
        // Incrementing generation marks work begun before the teardown as belonging to an older
        // state.
        ++this.generation;
        this.cancelLoadTimeout();
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
            this.nativeAd = null;
        }

    }

    /**
     * Reads preferences only while config is null. configTime is stamped only when a config is
     * found, so a missing entry leaves configTime at 0 and is read again on the next call.
     */
    public final void loadConfig() {
        if (config == null) {
            config = PreferenceStore.getInstance().getObject(AdMobConfigEntity.class, "sp_admob_config");
            if (config != null) {
                configTime = System.currentTimeMillis();
            }

        }
    }

    /**
     * With a null container, only the load timeout is cancelled. Otherwise the ad is destroyed,
     * and the container collapses to zero height and GONE, with 0 reported as the height.
     */
    public final void hideNativeAd(final FrameLayout container, final Object controller) {
        this.cancelLoadTimeout();
        if (container != null) {
            if (this.nativeAd != null) {
                this.nativeAd.destroy();
                this.nativeAd = null;
            }

            container.removeAllViews();
            container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            container.setVisibility(View.GONE);
            sendHeight(controller, 0);
        }

    }

    /**
     * Applies a default request configuration on each call. When the SDK is initialized, the
     * action runs on the main thread, or a load starts if no action was given. Otherwise the
     * action is queued and initialization is started if it has not been.
     */
    public final void requestAd(Runnable onInitComplete) {
        RequestConfiguration configuration = new RequestConfiguration.Builder().build();
        MobileAds.setRequestConfiguration(configuration);
        if (this.initialized.get()) {
            if (onInitComplete != null) {
                this.runOnMainThread(onInitComplete);
            } else {
                this.loadAd(null, null);
            }

        } else {
            if (onInitComplete != null) {
                synchronized (this.pendingRunnables) {
                    this.pendingRunnables.add(onInitComplete);
                }

                // Checked again after queueing. Initialization may have completed between the
                // first check and the add, and without this check the action could wait in the
                // queue.
                if (this.initialized.get()) {
                    this.flushPendingRunnables();
                    return;
                }
            }

            // getAndSet makes MobileAds.initialize run at most once, even when several calls
            // arrive before initialization finishes.
            if (!this.loading.getAndSet(true)) {
                MobileAds.initialize(this.context, new AdCallbackHolder(this, onInitComplete));
            }

        }
    }

    public final boolean isCurrentRequest(int reqId) {
        return reqId == requestId && adLoaded;
    }

    public final void loadAd(final Activity activity, final AdCallback callback) {

        // Calls from other threads are reposted to the main thread with the same activity and
        // callback, so the checks below always run on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new InitRunnable(2, activity, this, callback));
            return;
        } else if (isPremium()) {
            resetState();
            return;
        } else if (!consentGranted.get()) {
            return;
        } else if (!isReady()) {
            return;
        } else if (showing) {
            return;
        } else if (loadingAd) {
            return;
        } else if (adLoaded) {
            return;
        } else if (appOpenAd != null && new Date().getTime() - loadTime < 14400000L) {
            return;
        } else {
            // Set before the asynchronous load so that repeated calls stop at the loadingAd check
            // until the result arrives.
            loadingAd = true;

            String unitId = null;
            // A unit id is taken only when a config exists and AppState.enabled is false.
            // Otherwise unitId stays null and the blank check ends the flow.
            if (config != null && !AppState.getInstance().enabled) {
                unitId = nullIfBlank(config.getAppOpenPhone());
            }
            // With no unit id, the flow finishes or the state is torn down, depending on whether a
            // callback was given.
            if (isBlank(unitId)) {
                loadingAd = false;
                dismissOrDestroy(callback);
                return;
            }

            try {
                AdRequest adRequest = buildAdRequest();

                // The load result goes to the callback object, which holds this controller, the
                // activity and the caller's callback.
                AppOpenAd.load(
                        context,
                        unitId,
                        adRequest,
                        new AppOpenAdLoadCallback(this, activity, callback)
                );
            } catch (Throwable err) {
                // A synchronous failure clears loadingAd so a later loadAd can try again.
                loadingAd = false;
                logError("AdMob open ad load error", err);
                dismissOrDestroy(callback);
            }
            return;
        }
    }

    /**
     * Starts an ad request once consent allows it.
     *
     * @param activity                   page requesting the ad; without a live page no request is made
     * @param requestAction              run once the SDK is initialized
     * @param adRequestCompletionHandler run when no ad is requested (premium user or no live page)
     */
    public final void showWhenReady(Activity activity, final Runnable requestAction, Runnable adRequestCompletionHandler) {
        // Start by loading the config so loadAd can find the unit id. adRequestCompletionHandler
        // must not be null on the premium or dead-activity paths. Existing consent leads straight
        // to requestAd, and otherwise the consent flow receives both runnables.
        loadConfig();
        if (isPremium()) {
            adRequestCompletionHandler.run();
        } else if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            Context appContext = activity.getApplicationContext();
            // The shared ConsentManager is created lazily with the application context, so it can
            // outlive this activity.
            if (ConsentManager.instance == null) {
                ConsentManager.instance = new ConsentManager(appContext);
            }

            consentHelper = ConsentManager.instance;
            // consentInfo is declared as Object and is cast to the UMP consent information that
            // the Context constructor stores.
            if (((ConsentInformation) consentHelper.consentInfo).canRequestAds()) {
                consentGranted.set(true);
                requestAd(requestAction);
            } else {
                // When consent cannot yet allow ads, the request is handed to the consent flow
                // with both the request action and the completion handler.
                consentHelper.requestConsent(activity, new androidx.media3.exoplayer.hls.ConsentAndRatioCallback(this, requestAction, adRequestCompletionHandler, 11));
            }

        } else {
            adRequestCompletionHandler.run();
        }
    }

    /**
     * On the main thread the runnable runs synchronously before this method returns. From other
     * threads it is posted and runs later.
     */
    public final void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }

    }

    public final void flushPendingRunnables() {
        ArrayList<Runnable> pendingCopy;
        synchronized (this.pendingRunnables) {
            // The queue is copied and cleared under the lock, and the runnables run outside it.
            // The lock is not held while they execute, and any new entries they queue do not
            // change the list being iterated.
            pendingCopy = new ArrayList<>(this.pendingRunnables);
            this.pendingRunnables.clear();
        }

        for (Runnable runnable : pendingCopy) {
            this.runOnMainThread(runnable);
        }

    }
}
