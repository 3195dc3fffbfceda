package app.util4

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.media.AudioManager
import android.util.Log
import android.view.View



import data.Repository

import io.flutter.plugins.sharedpreferences.Messages

import java.io.File
import java.util.Collections
import java.util.NoSuchElementException

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.collections.builders.ListBuilder

import shapes.LinearSegment
import shapes.PathPoint
import shapes.PathSegment
import androidx.sqlite.SQLiteStatement
import category.CategoryManager
import drawables.DrawableIds
import xyz.zenvevik.app.MyApplication
import xyz.zenvevik.core.player.ViewActionRunnable
import xyz.zenvevik.feature.live.data.epg.EpgManager
import xyz.dortavo.api.database.live.LiveHistorySyncTask
import xyz.dortavo.api.database.live.LiveRecordManager
import xyz.dortavo.api.database.record.RecordRepository
import xyz.dortavo.api.database.record.RecordTask
import xyz.dortavo.api.internal.remote.RemoteApiHelper
import xyz.dortavo.api.state.ConfigManager
import xyz.dortavo.api.state.ContentCacheManager
import xyz.dortavo.utils.AppState

abstract class AppUtils {
    abstract fun getOrdinal(): Int?

    abstract fun getRepository(): Repository

    companion object {
        @JvmField
        var blueNoisePaint: Paint? = null

        @JvmField
        var counter: Int = 0

        @JvmField
        var timestamp: Long = 0

        @JvmStatic
        fun drawNoiseOverlay(canvas: Canvas?, context: Context, width: Int, height: Int) {
            // The paint is built on the first call and cached in the companion object, so later
            // calls reuse it even when given another context.
            if (blueNoisePaint == null) {
                // Load and process texture once
                val noise = BitmapFactory.decodeResource(context.getResources(), DrawableIds.blue_noise)
                val noiseWithAlpha = Bitmap.createBitmap(noise.getWidth(), noise.getHeight(), Bitmap.Config.ARGB_8888)

                val canvas = Canvas(noiseWithAlpha)
                val alphaPaint = Paint()
                alphaPaint.setAlpha(38) // ~15% opacity
                canvas.drawBitmap(noise, 0f, 0f, alphaPaint)

                val noisePaint = Paint()
                noisePaint.setAntiAlias(true)
                // SRC_ATOP draws the noise only where the destination already has pixels, so the
                // full rectangle leaves transparent areas transparent.
                noisePaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP))
                // REPEAT tiles the texture, so any width and height is covered.
                val shader = BitmapShader(noiseWithAlpha, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                noisePaint.setShader(shader)

                blueNoisePaint = noisePaint
            }
            // A null canvas throws here.
            canvas!!.drawRect(0f, 0f, width.toFloat(), height.toFloat(), blueNoisePaint!!)
        }

        @JvmStatic
        fun clearAppData(isFirstTime: Boolean) {
            app.util2.AppUtils.deleteRecursively(File(MyApplication.getContext().getCacheDir().getAbsolutePath()))

            val epgManager = EpgManager.getInstance()
            // The cache is cleared under the manager's lock; the follow-up task runs later on the
            // manager's executor.
            synchronized(epgManager.lock) {
                (epgManager.cache as LinkedHashMap<*, *>).clear()
            }
            epgManager.executor.execute(ViewActionRunnable(epgManager, 9))

            val recordRepository = RecordRepository.getInstance()
            val recordTask = RecordTask(recordRepository, null, 1)
            recordRepository.executor.execute(recordTask)

            val liveRecordManager = LiveRecordManager.getInstance()
            val syncTask = LiveHistorySyncTask(liveRecordManager, 2)
            liveRecordManager.executor.execute(syncTask)

            val contentCacheManager = ContentCacheManager.getInstance()
            // A failed file deletion is only logged and does not stop the steps that follow.
            try {
                val primaryFile = contentCacheManager.primaryFile
                if (primaryFile != null && primaryFile.exists()) {
                    primaryFile.delete()
                }
                val secondaryFile = contentCacheManager.secondaryFile
                if (secondaryFile != null && secondaryFile.exists()) {
                    secondaryFile.delete()
                }
            } catch (e: Exception) {
                common.ErrorLogger.logError(e, StringBuilder("clearFiles error: "))
            }

            ConfigManager.getInstance()
            try {
                val file = File(AppState.getInstance().context.getFilesDir(), "cms_config.json")
                if (file.exists() && !file.delete()) {
                    xyz.dortavo.utils.AppUtils.logErrorMessage("Failed to delete CMS config file")
                }
                val genreFile = File(AppState.getInstance().context.getFilesDir(), "cms_genre.json")
                if (genreFile.exists() && !genreFile.delete()) {
                    xyz.dortavo.utils.AppUtils.logErrorMessage("Failed to delete genre config file")
                }
            } catch (e: Exception) {
                common.ErrorLogger.logError(e, StringBuilder("Error clearing CMS config file: "))
            }

            // This runs only when isFirstTime is true. The newly initialised database is assigned
            // to EpgManager before categories and config are reloaded.
            if (isFirstTime) {
                val database = RecordRepository.getInstance().initDatabase(MyApplication.getContext())
                EpgManager.getInstance().database = database
                CategoryManager.getInstance().fetchCategories(true, null)
                RemoteApiHelper.getInstance().getAllConfig()
                ContentCacheManager.getInstance().clear2()
            }
        }

