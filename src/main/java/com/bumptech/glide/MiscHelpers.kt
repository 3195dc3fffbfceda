/*
 * Gathers static helpers in a companion object, exposed with @JvmStatic so Java code can call them
 * on the class: EPG time parsing and formatting, channel search matching, a table-to-JSON export,
 * a tagged-field buffer parser, lenient string formatting, a confirm dialog, camera choice and a
 * cache and config reset. The time helpers read yyyy-MM-dd'T'HH:mm:ss strings, and they take them
 * as UTC where a zone is set; localMidnight feeds both epgWindowStart and endOfDayStamp.
 * lenientFormat relies on lenientToString so that one bad argument cannot stop the formatting.
 * clearCachesAndConfig works only through app singletons and queues part of its work on their
 * executors, so it returns before that work ends. The abstract instance members have no bodies,
 * and the open ones only return 0 or do nothing.
 */
package com.bumptech.glide

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.hardware.Camera
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import buffer.TaggedField
import app.listeners.DismissListener
import app.listeners.HapticClickListener
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.firebase.components.Component
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import app.ui.binding.MobileConfirmBinding
import app.runnable.ClickHandler
import java.io.File
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ExecutorService
import java.util.logging.Level
import java.util.logging.Logger
import common.ErrorLogger
import com.google.firebase.platforminfo.LibraryVersionComponent
import androidx.sqlite.db.SupportSQLiteDatabase
import app.mobile.list.ActionRunnable
import favorites.LiveSettings
import xyz.zenvevik.app.MyApplication
import xyz.zenvevik.feature.live.data.epg.EpgManager
import xyz.dortavo.api.database.AppDatabase
import xyz.dortavo.api.database.live.LiveRecordManager
import xyz.dortavo.api.database.live.LiveHistoryLoadTask
import xyz.dortavo.api.database.record.RecordRepository
import xyz.dortavo.api.internal.remote.ConfigResponseHandler
import xyz.dortavo.api.internal.remote.RemoteApiHelper
import xyz.dortavo.api.state.ApiDataCache
import xyz.dortavo.api.state.CmsConfigManager
import xyz.dortavo.utils.AppUtils
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.DateUtils
import xyz.dortavo.view.UiUtils

/**
 * The app's shared statics (EPG times, channel search match, confirm dialog, cache clearing and
 * more) in the companion; the abstract members are merged roles that nothing implements.
 */
abstract class MiscHelpers : MiscHelpersBase {
    abstract fun B(layout: CoordinatorLayout): Int
    /**
     * K and L are open with a default of 0, so an implementer may leave them out, unlike the
     * abstract members around them.
     */
    open fun K(view: View): Int = 0
    abstract fun C(value: Double): Double
    abstract fun D(p: Double, out: DoubleArray)
    open fun L(): Int = 0
    abstract fun E(p: Double, out: FloatArray)
    abstract fun F(): Int
    abstract fun G(p: Double): Double
    abstract fun H(p: Double, out: DoubleArray)
    abstract fun I(): DoubleArray
    /**
     * S, T and U have empty bodies, so calling them on a subclass that does not override them has
     * no effect.
     */
    open fun S(a: Int, b: Int) {
    }
    open fun T() {
    }
    open fun U(index: Int, view: View) {
    }
    companion object {
        @JvmField var b: Long = 0
        @JvmField var a: Int = 0

        @JvmStatic
        fun readActivityResult(bundle: Bundle, str: String?): Any? {
            // On API 34 and up the typed overload is used. Below it, the untyped call plus a safe
            // cast gives null for a missing key and for any value that is not an ActivityResult.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                bundle.getParcelable(str, androidx.activity.result.ActivityResult::class.java)
            } else {
                bundle.getParcelable<Parcelable>(str) as? androidx.activity.result.ActivityResult
            }
        }

        @JvmStatic
        fun epgWindowStart(dateString: String?): Calendar {
            // Midnight of dateString is computed first, and it is the result for every day other
            // than today.
            val calendar = localMidnight(dateString)
            if (DateUtils.isToday(dateString)) {
                // For today the window starts at the current local time floored to the half hour:
                // 14:47:12.350 becomes 14:30:00.000, and 14:12 becomes 14:00.
                val calendar = Calendar.getInstance()
                calendar[Calendar.MINUTE] = (if ((calendar[Calendar.MINUTE] < 30)) 0 else 30)
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0
                return calendar
            }
            return calendar
        }

