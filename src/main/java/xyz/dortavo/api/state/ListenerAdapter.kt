package xyz.dortavo.api.state

import xyz.dortavo.utils.AppLogger
import android.content.ContentProviderClient
import android.database.Cursor
import android.os.Parcel
import android.os.RemoteException
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.f3_2
import androidx.emoji2.text.a0_2
import androidx.emoji2.text.q0_2
import androidx.fragment.app.d1_2
import androidx.fragment.app.e0_2
import androidx.fragment.app.z0
import androidx.recyclerview.widget.g1_2
import b5.k_2
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
import com.google.android.gms.ads.internal.overlay.m_2
import com.google.android.gms.common.api.internal.p_2
import com.google.android.gms.internal.ads.x60
import com.google.android.gms.internal.ads.xh1
import com.google.android.gms.internal.ads.y50
import com.google.android.gms.internal.ads.yi
import com.google.android.gms.internal.consent_sdk.s7_2
import com.google.android.gms.internal.measurement.v4_2
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.i_2
import com.google.android.material.internal.u0_2
import com.google.android.material.internal.v0_2
import com.google.android.material.shape.u_2
import com.google.zxing.ChecksumException
import com.google.zxing.common.reedsolomon.ReedSolomonException
import databinding.PlayerBinding
import app.receivers.z_2
import j0.o_2
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Security
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.ExecutorService
import javax.crypto.NoSuchPaddingException
import jg.h_2
import kotlin.jvm.internal.CallableReference
import l.l1_2
import l.s_2
import playback.EpisodeLoadTask
import app.player.PlayerTask
import playback.TrackSelectCallback
import selection.SelectListenerWrapper
import speed.SpeedDialog
import t6.v_2
import tv.danmaku.ijk.media.player.ui.PreloadManager
import xyz.zenvevik.core.player.WebManager
import xyz.zenvevik.feature.ads.AdManager
import xyz.zenvevik.feature.ads.AdBridge
import xyz.zenvevik.feature.ads.AppOpenAdLoadListener
import xyz.zenvevik.feature.vod.player.PlayerActivity
import xyz.dortavo.api.entity.AudioEntity
import xyz.dortavo.utils.ActionCallback
import xyz.dortavo.view.dialog.SelectDialogController
import xyz.dortavo.view.listener.OnDialogSelectListener
import z4.a_2
import z4.l_2

class ListenerAdapter(@JvmField var target: Any?) : l1_2, z_2, s_2, o_2, a0_2, androidx.activity.result.c_2, a_2, j6.f_2, xh1, p_2, u0_2, i_2, u_2, sa.i_2, xc.p_2, PAGAppOpenAdInteractionListener, OnDialogSelectListener, androidx.recyclerview.widget.u0_2, g1_2, jg.a_2, h_2, x60, s7_2, w6.b_2, ActionCallback {

    constructor() : this(null)

    // Picks the backing storage by kind: 12 a list, 24 an error corrector, anything else a deque
    constructor(i: Int) : this(null) {
        if (i != 12) {
            if (i != 24) {
                target = ArrayDeque<Any?>()
                return
            }
            target = AdBridge(ub.a_2.o, 28)
            return
        }
        target = ArrayList<Any?>()
    }

    override fun showPlayerControls() {
        val activity = target as PlayerActivity
        val i = PlayerActivity.defaultTrackIndex
        (activity.binding as PlayerBinding).playerView.setVisibility(View.VISIBLE)
        (activity.binding as PlayerBinding).overlayView.setVisibility(View.GONE)
        (activity.binding as PlayerBinding).playerView.setPlayButtonIcon(false)
        (activity.binding as PlayerBinding).playerView.getBottomLayout().setVisibility(View.VISIBLE)
        // Focus goes to the quality button when it is visible, otherwise to the time bar.
        if ((activity.binding as PlayerBinding).playerView.getBtnQuality().getVisibility() == View.VISIBLE) {
            (activity.binding as PlayerBinding).playerView.getBtnQuality().requestFocus()
        } else {
            (activity.binding as PlayerBinding).playerView.getTimeBar().requestFocus()
        }
    }

