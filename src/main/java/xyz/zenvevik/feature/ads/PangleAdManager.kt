/*
 * Holds the app's Pangle ad state as a lazily created singleton. It keeps the loaded rewarded,
 * app-open and interstitial ads, the remote PangleConfigEntity and a loading flag. bindNativeAd
 * fills a PangleFeedAdViewBinding from a native ad and registers it for clicks. buildPangleConfig
 * turns the stored appId into an SDK PAGConfig. destroyAds clears the ad references and may start
 * a refresh after an hour. The companion reports events to both the log and
 * "pangle_ad_event"/"pangle_ad_interaction" analytics.
 */
package xyz.zenvevik.feature.ads

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.binding.PangleFeedAdViewBinding
import app.player.FragmentCallbacks
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bytedance.sdk.openadsdk.activity.single.TTAdActivity
import com.bytedance.sdk.openadsdk.activity.single.TTAppOpenAdActivity
import com.bytedance.sdk.openadsdk.activity.single.TTAppOpenAdTransActivity
import com.bytedance.sdk.openadsdk.activity.single.TTBaseActivity
import com.bytedance.sdk.openadsdk.activity.single.TTBaseLandingPageActivity
import com.bytedance.sdk.openadsdk.activity.single.TTBaseVideoActivity
import com.bytedance.sdk.openadsdk.activity.single.TTCeilingLandingPageActivity
import com.bytedance.sdk.openadsdk.activity.single.TTDelegateActivity
import com.bytedance.sdk.openadsdk.activity.single.TTFullScreenExpressVideoActivity
import com.bytedance.sdk.openadsdk.activity.single.TTFullScreenVideoActivity
import com.bytedance.sdk.openadsdk.activity.single.TTLandingPageActivity
import com.bytedance.sdk.openadsdk.activity.single.TTPlayableLandingPageActivity
import com.bytedance.sdk.openadsdk.activity.single.TTRewardExpressVideoActivity
import com.bytedance.sdk.openadsdk.activity.single.TTRewardVideoActivity
import com.bytedance.sdk.openadsdk.activity.single.TTVideoLandingPageActivity
import com.bytedance.sdk.openadsdk.activity.single.TTVideoLandingPageLink2Activity
import com.bytedance.sdk.openadsdk.activity.single.TTWebsiteActivity
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import org.drive_hunter.R
import unnamed.ListUtils
import xyz.zenvevik.core.player.ViewActionRunnable
import xyz.dortavo.api.entity.PangleConfigEntity
import xyz.dortavo.utils.ApkInstaller
import xyz.dortavo.utils.AppState
import xyz.dortavo.view.autosize.AutoSizeConfig
import xyz.dortavo.view.autosize.external.ExternalAdaptInfo

class PangleAdManager {
    /**
     * Milliseconds timestamp compared in destroyAds; while it stays 0 the one-hour check always
     * passes.
     */
    @JvmField var lastFetchTime: Long = 0L
    @JvmField var rewardedAd: PAGRewardedAd? = null
    @JvmField var appOpenAd: PAGAppOpenAd? = null
    @JvmField var interstitialAd: PAGInterstitialAd? = null
    @JvmField val context: Context = AppState.getInstance().context
    @JvmField var config: PangleConfigEntity? = null
    @JvmField var adTag = ""
    /**
     * SDK activity classes that adaptActivities registers with AutoSize using a width-based rule.
     */
    val activityClasses = arrayOf(
        TTAppOpenAdActivity::class.java,
        TTAppOpenAdTransActivity::class.java,
        TTWebsiteActivity::class.java,
        TTDelegateActivity::class.java,
        TTFullScreenExpressVideoActivity::class.java,
        TTFullScreenVideoActivity::class.java,
        TTVideoLandingPageLink2Activity::class.java,
        TTVideoLandingPageActivity::class.java,
        TTPlayableLandingPageActivity::class.java,
        TTLandingPageActivity::class.java,
        TTRewardVideoActivity::class.java,
        TTRewardExpressVideoActivity::class.java,
        TTAdActivity::class.java,
        TTBaseActivity::class.java,
        TTBaseLandingPageActivity::class.java,
        TTBaseVideoActivity::class.java,
        TTCeilingLandingPageActivity::class.java,
        TTPlayableLandingPageActivity::class.java
        )
    /**
     * Reset to false by destroyAds.
     */
    @JvmField var loading = false