        @JvmStatic
        fun longOrZero(obj: JsonObject, memberName: String?): Long {
            // A missing member, a JSON null or a value Gson cannot read as a number all throw a
            // RuntimeException and give 0. A numeric string such as "12" still yields 12.
            try {
                return obj.get(memberName).asLong
            } catch (unused: RuntimeException) {
                return 0L
            }
        }

        @JvmStatic
        fun isNowBetween(start: String?, end: String?): Boolean {
            // Only start is checked up front. An end that fails to parse makes the try block
            // throw, which is logged and gives false.
            if (start == null || start.isEmpty()) return false
            try {
                // Both bounds are read as UTC wall times. SimpleDateFormat.parse(String) ignores
                // trailing text after the seconds, such as a zone suffix.
                val format = SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss", Locale.getDefault())
                format.setTimeZone(TimeZone.getTimeZone("UTC"))
                val startTime = format.parse(start)
                val endTime = format.parse(end)
                // The zone passed here does not change the instant returned by time; it is the
                // current moment either way.
                val now = java.util.Calendar.getInstance(TimeZone.getTimeZone("UTC")).time
                if (startTime != null && endTime != null) {
                    // Bounds are inclusive: a now equal to startTime or endTime counts as inside.
                    return (!((now.before(startTime) || now.after(endTime))))
                }
            } catch (e: Exception) {
                AppUtils.logMessage(e.message)
            }
            return false
        }

        @JvmStatic
        fun matchesChannelQuery(broadcastId: Int?, name: String?, query: String?): Boolean {
            // A blank query never matches, so an empty search box matches no channel.
            if (query == null || query.trim { it <= ' ' }.isEmpty()) return false
            val cleanQuery = query.trim { it <= ' ' }
            val targetName = name
            // The name match is a case-insensitive substring test using ROOT locale rules, so
            // "news" matches "World News".
            if ((((targetName != null)) && targetName.lowercase(Locale.ROOT).contains(cleanQuery.lowercase(
                    Locale.ROOT)))) return true

            if (broadcastId != null && broadcastId > 0) {
                // The id is zero-padded to five digits and searched as text. Id 7 gives "00007",
                // so the queries "7", "07" and "0007" all match; ids above 99999 keep all their
                // digits.
                val paddedId = String.format(Locale.ROOT, "%05d", *arrayOf<Any>(broadcastId))
                if (paddedId.contains(cleanQuery)) return true
            }

            // Leading zeros are stripped, keeping at least the last character, so a query longer
            // than the padded form can still match. "000042" is not in "00042", but s stops at 4
            // and "42" equals id 42.
            var s = 0
            val length = cleanQuery.length
            while (s < length - 1) {
                if ((cleanQuery.get(s) != '0')) break
                s++
            }
            // An all-zero query strips to "0", which never equals a positive id. A null or
            // non-positive id never matches by number.
            if (broadcastId != null && broadcastId > 0) {
                return broadcastId.toString() == cleanQuery.substring(s)
            }
            return false
        }

        @JvmStatic
        fun exportTableAsJson(db: SupportSQLiteDatabase, tableName: String?): JsonArray {
            val jsonArray = JsonArray()
            // The table name goes into the SQL text as given, and the table must have an
            // update_date column; rows come out newest first. use closes the cursor even if a row
            // throws.
            db.query("SELECT * FROM " + tableName + " ORDER BY update_date DESC").use { cursor ->
                while (cursor.moveToNext()) {
                    val jsonObject = JsonObject()
                    for (i in 0 until cursor.getColumnCount()) {
                        var columnName = cursor.getColumnName(i)
                        // The row's own id column is left out, and channel_id is written under the
                        // name "id" instead, so each exported object is keyed by channel.
                        if (("id" == columnName)) continue
                        if (("channel_id" == columnName)) {
                            columnName = "id"
                        }
                        // NULL columns are omitted rather than written as JSON null.
                        if (cursor.isNull(i)) continue
                        when (cursor.getType(i)) {
                            // Integer columns become JSON numbers. Every other type, floats
                            // included, is written from getString.
                            Cursor.FIELD_TYPE_INTEGER -> jsonObject.addProperty(columnName,
                                cursor.getLong(i))

                            else -> jsonObject.addProperty(columnName, cursor.getString(i))
                        }
                    }
                    jsonArray.add(jsonObject)
                }
            }
            return jsonArray
        }

