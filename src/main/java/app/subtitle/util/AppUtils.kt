/*
 * Gathers unrelated helpers in one singleton: moving or unpacking a subtitle file, path and
 * extension parsing, hex and byte-block conversions, overflow-checked and masked integer math,
 * resizing of object arrays, resource-name lookups and notification delegation setup. Most
 * functions stand alone. extractSubtitle depends on isSubtitleFile, getFileName and getExtension
 * to choose a ZIP entry. State shared between calls is limited to the mutable executor fields,
 * which getExecutor fills lazily under a class lock, and to request managers cached as view tags.
 */
package app.subtitle.util

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.collection.h0_2
import androidx.compose.runtime.e2_2
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.FragmentActivity
import app.compose.SimpleTaskBase
import app.listeners.BottomSheetShowListener
import arrays.ArrayCopies
import coil3.request.ViewTargetRequestManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.messaging.BannerSlideEndTask
import crypto.SettingsClickListener
import crypto.TemplateEntry
import favorites.LiveSettings
import geometry.Quad
import logging.ErrorLogger
import platform.SdkVersionCache
import reflection.SuppressedMethodCache
import registry.ParametersRegistry
import tags.ViewTagIds
import tasks.SettingsFocusListener
import tasks.TaskSource
import format.BracketFormatter
import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

object AppUtils {

    /**
     * Created on first use by getExecutor and reused afterwards; it stays null until then.
     */
    var executor: ThreadPoolExecutor? = null
    var secondaryExecutor: ThreadPoolExecutor? = null

    var appContext: Context? = null

    /**
     * 16 MiB cap, applied both to plain subtitle files and to the bytes actually read from a ZIP
     * entry.
     */
    private const val MAX_SUBTITLE_BYTES = 16 * 1024 * 1024
    /**
     * Counts every entry, including directories and skipped files, so very large archives are
     * rejected before any matching finishes.
     */
    private const val MAX_ZIP_ENTRIES = 4096

    /**
     * The source is sniffed by its first four bytes. A plain file is moved to target. A ZIP has
     * one entry chosen and copied there. When requested is null, no ZIP entry can match, so
     * archives always throw.
     */
    fun extractSubtitle(file: File, target: File, requested: String?) {
        // Reads past the end return -1, so a file shorter than four bytes simply fails the
        // comparison and is treated as plain.
        val isZip = file.inputStream().use { input ->
            val b0 = input.read(); val b1 = input.read(); val b2 = input.read(); val b3 = input.read()
            // True when the bytes form one of the three ZIP signatures that begin with 0x50 0x4B.
            b0 == 0x50 && b1 == 0x4B && (
                (b2 == 0x03 && b3 == 0x04) || (b2 == 0x05 && b3 == 0x06) || (b2 == 0x07 && b3 == 0x08)
            )
        }

        if (!isZip) {
            val size = file.length()
            // Empty files and files over the cap are rejected before the move, so target never
            // receives them.
            if (size == 0L || size > MAX_SUBTITLE_BYTES) throw IOException("Invalid subtitle size")
            // renameTo moves rather than copies, so on success the source file no longer exists.
            if (!file.renameTo(target)) throw IOException("Cannot save subtitle")
            return
        }

        // Created next to target so the final renameTo stays within one directory. Output is
        // written here first, so target never holds a partial entry.
        val temp = File.createTempFile("subtitle-", ".part", target.parentFile)
        try {
            ZipFile(file).use { zip ->
                val exact = requested?.replace('\\', '/')
                var byName: ZipEntry? = null
                var byBasename: ZipEntry? = null
                var byBasenameCount = 0
                var singleSubtitle: ZipEntry? = null
                var subtitleCount = 0
                var entryCount = 0
                val entries = zip.entries()
                while (entries.hasMoreElements()) {
                    if (++entryCount > MAX_ZIP_ENTRIES) throw IOException("Too many archive entries")
                    val entry = entries.nextElement()
                    val name = entry.name.replace('\\', '/')
                    // Directories, __MACOSX metadata and dot-files are never candidates, even if
                    // their extension matches.
                    if (entry.isDirectory || name.startsWith("__MACOSX/") || getFileName(name).startsWith(".")) continue
                    if (!isSubtitleFile(name)) continue
                    subtitleCount++
                    if (exact != null && name == exact) byName = entry
                    // Basename match ignores case and directories. For example, "en.srt" matches
                    // both "a/EN.srt" and "b/en.srt", giving a count of 2.
                    if (exact != null && getFileName(name).equals(getFileName(exact), true)) {
                        byBasenameCount++
                        byBasename = entry
                    }
                    singleSubtitle = entry
                }
                // A basename match only counts when it is unique
                if (byName == null && byBasenameCount == 1) byName = byBasename
                // Last fallback: an archive with exactly one subtitle is accepted when its
                // extension equals the requested one. For example, a request for "x.srt" with only
                // "movie.srt" inside picks it, while "x.ass" does not.
                if (byName == null && subtitleCount == 1 && exact != null &&
                    getExtension(singleSubtitle!!.name) == getExtension(exact)) byName = singleSubtitle
                val matched = byName ?: throw IOException("Selected subtitle missing or ambiguous in ZIP")
                // The declared size can be unknown (-1) or inaccurate, so this is only an early
                // reject; the counting loop below enforces the real limit.
                if (matched.size > MAX_SUBTITLE_BYTES) throw IOException("Subtitle too large")
                zip.getInputStream(matched).use { input ->
                    var written = 0L
                    temp.outputStream().use { output ->
                        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                        while (true) {
                            val len = input.read(buffer)
                            if (len == -1) break
                            written += len
                            // Checked before writing, so at most the cap's worth of bytes ever
                            // reaches the temp file.
                            if (written > MAX_SUBTITLE_BYTES) throw IOException("Subtitle too large")
                            output.write(buffer, 0, len)
                        }
                    }
                    // An entry that decompresses to nothing is rejected, matching the zero-size
                    // rule for plain files.
                    if (written == 0L) throw IOException("Empty subtitle")
                }
            }
            if (!temp.renameTo(target)) throw IOException("Cannot save subtitle")
        } finally {
            // Runs on every path. After a successful rename the temp name no longer exists, so
            // only leftover partial files are removed.
            temp.delete()
        }
    }