    fun bindNativeAd(
        adView: FrameLayout,
        binding: PangleFeedAdViewBinding,
        clickableViews: ArrayList<View>,
        ad: PAGNativeAd,
        data: PAGNativeAdData?
    ) {
        // With no ad data nothing is bound and the ad is not registered for interaction.
        if (data == null)
            return
        // The logo view fills adLogoLayout whenever the SDK supplies one.
        data.adLogoView?.let {
            val logoLayoutParam = RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            binding.adLogoLayout.addView(it, logoLayoutParam)
        }
        // The whole ad view plus the caller's clickable views are registered as creative areas;
        // the creative button is passed in its own list.
        val creativeViews = ArrayList<View>()
        creativeViews.add(adView)
        creativeViews.addAll(clickableViews)
        val btnCreative = binding.creativeButton
        val creativeBtnList = ArrayList<View>()
        creativeBtnList.add(btnCreative)
        ad.registerViewForInteraction(
            adView,
            creativeViews,
            creativeBtnList,
            binding.dislikeIcon,
            FragmentCallbacks(this)
        )
        binding.adTitleText.text = data.title
        val icon = data.icon
        icon?.let {
            // The icon is loaded only when it has a URL, with disk caching off and centre-cropped.
            if (icon.imageUrl != null) {
                val options = RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .centerCrop()
                Glide.with(binding.itemIcon).load(icon.imageUrl).apply(options)
                    .dontAnimate().into(binding.itemIcon)
            }
        }
        // An empty or null buttonText falls back to the app's "download" string.
        btnCreative.text =
            if (TextUtils.isEmpty(data.buttonText)) context.getString(R.string.download) else data.buttonText
        val mediaView = data.mediaView
        mediaView?.run {
            setVideoAdListener(PangleVideoAdListener(this@PangleAdManager))
            // The media view is added only when it has no parent, because adding a view that is
            // already attached throws IllegalStateException; an attached view leaves the container
            // unchanged.
            if (parent == null) {
                binding.videoContainer.removeAllViews()
                binding.videoContainer.addView(mediaView)
            }
        }
    }

    /**
     * Returns null when config is null or its appId is null or empty, so callers must handle a
     * missing configuration.
     */
    fun buildPangleConfig(): PAGConfig? {
        if (config?.appId.isNullOrEmpty())
            return null
        return PAGConfig
            .Builder()
            .appId(config?.appId)
            .debugLog(false)
            .setPackageName("org.drive_hunter")
            .supportMultiProcess(false)
            .build()
    }

    /**
     * Calls onAdFinished after destroyAds has run, even when destruction logged an error.
     */
    fun destroyWithCallback(callback: AdCallback?) {
        destroyAds()
        callback?.onAdFinished()
    }

    fun destroyAds() {
        try {
            // The threshold is 3,600,000 ms. For example, lastFetchTime 0 with a current time near
            // 1.7e12 ms always starts the ViewActionRunnable thread.
            if (System.currentTimeMillis() - lastFetchTime > 1000 * 60 * 60) {
                Thread(ViewActionRunnable(this, 5)).start()
            }
            loading = false
            // Each listener is cleared before the reference is dropped, so a retained ad can no
            // longer call back into the app.
            rewardedAd?.run {
                setAdInteractionListener(null)
                rewardedAd = null
            }
            appOpenAd?.run {
                setAdInteractionListener(null)
                appOpenAd = null
            }
            interstitialAd?.run {
                setAdInteractionListener(null)
                interstitialAd = null
            }
        } catch (e: Exception) {
            common.ErrorLogger.logError(e, StringBuilder("Pangle destroy error: "))
        }
    }

    fun adaptActivities() {
        // Width in dp. For example, 1080 px at density 2.625 gives 411.
        val screenWidth = (Resources.getSystem().displayMetrics.widthPixels / Resources.getSystem().displayMetrics.density).toInt()
        for (activityClass in activityClasses) {
            AutoSizeConfig.getInstance().externalAdaptManager.addExternalAdaptInfoOfActivity(
                activityClass, ExternalAdaptInfo(true, screenWidth)
            )
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: PangleAdManager? = null

        @JvmStatic
        fun getInstance(): PangleAdManager {
            // Double-checked locking: instance is @Volatile, and the second null check inside the
            // lock prevents two threads from each creating a manager.
            if (instance == null) {
                synchronized(PangleAdManager::class.java) {
                    if (instance == null) {
                        instance = PangleAdManager()
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun reportAdEvent(event: String?, code: Int?, status: String?, msg: String?) {
            // errorCode and errorMsg are added to the map only when non-null, and the log line
            // includes them under the same rule.
            val map = ListUtils.pairsToMap("status", status, "event", event)
            code?.let { map["errorCode"] = it }
            msg?.let { map["errorMsg"] = it }
            ApkInstaller.logError("Report ad event: $event, status: $status" + (if(code!=null) ", errorCode: $code" else "") + (if(msg!=null) ", errorMsg: $msg" else ""))
            xyz.dortavo.utils.AppUtils.logAnalyticsEvent(map, "pangle_ad_event")
        }

        @JvmStatic
        fun reportAdInteraction(event: String?, status: String?) {
            val map = ListUtils.pairsToMap("status", status, "event", event)
            // Interactions are written at error log level like ad events, but go to the separate
            // "pangle_ad_interaction" analytics name.
            ApkInstaller.logError("Report ad interaction: $event, status: $status")
            xyz.dortavo.utils.AppUtils.logAnalyticsEvent(map, "pangle_ad_interaction")
        }
    }
}