        @JvmStatic
        fun renameJsonMember(node: JsonObject, newName: String?, oldName: String?) {
            // The old value is copied only when newName is absent or JSON null, so an existing
            // value under newName wins: {"new":2,"old":1} becomes {"new":2}, while {"old":1}
            // becomes {"new":1}. oldName is removed in both cases.
            if ((!node.has(newName) || node.get(newName).isJsonNull)
                && node.has(oldName)
            ) {
                node.add(newName, node.get(oldName))
            }
            node.remove(oldName)
        }

        // Each entry starts with a header byte: field number in bits 3-6, bit 2 marks one extra
        // byte to skip, bit 1 marks a varint length; without it the entry runs to the end.
        @JvmStatic
        fun parseTaggedFields(contentBuffer: ByteBuffer?): ArrayList<TaggedField> {
            // A read-only view is parsed, so the caller's buffer position and limit are untouched
            // and each slice shares its bytes. A null buffer throws at the !! assertion.
            val readOnlyBuffer = contentBuffer!!.asReadOnlyBuffer()
            val parsedFields = ArrayList<TaggedField>()
            while (readOnlyBuffer.hasRemaining()) {
                val headerByte = readOnlyBuffer.get()
                val fieldNum = (headerByte.toInt() shr 3) and 0xF
                val isNested = ((headerByte.toInt() shr 2) and 1) != 0
                // The skipped byte is discarded; it is part of neither the field number nor the
                // payload.
                if (isNested) readOnlyBuffer.get()
                var payloadLength: Int
                if (((headerByte.toInt() shr 1) and 1) != 0) {
                    payloadLength = 0
                    // The length is a little-endian varint of up to eight bytes, seven bits each,
                    // ending at the first byte whose top bit is clear: bytes 0x96 0x01 give 0x16
                    // or (1 shl 7) = 150.
                    for (i in 0..7) {
                        val nextByte = readOnlyBuffer.get()
                        payloadLength = payloadLength or ((nextByte.toInt() and 127) shl (i * 7))
                        if ((nextByte.toInt() and 128) == 0) break
                    }
                } else {
                    // Without the length flag the payload takes everything left, so such an entry
                    // is always the last one.
                    payloadLength = readOnlyBuffer.remaining()
                }
                // duplicate() keeps the current position, so the slice begins right after the
                // header and stops at the payload's end.
                val slice = readOnlyBuffer.duplicate()
                slice.limit(readOnlyBuffer.position() + payloadLength)
                parsedFields.add(TaggedField(fieldNum, slice))
                // Moving past the payload puts the position on the next header. A length larger
                // than the bytes left makes limit or position throw IllegalArgumentException, and
                // a flag with no byte after it throws BufferUnderflowException.
                readOnlyBuffer.position(readOnlyBuffer.position() + payloadLength)
            }
            return parsedFields
        }

        @JvmStatic
        fun intHalvesToFloatBits(value: Long): Long {
            // Each 32-bit half is read as a signed int, converted to float and kept as its raw
            // IEEE bits. (1L shl 32) or 2L gives high bits 0x3F800000 (1.0f) and low bits
            // 0x40000000 (2.0f), so the result is 0x3F80000040000000. Ints above 2^24 in magnitude
            // are rounded by the float conversion.
            val high = java.lang.Float.floatToRawIntBits((value shr 32).toInt().toFloat()).toLong()
            // The low half is masked after widening because a negative float has its sign bit set,
            // and toLong would sign-extend it over the high half.
            val low = (java.lang.Float.floatToRawIntBits((value and 0xFFFFFFFFL).toInt().toFloat())
                .toLong() and 0xFFFFFFFFL)
            return (high shl 32) or low
        }

        @JvmStatic
        fun transformPath(bpath: Any?, biasMatrix: Matrix?): Any? {
            // Parked: SegmentPath, PathSegment, PackedPoints and w0_2 exist nowhere; transformPath returns null until they do.
            /*
            val matrixValues = FloatArray(2)
            val workingRect = w0_2(20, matrixValues, biasMatrix)
            val path = PackedPoints.transform(
                androidx.collection.k_2.a(bpath.x, bpath.y),
                workingRect
            )
            val builder = MobileNavHelpers.n<PathSegment>()
            for (bsegment in bpath.segments) {
                builder.add(bsegment.transform(workingRect))
            }
            return SegmentPath(builder.o(), PackedPoints.unpackX(path), PackedPoints.unpackY(path))
            */
            return null
        }

