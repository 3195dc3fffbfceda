/*
 * Acts as a multi-purpose factory whose kind code, fixed at construction, decides what get,
 * getInstance and createInstance build. Depending on kind, one instance serves as a crypto-engine
 * lookup, a source of an executor or transport-scheduling config, or a provider of a list or
 * SHA-256 digest. Its only state is kind plus two static instance slots, and no method depends on
 * another having run first. Other methods map java.util.logging levels onto Android log
 * priorities, trim oversized stack traces, pick a typeface, summarize a list preference and build
 * a fallback RemoteConfig.
 */
package app.config

import android.graphics.Typeface
import android.text.TextUtils
import android.util.Log
import androidx.collection.i0_2
import androidx.collection.p0_2
import androidx.collection.v_2
import androidx.preference.ListPreference
import androidx.preference.Preference
import b9.FeatureFlags
import com.bumptech.glide.MobileNavHelpers
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGVideoAdListener
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
import com.google.android.gms.common.api.internal.z_2
import com.google.android.gms.internal.ads.k70
import com.google.android.gms.internal.consent_sdk.EpisodePickListener
import com.google.android.gms.measurement.internal.c0_2
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.google.firebase.components.f_2
import rallalia.FontStyleSpec
import rallalia.TypefaceLoader
import app.database.adapters.EpisodeDetailDao
import action.RecordDao
import action.MyListDao
import app.tagged.SchedulerConfigProvider
import o4.PreferenceSummaryProvider
import p7.VideoAdListener
import s8.ExecutorProvider
import tc.LogHandler
import ud.ConfigListener
import v5.ComponentRegistrar
import w6.DigestHelper
import w8.SchedulerSettings
import w8.TransportRuntimeConfig
import xyz.dortavo.utils.ResultCallback
import app.viewmodel.closeables.WallClock
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Signature
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.Executors
import java.util.logging.Level
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.NoSuchPaddingException
import nd.SettingsParser
import org.json.JSONObject
import o4.Resources2

/**
 * kind selects the branch taken in get, getInstance and createInstance; codes matching no branch
 * fall to each else case.
 */
