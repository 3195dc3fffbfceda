package xyz.zenvevik.feature.ads

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.core.view.f3_2
import androidx.core.view.l0_2
import androidx.core.view.q2_2
import androidx.core.view.r1_2
import androidx.core.view.v2_2
import boundary.BoundaryReflection
import checks.Checks
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest
import com.google.android.gms.internal.consent_sdk.g3_2
import com.google.android.gms.internal.consent_sdk.n0_2
import com.google.android.gms.internal.consent_sdk.s7_2
import com.google.android.gms.internal.consent_sdk.t7_2
import com.google.android.material.dockedtoolbar.DockedToolbarLayout
import com.google.android.material.internal.u0_2
import com.google.android.material.internal.v0_2
import com.google.android.material.navigationrail.NavigationRailView
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.a1_2
import com.google.crypto.tink.shaded.protobuf.o0_2
import com.google.zxing.common.reedsolomon.ReedSolomonException
import consent.FormLoadListener
import consent.FormResult
import converter.BytesConverter
import delegate.StatusGuardDelegate
import diskcache.DiskCacheSource
import engine.LoadEngineFactory
import factory.ObjectFactory
import fonts.FontEntry
import functions.LayoutCallback
import galois.FieldPolynomial
import reedsolomon.GaloisField
import graphics.EdgeInsets
import graphics.FontStyleResolver
import inject.ValueProvider
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import menu.MenuModel
import menu.MenuModelCallback
import menu.SubMenuModel
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageCallbackBoundaryInterface
import pools.ObjectPool
import provider.InstanceProvider
import scanner.DecodeWorker
import scanner.PreviewFrame
import scannerres.ScannerIds
import webmessage.WebMessageReceiver
import webmessageimpl.MessageAdapter
import webmessageimpl.MessagePortAdapter
import widget.ActionMenuHost
import widget.PopupCallback
import xyz.dortavo.api.entity.AdMobConfigEntity
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.entity.CheckResultEntity

/**
 * One instance serves a single role, chosen by type and the constructor used. Each method casts
 * target to the type its role needs and throws ClassCastException on an instance built for another
 * role.
 */