        @JvmStatic
        fun clearCachesAndConfig(deleteFiles: Boolean) {
            // Everything under the app cache directory is removed first, whatever deleteFiles
            // says.
            AppUtils.deleteRecursively(File(MyApplication.getContext().cacheDir.absolutePath))

            val instance = EpgManager.getInstance()
            // The in-memory EPG cache is cleared under the manager's cacheLock, so it is not
            // emptied while another thread holding that lock is reading or filling it.
            synchronized(instance.cacheLock) {
                instance.cache.clear()
            }

            // The next three tasks are queued on the managers' executors, so their work may still
            // be running when this method returns.
            val epgExecutor = instance.taskExecutor
            val waitingRecordRunnable = ActionRunnable(instance, 19)
            epgExecutor.execute(waitingRecordRunnable)

            val holder = RecordRepository.getInstance()
            val workerExecutor = holder.executor
            val recordRunnable = xyz.zenvevik.mobile.search.ActionRunnable(holder, 3)
            (workerExecutor as ExecutorService).execute(recordRunnable)

            val instance2 = LiveRecordManager.getInstance()
            val task = LiveHistoryLoadTask(instance2, 2)
            instance2.execute(task)

            val apiDataCache = ApiDataCache.getInstance()
            // A failure while deleting the cached API files is logged and does not stop the CMS
            // cleanup below.
            try {
                val primaryFile = apiDataCache.topFile
                if (primaryFile != null && primaryFile.exists()) {
                    apiDataCache.topFile.delete()
                }
                val secondaryFile = apiDataCache.collectionFile
                if (secondaryFile != null && secondaryFile.exists()) {
                    apiDataCache.collectionFile.delete()
                }
            } catch (e: Exception) {
                ErrorLogger.logError(e, StringBuilder("clearFiles error: "))
            }

            CmsConfigManager.getInstance()
            try {
                // The CMS config and genre JSON files in filesDir are deleted; a delete that
                // returns false is only logged.
                val configFile = File(AppState.getInstance().context.filesDir, "cms_config.json")
                if (configFile.exists() && !configFile.delete()) {
                    AppUtils.logMessage("Failed to delete CMS config file")
                }
                val genreFile = File(AppState.getInstance().context.filesDir, "cms_genre.json")
                if (genreFile.exists() && !genreFile.delete()) {
                    AppUtils.logMessage("Failed to delete genre config file")
                }
            } catch (e: Exception) {
                ErrorLogger.logError(e, StringBuilder("Error clearing CMS config file: "))
            }

            // deleteFiles does not gate the deletions above. When it is true, the database is
            // rebuilt, EpgManager is pointed at it, categories are refetched and the full config
            // is requested with key=all, and only then is ApiDataCache cleared.
            if (deleteFiles) {
                val database: AppDatabase = RecordRepository.getInstance().initDatabase(MyApplication.getContext())
                EpgManager.getInstance().database = database
                client.ApiClient.getInstance().fetchCategories(true, null)

                val remoteApiHelper = RemoteApiHelper.getInstance()
                val params = com.google.android.gms.internal.pal.CommonHelpers.singleEntryMap("key", "all")

                // ConfigResponseHandler handles the config response asynchronously and is given
                // the same params map.
                RemoteApiHelper.sendGet(
                    "config/key",
                    remoteApiHelper.buildHeaders(),
                    params,
                    ConfigResponseHandler(remoteApiHelper, params, 1)
                )
                ApiDataCache.getInstance().clear()
            }
        }