    /**
     * Compares the lowercased extension, so "A.SRT" qualifies. Names without a dot give "" and
     * never match.
     */
    fun isSubtitleFile(path: String): Boolean {
        val ext = getExtension(path)
        return ext == "srt" || ext == "ass" || ext == "ssa" || ext == "scc" || ext == "stl" || ext == "xml" || ext == "ttml" || ext == "dfxp"
    }

    /**
     * "a\\b/c.srt" yields "c.srt"; a string with no separator is returned whole.
     */
    fun getFileName(path: String): String = path.replace('\\', '/').substringAfterLast('/')

    /**
     * Zero elements return the shared empty set and one returns an immutable singleton. Larger
     * inputs go into a LinkedHashSet, which keeps first-seen order and drops duplicates.
     */
    fun <E> setOf(vararg elements: E): Set<E> {
        return when (elements.size) {
            0 -> emptySet()
            1 -> Collections.singleton(elements[0])
            else -> elements.toCollection(LinkedHashSet())
        }
    }

    fun showBottomSheetDialog(activity: FragmentActivity, contentView: ViewGroup): BottomSheetDialog {
        val dialog = BottomSheetDialog(activity)

        dialog.setContentView(contentView)

        // Set before show() so the listener is in place when the dialog first appears.
        dialog.setOnShowListener(BottomSheetShowListener(dialog))

        dialog.show()

        // Configure dialog window
        dialog.window?.apply {
            setDimAmount(0.54f)
            navigationBarColor = Color.BLACK
        }

        return dialog
    }


    /**
     * Corners are packed as x,y pairs in clockwise order starting at top-left, which is the layout
     * the Quad constructor receives.
     */
    fun createQuad(
        topLeftX: Float,
        topLeftY: Float,
        topRightX: Float,
        topRightY: Float,
        bottomRightX: Float,
        bottomRightY: Float,
        bottomLeftX: Float,
        bottomLeftY: Float
    ): Quad {
        return Quad(

            floatArrayOf(
                topLeftX, topLeftY,
                topRightX, topRightY,
                bottomRightX, bottomRightY,
                bottomLeftX, bottomLeftY
            )
        )
    }

