/*
 * Bundles several roles behind one kind code: crypto-engine lookup, parsing a settings JSON into a
 * RemoteConfig, folding repeated stack-frame cycles, stdout logging, typeface choice among the
 * four default styles and an edit-text preference summary. The kind field, fixed at construction,
 * matters only to getInstance, where 12 and 13 name different engine types than the same codes do
 * in AppConfigFactory. The companion's deleteEmojiAroundSelection works without any instance. It
 * widens a delete around a collapsed cursor so that every span of type d0_2 the range touches is
 * removed whole.
 */
package app.util

import android.graphics.Typeface
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import androidx.emoji2.text.d0_2
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import b9.FeatureFlags
import com.bumptech.glide.MobileNavHelpers
import com.google.android.gms.internal.ads.k70
import com.google.android.gms.measurement.internal.c0_2
import java.io.File
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.logging.Level
import javax.crypto.KeyAgreement
import l.MenuBuilder
import l.MenuPresenterCallback
import app.config.CryptoProvider
import app.config.RemoteConfig
import nd.SettingsParser
import o4.PreferenceSummaryProvider
import o4.Resources2
import org.json.JSONException
import org.json.JSONObject
import p2.InputConnection
import t6.CacheKey
import tc.LogHandler
import app.tagged.SchedulerConfigProvider
import action.LiveDao
import action.ServerDao
import rallalia.RallaLiaInterceptor
import rallalia.FontStyleSpec
import rallalia.TypefaceLoader
import w6.CacheWriter
import w6.ResourceLoader
import xc.FileCallback
import xyz.dortavo.utils.ResultCallback