class AdBridge :
        l0_2,
        PopupCallback,
        MenuModelCallback,
        FontStyleResolver,
        WebMessageCallbackBoundaryInterface,
        ValueProvider,
        ObjectFactory,
        com.bumptech.glide.load.data.g_2,
        BytesConverter,
        t7_2,
        s7_2,
        FormLoadListener,
        u0_2 {
    companion object {
        @Volatile
        @JvmField
        var instance: AdBridge? = null

        @JvmStatic
        fun getInstance(): AdBridge {
            if (instance == null) {
                synchronized(AdBridge::class.java) {
                    if (instance == null) {
                        // Double-checked locking relies on the @Volatile field. The shared
                        // instance uses type 0, so its target is the ad provider.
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

    @JvmField
    val target: Any?

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    constructor(target: AdBridge?) {
        type = 20
        this.target = target
    }

    constructor(activity: Activity?) {
        type = 18
        // A null activity is rejected at construction, so later casts of target never see null for
        // type 18.
        if (activity == null) {
            throw NullPointerException("Activity must not be null")
        }
        target = activity
    }

    constructor(source: com.google.android.gms.internal.consent_sdk.d_2?) {
        type = 19
        Objects.requireNonNull(source)
        target = source
    }

    /**
     * Because two constants are compared, every type other than 15 or 17 always selects
     * AdProvider.PANGLE.
     */
    constructor(type: Int) {
        this.type = type
        // 15 holds a list, 17 a map, every other type the selected ad network
        if (type != 15) {
            if (type != 17) {
                target = if ("admob".equals("PANGLE".lowercase(), ignoreCase = true)) AdProvider.ADMOB else AdProvider.PANGLE
            } else {
                target = ConcurrentHashMap<Any, Any>()
                AtomicInteger(0)
            }
        } else {
            target = ArrayList<Any>()
        }
    }

    constructor(output: com.google.crypto.tink.shaded.protobuf.n_2?) {
        type = 26
        val charset: Charset = com.google.crypto.tink.shaded.protobuf.b0_2.a
        if (output == null) {
            throw NullPointerException("output")
        }
        target = output
        // Registers this adapter on the output, so nested messages written through out.b come back
        // through these write methods.
        output.b = this
    }

    constructor(loader: ClassLoader?) {
        type = 11
        target = loader
    }

    fun writeFixed64(fieldNumber: Int, value: Long) {
        (target as com.google.crypto.tink.shaded.protobuf.n_2).P0(fieldNumber, value)
    }

    fun writeFloat(value: Float, fieldNumber: Int) {
        val out = target as com.google.crypto.tink.shaded.protobuf.n_2
        // Raw bits keep the exact pattern, including NaN payloads; only the 4-byte fixed encoding
        // is written.
        out.N0(fieldNumber, java.lang.Float.floatToRawIntBits(value))
    }

    fun writeGroup(
            fieldNumber: Int,
            schema: a1_2,
            value: Any?
    ) {
        val out = target as com.google.crypto.tink.shaded.protobuf.n_2
        val message = value as o0_2
        // The group body is framed by a start-group tag (wire type 3) and an end-group tag (wire
        // type 4), with no length prefix.
        out.U0(fieldNumber, 3)
        schema.i(message, out.b)
        out.U0(fieldNumber, 4)
    }

    fun writeInt32(fieldNumber: Int, value: Int) {
        (target as com.google.crypto.tink.shaded.protobuf.n_2).R0(fieldNumber, value)
    }

    fun writeInt64(fieldNumber: Int, value: Long) {
        (target as com.google.crypto.tink.shaded.protobuf.n_2).X0(fieldNumber, value)
    }

    fun writeMessage(
            fieldNumber: Int,
            schema: a1_2,
            value: Any?
    ) {
        val message = value as com.google.crypto.tink.shaded.protobuf.b_2
        val out = target as com.google.crypto.tink.shaded.protobuf.n_2
        // Length-delimited framing: the tag, then the serialized size, then the body. The size
        // must be known before the body is written.
        out.U0(fieldNumber, 2)
        out.W0(message.c(schema))
        schema.i(message, this)
    }

    fun writeSFixed32(fieldNumber: Int, value: Int) {
        (target as com.google.crypto.tink.shaded.protobuf.n_2).N0(fieldNumber, value)
    }

    fun writeSFixed64(fieldNumber: Int, value: Long) {
        (target as com.google.crypto.tink.shaded.protobuf.n_2).P0(fieldNumber, value)
    }

    // ZigZag encoding
    fun writeSInt32(fieldNumber: Int, value: Int) {
        (target as com.google.crypto.tink.shaded.protobuf.n_2)
                .V0(fieldNumber, (value shr 31) xor (value shl 1))
    }

    // ZigZag encoding
    fun writeSInt64(fieldNumber: Int, value: Long) {
        (target as com.google.crypto.tink.shaded.protobuf.n_2)
                .X0(fieldNumber, (value shr 63) xor (value shl 1))
    }

    fun writeUInt32(fieldNumber: Int, value: Int) {
        (target as com.google.crypto.tink.shaded.protobuf.n_2).V0(fieldNumber, value)
    }

    fun writeUInt64(fieldNumber: Int, value: Long) {
        (target as com.google.crypto.tink.shaded.protobuf.n_2).X0(fieldNumber, value)
    }

    override fun getDataClass(): Class<*> = InputStream::class.java

    // Nothing to release
    override fun b() {}

    override fun onConsentFormLoaded(form: FormResult) {
        val loader = target as g3_2
        // The flag is cleared under loader.d, the lock used for this loader's state.
        synchronized(loader.d) {
            loader.g = false
        }
    }

    override fun createLoadEngine(): Any {
        val factory = target as LoadEngineFactory
        return com.bumptech.glide.load.engine.l_2(
                factory.diskCacheSource as DiskCacheSource,
                factory.pool as ObjectPool
        )
    }

    override fun onOpenSubMenu(subMenu: MenuModel): Boolean {
        val presenter = target as ActionMenuHost
        val menu = presenter.menu
        // Returns false for the root menu itself. For a submenu the opened item id is recorded
        // before delegating.
        if (subMenu === menu) {
            return false
        }
        presenter.openSubMenuId = (subMenu as SubMenuModel).item.id
        val callback = presenter.callback
        return callback?.onOpenSubMenu(subMenu) ?: false
    }

    override fun f(): Any {
        val buffer = target as ByteBuffer
        (buffer as Buffer).position(0)
        return buffer
    }

    fun addWindowLayoutListener(
            instance: Any, consumerType: kotlin.jvm.internal.b_2,
            activity: Activity, callback: LayoutCallback
    ): androidx.window.core.d_2 {
        val consumerHandler: InvocationHandler =
                androidx.window.core.c_2(
                        consumerType,
                        callback
                )
        // The Consumer interface is loaded through the target class loader, so the proxy
        // implements the same class the listener API expects.
        val proxy =
                Proxy.newProxyInstance(target as ClassLoader, arrayOf(getConsumerClass()), consumerHandler)
        instance.javaClass.getMethod(
                "addWindowLayoutInfoListener", Activity::class.java,
                getConsumerClass()
        ).invoke(instance, activity, proxy)
        val removeMethod = instance.javaClass.getMethod(
                "removeWindowLayoutInfoListener", getConsumerClass()
        )
        // Keeps the remove method, the instance and this exact proxy, because removal must be
        // given the same proxy that was registered.
        return androidx.window.core.d_2(removeMethod, instance, proxy)
    }

    override fun get(): Any {
        val packageName: String? = ((target as InstanceProvider).get() as Context).packageName
        if (packageName == null) {
            // A provider not marked @Nullable must never return null, so a null package name fails
            // here.
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return packageName
    }

    override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_CALLBACK_ON_MESSAGE")
    }

    /**
     * Reed-Solomon decoding: corrects the codewords in place and returns the number of errors found.
     */
    @Throws(ReedSolomonException::class)
    fun correctErrors(numECBytes: Int, codewordBytes: IntArray): Int {
        val field = target as GaloisField
        val message = FieldPolynomial(field, codewordBytes)
        val syndromeCoefficients = IntArray(numECBytes)
        var errorIndex = 0
        var noError = true
        for (i in 0 until numECBytes) {
            // The syndromes are the received polynomial evaluated at alpha^(generatorBase + i).
            // They are stored in reverse so the highest-degree coefficient comes first.
            val eval = message.evaluateAt(field.expTable[field.generatorBase + i])
            syndromeCoefficients[numECBytes - 1 - i] = eval
            if (eval != 0) {
                noError = false
            }
        }
        // All syndromes being zero means the codewords are valid. The array is left untouched and
        // 0 errors are reported.
        if (noError) {
            return 0
        }
        var current = FieldPolynomial(field, syndromeCoefficients)
        // Starts the extended Euclidean algorithm on x^numECBytes and the syndrome polynomial,
        // with the higher-degree one as the dividend.
        var other = field.monomial(numECBytes, 1)
        if (other.degree() >= current.degree()) {
            val swap = other
            other = current
            current = swap
        }
        var t = field.zero
        var tNext = field.one
        // Euclidean algorithm
        while (true) {
            val swap = other
            other = current
            current = swap
            val tPrevious = t
            t = tNext
            // Stops once the remainder's degree is below half the EC count, so at most numECBytes
            // / 2 errors are corrected: 10 EC codewords fix up to 5 errors.
            if (current.degree() * 2 < numECBytes) {
                break
            }
            if (current.isZero()) {
                throw ReedSolomonException("r_{i-1} was zero")
            }
            val dltInverse = field.inverse(current.coefficient(current.degree()))
            var quotient = field.zero
            while (other.degree() >= current.degree() && !other.isZero()) {
                val degreeDiff = other.degree() - current.degree()
                val scale = field.multiply(other.coefficient(other.degree()), dltInverse)
                quotient = quotient.addOrSubtract(field.monomial(degreeDiff, scale))
                other = other.addOrSubtract(current.multiplyByMonomial(degreeDiff, scale))
            }
            tNext = quotient.times(t).addOrSubtract(tPrevious)
            if (other.degree() >= current.degree()) {
                throw IllegalStateException("Division algorithm failed to reduce polynomial? r: " + other
                        + ", rLast: " + current)
            }
        }
        // Normalising by sigma(0) makes the locator's constant term 1, so its roots are the
        // inverse error locations.
        val sigmaTildeAtZero = t.coefficient(0)
        if (sigmaTildeAtZero == 0) {
            throw ReedSolomonException("sigmaTilde(0) was zero")
        }
        val inverse = field.inverse(sigmaTildeAtZero)
        val sigma = t.scale(inverse)
        val omega = current.scale(inverse)
        val numErrors = sigma.degree()
        val errorLocations: IntArray
        // For a single error, sigma = 1 + X*x, so the location X is read directly from the linear
        // coefficient without a search.
        if (numErrors == 1) {
            errorLocations = intArrayOf(sigma.coefficient(1))
        } else {
            errorLocations = IntArray(numErrors)
            var found = 0
            var i = 1
            // Brute-force root search over every nonzero field element. Each root i gives the
            // location inverse(i); finding fewer roots than the degree means the word cannot be
            // corrected.
            while (i < field.size && found < numErrors) {
                if (sigma.evaluateAt(i) == 0) {
                    errorLocations[found] = field.inverse(i)
                    found++
                }
                i++
            }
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
                    // In GF(2^m) addition is XOR, so this is 1 + term: flipping the low bit gives
                    // 6 -> 7 and 7 -> 6. The product of these terms over all j != i is the Forney
                    // denominator.
                    denominator = field.multiply(denominator, if ((term and 1) == 0) term or 1 else term and 1.inv())
                }
            }
            val magnitude = field.multiply(omega.evaluateAt(xiInverse), field.inverse(denominator))
            errorMagnitudes[i] = magnitude
            // With a nonzero generator base the Forney magnitude needs an extra factor of Xi^-1.
            if (field.generatorBase != 0) {
                errorMagnitudes[i] = field.multiply(magnitude, xiInverse)
            }
        }
        while (errorIndex < errorLocations.size) {
            val lastIndex = codewordBytes.size - 1
            val location = errorLocations[errorIndex]
            if (location == 0) {
                throw IllegalArgumentException()
            }
            // Locations index from the end of the array. With 26 codewords, a location whose log
            // is 3 corrects index 25 - 3 = 22.
            val position = lastIndex - field.logTable[location]
            if (position < 0) {
                throw ReedSolomonException("Bad error location")
            }
            // Corrections are applied in place by XOR, the field's subtraction.
            codewordBytes[position] = codewordBytes[position] xor errorMagnitudes[errorIndex]
            errorIndex++
        }
        return errorLocations.size
    }

    /**
     * 重新加载广告
     */
    fun reloadAd() {
        if (isAdMob) {
            AdMobController.getInstance().loadAll()
            return
        }
        PangleAdManager.getInstance().loadAll()
    }

    val isAdLoading: Boolean
        /**
         * 获取广告加载状态
         *
         * @return true-正在加载，false-未加载
         */
        get() {
            if (isAdMob) {
                val controller = AdMobController.getInstance()
                // On AdMob a showing ad also counts as loading.
                return controller.isLoading || controller.isShowing
            }
            return PangleAdManager.getInstance().isLoading
        }

    override fun l(view: View, insets: f3_2): f3_2 {
        var result = insets
        val systemWindowInsetTop = result.d()
        val statusGuardTop = (target as StatusGuardDelegate).updateStatusGuard(result, null)
        // A replacement is built only when the status guard changes the top inset. Left, right and
        // bottom are carried over unchanged.
        if (systemWindowInsetTop != statusGuardTop) {
            val systemWindowInsetLeft = result.b()
            val systemWindowInsetRight = result.c()
            val systemWindowInsetBottom = result.a()
            val builder = q2_2(result)
            val replacement = EdgeInsets.of(
                    systemWindowInsetLeft,
                    statusGuardTop,
                    systemWindowInsetRight,
                    systemWindowInsetBottom
            )
            val builderImpl: v2_2 = builder.a
            builderImpl.f(replacement)
            result = builderImpl.b()
        }
        return r1_2.f(view, result)
    }

    override fun m(view: View, insets: f3_2, initialPadding: v0_2): f3_2 {
        when (type) {
            23 -> {
                val layout = target as DockedToolbarLayout
                val paddingTopOverride = layout.a
                // Skipped only when both the top and bottom overrides are explicitly false. A null
                // override falls back to gravity plus fitsSystemWindows.
                if (paddingTopOverride == null || layout.b == null || paddingTopOverride || layout.b) {
                    // system bars, IME and display cutout
                    val systemInsets = insets.a.f(143)
                    val bottomInset = systemInsets.bottom
                    val layoutParams = view.layoutParams
                    val hasTopGravity = DockedToolbarLayout.a(layout, layoutParams, android.view.Gravity.TOP)
                    val topInset = systemInsets.top
                    val defaultTop =
                            if (hasTopGravity && layout.a == null && layout.fitsSystemWindows) topInset else 0
                    val defaultBottom =
                            if (DockedToolbarLayout.a(layout, layoutParams, android.view.Gravity.BOTTOM)
                                    && layout.b == null
                                    && layout.fitsSystemWindows
                            ) bottomInset else 0
                    val paddingBottomSetting = layout.b
                    val extraBottom =
                            if (paddingBottomSetting != null) (if (!paddingBottomSetting) 0 else bottomInset) else defaultBottom
                    val paddingTopSetting = layout.a
                    val extraTop =
                            if (paddingTopSetting != null) (if (paddingTopSetting) topInset else 0) else defaultTop
                    // Adds to initialPadding in place before applying it to the view.
                    initialPadding.b += extraTop
                    val newPaddingTop: Int = initialPadding.b
                    initialPadding.d += extraBottom
                    val newPaddingBottom: Int = initialPadding.d
                    view.setPaddingRelative(
                            initialPadding.a,
                            newPaddingTop,
                            initialPadding.c,
                            newPaddingBottom
                    )
                }
                return insets
            }

            else -> {
                // system bars
                val systemWindowInsets = insets.a.f(7)
                // display cutout
                val displayCutoutInsets = insets.a.f(128)
                val rail = target as NavigationRailView
                val paddingTopSetting = NavigationRailView.b(rail)
                // A null setting falls back to fitsSystemWindows.
                if (paddingTopSetting ?: rail.fitsSystemWindows) {
                    initialPadding.b += systemWindowInsets.top
                }
                val paddingBottomSetting = NavigationRailView.c(rail)
                if (paddingBottomSetting ?: rail.fitsSystemWindows) {
                    initialPadding.d += systemWindowInsets.bottom
                }
                val paddingStartSetting = NavigationRailView.d(rail)
                if (paddingStartSetting ?: rail.fitsSystemWindows) {
                    // The start side is the right edge in RTL. The larger of the system bar and
                    // cutout insets is used, so content clears both.
                    if (view.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                        initialPadding.a += Math.max(
                                systemWindowInsets.right,
                                displayCutoutInsets.right
                        )
                    } else {
                        initialPadding.a += Math.max(
                                systemWindowInsets.left,
                                displayCutoutInsets.left
                        )
                    }
                }
                view.setPaddingRelative(
                        initialPadding.a,
                        initialPadding.b,
                        initialPadding.c,
                        initialPadding.d
                )
                return insets
            }
        }
    }

    override fun wrapBytes(bytes: ByteArray): Any = ByteArrayInputStream(bytes)

    override fun getOffset(obj: Any?): Int = (obj as FontEntry).offset

    override fun onCloseMenu(subMenu: MenuModel?, allMenusAreClosing: Boolean) {
        // Closing a submenu closes its whole root menu before the callback is notified.
        if (subMenu is SubMenuModel) {
            subMenu.rootMenu().close(false)
        }
        val callback = (target as ActionMenuHost).callback
        if (callback != null) {
            callback.onCloseMenu(subMenu, allMenusAreClosing)
        }
    }

    override fun onMessage(
            invocationHandlerIBoundaryInterface: InvocationHandler,
            invocationHandlerIBoundaryInterface2: InvocationHandler
    ) {
        val webMessageCompatFromBoundaryInterface =
                MessageAdapter.webMessageCompatFromBoundaryInterface(
                        BoundaryReflection.castToSuppLibClass(
                                WebMessageBoundaryInterface::class.java,
                                invocationHandlerIBoundaryInterface2
                        )
                )
        // A message that cannot be converted is dropped without reaching the receiver.
        if (webMessageCompatFromBoundaryInterface != null) {
            (target as WebMessageReceiver).onMessage(
                    MessagePortAdapter(
                            invocationHandlerIBoundaryInterface
                    ), webMessageCompatFromBoundaryInterface
            )
        }
    }

    override fun isFlagged(obj: Any?): Boolean = (obj as FontEntry).flagged

    /**
     * Valid only on instances whose target is an AdProvider, such as the shared instance.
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
        // Returns true only when a load was started. Immediate completion through finishCallback,
        // an unsupported adType or a load already running all return false on the AdMob path.
        val admob = isAdMob
        var shown = true
        if (admob) {
            val controller = AdMobController.getInstance()
            // Only adType 6 (interstitial) and 2 (rewarded) are handled. Other types return false
            // without invoking the callback.
            if (adType == 2 || adType == 6) {
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    if (AdMobController.isPremiumUser()) {
                        controller.finishCallback(adCallback)
                    } else {
                        val config: AdMobConfigEntity? = controller.config
                        var rewardedId: String? = null
                        val interstitialId: String?
                        if (config == null) {
                            interstitialId = null
                        } else {
                            interstitialId = if (AppState.getInstance().isTv)
                                AdMobController.normalizeAdId(config.interstitialTv)
                            else
                                AdMobController.normalizeAdId(config.interstitialMobile)
                        }
                        // Each adType needs its own unit id. A missing or invalid id completes the
                        // callback at once instead of loading.
                        if (adType == 6 && AdMobController.isInvalidAdId(interstitialId)) {
                            controller.finishCallback(adCallback)
                        } else {
                            val currentConfig: AdMobConfigEntity? = controller.config
                            if (currentConfig != null) {
                                rewardedId = if (AppState.getInstance().isTv)
                                    AdMobController.normalizeAdId(currentConfig.rewardedTv)
                                else
                                    AdMobController.normalizeAdId(currentConfig.rewardedMobile)
                            }
                            if (adType == 2 && AdMobController.isInvalidAdId(rewardedId)) {
                                controller.finishCallback(adCallback)
                            } else if (!controller.isLoading && !controller.isShowing) {
                                // The timeout and the load runnable carry the same freshly
                                // incremented requestId.
                                controller.requestId++
                                controller.clearPending()
                                val requestId = controller.requestId
                                controller.isLoading = true
                                controller.startTimeout(
                                        requestId,
                                        if (adType == 6) "interstitial" else "rewarded",
                                        adCallback
                                )
                                controller.runAfterInit(
                                        AdMobLoadRunnable(
                                                controller, activity, requestId, adType,
                                                interstitialId, adCallback, rewardedId
                                        )
                                )
                                return shown
                            }
                        }
                    }
                } else {
                    controller.finishCallback(adCallback)
                }
            }
            return false
        }
        val manager = PangleAdManager.getInstance()
        // Pangle uses the VOD unit ids for adType 2 and the live ids for adType 6. A rewarded id
        // takes precedence over an interstitial one.
        if (adType == 2) {
            if (PAGSdk.isInitSuccess() && manager.config != null) {
                val entity: CheckResultEntity? = AppState.getInstance().checkResult
                // Premium users skip the ad and are completed immediately.
                if (entity != null && entity.getIsPremium() != null && entity.getIsPremium() == 1) {
                    manager.finishCallback(adCallback)
                } else if (!manager.isLoading) {
                    manager.prepareLoad()
                    manager.isLoading = true
                    if (manager.config.vodRewardedAdId != null && !manager.config.vodRewardedAdId.isEmpty()) {
                        PAGRewardedAd.loadAd(
                                manager.config.vodRewardedAdId, PAGRewardedRequest(),
                                RewardedAdLoadListener(manager, adCallback, activity)
                        )
                    } else if (manager.config.vodInterstitialAdId != null && !manager.config.vodInterstitialAdId.isEmpty()) {
                        PAGInterstitialAd.loadAd(
                                manager.config.vodInterstitialAdId, PAGInterstitialRequest(),
                                InterstitialAdLoadListener(manager, adCallback, activity)
                        )
                    } else {
                        manager.finishCallback(adCallback)
                    }
                }
            } else {
                manager.finishCallback(adCallback)
            }
        } else {
            if (adType == 6) {
                if (PAGSdk.isInitSuccess() && manager.config != null) {
                    val entity: CheckResultEntity? = AppState.getInstance().checkResult
                    if (entity != null && entity.getIsPremium() != null && entity.getIsPremium() == 1) {
                        manager.finishCallback(adCallback)
                    } else if (!manager.isLoading) {
                        manager.prepareLoad()
                        manager.isLoading = true
                        if (manager.config.liveRewardedAdId != null && !manager.config.liveRewardedAdId.isEmpty()) {
                            PAGRewardedAd.loadAd(
                                    manager.config.liveRewardedAdId, PAGRewardedRequest(),
                                    RewardedAdLoadListener(manager, adCallback, activity)
                            )
                            return shown
                        }
                        if (manager.config.liveInterstitialAdId != null && !manager.config.liveInterstitialAdId.isEmpty()) {
                            PAGInterstitialAd.loadAd(
                                    manager.config.liveInterstitialAdId, PAGInterstitialRequest(),
                                    InterstitialAdLoadListener(manager, adCallback, activity)
                            )
                            return shown
                        }
                        manager.finishCallback(adCallback)
                    }
                } else {
                    manager.finishCallback(adCallback)
                }
            }
            // Reached for adType 6 when no load was started and for any type other than 2 or 6;
            // both report false.
            shown = false
        }
        return shown
    }

    fun sendDecodeRequest(frame: PreviewFrame?) {
        val worker = target as DecodeWorker
        // The running check and the post happen under worker.lock, so they are atomic with respect
        // to other code holding that lock.
        synchronized(worker.lock) {
            if (worker.running) {
                worker.handler.obtainMessage(ScannerIds.zxing_decode, frame)
                        .sendToTarget()
            }
        }
    }

    fun sendPreviewFailed() {
        val worker = target as DecodeWorker
        synchronized(worker.lock) {
            if (worker.running) {
                worker.handler.obtainMessage(ScannerIds.zxing_preview_failed)
                        .sendToTarget()
            }
        }
    }

    @Throws(ClassNotFoundException::class)
    fun getConsumerClass(): Class<*> {
        // Requires an instance built with a ClassLoader (type 11). Throws ClassNotFoundException
        // when the loader cannot resolve Consumer.
        return (target as ClassLoader).loadClass("java.util.function.Consumer")
    }

    fun writeBool(fieldNumber: Int, value: Boolean) {
        val out = target as com.google.crypto.tink.shaded.protobuf.n_2
        out.U0(fieldNumber, 0)
        // A varint of 0 or 1 fits in one byte, so the value is written as a single byte after the
        // varint tag.
        out.K0((if (value) 1 else 0).toByte())
    }

    fun writeBytes(fieldNumber: Int, value: ByteString) {
        val out = target as com.google.crypto.tink.shaded.protobuf.n_2
        out.U0(fieldNumber, 2)
        out.M0(value)
    }

    fun writeDouble(value: Double, fieldNumber: Int) {
        val out = target as com.google.crypto.tink.shaded.protobuf.n_2
        // Raw bits keep the exact pattern, including NaN payloads; the value is written as 8 fixed
        // bytes.
        out.P0(fieldNumber, java.lang.Double.doubleToRawLongBits(value))
    }

    fun writeEnum(fieldNumber: Int, value: Int) {
        (target as com.google.crypto.tink.shaded.protobuf.n_2).R0(fieldNumber, value)
    }

    fun writeFixed32(fieldNumber: Int, value: Int) {
        (target as com.google.crypto.tink.shaded.protobuf.n_2).N0(fieldNumber, value)
    }

    override fun zzb(): Any {
        when (type) {
            // Type 19 wraps the consent source. Every other type treats target as a t7_2.
            19 -> {
                val source = target as com.google.android.gms.internal.consent_sdk.d_2
                return com.google.android.gms.internal.consent_sdk.e_2(source.a)
            }

            else -> {
                val dependency: com.google.android.gms.internal.consent_sdk.m0_2 = n0_2.b
                // The static dependency is checked before construction so a missing one is caught
                // here.
                Checks.checkNotNull(dependency)
                return com.google.android.gms.internal.consent_sdk.p_2(target as t7_2, dependency)
            }
        }
    }
}