    /**
     * Returns a new array two slots longer, with first at index and second at index + 1; the input
     * array is not modified.
     */
    fun insertPair(array: Array<Any?>, index: Int, first: Any?, second: Any?): Array<Any?> {
        val newArray = arrayOfNulls<Any>(array.size + 2)

        ArrayCopies.copyIntoDefault(array, 0, newArray, index, 6)

        ArrayCopies.copyInto(array, index + 2, newArray, index, array.size)

        newArray[index] = first
        newArray[index + 1] = second

        return newArray
    }

    /**
     * Returns a new array two slots shorter; the caller must ensure array.size is at least 2 or
     * the allocation throws.
     */
    fun removePair(index: Int, array: Array<Any?>): Array<Any?> {
        val newArray = arrayOfNulls<Any>(array.size - 2)

        ArrayCopies.copyIntoDefault(array, 0, newArray, index, 6)

        ArrayCopies.copyInto(array, index, newArray, index + 2, array.size)

        return newArray
    }


    /**
     * Returns a new array one slot shorter; the input array is left untouched.
     */
    fun removeAt(index: Int, array: Array<Any?>): Array<Any?> {
        val newArray = arrayOfNulls<Any>(array.size - 1)

        ArrayCopies.copyIntoDefault(array, 0, newArray, index, 6)

        ArrayCopies.copyInto(array, index, newArray, index + 1, array.size)

        return newArray
    }


    /**
     * Self-suppression is skipped, since Throwable.addSuppressed throws IllegalArgumentException
     * when given the same object.
     */
    fun addSuppressed(exception: Throwable, suppressed: Throwable) {
        if (exception !== suppressed) {
            val version = SdkVersionCache.sdkVersion
            // Unknown version falls back to the direct call
            if (version == null || version >= 19) {
                exception.addSuppressed(suppressed)
            } else {
                // On older versions the cached reflective method is used; if it is null, the
                // suppressed throwable is dropped silently.
                val method = SuppressedMethodCache.addSuppressedMethod
                method?.invoke(exception, suppressed)
            }
        }
    }

    fun collectSlots(
        table: e2_2,
        initialValue: Any?,
        dataAnchor: Int,
        dataIndex: Int?
    ): List<Any?> {
        // Returns an empty list when table.w is true or table.o() is 0.
        if (table.w || table.o() == 0) return emptyList()

        // An explicit dataIndex wins; otherwise table.v is used unless it is negative, in which
        // case it is derived with table.A.
        var dataIndex2 =
            dataIndex ?: if (table.v < 0) table.A(dataAnchor, table.b) else table.v

        var extracted = initialValue

        // Only computed when the caller passed no initial value; otherwise initialValue is
        // recorded for the first step.
        if (extracted == null) {
            val slots = table.s

            val groups = table.b

            val groindex = table.q(dataAnchor)

            val slotsIndex = table.J(groindex, groups)

            val offset = table.i - slotsIndex

            val slotEntry = slots?.b(dataAnchor) as h0_2?

            val slotSize = slotEntry?.b ?: 0

            extracted = offset + slotSize
        }

        val extractor = SimpleTaskBase(table)

        // Walks a chain starting at dataAnchor. Each step records table.K(current) with the
        // previous value, then moves to dataIndex2 and advances it with table.A. A negative
        // dataIndex2 becomes current and ends the loop after that step.
        var current = dataAnchor
        while (current >= 0) {
            extractor.addEntry(table.K(current), extracted)
            extracted = table.b(current)


            if (dataIndex2 >= 0) {

                current = dataIndex2

                dataIndex2 = table.A(dataIndex2, table.b)
            } else {
                current = dataIndex2
            }
        }
        return extractor.entries as ArrayList<Any?>
    }

    /**
     * Adds in 64 bits and checks the narrowing. For example, 2147483647 + 1 gives 2147483648L,
     * which becomes -2147483648 as an Int, so the mismatch throws.
     */
    fun checkedAdd2(a: Int, b: Int): Int {
        val sum = a.toLong() + b.toLong()
        val result = sum.toInt()
        if (sum != result.toLong()) {
            throw ArithmeticException("overflow: checkedAdd($a, $b)")
        }
        return result
    }



