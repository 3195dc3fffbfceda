/*
 * Appends timestamped lines to a log file in the app cache on a background pool, and also serves
 * as a dialog-select listener whose behaviour is chosen by type. The logger from instance is built
 * with the one-argument constructor, so check holds the executor and payload the application
 * context. logToFile hands each line to that executor, whose thread calls writeLog, which gets the
 * file from getLogFile under a class-wide lock. For the listener types, check holds the activity
 * and payload holds either the ratio map or the wrapped listener.
 */
package xyz.dortavo.utils

import android.content.Context
import app.ui.binding.ActivityLivePlayerBinding
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.Writer
import java.text.SimpleDateFormat
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import tv.danmaku.ijk.media.player.ui.IjkVideoView
import xyz.zenvevik.feature.iptv.IptvLiveActivity
import xyz.zenvevik.feature.vod.player.PlayerActivity
import xyz.zenvevik.feature.vod.player.VodPlayerController
import xyz.dortavo.view.listener.OnDialogSelectListener

/**
 * Multi-purpose holder; what [payload] and [check] contain depends on [type]: 15 is the IPTV screen's
 * video-ratio dialog listener, 23 the VOD player's wrapped dialog listener, and the type-only form
 * the file logger. The other roles R8 had merged in here were library code.
 */
class FileLoggerAndSelectListener : OnDialogSelectListener {
    @JvmField
    val type: Int

    @JvmField
    var check: Any? = null

    @JvmField
    var payload: Any? = null

    constructor(type: Int, first: Any?, second: Any?) {
        this.type = type
        payload = first
        check = second
    }

    /**
     * Same as the first constructor but with the slots reversed: first goes to check and second to
     * payload; the flag is never read.
     */
    constructor(type: Int, first: Any?, second: Any?, swapped: Boolean) {
        this.type = type
        check = first
        payload = second
    }

    /**
     * Leaves check and payload null, so getLogFile returns null and writeLog writes nothing.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    /**
     * The file logger: a five-thread executor and the application context.
     */
    constructor(type: Int) {
        this.type = type
        check = Executors.newFixedThreadPool(5)
        payload = AppState.getInstance().context
    }

    fun writeLog(tag: String?, message: String?) {
        // The lock is on the class, so the up to five pool threads never interleave appends or
        // race on the size check in getLogFile.
        synchronized(FileLoggerAndSelectListener::class.java) {
            var bw: BufferedWriter? = null
            var fw: Writer? = null
            try {
                // A null payload gives no file and the message is dropped silently.
                val logFile = getLogFile() ?: return
                fw = FileWriter(logFile.absolutePath, true)
                bw = BufferedWriter(fw)
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                val timestamp = sdf.format(System.currentTimeMillis())
                if (tag != null) {
                    // The tag is padded to 12 characters, so "Net" is followed by nine spaces;
                    // longer tags are kept whole.
                    bw.write(timestamp + "    " + String.format("%-12s", tag) + " : " + message + "\n")
                } else {
                    bw.write(message + "\n")
                }
            } catch (throwable: Exception) {
                throwable.printStackTrace()
                if (bw != null) {
                    try {
                        // This note only reaches the file because the finally block closes, and so
                        // flushes, the writer.
                        bw.write("Exception: " + throwable.message + "\n")
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            } finally {
                try {
                    // The buffered writer is closed first so its pending text is flushed into the
                    // FileWriter before that one closes.
                    bw?.close()
                    fw?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    @Throws(IOException::class)
    fun getLogFile(): File? {
        val context = payload as Context? ?: return null
        val logDir = context.cacheDir.absolutePath + "/logs"
        val dir = File(logDir)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(logDir + File.separator + "video.log")
        // Once the file passes 4 MiB (4 × 1024 × 1024 bytes), it is deleted and recreated empty,
        // so older lines are discarded rather than rolled over.
        if (file.exists() && file.length() > 4194304L) {
            file.delete()
        }
        if (!file.exists()) {
            file.createNewFile()
        }
        return file
    }

    override fun onCancelClick() {
        when (type) {
            15 -> {
                (check as IptvLiveActivity).hideControls()
            }

            else -> {
                // Every type other than 15 takes this branch.
                super<OnDialogSelectListener>.onCancelClick()
                val controller: VodPlayerController? = (check as PlayerActivity).playerController
                controller?.scheduleHide()
            }
        }
    }

    override fun onItemSelected(position: Int) {
        when (type) {
            15 -> {
                val ratios = payload as LinkedHashMap<*, *>
                // The position indexes the keys in insertion order; with keys 0, 1 and 3, position
                // 2 gives 3. That key is both the saved preference and the resize mode, and its
                // value is the label shown.
                val ratio = (ratios.keys as Set<Int>).toTypedArray()[position]
                PreferenceStore.getInstance().putInt(ratio, "sp_live_video_ratio")
                val activity = check as IptvLiveActivity
                val videoView: IjkVideoView? = activity.videoView
                videoView?.setResizeMode(ratio)
                (activity.binding as ActivityLivePlayerBinding).livePadControl.getRatioText().setText(ratios[ratio] as CharSequence?)
                activity.hideControls()
            }

            else -> {
                (payload as OnDialogSelectListener).onItemSelected(position)
                val controller: VodPlayerController? = (check as PlayerActivity).playerController
                controller?.scheduleHide()
            }
        }
    }

    fun logToFile(message: String?) {
        logToFile("XyzStream", message)
    }

    /**
     * Returns before the line is written; the order of writes across pool threads is not
     * guaranteed.
     */
    fun logToFile(tag: String?, message: String?) {
        (check as ExecutorService).execute { writeLog(tag, message) }
    }

    companion object {
        @Volatile
        @JvmField
        var sInstance: FileLoggerAndSelectListener? = null

        @JvmStatic
        val instance: FileLoggerAndSelectListener
            get() {
                // Double-checked locking: @Volatile lets a thread that skips the lock still see a
                // fully built instance.
                var local = sInstance
                if (local == null) {
                    synchronized(FileLoggerAndSelectListener::class.java) {
                        local = sInstance
                        if (local == null) {
                            sInstance = FileLoggerAndSelectListener(0)
                            local = sInstance
                        }
                    }
                }
                return local!!
            }
    }
}
