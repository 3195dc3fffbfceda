/*
 * Holds one untyped target whose runtime type depends on the constructor used, and each method
 * casts that target to what it needs: a GaloisField for Reed-Solomon correction, an AdProvider for
 * the ad methods, or a ClassLoader for getConsumerClass. The shared instance from getInstance is
 * built with type 0, so its target is an AdProvider and it serves only the ad methods. Calling
 * correctErrors or getConsumerClass on the shared instance fails with a ClassCastException. showAd
 * routes to the AdMobController or PangleAdManager singletons and starts an asynchronous load that
 * carries the caller's callback. reloadAd and isAdLoading read and reset the same singletons.
 */
package xyz.zenvevik.feature.ads

import android.app.Activity
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest
import com.google.zxing.common.reedsolomon.ReedSolomonException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import reedsolomon.GaloisField
import reedsolomon.GaloisPoly
import xyz.dortavo.api.entity.AdMobConfigEntity
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.entity.CheckResultEntity

class AdBridge {
    companion object {
        /**
         * Volatile so that the double-checked locking in getInstance publishes a fully constructed
         * instance to other threads.
         */
        @Volatile
        @JvmField
        var instance: AdBridge? = null

        @JvmStatic
        fun getInstance(): AdBridge {
            if (instance == null) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from creating two instances.
                synchronized(AdBridge::class.java) {
                    if (instance == null) {
                        // Type 0 is neither 15 nor 17, so this instance's target is an AdProvider.
                        instance = AdBridge(0)
                    }
                }
            }
            return instance!!
        }
    }

    // Selects which of the implemented roles this instance serves
    @JvmField
    val type: Int

    /**
     * Its runtime type depends on the constructor that ran, and each method casts it unchecked, so
     * a method used on an instance built for another role throws ClassCastException.
     */
    @JvmField
    val target: Any?

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * Any AdBridge, including null, is accepted as the target, and the type is fixed at 20.
     */
    constructor(target: AdBridge?) {
        type = 20
        this.target = target
    }

    constructor(activity: Activity?) {
        type = 18
        // The null check runs before the target is assigned, so a null activity fails construction
        // with this message.
        if (activity == null) {
            throw NullPointerException("Activity must not be null")
        }
        target = activity
    }


    constructor(type: Int) {
        this.type = type
        // 15 holds a list, 17 a map, every other type the selected ad network
        if (type != 15) {
            if (type != 17) {
                // Both operands are constants and "pangle" does not equal "admob", so this branch
                // stores AdProvider.PANGLE.
                target = if ("admob".equals("PANGLE".lowercase(), ignoreCase = true)) AdProvider.ADMOB else AdProvider.PANGLE
            } else {
                target = ConcurrentHashMap<Any, Any>()
                AtomicInteger(0)
            }
        } else {
            target = ArrayList<Any>()
        }
    }

    constructor(loader: ClassLoader?) {
        type = 11
        target = loader
    }

    /**
     * Reed-Solomon decoding: corrects the codewords in place and returns the number of errors found.
     */
    @Throws(ReedSolomonException::class)
    fun correctErrors(numECBytes: Int, codewordBytes: IntArray): Int {
        // Only works when the target is a GaloisField, as with the (target, type) constructor;
        // codewordBytes is changed in place.
        val field = target as GaloisField
        val message = GaloisPoly(field, codewordBytes)
        val syndromeCoefficients = IntArray(numECBytes)
        var errorIndex = 0
        var noError = true
        for (i in 0 until numECBytes) {
            // Syndrome i is the received polynomial evaluated at the field's power generatorBase +
            // i, stored in reverse index order.
            val eval = message.evaluateAt(field.expTable[field.generatorBase + i])
            syndromeCoefficients[numECBytes - 1 - i] = eval
            if (eval != 0) {
                noError = false
            }
        }
        // All syndromes being zero means the codeword is valid, so 0 is returned and the array is
        // left as it was.
        if (noError) {
            return 0
        }
        var current = GaloisPoly(field, syndromeCoefficients)
        // Starts the extended Euclidean algorithm on the monomial of degree numECBytes and the
        // syndrome polynomial, with the higher-degree one in current.
        var other = field.buildPoly(numECBytes, 1)
        if (other.degree() >= current.degree()) {
            val swap = other
            other = current
            current = swap
        }
        var t = field.zero
        var tNext = field.one
        // Euclidean algorithm
        while (true) {
            // The swap makes other the dividend and current the divisor, and on later rounds it
            // moves the new remainder into current.
            val swap = other
            other = current
            current = swap
            val tPrevious = t
            t = tNext
            // The loop stops once the remainder degree is below half of numECBytes; for example,
            // with 10 EC bytes it stops at degree 4 or less.
            if (current.degree() * 2 < numECBytes) {
                break
            }
            if (current.isZero()) {
                throw ReedSolomonException("r_{i-1} was zero")
            }
            val dltInverse = field.inverse(current.coefficient(current.degree()))
            var quotient = field.zero
            // Long division: each step cancels other's leading term with a scaled shift of current
            // and adds that monomial to the quotient.
            while (other.degree() >= current.degree() && !other.isZero()) {
                val degreeDiff = other.degree() - current.degree()
                val scale = field.multiply(other.coefficient(other.degree()), dltInverse)
                quotient = quotient.add(field.buildPoly(degreeDiff, scale))
                other = other.add(current.multiplyByMonomial(degreeDiff, scale))
            }
            // In characteristic 2, addition is also subtraction, so this gives the next Bezout
            // coefficient t_i = q*t_{i-1} + t_{i-2}.
            tNext = quotient.multiply(t).add(tPrevious)
            if (other.degree() >= current.degree()) {
                throw IllegalStateException("Division algorithm failed to reduce polynomial? r: " + other
                        + ", rLast: " + current)
            }
        }
        // A zero constant term cannot be normalised, so decoding fails instead of dividing by
        // zero.
        val sigmaTildeAtZero = t.coefficient(0)
        if (sigmaTildeAtZero == 0) {
            throw ReedSolomonException("sigmaTilde(0) was zero")
        }
        val inverse = field.inverse(sigmaTildeAtZero)
        // Scaling both polynomials by the inverse of sigma(0) makes the error locator sigma start
        // with 1 and keeps the evaluator omega consistent with it.
        val sigma = t.scale(inverse)
        val omega = current.scale(inverse)
        val numErrors = sigma.degree()
        val errorLocations: IntArray
        // For one error, sigma = 1 + X*x, so the location X is read straight from the degree-1
        // coefficient without a search.
        if (numErrors == 1) {
            errorLocations = intArrayOf(sigma.coefficient(1))
        } else {
            errorLocations = IntArray(numErrors)
            var found = 0
            var i = 1
            // Tries every nonzero field element; each root r of sigma gives the error location r
            // inverse, and the search stops early once numErrors roots are found.
            while (i < field.size && found < numErrors) {
                if (sigma.evaluateAt(i) == 0) {
                    errorLocations[found] = field.inverse(i)
                    found++
                }
                i++
            }
            // Fewer roots than the degree of sigma means the errors exceed what the code can
            // correct.
            if (found != numErrors) {
                throw ReedSolomonException("Error locator degree does not match number of roots")
            }
        }
        val count = errorLocations.size
        val errorMagnitudes = IntArray(count)
        for (i in 0 until count) {
            val xiInverse = field.inverse(errorLocations[i])
            var denominator = 1
            for (j in 0 until count) {
                if (i != j) {
                    val term = field.multiply(errorLocations[j], xiInverse)
                    // Both branches flip the lowest bit, so the factor is term XOR 1, which is 1 +
                    // X_j/X_i in GF(2^m).
                    denominator = field.multiply(denominator, if ((term and 1) == 0) term or 1 else term and 1.inv())
                }
            }
            // Forney's formula: the magnitude is omega(1/X_i) divided by the product of (1 +
            // X_j/X_i) over the other errors.
            val magnitude = field.multiply(omega.evaluateAt(xiInverse), field.inverse(denominator))
            errorMagnitudes[i] = magnitude
            // A nonzero generator base adds one more factor of 1/X_i to the magnitude.
            if (field.generatorBase != 0) {
                errorMagnitudes[i] = field.multiply(magnitude, xiInverse)
            }
        }
        while (errorIndex < errorLocations.size) {
            val lastIndex = codewordBytes.size - 1
            val location = errorLocations[errorIndex]
            // A zero location has no logarithm, so it is rejected before the log table is read.
            if (location == 0) {
                throw IllegalArgumentException()
            }
            // Counts positions from the end of the array; for example, 26 codewords and a location
            // with log 3 give index 22.
            val position = lastIndex - field.logTable[location]
            if (position < 0) {
                throw ReedSolomonException("Bad error location")
            }
            // Corrections go in one at a time, so if a later location throws, the earlier
            // positions stay changed.
            codewordBytes[position] = codewordBytes[position] xor errorMagnitudes[errorIndex]
            errorIndex++
        }
        // Returns the number of corrected positions, which equals the degree of sigma.
        return errorLocations.size
    }

    /**
     * 重新加载广告
     */
    fun reloadAd() {
        // Only calls the active provider's destroy method; nothing here starts a new load.
        if (isAdMob) {
            AdMobController.getInstance().destroyAd()
            return
        }
        PangleAdManager.getInstance().destroyAds()
    }

    val isAdLoading: Boolean
        /**
         * 获取广告加载状态
         *
         * @return true-正在加载，false-未加载
         */
        get() {
            // For AdMob, adLoaded is set when a request starts (see showAd), so together with
            // showing it marks a request in progress or an ad on screen.
            if (isAdMob) {
                val controller = AdMobController.getInstance()
                return controller.adLoaded || controller.showing
            }
            return PangleAdManager.getInstance().loading
        }

    /**
     * The cast throws if the target is not an AdProvider or null, and the comparison is by
     * identity with the enum constant.
     */
    val isAdMob: Boolean
        get() = (target as AdProvider?) === AdProvider.ADMOB

    /**
     * 显示广告
     *
     * @param adType      广告类型
     * @param activity    当前Activity
     * @param adCallback  广告回调
     */
    fun showAd(adType: Int, activity: Activity?, adCallback: AdCallback?): Boolean {
        // Returns true only when a load was started, except that the Pangle path for type 2
        // returns true in every case.
        val admob = isAdMob
        var shown = true
        if (admob) {
            val controller = AdMobController.getInstance()
            // Other ad types fall through to return false without calling the callback.
            if (adType == 2 || adType == 6) {
                // A missing, finishing or destroyed activity ends the request through dismissAd,
                // so the callback still gets a result.
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    if (AdMobController.isPremium()) {
                        controller.dismissAd(adCallback)
                    } else {
                        val config: AdMobConfigEntity? = controller.config
                        var rewardedId: String? = null
                        val interstitialId: String?
                        if (config == null) {
                            interstitialId = null
                        } else {
                            interstitialId = if (AppState.getInstance().isTv)
                                AdMobController.nullIfBlank(config.interstitialTv)
                            else
                                AdMobController.nullIfBlank(config.interstitialMobile)
                        }
                        // Type 6 needs an interstitial id for the current device form (TV or
                        // mobile); without one the request is dismissed.
                        if (adType == 6 && AdMobController.isBlank(interstitialId)) {
                            controller.dismissAd(adCallback)
                        } else {
                            // The config is read again here, so the rewarded id comes from the
                            // current controller config.
                            val currentConfig: AdMobConfigEntity? = controller.config
                            if (currentConfig != null) {
                                rewardedId = if (AppState.getInstance().isTv)
                                    AdMobController.nullIfBlank(currentConfig.rewardedTv)
                                else
                                    AdMobController.nullIfBlank(currentConfig.rewardedMobile)
                            }
                            // Type 2 needs a rewarded id; both ids are still given to the load
                            // task when they exist.
                            if (adType == 2 && AdMobController.isBlank(rewardedId)) {
                                controller.dismissAd(adCallback)
                            } else if (!controller.adLoaded && !controller.showing) {
                                // The timeout and the load task get the same incremented id, and
                                // any pending open timeout is cancelled first.
                                controller.requestId++
                                controller.cancelOpenTimeout()
                                val requestId = controller.requestId
                                // Set before the asynchronous request so that a second call, or
                                // isAdLoading, sees a request in progress.
                                controller.adLoaded = true
                                controller.scheduleTimeout(
                                        requestId,
                                        if (adType == 6) "interstitial" else "rewarded",
                                        adCallback
                                )
                                controller.requestAd(
                                        AdMobLoadTask(
                                                controller, activity, requestId, adType,
                                                interstitialId, adCallback, rewardedId
                                        )
                                )
                                return shown
                            }
                        }
                    }
                } else {
                    controller.dismissAd(adCallback)
                }
            }
            // Reached when the request was dismissed or one was already in progress.
            return false
        }
        val manager = PangleAdManager.getInstance()
        // Pangle type 2 uses the vod ids, and type 6 below uses the live ids.
        if (adType == 2) {
            if (PAGSdk.isInitSuccess() && manager.config != null) {
                val entity: CheckResultEntity? = AppState.getInstance().checkResult
                // Premium users end at destroyWithCallback; a load already in progress leaves this
                // call with no effect.
                if (entity != null && entity.getIsPremium() != null && entity.getIsPremium() == 1) {
                    manager.destroyWithCallback(adCallback)
                } else if (!manager.loading) {
                    manager.adaptActivities()
                    // The loading flag is set before the SDK call so that overlapping calls are
                    // ignored until the listener responds.
                    manager.loading = true
                    // A rewarded id takes priority, with the interstitial id as the fallback; with
                    // neither, the callback goes through destroyWithCallback.
                    if (manager.config!!.vodRewardedAdId != null && !manager.config!!.vodRewardedAdId.isEmpty()) {
                        PAGRewardedAd.loadAd(
                                manager.config!!.vodRewardedAdId, PAGRewardedRequest(),
                                RewardedAdLoadListener(manager, adCallback, activity)
                        )
                    } else if (manager.config!!.vodInterstitialAdId != null && !manager.config!!.vodInterstitialAdId.isEmpty()) {
                        PAGInterstitialAd.loadAd(
                                manager.config!!.vodInterstitialAdId, PAGInterstitialRequest(),
                                InterstitialAdLoadListener(manager, adCallback, activity)
                        )
                    } else {
                        manager.destroyWithCallback(adCallback)
                    }
                }
            } else {
                manager.destroyWithCallback(adCallback)
            }
        } else {
            // Same checks and id order as type 2, but it returns true only after a load has
            // started.
            if (adType == 6) {
                if (PAGSdk.isInitSuccess() && manager.config != null) {
                    val entity: CheckResultEntity? = AppState.getInstance().checkResult
                    if (entity != null && entity.getIsPremium() != null && entity.getIsPremium() == 1) {
                        manager.destroyWithCallback(adCallback)
                    } else if (!manager.loading) {
                        manager.adaptActivities()
                        manager.loading = true
                        if (manager.config!!.liveRewardedAdId != null && !manager.config!!.liveRewardedAdId.isEmpty()) {
                            PAGRewardedAd.loadAd(
                                    manager.config!!.liveRewardedAdId, PAGRewardedRequest(),
                                    RewardedAdLoadListener(manager, adCallback, activity)
                            )
                            return shown
                        }
                        if (manager.config!!.liveInterstitialAdId != null && !manager.config!!.liveInterstitialAdId.isEmpty()) {
                            PAGInterstitialAd.loadAd(
                                    manager.config!!.liveInterstitialAdId, PAGInterstitialRequest(),
                                    InterstitialAdLoadListener(manager, adCallback, activity)
                            )
                            return shown
                        }
                        // Neither live id is set, so the loading flag stays set and the callback
                        // goes through destroyWithCallback.
                        manager.destroyWithCallback(adCallback)
                    }
                } else {
                    manager.destroyWithCallback(adCallback)
                }
            }
            // Reached by type 6 when no load was started, and by every type other than 2 and 6.
            shown = false
        }
        return shown
    }

    @Throws(ClassNotFoundException::class)
    fun getConsumerClass(): Class<*> {
        // Needs a ClassLoader target, as with the ClassLoader constructor; the class is resolved
        // through that loader and throws ClassNotFoundException when absent.
        return (target as ClassLoader).loadClass("java.util.function.Consumer")
    }
}