class ReportCallback(
    @JvmField val kind: Int
) : MenuPresenterCallback,
    CryptoProvider,
    SettingsParser,
    ResultCallback,
    PreferenceSummaryProvider,
    LogHandler,
    SchedulerConfigProvider,
    LiveDao,
    ServerDao,
    RallaLiaInterceptor,
    TypefaceLoader,
    ResourceLoader,
    FileCallback {

    private fun reportException(exception: Exception) {}

    private fun reportFailure(exception: Exception) {}



    private fun reportError(exception: Exception) {}

    private fun reportWarning(exception: Exception) {}

    private fun logMessage(message: String) {}

    private fun logWarning(message: String) {}

    private fun logInfo(message: String) {}

    private fun logDebug(message: String) {}

    private fun logObject(value: Any) {}

    // Folds repeated runs of frames; only the first few repeats of a run are kept
    @Suppress("UNCHECKED_CAST")
    override fun trimStackTrace(
        stackTraceElements: Array<StackTraceElement>
    ): Array<StackTraceElement> {
        // A frame cycle can appear at most 10 times in a row in the result: the first pass is
        // copied frame by frame, then up to 9 repeats are copied while duplicates climbs from 1 to
        // 10.
        val maxDuplicates = 10
        var duplicates = 1

        // Maps a frame to the latest index recorded for it, so a later equal frame gives the
        // length of a candidate cycle.
        val trace = HashMap<Any, Int>()
        val flattenTrace = arrayOfNulls<StackTraceElement>(stackTraceElements.size)

        var flattenPointer = 0
        var i = 0
        while (i < stackTraceElements.size) {
            val element = stackTraceElements[i]
            val first = trace[element]
            if (first != null) {
                // delta is the candidate cycle length; the bound check keeps i + j inside the
                // array during the comparison below.
                val delta = i - first
                if (i + delta <= stackTraceElements.size) {
                    var j = 0
                    while (j < delta) {
                        if (stackTraceElements[first + j].equals(stackTraceElements[i + j])) {
                            j++
                        } else {
                            break
                        }
                    }
                    // The delta frames starting at i repeat those starting at first. Example: A B
                    // A B A B reaches i = 2 with first 0 and delta 2, the match copies A B, and i
                    // jumps to 4.
                    if (j == delta) {
                        val length = i - first
                        if (duplicates < maxDuplicates) {
                            System.arraycopy(
                                stackTraceElements,
                                i,
                                flattenTrace,
                                flattenPointer,
                                length
                            )
                            flattenPointer += length
                            duplicates++
                        }
                        // Updated even when the copy was skipped, so the next cycle is compared
                        // with the adjacent one, and skipping continues for the rest of the run.
                        trace[element] = i
                        i += length - 1
                        i++
                        continue
                    }
                }
            }

            // A frame that does not start a matched cycle is copied alone and resets the repeat
            // count, so a new cycle begins its own count.
            trace[element] = i
            duplicates = 1
            flattenTrace[flattenPointer++] = stackTraceElements[i++]
        }
        val copy = flattenTrace.copyOfRange(0, flattenPointer)
        // When nothing was dropped, including for an empty trace, the original array is returned
        // instead of the copy.
        if (flattenPointer < stackTraceElements.size) {
            return copy as Array<StackTraceElement>
        } else {
            return stackTraceElements
        }
    }

    /**
     * features is required, since getJSONObject throws JSONException when it is absent; every
     * other key has a default.
     */
    @Throws(JSONException::class)
    override fun parse(
        response: c0_2,
        json: JSONObject
    ): RemoteConfig {
        json.optInt("settings_version", 0)
        val cacheDuration = json.optInt("cache_duration", 3600)
        val uploadRate = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val backoffBase = json.optDouble("on_demand_backoff_base", 1.2)
        val backoffStepSeconds = json.optInt("on_demand_backoff_step_duration_seconds", 60)
        val session: k70
        // Without a session object the count falls back to 8, the same default used when session
        // lacks max_custom_exception_events.
        if (json.has("session")) {
            session = k70(json.getJSONObject("session").optInt("max_custom_exception_events", 8), 11)
        } else {
            session = k70(JSONObject().optInt("max_custom_exception_events", 8), 11)
        }
        val featuresJson = json.getJSONObject("features")
        val features = FeatureFlags(
            featuresJson.optBoolean("collect_reports", true),
            featuresJson.optBoolean("collect_anrs", false),
            featuresJson.optBoolean("collect_build_ids", false)
        )
        // expires_at is taken as given; otherwise expiry is cache_duration seconds past now, with
        // 1000L keeping the product in Long. Example: the default 3600 gives now + 3,600,000.
        val expiresAt = if (json.has("expires_at")) {
            json.optLong("expires_at")
        } else {
            cacheDuration * 1000L + System.currentTimeMillis()
        }
        return RemoteConfig(expiresAt, session, features, uploadRate, backoffBase, backoffStepSeconds)
    }


    override fun onSuccess(value: String?) {
    }

    override fun onFailure(e: Exception) {
    }

    /**
     * Unlike AppConfigFactory, this maps spec.weight onto one of the four default styles: a weight
     * at or above FontStyleSpec.BOLD's counts as bold, and the second MobileNavHelpers.z check on
     * fontStyle selects italic.
     */
    override fun loadTypeface(spec: FontStyleSpec, fontStyle: Int): Typeface {
        return if (MobileNavHelpers.z(fontStyle, 0) && spec == FontStyleSpec.DEFAULT) {

            Typeface.DEFAULT

        } else {
            var style = Typeface.NORMAL
            val bold = spec.weight >= FontStyleSpec.BOLD.weight
            val italic = MobileNavHelpers.z(fontStyle, 1)
            if (bold) {

                if (italic) {
                    style = Typeface.BOLD_ITALIC
                } else {
                    style = Typeface.BOLD
                }

            } else {
                if (italic) {
                    style = Typeface.ITALIC
                }
            }

            Typeface.defaultFromStyle(style)
        }
    }

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {

    }

    override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean {
        return false
    }

    override fun load(key: CacheKey, writer: CacheWriter) {

    }

    override fun get(key: CacheKey): File? {
        return null
    }

    /**
     * Writes to standard output, not the Android log, with the severity in brackets before the
     * message and the stack trace following on System.out.
     */
    override fun log(severity: Level, message: String, throwable: Throwable) {
        println("[$severity] $message")
        throwable.printStackTrace(System.out)
    }

    override fun log(severity: Level, message: String) {
        println("[$severity] $message")
    }

    /**
     * Kind 12 returns a KeyAgreement, 13 a KeyPairGenerator and every other kind a MessageDigest;
     * a null provider uses the default provider search. Callers cast the Any result themselves.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(algorithm: String, provider: Provider?): Any {
        return when (kind) {
            12 -> if (provider == null) KeyAgreement.getInstance(algorithm) else KeyAgreement.getInstance(
                algorithm,
                provider
            )

            13 -> if (provider == null) KeyPairGenerator.getInstance(algorithm) else KeyPairGenerator.getInstance(
                algorithm,
                provider
            )

            else -> if (provider == null) MessageDigest.getInstance(algorithm) else MessageDigest.getInstance(
                algorithm,
                provider
            )
        }
    }

    /**
     * Throws ClassCastException unless the preference is an EditTextPreference; a null or empty o0
     * value shows the not_set string.
     */
    override fun getSummary(preference: Preference): CharSequence {
        val editTextPreference = preference as EditTextPreference
        if (TextUtils.isEmpty(editTextPreference.o0)) {
            return editTextPreference.a.getString(Resources2.not_set)
        } else {
            return editTextPreference.o0
        }
    }

    companion object {

        // Deletes the emoji spans touched by the text around a collapsed selection
        @JvmStatic
        fun deleteEmojiAroundSelection(
            inputConnection: InputConnection,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            var drop: Boolean = false
            // Returns false without touching the text when editable is null, either length is
            // negative, there is no selection, or the selection is not collapsed.
            if (editable == null || beforeLength < 0 || afterLength < 0) {
                return false
            }
            var selectionStart: Int = Selection.getSelectionStart(editable)
            var selectionEnd: Int = Selection.getSelectionEnd(editable)
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }
            var length: Int
            // With inCodePoints the lengths count code points, so a surrogate pair counts once,
            // and both walks must end on whole code points or the method returns false.
            if (inCodePoints) {
                // Walk back over code points; a broken surrogate pair gives -1
                var remainingBefore = Math.max(beforeLength, 0)
                val textLength = editable.length
                if (selectionStart < 0 || textLength < selectionStart || remainingBefore < 0) {
                    selectionStart = -1
                } else {
                    // The flag is set after a low surrogate and cleared only by a preceding high
                    // surrogate. Example: a, high, low with the cursor at 3 and beforeLength 1
                    // steps to 2, waits, steps to 1 and stops with selectionStart 1.
                    var waitingHighSurrogate = false
                    while (remainingBefore != 0) {
                        selectionStart--
                        if (selectionStart < 0) {
                            // Running off the start stops at 0 unless half a pair is still
                            // pending.
                            selectionStart = if (waitingHighSurrogate) -1 else 0
                            break
                        }
                        val charAt = editable[selectionStart]
                        if (waitingHighSurrogate) {
                            if (!Character.isHighSurrogate(charAt)) {
                                selectionStart = -1
                                break
                            }
                            remainingBefore--
                            waitingHighSurrogate = false
                        } else if (!Character.isSurrogate(charAt)) {
                            remainingBefore--
                        } else if (Character.isHighSurrogate(charAt)) {
                            selectionStart = -1
                            break
                        } else {
                            waitingHighSurrogate = true
                        }
                    }
                }

                // Walk forward over code points; a broken surrogate pair gives -1
                var remainingAfter = Math.max(afterLength, 0)
                // length is reused as the end index of the range from here on.
                length = editable.length
                if (selectionEnd < 0 || length < selectionEnd || remainingAfter < 0) {
                    length = -1
                } else {
                    var waitingLowSurrogate = false
                    while (true) {
                        if (remainingAfter == 0) {
                            length = selectionEnd
                            break
                        }
                        // Reaching the end of the text clamps the range there, leaving length
                        // equal to editable.length, unless a high surrogate is still waiting for
                        // its low half.
                        if (selectionEnd >= length) {
                            if (waitingLowSurrogate) {
                                length = -1
                            }
                            break
                        }
                        val charAt = editable[selectionEnd]
                        if (waitingLowSurrogate) {
                            if (!Character.isLowSurrogate(charAt)) {
                                length = -1
                                break
                            }
                            remainingAfter--
                            selectionEnd++
                            waitingLowSurrogate = false
                        } else if (!Character.isSurrogate(charAt)) {
                            remainingAfter--
                            selectionEnd++
                        } else if (Character.isLowSurrogate(charAt)) {
                            length = -1
                            break
                        } else {
                            selectionEnd++
                            waitingLowSurrogate = true
                        }
                    }
                }

                // Either walk hitting a broken pair ends the call with false before any span is
                // looked up.
                if (selectionStart == -1) {
                    return false

                }
                if (length == -1) {
                    return false
                }
            } else {
                // Without inCodePoints the lengths count UTF-16 chars and are clamped to the text
                // bounds instead of failing.
                selectionStart = Math.max(selectionStart - beforeLength, 0)
                length = Math.min(selectionEnd + afterLength, editable.length)
            }

            // getSpans returns every d0_2 span overlapping the range, including spans reaching
            // past either end.
            val spans = editable.getSpans(selectionStart, length, d0_2::class.java)
            if (spans != null) {
                if (spans.size > 0) {

                    // The range grows to cover each overlapping span whole, and the requested text
                    // is deleted along with those spans. Example: text h, i plus a two-char span
                    // at 2..4, cursor 4, beforeLength 1: range 3..4 widens to 2..4 and both span
                    // chars go.
                    spans.forEach {
                        val start2 = editable.getSpanStart(it)
                        val end2 = editable.getSpanEnd(it)
                        selectionStart = Math.min(start2, selectionStart)
                        length = Math.max(end2, length)
                    }

                    // The delete sits between beginBatchEdit and endBatchEdit on the connection,
                    // and true is returned only when it ran.
                    inputConnection.beginBatchEdit()

                    editable.delete(
                        Math.max(selectionStart, 0),
                        Math.min(length, editable.length)
                    )
                    inputConnection.endBatchEdit()
                    drop = true
                }
            }

            return drop
        }

        /**
         * Static mutable slot that starts null.
         */
        @JvmField
        var instance: ReportCallback? = null
    }
}