    /**
     * Shifts the 16-byte block left by one bit across byte boundaries; each byte takes its low bit
     * from the top bit of the next byte.
     */
    fun doubleBlock(block: ByteArray): ByteArray {
        require(block.size == 16) { "value must be a block." }
        val result = ByteArray(16)
        var carry: Byte = 0

        for (i in 0..<16) {

            val currentByte = block[i]

            val shiftedCurrent = ((currentByte.toInt() shl 1) and 0xfe).toByte()


            result[i] = shiftedCurrent

            if (i < 15) {

                carry = ((block[i + 1].toInt() shr 7) and 0x01).toByte()

                result[i] = ((shiftedCurrent.toInt() or carry.toInt())).toByte()

            }

        }


        // (block[0] shr 7) is -1 when the top bit is set and 0 otherwise. Masking it with 0x87
        // xors that constant into the last byte only when a bit was shifted out.
        result[15] = (result[15].toInt() xor (((block[0].toInt() shr 7) and 0x87))).toByte()

        return result
    }

    /**
     * Accepts upper- and lowercase digits through Character.digit. For example, "0aF3" gives
     * [0x0a, 0xf3], and "" gives an empty array.
     */
    fun hexToBytes(hex: String): ByteArray {
        if (hex.length % 2 != 0) throw IllegalArgumentException("Expected a string of even length")
        val len = hex.length / 2
        val bytes = ByteArray(len)

        for (i in 0 until len) {
            val firstDigit = Character.digit(hex[i * 2], 16)
            val secondDigit = Character.digit(hex[i * 2 + 1], 16)

            if (firstDigit == -1 || secondDigit == -1) {
                throw IllegalArgumentException("input is not hexadecimal")
            }
            bytes[i] = (firstDigit * 16 + secondDigit).toByte()
        }
        return bytes
    }

    fun bytesToHex(bytes: ByteArray): String {
        val hexChars = CharArray(2 * bytes.size)
        val hexDigits = "0123456789abcdef"

        var i = 0
        for (b in bytes) {
            // Masking with 0xff makes negative bytes unsigned, so -1 becomes 255 and prints as
            // "ff"; output is always lowercase.
            val v = b.toInt() and 0xff
            hexChars[i++] = hexDigits[v / 16]
            hexChars[i++] = hexDigits[v % 16]
        }
        return hexChars.concatToString()
    }

    fun longEquals(a: Long, b: Long): Boolean {
        return a == b
    }

    /**
     * "movie.SRT" gives "srt". Null, no dot or a trailing dot give "".
     */
    fun getExtension(name: String?): String {
        if (name == null) return ""
        val dot = name.lastIndexOf('.')
        return if (dot >= 0) name.substring(dot + 1).lowercase() else ""
    }

    /**
     * Double-checked creation under the class lock, so concurrent first callers share one pool.
     */
    fun getExecutor(): ExecutorService {
        if (executor == null) {
            synchronized(AppUtils::class.java) {
                if (executor == null) {
                    executor = ThreadPoolExecutor(
                        1,  // Core threads
                        2, // Max threads
                        60L, TimeUnit.SECONDS,
                        LinkedBlockingQueue(), PoolThreadFactory(0)
                    )
                }
            }
        }
        return executor!!
    }

    /**
     * Lookup and existence check happen under the registry's own lock, so both see the same map
     * contents. A missing name throws GeneralSecurityException.
     */
    fun getKeysetByName(name: String): TemplateEntry {
        val keysetManager = ParametersRegistry.instance
        val handle = synchronized(keysetManager) {
            if (!keysetManager.entries.containsKey(name)) {
                throw GeneralSecurityException("Name $name does not exist")
            }
            keysetManager.entries[name]
        }
        return TemplateEntry(handle as SettingsClickListener?, 2)
    }


    fun logCallerInfo() {
        val caller = Throwable().stackTrace[1]
        val tag = caller.fileName
        val lineNumber = caller.lineNumber
        val methodName = caller.methodName
    }

    fun logCallerLocation() {
        val caller = Throwable().stackTrace[1]
        val fileName = caller.fileName
        val lineNumber = caller.lineNumber
    }