    override fun OnBtnAudioClickListener(view: View?) {
        val activity = target as PlayerActivity
        val selectDialog = activity.audioTrackList
        // With no audio track list, nothing happens.
        if (selectDialog != null) {
            val titles = ArrayList<String?>()
            for (selectItem in selectDialog.getChannelList() as List<AudioEntity>) {
                titles.add(selectItem.getTitle())
            }
            val selectedIndex = activity.audioTrackList!!.selectedIndex
            val listener = TrackSelectCallback(activity, 0)
            val controller = activity.playerController
            if (controller != null) {
                // Cancels the pending auto-hide so the controls stay visible while the dialog is
                // open.
                controller.handler.removeCallbacks(controller.hideControlsRunnable)
            }
            SelectDialogController(activity, titles, selectedIndex, SelectListenerWrapper(activity, listener, 1))
        }
    }

    override fun OnBtnSubtitleClickListener(view: View?) {
        val activity = target as PlayerActivity
        val subtitleManager = activity.subtitleManager
        // Unlike the audio button, this throws if subtitleManager is null.
        val titles = subtitleManager!!.getTitles()
        val selectedIndex = subtitleManager.selectedIndex
        val listener = TrackSelectCallback(activity, 1)
        val controller = activity.playerController
        if (controller != null) {
            controller.handler.removeCallbacks(controller.hideControlsRunnable)
        }
        SelectDialogController(activity, titles, selectedIndex, SelectListenerWrapper(activity, listener, 1))
    }

    override fun a(): Any {
        return this
    }