        @JvmStatic
        fun showConfirmDialog(activity: Activity, title: String?, onConfirm: Runnable?) {
            val inflater = activity.layoutInflater
            val msgAlertdialogBinding: MobileConfirmBinding =
                MobileConfirmBinding.inflate(inflater, null, false)
            // Text spacing is applied to the whole inflated tree before the message is set.
            LiveSettings.applyTextSpacingRecursive(msgAlertdialogBinding.root)
            // The title argument is shown in the message view.
            msgAlertdialogBinding.message.text = title

            val messageDialog = Dialog(activity)
            messageDialog.setContentView(msgAlertdialogBinding.root)
            // Only outside touches are blocked. Through Dialog's default the dialog stays
            // cancelable in other ways, such as the back key.
            messageDialog.setCanceledOnTouchOutside(false)

            // Cancel dismisses the dialog through a HapticClickListener. Confirm passes the dialog
            // and onConfirm to ClickHandler, which is wrapped the same way.
            val dialogCloseListener = app.listeners.HapticClickListener(DismissListener(messageDialog, 0), 3)
            msgAlertdialogBinding.cancel.setOnClickListener(dialogCloseListener)
            val confirmWrapper = ClickHandler(3, messageDialog, onConfirm)
            msgAlertdialogBinding.confirm.setOnClickListener(HapticClickListener(confirmWrapper, 0))

            // The transparent drawable replaces the default window background. The window size of
            // 780 by 400 dp, converted with dp2px, is set after show().
            messageDialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            messageDialog.show()
            messageDialog.getWindow()!!.setLayout(UiUtils.dp2px(780f), UiUtils.dp2px(400f))
        }

        @JvmStatic
        fun libraryVersionComponent(version: String, libraryName: String?): Component<*> {
            // Delegates to Firebase's LibraryVersionComponent.create for the given version and
            // library name.
            return LibraryVersionComponent.create(version, libraryName)
        }

        /**
         * Only "%s" is a placeholder. lenientFormat("a %s b %s", 1) gives "a 1 b %s", and lenientFormat("x %s", 1, 2, 3)
         * gives "x 1 [2, 3]".
         */
        @JvmStatic
        fun lenientFormat(template: String, vararg args: Any?): String {
            // The initial capacity allows sixteen characters per argument to cut down on regrowth.
            val builder = StringBuilder(template.length + 16 * args.size)
            var templateStart = 0
            var i = 0
            while (i < args.size) {
                // Placeholders are filled left to right. The loop stops when either the arguments
                // or the "%s" markers run out, and the rest of the template is then copied
                // unchanged.
                val placeholderStart: Int = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(lenientToString(args[i]))
                templateStart = placeholderStart + 2
                i++
            }
            builder.append(template, templateStart, template.length)
            // Arguments left without a placeholder are appended in brackets
            if (i < args.size) {
                builder.append(" [")
                builder.append(lenientToString(args[i]))
                i++
                while (i < args.size) {
                    builder.append(", ")
                    builder.append(lenientToString(args[i]))
                    i++
                }
                builder.append(']')
            }
            return builder.toString()
        }

        @JvmStatic
        fun updateAdDebugLogging(mContext: Context) {
            // Parked: the flag, logging state and updater below are ad-SDK internals that no
            // served library or project class provides; updateAdDebugLogging does nothing until they exist.
            /*
            if (pn.a.k() as Boolean) {
                try {
                    val developOption: Int = Settings.Global.getInt(
                        mContext.getContentResolver(),
                        Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0
                    )
                    if (developOption == 0) {
                        return
                    }
                } catch (e: Exception) {
                    return
                }
                val loggingEnabled = synchronized(DebugLoggingState.lock) {
                    DebugLoggingState.enabled
                }
                if (!loggingEnabled) {
                    val result: y_2<*> = g00(mContext).n()
                    AdsLog.info("Updating ad debug logging enablement.")
                    v71.n(result, "AdDebugLogUpdater.updateEnablement")
                    return
                }
            }
            */
        }

        @JvmStatic
        fun lenientToString(o: Any?): String {
            // A null argument becomes the text "null".
            if (o == null) {
                return "null"
            }
            try {
                return o.toString()
            } catch (e: Exception) {
                // When toString throws, the object is named by its class and identity hash and the
                // failure is logged as a warning. A marker such as "<my.pkg.Foo@1b6d3586 threw
                // java.lang.IllegalStateException>" takes its place, so formatting does not fail
                // on that argument.
                val objectToString =
                    (o.javaClass.getName() + '@' + Integer.toHexString(System.identityHashCode(o)))
                val logger = Logger.getLogger("com.google.common.base.Strings")
                logger.logp(
                    Level.WARNING,
                    "com.google.common.base.Strings",
                    "lenientToString",
                    "Exception during lenientFormat for $objectToString",
                    e
                )
                return "<" +
                        objectToString +
                        " threw " +
                        e.javaClass.getName() +
                        ">"
            }
        }

