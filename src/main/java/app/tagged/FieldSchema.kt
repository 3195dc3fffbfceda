package app.tagged

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Base64
import android.util.JsonWriter
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.platform.AndroidComposeView
import androidx.core.view.i0_2
import androidx.core.view.n2_2
import androidx.datastore.core.CorruptionException
import androidx.fragment.app.c1_2
import androidx.fragment.app.z0_2
import com.bumptech.glide.load.engine.p_2
import com.bumptech.glide.load.engine.t_2
import com.bumptech.glide.manager.RequestManagerFragment
import com.google.android.gms.internal.ads.mf1
import com.google.android.gms.internal.atv_ads_framework.w0_2
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.internal.u0_2
import com.google.android.material.internal.v0_2
import com.google.android.material.navigationrail.NavigationRailView
import ads.VideoAdListener
import app.config.AppConfigFactory
import app.util.AdMobController
import app.util.ReportCallback
import adapter.RootFactory
import adapter.RuntimeComponent
import encoding.EncoderConfig
import encoding.JsonObjectEncoder
import executor.TaskExecutor
import factory.ContextBoundFactory
import menu.MenuBuilder
import menu.MenuCallback
import provider.CachedProvider
import registry.TranscoderEntry
import request.BodyDigest
import request.ParamsWriter
import request.RequestLogger
import support.SharedCallback
import tasks.FailureListener
import tasks.ReleaseListener
import tasks.SuccessListener
import toolbar.AdMobNativeHolder
import java.io.IOException
import java.io.StringWriter
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CountDownLatch
import kotlin.math.max
import kotlinx.coroutines.flow.a0_2
import xyz.zenvevik.feature.vod.player.PlayerActivity
import xyz.zenvevik.feature.vod.player.VodPlayerController
import xyz.zenvevik.mobile.player.VideoPlayerController
import xyz.zenvevik.core.api.PlaybackReporter
import xyz.dortavo.api.database.record.DatabaseHolder
import xyz.dortavo.utils.ChannelRequestTask
import xyz.dortavo.utils.Logger2
import xyz.dortavo.utils.PreferenceStore
import xyz.dortavo.view.listener.OnDialogSelectListener

/**
 * Shared callback implementation: [kind] selects the behaviour and [payload] holds its target.
 */