        @JvmStatic
        fun closeWithException(statement: SQLiteStatement?, exception: Throwable?) {
            if (statement != null) {
                // With no pending exception, a close failure propagates. Otherwise it is attached
                // as suppressed, so the original exception stays primary.
                if (exception == null) {
                    statement.close()
                } else {
                    try {
                        statement.close()
                    } catch (nextFailure: Throwable) {
                        exception.addSuppressed(nextFailure)
                    }
                }
            }
        }

        @JvmStatic
        fun createCoroutine(receiver: Any?, completion: Continuation<Any?>, function: suspend Any?.() -> Any?): Continuation<Unit> {
            // The returned continuation is neither intercepted nor started; nothing runs until it
            // is resumed.
            return function.createCoroutineUnintercepted(receiver, completion)
        }

        @JvmStatic
        fun emptyList(): kotlin.collections.List<Any?> {
            return kotlin.collections.emptyList()
        }

        @JvmStatic
        fun toErrorList(exception: Throwable): ArrayList<Any?> {
            // The list always has three entries. A FlutterError gives code, message and details;
            // any other exception gives its string, simple class name, and cause plus stack trace.
            val errorList = ArrayList<Any?>(3)
            if (exception is Messages.FlutterError) {
                errorList.add(exception.code)
                errorList.add(exception.message)
                errorList.add(exception.details)
            } else {
                errorList.add(exception.toString())
                errorList.add(exception.javaClass.simpleName)
                errorList.add("Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception))
            }
            return errorList
        }

        @JvmStatic
        fun singletonList2(element: Any?): kotlin.collections.List<Any?> {
            return Collections.singletonList(element)
        }

        /**
         * Returns a read-only list of given elements.
         */
        @JvmStatic
        fun listOf(vararg elements: Any?): kotlin.collections.List<Any?> = if (elements.size > 0) elements.asList() else emptyList()

        /**
         * Returns an array list of given elements.
         */
        @JvmStatic
        fun arrayListOf(vararg elements: Any?): ArrayList<Any?> {
            // A non-empty input is copied, so the returned list does not share the vararg array.
            return if (elements.size == 0) ArrayList() else ArrayList(elements.asList())
        }

        /**
         * Optimizes and returns the read-only list as follows:
         *  - returns an empty list if [this] list is empty;
         *  - returns a singleton list if [this] list has only one element;
         *  - returns [this] list otherwise.
         */
        @JvmStatic
        fun List<Any?>.optimizeReadOnlyList(): kotlin.collections.List<Any?> = when (size) {
            0 -> emptyList()
            1 -> singletonList2(get(0))
            else -> this
        }

        @JvmStatic
        fun throwIndexOverflow(): Nothing {
            throw ArithmeticException("Index overflow has happened.")
        }

        /**
         * Returns the index of the last item in the list or -1 if the list is empty.
         */
        @JvmStatic
        fun List<*>.getLastIndex(): Int {
            return size - 1
        }

        @JvmStatic
        fun <T> intercept(continuation: Continuation<T>): Continuation<T> {
            return continuation.intercepted()
        }

        @JvmStatic
        fun compareNullable(a: Comparable<Any>?, b: Comparable<Any>?): Int {
            // The same reference, including two nulls, gives 0; null sorts before any non-null
            // value.
            if (a === b) return 0
            if (a == null) return -1
            if (b == null) return 1
            return a.compareTo(b)
        }

        @JvmStatic
        fun centerDistanceSquared(f1: PathSegment, f2: PathSegment): Float {
            // Two linear segments with different orientations are never paired, because they get
            // the largest distance.
            if (f1 is LinearSegment && f2 is LinearSegment) {
                if (f1.orientation != f2.orientation) {
                    return Float.MAX_VALUE
                }
            }

            // A centre is the midpoint between the start of the first cubic and the end of the
            // last. The result is squared, e.g. centres (0,0) and (3,4) give 25.
            val cx1 = (f1.cubics.last().endX() + f1.cubics.first().points[0]) / 2f
            val cy1 = (f1.cubics.last().endY() + f1.cubics.first().points[1]) / 2f
            val cx2 = (f2.cubics.last().endX() + f2.cubics.first().points[0]) / 2f
            val cy2 = (f2.cubics.last().endY() + f2.cubics.first().points[1]) / 2f
            val dx = cx1 - cx2
            val dy = cy1 - cy2
            return dy * dy + dx * dx
        }

        @JvmStatic
        fun volumeFraction(audioManager: AudioManager): Double {
            // Rounded to four decimals, e.g. 7 of 15 gives 0.4667.
            val fraction = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toDouble() / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            return Math.rint(fraction * 10000.0) / 10000.0
        }

        @JvmStatic
        fun findClosestPath(
                fromSegments: ListBuilder<PathPoint>,
                toSegments: ListBuilder<PathPoint>): ArrayList<Any?> {
            // Find the closest 'to' for the first 'from'; throws if 'to' is empty
            val firstCandidates = (0..toSegments.size - 1).iterator()
            // An empty 'to' list throws. Ties keep the lower index because only a strictly smaller
            // distance replaces the minimum.
            if (!firstCandidates.hasNext()) {
                throw NoSuchElementException()
            }
            var firstIndex = firstCandidates.nextInt()
            if (firstCandidates.hasNext()) {
                var minDistance = centerDistanceSquared(fromSegments[0].segment,
                        toSegments[firstIndex].segment)
                do {
                    val k = firstCandidates.nextInt()
                    val distance = centerDistanceSquared(fromSegments[0].segment,
                            toSegments[k].segment)
                    if (minDistance.compareTo(distance) > 0) {
                        firstIndex = k
                        minDistance = distance
                    }
                } while (firstCandidates.hasNext())
            }
            val fromSize = fromSegments.size
            val toSize = toSegments.size

            // For every subsequent A, remember the best T we found the previous time as the lowest
            // possible base value (allowing for circular comparison when iterating)
            val result = arrayListOf(toSegments[firstIndex])
            var cursor = firstIndex
            for (i in 1 until fromSize) {
                // The window ends firstIndex + toSize - (fromSize - i), leaving one unused slot
                // for each later 'from'. With toSize 5, fromSize 3 and firstIndex 2, step 1
                // searches 3..5, i.e. slots 3, 4 and 0.
                val begin = firstIndex - (fromSize - i)
                val end = if (begin <= cursor) begin + toSize else begin
                // The search starts one past the previous pick, so indices strictly increase and
                // no 'to' is used twice; an empty window, e.g. when 'to' is shorter than 'from',
                // throws.
                cursor++
                val candidates = (cursor..end).iterator()
                if (!candidates.hasNext()) {
                    throw NoSuchElementException()
                }
                cursor = candidates.nextInt()
                if (candidates.hasNext()) {
                    var minDistance = centerDistanceSquared(fromSegments[i].segment, toSegments[cursor % toSize].segment)
                    do {
                        val k = candidates.nextInt()
                        val distance = centerDistanceSquared(fromSegments[i].segment, toSegments[k % toSize].segment)
                        if (minDistance.compareTo(distance) > 0) {
                            cursor = k
                            minDistance = distance
                        }
                    } while (candidates.hasNext())
                }
                // cursor can run past toSize, so it wraps here.
                result.add(toSegments[cursor % toSize])
            }
            return result
        }

        @JvmStatic
        fun alignToStep(start: Int, end: Int, step: Int): Int {
            var last = end
            // When start is not below end, the progression is empty and end is returned unchanged.
            if (step > 0) {
                if (start < last) {
                    // This gives the last value reached from start in steps of step, e.g. start 1,
                    // end 10, step 4 gives 9 (1, 5, 9).
                    last -= modulo(modulo(end, step) - modulo(start, step), step)
                }
            } else {
                // Reaching this branch with step >= 0 means step is zero.
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                if (start > last) {
                    // For example, start 10, end 1, step -4 gives 2 (10, 6, 2).
                    last += modulo(modulo(start, -step) - modulo(end, -step), -step)
                }
            }
            return last
        }

        /** Finds modulo distance between two [Int] numbers for a positive [b]. */
        private fun modulo(a: Int, b: Int): Int {
            val result = a % b
            // Kotlin's % keeps the dividend's sign, e.g. -3 % 5 is -3, which is shifted to 2.
            return if (result < 0) result + b else result
        }
    }
}