    fun getResourceName(context: Context, resId: Int): String {
        return try {
            // NO_ID short-circuits to "UNKNOWN"; other ids that fail lookup fall to the catch.
            if (resId != android.view.View.NO_ID) context.resources.getResourceEntryName(resId) else "UNKNOWN"
        } catch (e: Exception) {
            ErrorLogger.format(resId, "?")
        }
    }

    /**
     * Any lookup failure, including a view without an id, returns "UNKNOWN".
     */
    fun getViewResourceName(view: View): String {
        return try {
            view.context.resources.getResourceEntryName(view.id)
        } catch (e: Exception) {
            "UNKNOWN"
        }
    }

    /**
     * The unsynchronized tag read is a fast path. The recheck inside synchronized(view) ensures
     * concurrent callers get the same manager instead of registering two.
     */
    fun getRequestManager(view: View): ViewTargetRequestManager {
        val existing = view.getTag(ViewTagIds.coil3_request_manager) as? ViewTargetRequestManager
        if (existing != null) return existing
        synchronized(view) {
            val tagged = view.getTag(ViewTagIds.coil3_request_manager) as? ViewTargetRequestManager
            if (tagged != null) return tagged
            // The new manager is registered as an attach-state listener and cached in the view
            // tag, so later calls return it.
            return ViewTargetRequestManager(view).also { manager ->
                view.addOnAttachStateChangeListener(manager)
                view.setTag(ViewTagIds.coil3_request_manager, manager)
            }
        }
    }

    fun getRequiredBundle(bundle: Bundle, key: String): Bundle {
        // Null covers both a missing key and a value that is not a Bundle; either case throws with
        // the key in the message.
        val result = bundle.getBundle(key)
        if (result == null) {
            throw IllegalArgumentException(
                BracketFormatter.join(
                    "No valid saved state was found for the key '", key,
                    "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
                )
            )
        }
        return result
    }

    fun getLayoutResourceName(layoutId: Int, motionLayout: MotionLayout): String {
        // -1 maps to "UNDEFINED"; any other unknown id lets the resource lookup exception
        // propagate.
        return if (layoutId == -1) "UNDEFINED" else motionLayout.context.resources.getResourceEntryName(layoutId)
    }

    /**
     * Returns the 5 bits starting at shift. For example, value 0x7FF with shift 3 gives 0xFF and
     * 0x1F = 31.
     */
    fun extractBits(value: Int, shift: Int): Int {
        return (value shr shift) and 0x1F
    }


    /**
     * Returns early once the stored flag is set. This function itself never writes that flag.
     */
    fun initNotificationDelegation(context: Context) {
        // Check if already initialized
        if (LiveSettings.getFcmPreferences(context).getBoolean("proxy_notification_initialized", false)) {
            return
        }

        // Check AndroidManifest metadata
        val applicationContext = context.applicationContext
        // Defaults to enabled; only an explicit manifest boolean can turn it off.
        var isEnabled = true

        try {
            val packageManager = applicationContext.packageManager
            if (packageManager != null) {
                val applicationInfo = packageManager.getApplicationInfo(
                    applicationContext.packageName, PackageManager.GET_META_DATA
                )
                if (applicationInfo != null) {
                    val metadata = applicationInfo.metaData
                    if (metadata != null && metadata.containsKey("firebase_messaging_notification_delegation_enabled")) {
                        isEnabled = applicationInfo.metaData.getBoolean(
                            "firebase_messaging_notification_delegation_enabled"
                        )
                    }
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // Keep default true value if package name not found
        }

        // Initialize delegation based on Android version
        if (Build.VERSION.SDK_INT >= 29) { // Android Q
            val executor = TaskSource()
            val handler = BannerSlideEndTask(0, context, executor, isEnabled)
            // Runs synchronously on the calling thread, passing the manifest setting through.
            handler.run()
        } else {
            SettingsFocusListener.resultOf(null)
        }
    }


    /**
     * Kotlin's % keeps the dividend's sign, so negatives are shifted into range. For example, -1
     * gives 65535 and 70000 gives 4464.
     */
    fun toUnsignedShort(i: Int): Int {
        val remainder = i % 0x10000
        return if (remainder < 0) {
            remainder + 0x10000
        } else {
            remainder
        }
    }
}
