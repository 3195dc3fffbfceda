/*
 * Static helpers on a companion object. clearAppData deletes cached files and in-memory EPG data,
 * and queues cleanup tasks on several managers' executors. When asked, it also reopens the
 * database and reloads remote data. The other helpers stand alone: closing a SQLite statement,
 * building and shrinking lists, turning a Throwable into a three-entry error list, comparing
 * nullable values, reading music volume as a fraction and aligning a range end to a step. No
 * method here reads or writes counter or timestamp.
 */
package app.util4

import android.media.AudioManager
import android.util.Log

import io.flutter.plugins.sharedpreferences.Messages

import java.io.File
import java.util.Collections

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

import androidx.sqlite.SQLiteStatement
import category.CategoryManager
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

    companion object {
        @JvmField
        var counter: Int = 0

        @JvmField
        var timestamp: Long = 0

        @JvmStatic
        fun clearAppData(isFirstTime: Boolean) {
            // The whole cache directory is deleted recursively before any manager state is reset.
            app.util2.AppUtils.deleteRecursively(File(MyApplication.getContext().getCacheDir().getAbsolutePath()))

            val epgManager = EpgManager.getInstance()
            // The EPG map is cleared while holding cacheLock, so code that locks the same object
            // never sees it half-emptied. The cast throws ClassCastException if cache is not a
            // LinkedHashMap.
            synchronized(epgManager.cacheLock) {
                (epgManager.cache as LinkedHashMap<*, *>).clear()
            }
            epgManager.fixedExecutor.execute(ViewActionRunnable(epgManager, 9))

            val recordRepository = RecordRepository.getInstance()
            val recordTask = RecordTask(recordRepository, null, 1)
            // The record and live-history tasks are only queued, not awaited. They may still be
            // running when this method returns, even after the reinitialisation below.
            recordRepository.executor.execute(recordTask)

            val liveRecordManager = LiveRecordManager.getInstance()
            val syncTask = LiveHistorySyncTask(liveRecordManager, 2)
            liveRecordManager.executor.execute(syncTask)

            val contentCacheManager = ContentCacheManager.getInstance()
            // Both content-cache files share one try block, so an exception on the top file skips
            // the collection file. Errors are logged, not rethrown.
            try {
                val primaryFile = contentCacheManager.topFile
                if (primaryFile != null && primaryFile.exists()) {
                    primaryFile.delete()
                }
                val secondaryFile = contentCacheManager.collectionFile
                if (secondaryFile != null && secondaryFile.exists()) {
                    secondaryFile.delete()
                }
            } catch (e: Exception) {
                common.ErrorLogger.logError(e, StringBuilder("clearFiles error: "))
            }

            ConfigManager.getInstance()
            try {
                val file = File(AppState.getInstance().context.getFilesDir(), "cms_config.json")
                // A missing file is skipped silently, and a delete that returns false is logged
                // rather than thrown.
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

            // Only when isFirstTime is true is the database reopened and given to the EPG manager,
            // with categories and remote config fetched again and the content cache cleared.
            if (isFirstTime) {
                val database = RecordRepository.getInstance().initDatabase(MyApplication.getContext())
                EpgManager.getInstance().database = database
                CategoryManager.getInstance().fetchCategories(true, null)
                RemoteApiHelper.getInstance().getAllConfig()
                ContentCacheManager.getInstance().clear()
            }
        }

        @JvmStatic
        fun closeWithException(statement: SQLiteStatement?, exception: Throwable?) {
            // A null statement is ignored. With no pending exception, a failure from close
            // propagates. With one, the close failure is attached through addSuppressed, so the
            // original stays the primary error.
            if (statement != null) {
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
            // The coroutine is built but neither started nor intercepted; it runs only once the
            // returned continuation is resumed.
            return function.createCoroutineUnintercepted(receiver, completion)
        }

        @JvmStatic
        fun emptyList(): kotlin.collections.List<Any?> {
            return kotlin.collections.emptyList()
        }

        @JvmStatic
        fun toErrorList(exception: Throwable): ArrayList<Any?> {
            // The list always holds three entries. A FlutterError gives code, message and details.
            // Any other Throwable gives its toString, its simple class name, and one string
            // joining the cause and the stack trace.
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
            // The elements are copied into a new mutable ArrayList, so the result is independent
            // of the vararg array.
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
            // Empty and one-element lists are replaced by the shared empty list and a
            // Collections.singletonList. Larger lists are returned as the same instance.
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
            // Returns the continuation wrapped by the context's ContinuationInterceptor, or the
            // continuation itself when the context has none.
            return continuation.intercepted()
        }

        @JvmStatic
        fun compareNullable(a: Comparable<Any>?, b: Comparable<Any>?): Int {
            // Identical references, including two nulls, compare as 0. Otherwise null sorts before
            // any non-null value, and two non-null values use a.compareTo(b).
            if (a === b) return 0
            if (a == null) return -1
            if (b == null) return 1
            return a.compareTo(b)
        }

        @JvmStatic
        fun volumeFraction(audioManager: AudioManager): Double {
            // Current music volume over its maximum, rounded to four decimals. For example, 7 of
            // 15 gives 0.46666…, times 10000 is 4666.67, rint makes 4667, and the result is
            // 0.4667. A maximum of 0 gives NaN or Infinity.
            val fraction = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toDouble() / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            return Math.rint(fraction * 10000.0) / 10000.0
        }

        // Returns the last value reached stepping from start toward end without passing end. Start
        // 0, end 10, step 3 gives 10 - ((1 - 0) mod 3) = 9. Start 10, end 0, step -3 gives 0 + ((1
        // - 0) mod 3) = 1. If start is already at or past end in the step's direction, end is
        // returned unchanged.
        @JvmStatic
        fun alignToStep(start: Int, end: Int, step: Int): Int {
            var last = end
            if (step > 0) {
                if (start < last) {
                    last -= modulo(modulo(end, step) - modulo(start, step), step)
                }
            } else {
                // This branch is reached only for step <= 0, so the throw happens exactly when
                // step is zero.
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                if (start > last) {
                    last += modulo(modulo(start, -step) - modulo(end, -step), -step)
                }
            }
            return last
        }

        /** Finds modulo distance between two [Int] numbers for a positive [b]. */
        private fun modulo(a: Int, b: Int): Int {
            // Kotlin's % keeps the sign of a, so a negative remainder is shifted up by b: -7 % 3
            // is -1, returned as 2. Callers here always pass a positive b.
            val result = a % b
            return if (result < 0) result + b else result
        }
    }
}