class AppConfigFactory(
    @JvmField val kind: Int, 
):
    CryptoProvider,
    SettingsParser,
    PreferenceSummaryProvider,
    VideoAdListener,
    ExecutorProvider,
    LogHandler,
    PAGVideoAdListener,
    ResultCallback,
    EpisodeDetailDao,
    SchedulerConfigProvider, 
    RecordDao, 
    MyListDao, 
    TypefaceLoader, 
    ConfigListener, 
    f_2, 
    ComponentRegistrar
{
    
    // Keeps the first and last 512 frames of long traces
    override fun trimStackTrace(
        stackTrace: Array<StackTraceElement>
    ): Array<StackTraceElement> {
        // A trace of exactly 1024 frames or fewer is returned as the same array, not a copy.
        if (stackTrace.size <= 1024) {
            return stackTrace
        }
        // Example: 1500 frames produce a 1024-frame array holding frames 0–511 followed by frames
        // 988–1499.
        return stackTrace
            .copyOfRange(0, 1024)
            .also { System.arraycopy(stackTrace, 0, it, 0, 512) }
            .also { System.arraycopy(stackTrace, stackTrace.size - 512, it, 512, 512) }
    }

    
    private fun reportException(exception: Exception) {}

    
    private fun reportFailure(exception: Exception) {}

    
    private fun logMessage(message: String) {}

    
    private fun logWarning(message: String) {}

    
    override fun parse(
        response: c0_2,
        json: JSONObject
    ): RemoteConfig {
        // Both response and json are ignored, so every call yields a fresh default whose expiry is
        // one hour from the moment of the call.
        return createDefaultConfig(response)
    }

    
    override fun onSuccess(value: String?) {
    }

    override fun onFailure(e: Exception) {
    }

    // When the first MobileNavHelpers.z check on fontStyle passes and spec is DEFAULT, the shared
    // default typeface is reused. Otherwise the weight overload of Typeface.create (API 28+) is
    // used, with the second check's result passed as the italic flag.
    override fun loadTypeface(spec: FontStyleSpec, fontStyle: Int): Typeface {
        return if (MobileNavHelpers.z(fontStyle, 0) && spec == FontStyleSpec.DEFAULT) {
            Typeface.DEFAULT
        } else {
            Typeface.create(Typeface.DEFAULT, spec.weight, MobileNavHelpers.z(fontStyle, 1))
        }
    }

    
    // Level.OFF drops the message; every other level is written under the EventBus tag at the
    // priority from toAndroidLogPriority.
    override fun log(severity: Level, message: String) {
        if (severity == Level.OFF) return
        Log.println(
            toAndroidLogPriority(severity),
            "EventBus",
            message
        )
    }

    
    // Same filtering as the two-argument form, with the throwable's stack trace appended after a
    // newline so it lands in the same log entry.
    override fun log(severity: Level, message: String, throwable: Throwable) {
        if (severity == Level.OFF) return
        Log.println(
            toAndroidLogPriority(severity),
            "EventBus",
            "$message\n${Log.getStackTraceString(throwable)}"
        )
    }

    
    // Kind 7 gives a z_2 built around a new single-thread executor; any other kind builds a
    // TransportRuntimeConfig with one scheduling entry per Priority.
    override fun get(): Any {
        return when (kind) {
            7 -> z_2(Executors.newSingleThreadExecutor(), 1)
            else -> run {
                val builder: TransportRuntimeConfig
                val settings: HashMap<Priority, SchedulerSettings> = HashMap()
                
                val clock = WallClock()
                
                val priority: Priority = Priority.DEFAULT
                var set: Set<SchedulerConfig.Flag>? = Collections.emptySet()
                
                // DEFAULT gets 30000 and 86400000 with no flags; HIGHEST below differs only in
                // using 1000 in place of 30000.
                settings[priority] = SchedulerSettings(
                    30000,
                    86400000,
                    set ?: throw NullPointerException("Null flags")
                )
                
                settings[Priority.HIGHEST] = SchedulerSettings(
                    1000,
                    86400000,
                    Collections.emptySet<SchedulerConfig.Flag>() ?: throw NullPointerException("Null flags")
                )
                
                Collections.emptySet<SchedulerConfig.Flag>() ?: throw NullPointerException("Null flags")
                // VERY_LOW uses 86400000 for both values and carries only the DEVICE_IDLE flag,
                // held in an unmodifiable set.
                settings[Priority.VERY_LOW] = SchedulerSettings(
                    86400000,
                    86400000,
                    Collections.unmodifiableSet(
                        HashSet(
                            Arrays.asList(
                                SchedulerConfig.Flag.DEVICE_IDLE
                            )
                        )
                    ) ?: throw NullPointerException("Null flags")
                )
                
                // The map must hold an entry for every Priority constant, so adding a constant
                // without a matching entry above makes this throw.
                if (settings.keys.size < Priority.values().size) {
                    throw IllegalStateException("Not all priorities have been configured")
                }
                HashMap<Any, Any>()
                
                builder = TransportRuntimeConfig(clock, settings)
                builder
            }
        }

        
    }

    // Passes the container straight to the registrar's component-factory lambda and returns
    // whatever that builds.
    override fun k(container: EpisodePickListener): Any {
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }

    override fun onVideoAdPaused() {
        
    }

    override fun onVideoAdPlay() {

    }

    override fun onVideoAdComplete() {

    }

    override fun onVideoError() {

    }

    // Kind 11 returns a Cipher, 12 a KeyFactory, 13 a Mac and every other kind a Signature. A null
    // provider uses the default provider search, otherwise only the given provider is asked.
    // Callers cast the Any result to the type their kind implies; an unknown algorithm surfaces as
    // NoSuchAlgorithmException.
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun getInstance(algorithm: String, provider: Provider?): Any {
        return when (kind) {
            11 -> if (provider == null) Cipher.getInstance(algorithm) else Cipher.getInstance(algorithm, provider)

            12 -> if (provider == null) KeyFactory.getInstance(algorithm) else KeyFactory.getInstance(algorithm, provider)

            13 -> if (provider == null) Mac.getInstance(algorithm) else Mac.getInstance(algorithm, provider)

            else -> if (provider == null) Signature.getInstance(algorithm) else Signature.getInstance(algorithm, provider)
        }
    }

    // Throws ClassCastException unless the preference is a ListPreference; a null or empty value
    // from D() shows the not_set string instead.
    override fun getSummary(preference: Preference): CharSequence {
        val listPreference = preference as ListPreference
        if (TextUtils.isEmpty(listPreference.D())) {
            return listPreference.a.getString(Resources2.not_set)
        } else {
            return listPreference.D()
        }
    }

    // Kind 6 yields a new empty mutable list; any other kind wraps a fresh SHA-256 MessageDigest,
    // turning the checked NoSuchAlgorithmException into an unchecked RuntimeException.
    override fun createInstance(): Any? {
        return when (kind) {
            6 -> mutableListOf<Any?>()
            else -> try {
                DigestHelper(MessageDigest.getInstance("SHA-256"))
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(e)
            }
        }
    }


    // The no-arg form fixes kind at 19, which matches no branch: get returns a
    // TransportRuntimeConfig, getInstance a Signature and createInstance a SHA-256 DigestHelper.
    constructor() : this(
        19
    ) {

        v_2(16)

        val emptyGroup = p0_2.a

        i0_2()

    }

    companion object {

        /**
         * Static mutable slots that start null, so readers must handle null.
         */
        @JvmField
        var instance: AppConfigFactory?  = null

        @JvmField
        var secondaryInstance: AppConfigFactory? = null

        /**
         * Builds the fallback used by parse: expiry one hour (60 * 60 * 1000 ms) past now, k70(8,
         * 11), FeatureFlags(true, false, false), then 10.0, 1.2 and 60. These equal what
         * ReportCallback.parse returns for JSON with an empty features object and no session,
         * cache_duration or expires_at.
         */
        @JvmStatic
        fun createDefaultConfig(response: c0_2): RemoteConfig {
            val session = k70(
                8, 
                11,
            )
            return RemoteConfig(
                System.currentTimeMillis() + 60 * 60 * 1000, 
                session,
                FeatureFlags(
                    true,
                    false,
                    false
                ),
                10.0,
                1.2,
                60,
            )
        }

        
        /**
         * Buckets by the level's int value: below FINE (500) is VERBOSE, below INFO (800) DEBUG,
         * below WARNING (900) INFO, below SEVERE (1000) WARN, and SEVERE or higher ERROR. Example:
         * CONFIG is 700, so it fails the INFO check, passes the FINE check and maps to DEBUG.
         */
        @JvmStatic
        fun toAndroidLogPriority(level: Level): Int {
            val rawPriority = level.intValue()

            
            if (rawPriority < Level.INFO.intValue()) {
                
                if (rawPriority < Level.FINE.intValue()) {
                    return Log.VERBOSE
                }
                
                return Log.DEBUG
            }

            
            if (rawPriority < Level.WARNING.intValue()) {
                return Log.INFO
            } else if (rawPriority < Level.SEVERE.intValue()) {
                return Log.WARN
            } else {
                return Log.ERROR
            }
        }
    }
}