        @JvmStatic
        fun intsEqual(val1: Int, val2: Int): Boolean {
            return val1 == val2
        }

        @JvmStatic
        fun formatEpgTime(isoString: String?): String {
            // Null or empty input gives an empty string; a string that fails to parse is logged
            // and returned unchanged.
            if (isoString == null || isoString.isEmpty()) return ""
            try {
                // Input is read as UTC and printed in the device's default zone, so a 14:30 UTC
                // start prints "16:30" on a device at UTC+2.
                val inputFormat = SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss", Locale.getDefault())
                inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"))
                val date = inputFormat.parse(isoString) ?: return isoString

                val outputFormat = java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault())
                return outputFormat.format(date)
            } catch (e: Exception) {
                ErrorLogger.logError(e, StringBuilder("formatSimpleEpgTime: "))
                return isoString
            }
        }

        /**
         * Same parsing as formatEpgTime, but the output uses the full pattern in the device zone, with no zone
         * suffix.
         */
        @JvmStatic
        fun formatEpgDateTime(isoString: String?): String {
            if (isoString == null || isoString.isEmpty()) return ""
            try {
                val inputFormat = java.text.SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss", java.util.Locale.getDefault())
                inputFormat.timeZone = java.util.TimeZone.getTimeZone("UTC")
                // A time of 22:00 UTC is printed with the following day's date on a device at
                // UTC+3.
                val date = inputFormat.parse(isoString) ?: return isoString

                val outputFormat =
                    java.text.SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss", java.util.Locale.getDefault())
                return outputFormat.format(date)
            } catch (e: Exception) {
                ErrorLogger.logError(e, StringBuilder("formatSimpleEpgTime: "))
                return isoString
            }
        }

        @JvmStatic
        fun libraryVersionFromContext(s: String?, analytics: LibraryVersionComponent.VersionExtractor<Context>?): Component<*> {
            // Delegates to LibraryVersionComponent.fromContext, which gets the version from a
            // Context through the given extractor.
            return LibraryVersionComponent.fromContext(s, analytics)
        }

        @JvmStatic
        fun createCurve(degree: Int, x: DoubleArray, y: Array<DoubleArray>): MiscHelpers? {
            // Parked: SmoothCurve, ConstantCurve and SegmentedCurve exist nowhere; createCurve returns null until they do.
            /*
            var type = degree
            if (x.size == 1) {
                type = 2
            }
            if (type == 0) {
                return SmoothCurve(x, y)
            }
            if (type == 2) {
                val xValue = x[0]
                val yValues = y[0]
                val interpolator = ConstantCurve()
                interpolator.position = xValue
                interpolator.values = yValues
                return interpolator
            }
            val interpolator = SegmentedCurve()
            val dimension = y[0].size
            interpolator.scratch = DoubleArray(dimension)
            interpolator.positions = x
            interpolator.values = y
            if (dimension > 2) {
                var previousValue = 0.0
                for (i in x.indices) {
                    val currentValue = y[i][0]
                    if (i > 0) {
                        Math.hypot(currentValue - previousValue, currentValue - previousValue)
                    }
                    previousValue = currentValue
                }
            }
            return interpolator
            */
            return null
        }

        @JvmStatic
        fun localMidnight(dateString: String?): Calendar {
            // The calendar starts at now, so a dateString that fails to parse is logged and leaves
            // today's date before the time fields are zeroed.
            val calendar: Calendar = Calendar.getInstance()
            try {
                val sdf: java.text.SimpleDateFormat =
                    java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault())
                // The date is parsed in the device zone, which gives local midnight of that day
                // once the fields below are zeroed. Trailing text is ignored, so a full timestamp
                // also works.
                val date: Date? = sdf.parse(dateString)
                if (date != null) {
                    calendar.setTime(date)
                }
            } catch (e: Exception) {
                ErrorLogger.logError(e, StringBuilder("getCalendarForDate: "))
            }
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar
        }

        @JvmStatic
        fun pickCameraId(requestedId: Int): Int {
            var requestedId = requestedId
            val camCount = Camera.getNumberOfCameras()
            // -1 means no camera can be used.
            if (camCount == 0) return -1

            val hasId = requestedId >= 0
            // A negative request picks the first back-facing camera. camCount stands for "not
            // found", which the check below turns into 0, the first camera.
            if (!hasId) {
                requestedId = camCount
                for (i in 0 until camCount) {
                    val info = Camera.CameraInfo()
                    Camera.getCameraInfo(i, info)
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        requestedId = i
                        break
                    }
                }
            }
            // An explicit id outside 0 until camCount gives -1. With two cameras, 5 gives -1 and 1
            // gives 1; with a front camera at 0 and a back camera at 1, a request of -1 gives 1.
            if (requestedId < camCount) return requestedId
            return if (hasId) -1 else 0
        }

        @JvmStatic
        fun endOfDayStamp(dateString: String?): String {
            // Moves the local day from localMidnight to 23:59:59.999. The pattern has no
            // milliseconds, so the stamp ends in T23:59:59.
            val calendar = localMidnight(dateString)
            calendar.set(Calendar.HOUR_OF_DAY, 23)
            calendar.set(Calendar.MINUTE, 59)
            calendar.set(Calendar.SECOND, 59)
            calendar.set(Calendar.MILLISECOND, 999)
            return DateUtils.formatDate("yyyy-MM-dd\'T\'HH:mm:ss", calendar.getTime())
        }

        @JvmStatic
        fun durationMinutes(isoStart: String?, isoEnd: String?): Int {
            // Missing or empty bounds give 0, as does a parse failure, which is also logged.
            if (isoStart == null || isoEnd == null) return 0
            if (isoStart.isEmpty() || isoEnd.isEmpty()) return 0
            try {
                val format: java.text.SimpleDateFormat =
                    java.text.SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss", java.util.Locale.getDefault())
                val start = format.parse(isoStart).getTime()
                val diff = format.parse(isoEnd).getTime() - start
                // Integer division truncates toward zero: 10:00:00 to 11:29:59 is 5,399,000 ms,
                // which gives 89. An end before the start gives a negative count.
                return (diff / (1000 * 60)).toInt()
            } catch (e: Exception) {
                ErrorLogger.logError(e, StringBuilder("getDurationMinutes: "))
                return 0
            }
        }

        @JvmStatic
        fun emojiConsistencySet(): Set<*>? {
            try {
                // The class and method are looked up by reflection, so any Throwable, including a
                // missing class or method, yields an empty set.
                val clazz: Class<*> = Class.forName("android.text.EmojiConsistency")
                val method = clazz.getMethod("getEmojiConsistencySet")
                val result = method.invoke(null)

                // A null result also yields an empty set.
                if (result == null) {
                    return java.util.Collections.emptySet<Any?>()
                }

                val resultSet = result as MutableSet<*>
                // A single element that is not an IntArray makes the whole result empty. An empty
                // set passes the check and is returned as given.
                for (item in resultSet) {
                    if (item !is IntArray) {
                        return java.util.Collections.emptySet<Any?>()
                    }
                }
                return resultSet
            } catch (t: Throwable) {
                return java.util.Collections.emptySet<Any?>()
            }
        }
    }
    abstract fun v(): Int
    abstract fun w(): Int
    abstract fun a0(f: Float, view: View?): Boolean
    abstract fun b(params: ViewGroup.MarginLayoutParams?): Int
    abstract fun r(params: ViewGroup.MarginLayoutParams?): Int
    abstract fun c(index: Int): Float
    abstract fun d(index: Int, view: View?): Int
    abstract fun e(index: Int, view: View?): Int
    abstract fun e0(index: Int, view: View?): Boolean
    abstract fun f0(params: ViewGroup.MarginLayoutParams?, px: Int)
    abstract fun g0(params: ViewGroup.MarginLayoutParams?, left: Int, right: Int)
    @Throws(InvalidProtocolBufferException::class)
    abstract fun i(v: Int, count: Int, arr: ByteArray?): String?
    abstract fun Y(v: Int, count: Int, arr: ByteArray?): Int
    abstract fun j(str: String?, arr: ByteArray?, v1: Int, v2: Int): Int
    abstract fun V(index: Int)
    abstract fun z(view: View?): Int
    abstract fun x(): Int
    abstract fun y(): Int
    abstract fun P(view: View?): Boolean
    abstract fun N(value: Float): Boolean
    abstract fun Q(x: Float, y: Float): Boolean
    abstract fun X(view: View?, dx: Float, dy: Float)
    abstract fun W(view: View?, width: Int, height: Int)
}