class FieldSchema(
    @JvmField var payload: Any?,
    @JvmField val kind: Int,
) : androidx.activity.result.b_2, VideoAdListener, mf1,
    com.google.android.material.floatingactionbutton.k_2, MenuCallback, SharedCallback, androidx.datastore.core.a_2, ParamsWriter,
    AdMobController, u0_2, SuccessListener, FailureListener, ReleaseListener, OnDialogSelectListener {

    override fun onFailure(error: Exception) {
        (payload as CountDownLatch).countDown()
    }

    override fun onSuccess(result: Any?) {
        (payload as CountDownLatch).countDown()
    }

    companion object {
        @JvmStatic
        fun ofCollectionItem(
            rowIndex: Int,
            rowSpan: Int,
            colIndex: Int,
            colSpan: Int,
            heading: Boolean,
            selected: Boolean
        ): FieldSchema = FieldSchema(
            AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, colIndex, colSpan, heading, selected),
            1
        )
    }

    /**
     * Every counter starts at zero.
     */
    constructor(size: Int) : this(kotlinx.coroutines.flow.f_2.a(IntArray(size)), 5)

    /**
     * ByteBuffer.wrap shares the array rather than copying it. Reads are big-endian and capped at
     * size. A size larger than the array throws IllegalArgumentException.
     */
    constructor(buffer: ByteArray, size: Int) : this(((ByteBuffer.wrap(buffer).order(ByteOrder.BIG_ENDIAN) as Buffer).limit(size) as ByteBuffer), 7)

    /**
     * marker only disambiguates this overload; payload starts as null.
     */
    constructor(kind: Int, marker: Char) : this(null, kind)

    constructor(produceNewData: kotlin.jvm.functions.Function1<Any?, Any?>) : this(produceNewData, 16)

    /**
     * marker only disambiguates this overload; kind alone selects the initial payload.
     */
    constructor(marker: Byte, kind: Int) : this(
        when (kind) {
            6 -> null
            14 -> ArrayList<Any?>()
            // One count, so any one of onSuccess, onFailure or release frees the waiter. Further
            // countDown calls do nothing.
            23 -> CountDownLatch(1)
            25 -> if (Build.VERSION.SDK_INT >= 28) AppConfigFactory(20) else ReportCallback(21)
            else -> androidx.collection.t_2<Any?>(null)
        },
        kind
    )

    override fun a(exception: CorruptionException): Any? {
        val finalizer = payload as kotlin.jvm.functions.Function1<Any?, Any?>
        return finalizer.invoke(exception)
    }

    override fun buildEngine(): Any? {
        val jobFactory = payload as com.bumptech.glide.load.engine.o_2
        val diskCacheExecutor = jobFactory.a as TaskExecutor
        val engineJobListener = jobFactory.e as p_2
        val resourceListener = jobFactory.f as p_2
        val sourceExecutor = jobFactory.b as TaskExecutor
        val sourceUnlimitedExecutor = jobFactory.c as TaskExecutor
        val animationExecutor = jobFactory.d as TaskExecutor
        val pool = jobFactory.g as ChannelRequestTask
        return t_2(diskCacheExecutor, sourceExecutor, sourceUnlimitedExecutor, animationExecutor, engineJobListener, resourceListener, pool)
    }

    @Throws(IOException::class)
    override fun writeParams(jsonWriter: JsonWriter) {
        val shared = RequestLogger.shared

        jsonWriter.name("params").beginObject()
        val content = payload as ByteArray

        val signatureContentLength = content.size
        // Flag 0 is Base64.DEFAULT, which inserts line breaks into long output.
        val signatureBase64 = Base64.encodeToString(content, 0)

        // Bodies under 10000 raw bytes are sent inline as Base64. Larger ones send only a digest
        // of the Base64 text, and nothing at all when compute returns null.
        if (signatureContentLength < 10000) {
            jsonWriter.name("body").value(signatureBase64)
        } else {
            val signatureDigest: String? = BodyDigest.compute(signatureBase64)
            signatureDigest?.let {
                jsonWriter.name("bodydigest").value(it)
            }
        }

        // This is always written and counts raw bytes, not Base64 characters.
        jsonWriter.name("bodylength").value(signatureContentLength.toLong())
        jsonWriter.endObject()
    }

    override fun release() {
        val latch = payload as CountDownLatch
        latch.countDown()
    }

    override fun b(permissionsList: Any?) {
        @Suppress("UNCHECKED_CAST")
        val permissions = (
            permissionsList as Map<String, Boolean>).keys.toTypedArray()
        // Keys and values come from the same map, so grantResults stays index-aligned with
        // permissions.
        val results = ArrayList(permissionsList.values)
        val grantResults = IntArray(results.size)
        for (i in grantResults.indices) {
            grantResults[i] =
                if (results[i] as Boolean) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        }

        val fragmentActivity = payload as c1_2
        // pollFirst removes the pending request even when its fragment is no longer found, so that
        // result is dropped. An empty queue is a no-op.
        val p = fragmentActivity.C.pollFirst() as z0_2?
        if (p == null) {
        } else {
            val targetWho = p.a
            val hasResultListener = fragmentActivity.c.findFragmentByWho(targetWho)
            if (hasResultListener == null) {
            } else {
                hasResultListener.onRequestPermissionsResult(p.b, permissions, grantResults)
            }
        }
    }

    fun createImageLoader(): RuntimeComponent {
        // Fails fast with IllegalStateException when no Context was supplied.
        val context = payload as Context?
        if (context == null) {
            throw IllegalStateException("${Context::class.java.canonicalName} must be set")
        }

        val component = RuntimeComponent()
        component.baseProvider = CachedProvider.of(RootFactory.instance)
        val contextFactory = coil3.k_2(context)
        component.contextFactory = contextFactory
        val contextBoundFactory = ContextBoundFactory(contextFactory, 0)
        component.creationProvider = CachedProvider.of(w0_2(19, contextFactory, contextBoundFactory))
        // contextFactory must already be assigned, since this reads it back.
        val sharedContextFactory = component.contextFactory
        component.storeFactory = ContextBoundFactory(sharedContextFactory, 1)
        val preferenceProvider = CachedProvider.of(PreferenceStore(sharedContextFactory))
        val storeFactory = component.storeFactory
        val storeProvider = CachedProvider.of(w0_2(25, storeFactory, preferenceProvider))
        component.storeProvider = storeProvider
        val configFactory = AppConfigFactory(22)
        val taskContextFactory = component.contextFactory
        val requestTask = ChannelRequestTask(taskContextFactory, storeProvider, configFactory, 19)
        val baseProvider = component.baseProvider
        val creationProvider = component.creationProvider
        val loader = coil3.d_2(baseProvider, creationProvider, requestTask, storeProvider, storeProvider)
        val jobFactory = com.bumptech.glide.load.engine.o_2(taskContextFactory, creationProvider, storeProvider, requestTask, baseProvider, storeProvider, storeProvider)
        val databaseHolder = DatabaseHolder(baseProvider, storeProvider, requestTask, storeProvider, 23)
        component.runtimeProvider = CachedProvider.of(ChannelRequestTask(loader, jobFactory, databaseHolder, 16))
        return component
    }

    fun serializeAsString(events: Any?): String {
        val stringWriter = StringWriter()
        return try {
            val config = payload as EncoderConfig
            val writer = JsonObjectEncoder(stringWriter, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues)
            writer.add(events, false)
            writer.finish()
            writer.jsonWriter.flush()
            stringWriter.toString()
        } catch (ignored: IOException) {
            stringWriter.toString()
        }
    }

    fun focusAndShowKeyboard() {
        // A null view makes this a no-op. A text editor takes focus itself; otherwise the window's
        // focused view, then the content root, is used.
        val focusIndicator = (payload as View?) ?: return
        var targetView: View?
        if (focusIndicator.isInEditMode || focusIndicator.onCheckIsTextEditor()) {
            focusIndicator.requestFocus()
            targetView = focusIndicator
        } else {
            targetView = focusIndicator.rootView.findFocus()
        }
        if (targetView == null) {
            targetView = focusIndicator.rootView.findViewById(android.R.id.content)
        }
        // The post happens only when the window has focus.
        if (targetView != null && targetView.hasWindowFocus()) {
            targetView.post(i0_2(targetView, 0))
        }
    }

    fun hideKeyboard() {
        val ime = (payload as View?) ?: return
        val inputMethodManager = ime.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(ime.windowToken, 0)
    }

    override fun onMenuPanelPrepared(menu: MenuBuilder) {
        val listener = payload as AdMobNativeHolder
        val b = listener.toolbarWrapper.toolbar.isOverflowMenuShowing()
        val callback = listener.windowCallback
        // While the overflow menu is showing, the panel is closed. Otherwise it opens only if
        // onPreparePanel returns true.
        if (b) {
            callback.onPanelClosed(108, menu)
        } else {
            if (callback.onPreparePanel(0, null, menu)) {
                callback.onMenuOpened(108, menu)
            }
        }
    }

    /**
     * Always returns false, leaving the item unhandled.
     */
    override fun onMenuItemSelected(menu: MenuBuilder?, item: MenuItem?) = false

    override fun getWidth(): Int {
        val button = payload as ExtendedFloatingActionButton
        // Swaps the button's own horizontal padding for j0 and k0. Example: width 200, padding 16
        // + 16, j0 24, k0 20 gives 200 - 32 + 44 = 212.
        return button.measuredWidth - button.paddingStart - button.paddingEnd + button.j0 + button.k0
    }
    override fun getPaddingStart(): Int = (payload as ExtendedFloatingActionButton).j0
        override fun getPaddingEnd(): Int = (payload as ExtendedFloatingActionButton).k0
        override fun getHeight(): Int = (payload as ExtendedFloatingActionButton).measuredHeight
        override fun getLayoutParams(): ViewGroup.LayoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    override fun i(v: View, insets: n2_2, initialPadding: v0_2): n2_2 {
        val insetsImpl = insets.a

        val systemInsets = insetsImpl.g(519)
        val dis = insetsImpl.g(128)

        val view = payload as NavigationRailView
        // A null setting falls back to fitsSystemWindows. Insets are added on top of
        // initialPadding, which is mutated in place.
        if (NavigationRailView.b(view) ?: view.fitsSystemWindows) {
            initialPadding.b += systemInsets.top
        }
        if (NavigationRailView.c(view) ?: view.fitsSystemWindows) {
            initialPadding.d += systemInsets.bottom
        }
        // In RTL the start edge is on the right, so the right insets are used there. The larger of
        // the two inset values is added.
        if (NavigationRailView.d(view) ?: view.fitsSystemWindows) {
            val isRtl = com.google.android.material.internal.w0_2.f(v)
            if (isRtl) {
                initialPadding.a += max(systemInsets.right, dis.right)
            } else {
                initialPadding.a += max(systemInsets.left, dis.left)
            }
        }
        v.setPaddingRelative(
            initialPadding.a,
            initialPadding.b,
            initialPadding.c,
            initialPadding.d
        )
        return insets
    }

    fun readShort(offset: Int): Short {
        val buffer = payload as ByteBuffer
        // remaining() counts from the buffer's position, but getShort(offset) reads at an absolute
        // index. The result is -1 when fewer than two bytes are left, which cannot be told apart
        // from a stored 0xFFFF. Example: limit 10 and position 0 give offset 8 reading bytes 8 and
        // 9, while offset 9 gives -1.
        return if (buffer.remaining() - offset >= 2) buffer.getShort(offset) else (-1).toShort()
    }

    @Synchronized
    fun findAssignableTypes(name: Class<*>, type: Class<*>): ArrayList<Class<*>> {
        val types = ArrayList<Class<*>>()
        // When type already accepts name, only [type] is returned and the entries are not scanned.
        if (type.isAssignableFrom(name)) {
            types.add(type)
            return types
        }
        @Suppress("UNCHECKED_CAST")
        for (value in (payload as ArrayList<TranscoderEntry>)) {
            if (value.fromClass.isAssignableFrom(name)) {
                if (type.isAssignableFrom(value.toClass)) {
                    // Results are distinct toClass values in registration order. The list is empty
                    // when nothing matches.
                    if (!types.contains(value.toClass)) types.add(value.toClass)
                }
            }
        }
        return types
    }

    /** Bumps the version counter of every invalidated table. */
    fun onTablesInvalidated(tableIds: Set<Int>) {
        // An empty set returns early without reading or writing the flow.
        if (tableIds.isEmpty()) {
            return
        }
        var flow: a0_2<Any?>
        var value: Any?
        var counts: IntArray
        // Each pass rebuilds the counters from a fresh read of the flow value and repeats until
        // flow.l accepts the pair. Only indices inside the array are bumped; ids outside 0 until
        // size are ignored. Example: current [3, 0, 5] with tableIds {0, 2, 7} gives [4, 0, 6].
        do {
            @Suppress("UNCHECKED_CAST")
            flow = payload as a0_2<Any?>
            value = flow.value
            val current = value as IntArray
            val length = current.size
            counts = IntArray(length)
            for (i in 0 until length) {
                counts[i] = if (tableIds.contains(i)) current[i] + 1 else current[i]
            }
            val nullMarker = kotlinx.coroutines.flow.internal.b_2.b
            if (value == null) {
                value = nullMarker
            }
        } while (!flow.l(value, counts))
    }

    override fun zza_3(): com.google.common.util.concurrent.y_2 {
        return (payload as com.google.android.gms.ads.nonagon.signalgeneration.n_2).b3()
    }

    override fun onItemSelected(itemIndex: Int) {
        when (this.kind) {
            27 -> {
                val activity = payload as PlayerActivity
                activity.trackSelector.select(itemIndex)
                val playerController = activity.playerController
                if (playerController != null) {
                    playerController.show()
                }
            }
            28 -> {
                val controller = payload as VodPlayerController
                controller.currentSpeedIndex = itemIndex
                val selectedSpeed = controller.speedOptions[itemIndex] as String
                // Example: "1.5x" gives 1.5, and "1x (Normal)" gives "1 ", which toFloat trims to
                // 1.0. Any other label format throws NumberFormatException.
                val speedValue = selectedSpeed.replace("x", "").replace("(Normal)", "").toFloat()
                controller.player.setSpeed(speedValue)
                // The speed change is not reported when the controller is silent.
                if (!controller.silent) {
                    PlaybackReporter.getInstance().setPlaybackSpeed(speedValue)
                }
            }
            else -> {
                val controller = payload as VideoPlayerController
                controller.trackSelector.select(itemIndex)
                controller.scheduleHideControls()
            }
        }
    }

    override fun onCancelClick() {
        when (this.kind) {
            27 -> {
                super.onCancelClick()
                (payload as PlayerActivity).playerController?.showControls()
            }
            28 -> {
                super.onCancelClick()
                (payload as VodPlayerController).showControls()
            }
            else -> {
                super.onCancelClick()
                (payload as VideoPlayerController).showControls()
            }
        }
    }

    fun convertPointerEvents(
        nativePointerEvent: w0_2,
        view: AndroidComposeView,
    ): Logger2 {
        val nativeEvents = nativePointerEvent.b as ArrayList<*>

        val result = androidx.collection.t_2<Any?>(nativeEvents.size)

        val size = nativeEvents.size
        for (i in 0 until size) {
            val it = nativeEvents[i] as androidx.compose.ui.input.pointer.l_2
            val pointerId = it.a
            @Suppress("UNCHECKED_CAST")
            val previousStates = payload as androidx.collection.t_2<Any?>
            val current = previousStates.b(pointerId) as androidx.compose.ui.input.pointer.k_2?

            val previousUptime: Long
            val previousPosition: Long
            val previousDown: Boolean
            // A pointer with no stored state reports its own uptime and position as previous, and
            // previousDown as false.
            if (current == null) {
                previousUptime = it.b
                previousPosition = it.d
                previousDown = false
            } else {
                // Stored positions are in screen coordinates and are converted to view-local ones
                // here.
                previousPosition = view.screenToLocal_MK_Hz9U(current.b)
                previousUptime = current.a
                previousDown = current.c
            }

            val common = androidx.compose.ui.input.pointer.j_2(
                it.a,
                it.b,
                it.d,
                it.e,
                it.f,
                previousUptime,
                previousPosition,
                previousDown,
                it.g,
                it.i,
                it.j,
                it.k
            )
            result.f(it.a, common)

            val pointerDown = it.e
            // State is kept only while the pointer is down. Removing it on up makes the next down
            // start fresh.
            if (pointerDown) {
                previousStates.f(it.a, androidx.compose.ui.input.pointer.k_2(
                    it.b,
                    it.c,
                    pointerDown
                ))
            } else {
                previousStates.g(it.a)
            }
        }

        return Logger2(1, result, nativePointerEvent)
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 15 appends the fragment; every other kind uses the default text.
            15 -> {
                val fragment = payload as RequestManagerFragment?
                super.toString() + "{fragment=" + fragment + "}"
            }
            else -> super.toString()
        }
    }

}