    override fun accept(clientObject: Any, resultObject: Any) {
        val client: com.google.android.gms.common.internal.g_2 = clientObject as f8.d_2
        val resultSource = resultObject as v8.i_2
        val service: yi = client.service as f8.a_2
        val telemetryData = target as com.google.android.gms.common.internal.a0_2?
        val parcel = Parcel.obtain()
        // The layout is the interface token, then a 0/1 presence flag, then the data if present.
        // The reader relies on the flag to know whether data follows.
        parcel.writeInterfaceToken(service.c)
        val flag = n8.a_2.a
        if (telemetryData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            telemetryData.writeToParcel(parcel, 0)
        }
        try {
            // Flag 1 is a one-way call with no reply parcel, so the result is set to null as soon
            // as the call is sent. If transact throws, the parcel is still recycled but no result
            // is set.
            service.b.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        resultSource.setResult(null)
    }

    override fun b(result: Any) {
        val activityResult = result as androidx.activity.result.b_2
        val pollFirst: z0? =
            (target as d1_2).E.pollFirst() as z0?
        if (pollFirst != null) {
            val targetFragment: e0_2? =
                (target as d1_2).c.findFragmentByWho(pollFirst.a)
            if (targetFragment != null) {
                val resultCode: Int = activityResult.a
                targetFragment.onActivityResult(
                    pollFirst.b,
                    resultCode, activityResult.b
                )
            }
        }
    }

    override fun c(list: ArrayList<Any?>?, boolValue: Boolean) {
        val callback: j6.h_2? = (target as k6.f_2).c
        // Throws if list is null, even when nothing is removed.
        list!!.size
        if (boolValue) {
            // Removal happens under the lock on the shared collection, and only when boolValue is
            // true.
            synchronized((target as k6.f_2).a as Any) { (target as k6.f_2).a.removeAll(list) }
        }
    }

    override fun d(sequence: CharSequence?, i: Int, i2: Int, metadata: q0_2?): Boolean {
        val matches = TextUtils.equals(
            sequence!!.subSequence(i, i2),
            target as String?
        )
        if (!matches) {
            return true
        }
        // Keeps the low two bits of c and sets the 4 bit. For example, 11 becomes 3 or 4 = 7.
        // Returning false stops the scan at the first match.
        metadata!!.c = metadata.c and 3 or 4
        return false
    }

    override fun onErrorConfirmClick() {
        val activity = target as PlayerActivity
        val i = PlayerActivity.defaultTrackIndex
        AppLogger.getInstance().debug("onErrorConfirmClick: refresh source and retry play")
        Thread(PlayerTask(activity, 7)).start()
    }

    override fun f(data: Any, file2: File, options: l_2): Boolean {
        val inputStream = data as InputStream
        val arrayPool = target as k_2
        // Uses a 64 KiB pooled buffer, which is returned on every path. An IOException gives
        // false, and any other Throwable is rethrown. Only the output stream is closed; the input
        // stream stays with the caller.
        val bArr = arrayPool.c(65536, ByteArray::class.java) as ByteArray
        var fileOutputStream: FileOutputStream? = null
        try {
            fileOutputStream = FileOutputStream(file2)
            while (true) {
                val read: Int = inputStream.read(bArr)
                if (read == -1) {
                    break
                }
                fileOutputStream.write(bArr, 0, read)
            }
            fileOutputStream.close()
        } catch (e2: IOException) {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close()
                } catch (e3: IOException) {
                }
            }
            arrayPool.g(bArr)
            return false
        } catch (th: Throwable) {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close()
                } catch (e4: IOException) {
                }
            }
            arrayPool.g(bArr)
            throw th
        }
        try {
            fileOutputStream.close()
        } catch (e: IOException) {
        }
        arrayPool.g(bArr)
        return true
    }

    override fun g(idForVariant: String?, variant: Int, idForDisplay: String?, z: Boolean) {
        val listener: y50? = (target as m_2).c
        listener?.zzI()
    }

    override fun get(): Any? {
        return target
    }

    override fun getHeight(): Int {
        return (target as ExtendedFloatingActionButton).getMeasuredHeight()
    }

    override fun getLayoutParams(): ViewGroup.LayoutParams {
        // -2 is WRAP_CONTENT in both directions.
        return ViewGroup.LayoutParams(-2, -2)
    }

    override fun getPaddingEnd(): Int {
        return (target as ExtendedFloatingActionButton).q0
    }

    override fun getPaddingStart(): Int {
        return (target as ExtendedFloatingActionButton).p0
    }

    override fun getWidth(): Int {
        // Swaps the view's current padding for the stored p0/q0 values. For example, a measured
        // width of 200 with padding 16+16, p0 20 and q0 24 gives 200 - 32 + 44 = 212.
        return ((target as ExtendedFloatingActionButton).getMeasuredWidth() - (target as ExtendedFloatingActionButton).getPaddingStart()
                - (target as ExtendedFloatingActionButton).getPaddingEnd()
                + (target as ExtendedFloatingActionButton).p0
                + (target as ExtendedFloatingActionButton).q0)
    }

    override fun onVideoUrlResolved(url: String?) {
        val activity = target as PlayerActivity
        if (activity.localPlayback) {
            activity.runOnUiThread(PlayerTask(activity, 4))
        }
        val videoUrl: String? = activity.videoUrl
        // Only the first resolved URL is taken; later calls are ignored while videoUrl is
        // non-empty.
        if (videoUrl == null || videoUrl.isEmpty()) {
            activity.videoUrl = url
            val webManager = WebManager(activity.playerView)
            activity.webManager = webManager
            webManager.listenerRef = WeakReference(activity.eventListener)
            // The start task is posted only if the resume dialog has not taken over.
            if (!activity.resumeDialogShown) {
                activity.runOnUiThread(PlayerTask(activity, 5))
            }
        }
    }

    override fun onHardwareDecodeChanged(hardwareDecode: Int) {
        val activity = target as PlayerActivity
        val i2 = PlayerActivity.defaultTrackIndex
        // Playback restarts only when the decode mode actually changes.
        if (hardwareDecode != PreloadManager.getInstance().hardwareDecode) {
            PreloadManager.getInstance().hardwareDecode = hardwareDecode
            activity.playToken()
            activity.runOnUiThread(PlayerTask(activity, 8))
        }
    }

    override fun onEpisodeSelected(i: Int, i2: Int, str: String?) {
        val activity = target as PlayerActivity
        // Read before it is overwritten, because the watch record is saved against the previous
        // episode.
        val oldEpisodeIndex: Int = activity.episodeIndex
        activity.episodeIndex = i
        activity.videoUrl = str
        activity.saveWatchRecord(oldEpisodeIndex)
        val webManager: WebManager? = activity.webManager
        if (webManager != null) {
            // The old page loader is stopped and its executor discarded before loading the new
            // episode. shutdownNow interrupts running tasks.
            webManager.cancel()
            webManager.clear()
            val executorService: ExecutorService? = webManager.executor
            if (executorService != null) {
                executorService.shutdownNow()
                webManager.executor = null
            }
        }
        Thread(EpisodeLoadTask(activity, i2, 0)).start()
    }

    /**
     * Adds the insets to the values already held in padding, so repeated calls with the same
     * object keep adding to them.
     */
    override fun m(view: View, insets: f3_2, padding: v0_2): f3_2 {
        val bottom = padding.d
        padding.d = insets.a() + bottom
        // 1 when the view is laid out right-to-left
        var isRtl = 1
        if (view.getLayoutDirection() != 1) {
            isRtl = 0
        }
        val left = insets.b()
        val right = insets.c()
        // In right-to-left layout the start side is the right edge. For example, with left 10,
        // right 20 and RTL, start grows by 20 and end grows by 10.
        padding.a += if (isRtl != 0) right else left
        val start = padding.a
        padding.c += if (isRtl == 0) right else left
        val end = padding.c
        view.setPaddingRelative(start, padding.b, end, padding.d)
        return insets
    }

    override fun n(result: String?) {
    }

    override fun o(fontInfo: Any?): Int {
        return (fontInfo as i0.g_2).b
    }

    override fun onAdClicked() {
        AdManager.logEvent("open_ad", "Clicked")
    }

    override fun onAdDismissed() {
        AdManager.logEvent("open_ad", "Dismissed")
        val callback = target as AppOpenAdLoadListener
        callback.adManager.destroyWithCallback(callback.callback)
    }

    override fun onAdShowed() {
        AdManager.logEvent("open_ad", "Showed")
    }

    override fun onCancelClick() {
        super.onCancelClick()
        (target as SpeedDialog).dismiss()
    }

    override fun onChanged(i: Int, i2: Int, obj: Any?) {
        (target as androidx.recyclerview.widget.d1_2).notifyItemRangeChanged(i, i2, obj)
    }

    override fun onCreatePanelView(i: Int): View? {
        // Only panel 0 gets a view, an empty placeholder; other panels get null.
        return if (i != 0) null else {
            val actionBar = target as e.u0_2
            View(actionBar.a.a.getContext())
        }
    }

    override fun onItemSelected(i: Int) {
        val dialog = target as SpeedDialog
        dialog.selectedIndex = i
        // An option such as "1.5x" becomes 1.5. Any text other than the removed parts makes
        // toFloat throw.
        val speed = (dialog.speedOptions.get(i) as String).replace("x", "")
            .replace("(Normal)", "").toFloat()
        dialog.player.setSpeed(speed)
    }

    override fun p(fontInfo: Any?): Boolean {
        return (fontInfo as i0.g_2).c
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun q(i: String?): Any? {
        val providerNames = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL")
        val instance = sa.j_2.b
        val arrayList: ArrayList<Provider> = ArrayList()
        for (str in providerNames) {
            val provider: Provider? = Security.getProvider(str)
            if (provider != null) {
                arrayList.add(provider)
            }
        }
        var firstError: Exception? = null
        // Providers are tried in the listed order, and names that are not installed are skipped.
        // The first success is returned. If none succeeds, the lookup runs again with a null
        // provider, and any exception from that call propagates.
        for (provider in arrayList) {
            try {
                return (target as sa.k_2).a(i, provider)
            } catch (e: Exception) {
                if (firstError == null) {
                    firstError = e
                }
            }
        }
        return (target as sa.k_2).a(i, null as Provider?)
    }

    override fun r(error: Exception?) {
    }

    @Throws(ChecksumException::class)
    fun correctBytes(codewordBytes: ByteArray, offset: Int, dataCount: Int, ecCount: Int, streamIndex: Int): Int {
        val totalCount: Int = dataCount + ecCount
        // With a stream index only every second byte belongs to the block
        val step: Int = if (streamIndex == 0) 1 else 2
        val codewords = IntArray(totalCount / step)
        for (index in 0 until totalCount) {
            if (streamIndex == 0 || index % 2 == streamIndex - 1) {
                codewords[index / step] = (codewordBytes[index + offset].toInt()) and 0xFF
            }
        }
        val corrected = try {
            (target as AdBridge).correctErrors(ecCount / step, codewords)
        } catch (th: ReedSolomonException) {
            throw ChecksumException.getChecksumInstance()
        }
        // Only the first dataCount positions are copied back; the error-correction bytes in
        // codewordBytes are left unchanged.
        for (index in 0 until dataCount) {
            if (streamIndex == 0 || index % 2 == streamIndex - 1) {
                codewordBytes[index + offset] = codewords[index / step].toByte()
            }
        }
        return corrected
    }

    @Throws(IOException::class)
    fun writeToWriter(bufferedWriter: BufferedWriter?, value: v_2?) {
        val config = target as cb.d_2
        val encoderContext =
            cb.e_2(bufferedWriter, config.a, config.b, config.c, config.d)
        encoderContext.add(value, false)
        encoderContext.d()
        // Flushed so the encoded output reaches the writer before returning.
        encoderContext.b.flush()
    }

    @Synchronized
    fun findAssignableClasses(cls: Class<*>, cls2: Class<*>): ArrayList<Class<*>> {
        val linkedList = ArrayList<Class<*>>()
        if (cls2.isAssignableFrom(cls)) {
            linkedList.add(cls2)
            return linkedList
        }
        for (entry in target as List<l5.f_2>) {
            // Entries are kept in registration order without duplicates. The registry is consulted
            // only when cls is not already assignable to cls2.
            if (entry.a.isAssignableFrom(cls) && cls2.isAssignableFrom(entry.b)) {
                if (!linkedList.contains(entry.b)) {
                    linkedList.add(entry.b)
                }
            }
        }
        return linkedList
    }

    fun getValue(thisRef: Any?, property: zd.g_2): Any {
        val value = target
        // Reading before the value is set throws and names the property.
        if (value == null) {
            throw IllegalStateException(
                "Property " + (property as CallableReference).d()
                        + " should be initialized before get."
            )
        }
        return value
    }

    fun putEntry(key: Any, value: Any?): Any? {
        return (target as LinkedHashMap<Any, Any?>).put(
            key,
            value
        )
    }

    fun queryProviderMap(): Any {
        val config = target as v4_2
        val client: ContentProviderClient =
            config.a.acquireUnstableContentProviderClient(config.b)
                ?: return Collections.emptyMap<String?, String?>()
        return try {
            val cursor: Cursor? = client.query(config.b, v4_2.i, null, null, null)
            cursor.use {
                if (cursor == null) {
                    Collections.emptyMap<String?, String?>()
                } else {
                    val size: Int = cursor.getCount()
                    if (size == 0) {
                        Collections.emptyMap<String?, String?>()
                    } else {
                        val arrayMap: MutableMap<String?, String?> =
                            if (size <= 256) androidx.collection.f_2<String?, String?>(size) else HashMap(size, 1.0f)
                        while (cursor.moveToNext()) {
                            arrayMap[cursor.getString(0)] = cursor.getString(1)
                        }
                        // A cursor that stopped early is treated as an incomplete read
                        if (cursor.isAfterLast()) {
                            arrayMap
                        } else {
                            Collections.emptyMap<String?, String?>()
                        }
                    }
                }
            }
        } catch (e: RemoteException) {
            // A remote failure is reported as an empty map instead of an exception.
            Collections.emptyMap<String?, String?>()
        } finally {
            client.release()
        }
    }

    override fun zza(i5: Int, j2: Long) {
        (target as l7.g_2).h.b(i5, System.currentTimeMillis() - j2)
    }

    override fun zzb(): Any? {
        return target
    }

    override fun zzb(i5: Int, j2: Long, str: String?) {
        (target as l7.g_2).h.e(i5, System.currentTimeMillis() - j2, null, null, str)
    }

    companion object {
        @JvmField
        @Volatile
        var instance: ListenerAdapter? = null

        @JvmStatic
        fun getInstance(): ListenerAdapter {
            // Double-checked locking; @Volatile on instance makes a fully built object visible to
            // other threads.
            if (instance == null) {
                synchronized(ListenerAdapter::class.java) {
                    if (instance == null) {
                        instance = ListenerAdapter()
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun obtainCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int, hierarchical: Boolean): ListenerAdapter {
            // CollectionInfo.obtain takes hierarchical before selectionMode, the reverse of this
            // method's parameter order.
            return ListenerAdapter(
                AccessibilityNodeInfo.CollectionInfo.obtain(
                    rowCount,
                    columnCount,
                    hierarchical,
                    selectionMode
                )
            )
        }
    }
}
