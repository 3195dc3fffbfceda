package xyz.dortavo.utils

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.room.RoomDatabase
import androidx.room.m0
import androidx.work.impl.WorkDatabase_Impl
import com.google.android.gms.internal.ads.n22
import com.google.android.gms.internal.atv_ads_framework.w0_2
import com.google.android.gms.internal.pal.g4_2
import com.google.android.gms.internal.pal.h4_2
import com.google.android.gms.internal.pal.j4_2
import com.google.android.gms.internal.pal.r5_2
import com.google.android.gms.internal.pal.s5_2
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import databinding.ActivityIptvLiveBinding
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.Writer
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import nc.d0_2
import tv.danmaku.ijk.media.player.ui.IjkVideoView
import xyz.zenvevik.feature.iptv.IptvLiveActivity
import xyz.zenvevik.feature.vod.player.PlayerActivity
import xyz.zenvevik.feature.vod.player.VodPlayerController
import xyz.dortavo.api.database.AppDatabase_Impl
import xyz.dortavo.api.database.record.Scope
import xyz.dortavo.view.listener.OnDialogSelectListener

/**
 * Multi-purpose holder; what [payload] and [check] contain depends on [type].
 */
class Logger2 : b0.d_2, c7.m_2, ta.d_2, com.google.android.gms.internal.measurement.a0_2, hf.a_2, u9.a_2,
    OnDialogSelectListener, ti.a_2, v5.r_2 {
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
     * Same as the three-argument form, but first goes to check and second to payload.
     */
    constructor(type: Int, first: Any?, second: Any?, swapped: Boolean) {
        this.type = type
        check = first
        payload = second
    }

    /**
     * The flag is ignored, and payload and check stay null.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    constructor(context: Context) {
        type = 12
        payload = ja.g_2(context, z9.e_2.b)
        check = com.google.android.gms.internal.appset.b_2.b(context)
    }

    constructor(alg: r5_2) {
        type = 7
        payload = alg
        check = null
    }

    constructor(key: s5_2) {
        type = 7
        payload = null
        check = key
    }

    constructor(database: WorkDatabase_Impl) {
        type = 21
        payload = database
        check = v5.c_2(database, 6)
    }

    constructor(registry: x4.a_2) {
        type = 20
        payload = registry
        check = v4.e_2(registry)
    }

    /**
     * Type 13 holds an ordered bucket list plus a bucket-to-entries map. Type 16 holds two maps.
     * Any other type holds a five-thread executor and the application context for file logging.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            13 -> {
                payload = ArrayList<Any?>()
                check = HashMap<Any?, Any?>()
            }

            16 -> {
                payload = HashMap<Any?, Any?>()
                check = HashMap<Any?, Any?>()
            }

            else -> {
                check = Executors.newFixedThreadPool(5)
                payload = ContextHolder.getInstance().context
            }
        }
    }

    constructor(database: AppDatabase_Impl) {
        type = 19
        payload = database
        check = ti.c_2(0)
    }

    constructor(image: ne.b_2) {
        type = 17
        payload = image
        check = n22(image)
    }

    constructor(registry: nc.c0_2) {
        type = 16
        payload = HashMap(registry.a)
        check = HashMap(registry.b)
    }

    /**
     * Type 10 accepts 16 or 32 bytes; every other type accepts 32, 48 or 64. The size is kept in
     * payload, where createParameters and createKeyParameters read it.
     */
    @Throws(InvalidAlgorithmParameterException::class)
    fun setKeySize(size: Int) {
        when (type) {
            10 -> {
                if (size != 16 && size != 32) {
                    throw InvalidAlgorithmParameterException(
                        String.format(
                            "Invalid key size %d; only 16-byte and 32-byte AES keys are supported",
                            Integer.valueOf(size)
                        )
                    )
                }
                payload = size
            }

            else -> {
                if (size != 32 && size != 48 && size != 64) {
                    throw InvalidAlgorithmParameterException(
                        String.format(
                            "Invalid key size %d; only 32-byte, 48-byte and 64-byte AES-SIV keys are supported",
                            Integer.valueOf(size)
                        )
                    )
                }
                payload = size
            }
        }
    }

    /**
     * Counts the black/white transitions along the line between two points.
     */
    fun transitionsBetween(from: ie.h_2, to: ie.h_2): Int {
        var fromX = from.a.toInt()
        var fromY = from.b.toInt()
        var toX = to.a.toInt()
        val image = payload as ne.b_2
        // The end y is clamped to image.b - 1 so sampling stays inside the image.
        var toY = Math.min(image.b - 1, to.b.toInt())
        // On steep lines the axes are swapped so the loop always advances along the longer one.
        // Sampling swaps them back.
        val steep = Math.abs(toY - fromY) > Math.abs(toX - fromX)
        if (steep) {
            var temp = fromX
            fromX = fromY
            fromY = temp
            temp = toX
            toX = toY
            toY = temp
        }
        val dx = Math.abs(toX - fromX)
        val dy = Math.abs(toY - fromY)
        // Example from (0,0) to (4,1): dx=4, dy=1, error starts at -2 and first goes above 0 at
        // x=2, where y moves to 1.
        var error = -dx / 2
        val yStep = if (fromY < toY) 1 else -1
        val xStep = if (fromX >= toX) -1 else 1
        var transitions = 0
        var inBlack = image.b(if (steep) fromY else fromX, if (steep) fromX else fromY)
        var x = fromX
        var y = fromY
        while (x != toX) {
            val isBlack = image.b(if (steep) y else x, if (steep) x else y)
            if (isBlack != inBlack) {
                transitions++
                inBlack = isBlack
            }
            error += dy
            if (error > 0) {
                // Returns once y would pass the end row.
                if (y == toY) {
                    return transitions
                }
                y += yStep
                error -= dx
            }
            x += xStep
        }
        return transitions
    }

    fun writeLog(tag: String?, message: String?) {
        // Locking on the class keeps lines from concurrent callers from interleaving in the shared
        // file.
        synchronized(Logger2::class.java) {
            var bw: BufferedWriter? = null
            var fw: Writer? = null
            try {
                val logFile = getLogFile() ?: return
                fw = FileWriter(logFile.absolutePath, true)
                bw = BufferedWriter(fw)
                // Timestamps are in UTC, with a US locale so the digits stay ASCII. The tag is
                // padded to 12 characters so messages line up.
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                val timestamp = sdf.format(System.currentTimeMillis())
                if (tag != null) {
                    bw.write(timestamp + "    " + String.format("%-12s", tag) + " : " + message + "\n")
                } else {
                    bw.write(message + "\n")
                }
            } catch (throwable: Exception) {
                throwable.printStackTrace()
                // The failure is written into the same log when the writer was already opened.
                if (bw != null) {
                    try {
                        bw.write("Exception: " + throwable.message + "\n")
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            } finally {
                try {
                    // Runs even on the early return when there is no log file; both writers may be
                    // null then.
                    bw?.close()
                    fw?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * With no provider, a set j4_2.b causes ClassCastException; otherwise the default in check is
     * returned. With a provider, check must be non-null.
     */
    fun getValue(): Any? {
        val provider = j4_2.a.get() as g4_2?
        val defaultValue = check as Boolean?
        if (provider == null) {
            if (j4_2.b.get() != null) {
                throw ClassCastException()
            }
            return defaultValue
        }
        val key = payload as String?
        val fallback: Boolean = defaultValue!!
        val prefs = provider.a
        return try {
            h4_2.a(prefs).getBoolean(key, fallback)
        } catch (e: ClassCastException) {
            // A value stored as a string is parsed instead. Only "true", in any case, gives true.
            java.lang.Boolean.valueOf(h4_2.a(prefs).getString(key, fallback.toString()))
        }
    }

    override fun a(): ta.h_2 {
        val task = (payload as ja.g_2).a()
        val continuation = androidx.compose.ui.node.f_2(this, 14)
        return (task as ta.q_2).f(ta.j_2.a, continuation)
    }

    override fun b(o: Any?): Any? {
        return (payload as zf.e_2).invoke(null, o)
    }

    override fun c(observer: hf.b_2) {
        (payload as androidx.compose.runtime.snapshots.m_2).c(observer)
    }

    override fun d(list: MutableList<Any?>) {
        for (point in list as List<ie.h_2>) {
            val viewfinder = (check as DecoratedBarcodeView).b
            // At most 20 points are kept; any more are dropped.
            if (viewfinder.g.size < 20) {
                viewfinder.g.add(point)
            }
        }
    }

    override fun e(bitmap: Bitmap?, pool: v6.b_2) {
        val exception = (check as o7.e_2).exception
        if (exception != null) {
            // The bitmap goes back to the pool before rethrowing so it is not lost.
            if (bitmap != null) {
                pool.b(bitmap)
            }
            throw exception
        }
    }

    override fun f(value: com.google.android.gms.internal.measurement.n_2): Scope {
        val child = (payload as Scope).createChild()
        val name = check as String
        child.declare(name, value)
        (child.flags as HashMap<Any?, Any?>)[name] = java.lang.Boolean.TRUE
        return child
    }

    override fun g() {
        val pool = payload as com.bumptech.glide.load.resource.bitmap.a_2
        synchronized(pool) {
            pool.c = pool.a.size
        }
    }

    /**
     * Linear search by id. An unknown id counts as not pressed.
     */
    fun isPressed(id: Long): Boolean {
        val changes = (check as w0_2).b as ArrayList<*>
        val size = changes.size
        var found: Any? = null
        var i = 0
        while (i < size) {
            val item = changes[i]
            if ((item as androidx.compose.ui.input.pointer.l_2).a == id) {
                found = item
                break
            }
            i++
        }
        val change = found as androidx.compose.ui.input.pointer.l_2?
        return change?.h ?: false
    }

    @Throws(GeneralSecurityException::class)
    fun createParameters(): fc.u_2 {
        // Both the key size and the variant must be set before parameters can be built.
        val keySize = payload as Int? ?: throw GeneralSecurityException("Key size is not set")
        if (check as fc.k_2? == null) {
            throw GeneralSecurityException("Variant is not set")
        }
        return fc.u_2(keySize, check as fc.k_2)
    }

    @Throws(GeneralSecurityException::class)
    fun createKeyParameters(): kc.d_2 {
        val keySize = payload as Int? ?: throw GeneralSecurityException("Key size is not set")
        if (check as kc.c_2? == null) {
            throw GeneralSecurityException("Variant is not set")
        }
        return kc.d_2(keySize, check as kc.c_2)
    }

    /**
     * payload is the head and check is the tail of a singly linked queue. Both are null, or
     * neither is.
     */
    @Synchronized
    fun enqueue(post: tg.i_2) {
        val tail = check as tg.i_2?
        if (tail != null) {
            tail.c = post
            check = post
        } else {
            if (payload as tg.i_2? != null) {
                throw IllegalStateException("Head present, but no tail")
            }
            check = post
            payload = post
        }
        (this as Object).notifyAll()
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
        // Over 4 MiB (4194304 = 4 × 1024 × 1024) the log is deleted and started fresh, so earlier
        // entries are lost.
        if (file.exists() && file.length() > 4194304L) {
            file.delete()
        }
        if (!file.exists()) {
            file.createNewFile()
        }
        return file
    }

    /**
     * The bucket list keeps first-use order and never holds duplicates.
     */
    @Synchronized
    fun getOrAddEntries(bucket: String): MutableList<Any?> {
        val buckets = payload as ArrayList<String>
        if (!buckets.contains(bucket)) {
            buckets.add(bucket)
        }
        val entries = check as HashMap<String, MutableList<Any?>>
        var list = entries[bucket]
        if (list == null) {
            list = ArrayList()
            entries[bucket] = list
        }
        return list
    }

    /**
     * Buckets are searched in list order, so earlier buckets put their classes first. Each
     * resource class appears once, and buckets with no entries are skipped.
     */
    @Synchronized
    fun getResourceClasses(dataClass: Class<*>, resourceClass: Class<*>): ArrayList<Any?> {
        val result = ArrayList<Any?>()
        for (bucket in payload as ArrayList<String>) {
            val entries = (check as HashMap<*, *>)[bucket] as List<k7.e_2>? ?: continue
            for (entry in entries) {
                if (entry.a.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.b) && !result.contains(entry.b)) {
                    result.add(entry.b)
                }
            }
        }
        return result
    }

    override fun onCancelClick() {
        when (type) {
            15 -> {
                (check as IptvLiveActivity).closeSettings()
            }

            else -> {
                super<OnDialogSelectListener>.onCancelClick()
                val controller: VodPlayerController? = (check as PlayerActivity).playerController
                controller?.onDialogDismissed()
            }
        }
    }

    override fun onComplete(task: ta.h_2) {
        (check as com.google.android.gms.common.api.internal.w_2).b.remove(payload as ta.i_2)
    }

    /**
     * position indexes the ratio keys in insertion order. The chosen key is saved, applied to the
     * player and shown as the label.
     */
    override fun onItemSelected(position: Int) {
        when (type) {
            15 -> {
                val ratios = payload as LinkedHashMap<*, *>
                val ratio = (ratios.keys as Set<Int>).toTypedArray()[position]
                SpUtil.getInstance().put(ratio, "sp_live_video_ratio")
                val activity = check as IptvLiveActivity
                val videoView: IjkVideoView? = activity.videoView
                videoView?.setResizeMode(ratio)
                (activity.binding as ActivityIptvLiveBinding).controlView.ratioText.setText(ratios[ratio] as CharSequence?)
                activity.closeSettings()
            }

            else -> {
                (payload as OnDialogSelectListener).onItemSelected(position)
                val controller: VodPlayerController? = (check as PlayerActivity).playerController
                controller?.onDialogDismissed()
            }
        }
    }

    fun getTags(workSpecId: String?): ArrayList<String?> {
        val query = m0.e(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        if (workSpecId == null) {
            query.d(1)
        } else {
            query.j(1, workSpecId)
        }
        val db: RoomDatabase = payload as WorkDatabase_Impl
        db.assertNotSuspendingTransaction()
        val cursor: Cursor = db.query(query, null)
        val list: ArrayList<String?>
        // The cursor is closed even if reading a row fails.
        try {
            list = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0))
            }
        } finally {
            cursor.close()
            query.o()
        }
        return list
    }

    /**
     * Accepts x in [0, image.a - 1] and y in (0, image.b - 1]; y = 0 is rejected.
     */
    fun isValid(point: ie.h_2): Boolean {
        val x = point.a
        if (x >= 0.0f) {
            val image = payload as ne.b_2
            if (x <= image.a - 1) {
                val y = point.b
                if (y > 0.0f && y <= image.b - 1) {
                    return true
                }
            }
        }
        return false
    }

    fun dispatchResult(result: x1.e_2) {
        val code = result.b
        val executor = check as com.google.android.gms.common.api.internal.z_2
        val callback = payload as s1.f_2
        // Code 0 delivers result.a. Any other code is passed on as the failure code.
        if (code == 0) {
            executor.execute(ta.o_2(6, callback, result.a, false))
        } else {
            executor.execute(com.google.android.gms.common.api.internal.b0_2(code, 6, callback))
        }
    }

    /**
     * Allowed only before the owner reaches STARTED, and only once per registry.
     */
    fun performRestore(bundle: Bundle?) {
        val registry = payload as x4.a_2
        if (!registry.e) {
            registry.a()
        }
        val owner = registry.a
        if ((owner.lifecycle as androidx.lifecycle.r_2).c >= Lifecycle.State.STARTED) {
            throw IllegalStateException(
                "performRestore cannot be called when owner is " + (owner.lifecycle as androidx.lifecycle.r_2).c
            )
        }
        if (registry.g) {
            throw IllegalStateException("SavedStateRegistry was already restored.")
        }
        registry.f = if (bundle != null && bundle.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key"))
            j8.b_2.u(bundle, "androidx.lifecycle.BundlableSavedStateRegistry.key") else null
        registry.g = true
    }

    /**
     * Restored state is copied first, so a live provider with the same key replaces it. Nothing is
     * written when both are empty.
     */
    fun performSave(outBundle: Bundle) {
        val registry = payload as x4.a_2
        kotlin.collections.a_2.X()
        val bundle = com.bumptech.glide.h_2.e(*arrayOf<Pair<String, Any?>>())
        val restored = registry.f
        if (restored != null) {
            bundle.putAll(restored)
        }
        // Lock held while iterating so providers cannot be added or removed mid-copy.
        synchronized(registry.c) {
            for (entry in (registry.d as Map<*, *>).entries) {
                val key = entry.key as String
                val state = (entry.value as v4.d_2).a()
                bundle.putBundle(key, state)
            }
        }
        if (!bundle.isEmpty) {
            outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle)
        }
    }

    /**
     * Removing the last item also clears the tail, keeping head and tail null together.
     */
    @Synchronized
    fun poll(): tg.i_2? {
        val head = payload as tg.i_2?
        if (head != null) {
            payload = head.c
            if (payload == null) {
                check = null
            }
        }
        return head
    }

    /**
     * Registering an equal constructor again has no effect. A non-equal one for the same key
     * throws. Equality is checked in both directions.
     */
    @Throws(GeneralSecurityException::class)
    fun registerPrimitiveConstructor(constructor: nc.z_2?) {
        if (constructor == null) {
            throw NullPointerException("primitive constructor must be non-null")
        }
        val index = nc.b0_2(constructor.a, constructor.b)
        val constructors = payload as HashMap<Any?, Any?>
        if (constructors.containsKey(index)) {
            val existing = constructors[index] as nc.z_2
            if (!existing.equals(constructor) || !constructor.equals(existing)) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal PrimitiveConstructor object for already existing object of type: "
                            + index
                )
            }
        } else {
            constructors[index] = constructor
        }
    }

    /**
     * Same rule as registerPrimitiveConstructor, keyed by the wrapper's input class.
     */
    @Throws(GeneralSecurityException::class)
    fun registerPrimitiveWrapper(wrapper: d0_2) {
        val inputClass = wrapper.b()
        val wrappers = check as HashMap<Any?, Any?>
        if (wrappers.containsKey(inputClass)) {
            val existing = wrappers[inputClass] as d0_2
            if (!existing.equals(wrapper) || !wrapper.equals(existing)) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type"
                            + inputClass
                )
            }
        } else {
            wrappers[inputClass] = wrapper
        }
    }

    fun logToFile(message: String?) {
        logToFile("XyzStream", message)
    }

    /**
     * Writes on the executor, so callers never block on file I/O. check must be the
     * ExecutorService made by the type-based constructor.
     */
    fun logToFile(tag: String?, message: String?) {
        (check as ExecutorService).execute { writeLog(tag, message) }
    }

    companion object {
        @Volatile
        @JvmField
        var sInstance: Logger2? = null

        /**
         * Double-checked locking; sInstance is volatile so other threads see the finished
         * instance. Type 0 gives the executor-and-context setup.
         */
        @JvmStatic
        val instance: Logger2
            get() {
                var local = sInstance
                if (local == null) {
                    synchronized(Logger2::class.java) {
                        local = sInstance
                        if (local == null) {
                            sInstance = Logger2(0)
                            local = sInstance
                        }
                    }
                }
                return local!!
            }

        /**
         * Moves 1/(steps + 1) of the way from A to B. For example, A=(0,0), B=(10,20), steps=1
         * gives (5,10).
         */
        @JvmStatic
        fun interpolatePoint(pointA: ie.h_2, pointB: ie.h_2, steps: Int): ie.h_2 {
            return ie.h_2(
                pointA.a + (pointB.a - pointA.a) / (steps + 1).toFloat(),
                pointA.b + (pointB.b - pointA.b) / (steps + 1).toFloat()
            )
        }

        /**
         * Shifts each coordinate by 1 away from (fromX, fromY). An equal coordinate moves by +1.
         */
        @JvmStatic
        fun moveAway(point: ie.h_2, fromX: Float, fromY: Float): ie.h_2 {
            val x = point.a
            val newX = if (x < fromX) x - 1.0f else x + 1.0f
            val y = point.b
            val newY = if (y < fromY) y - 1.0f else y + 1.0f
            return ie.h_2(newX, newY)
        }
    }
}
