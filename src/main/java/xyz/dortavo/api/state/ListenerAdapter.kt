package xyz.dortavo.api.state

import android.view.accessibility.AccessibilityNodeInfo
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
import app.playback.PlaybackSeekController
import xyz.zenvevik.feature.ads.PangleAdManager
import xyz.zenvevik.feature.ads.AppOpenAdLoadListener
import xyz.dortavo.view.listener.OnDialogSelectListener

/**
 * R8 merged several roles into this class; target's type picks the role. The app uses: a plain holder of target
 * (getInstance() keeps the shared VideoInfoEntity, ReportScheduler.sessionState keeps the LogActivity); the speed
 * dialog's OnDialogSelectListener over a PlaybackSeekController; and the open ad's interaction listener over an
 * AppOpenAdLoadListener. The player-screen listeners belonged to the PlayerActivity.kt copy, which is not built (the
 * .java screen is). The other roles (the int-kind constructor and the fragment, emoji, font,
 * Glide, Material, RecyclerView, app-compat, Tink, ZXing, encoder, Play services and ads-SDK internals) were library
 * code the app never builds; the libraries carry them.
 */
class ListenerAdapter(@JvmField var target: Any?) : PAGAppOpenAdInteractionListener, OnDialogSelectListener {

    constructor() : this(null)

    override fun onAdClicked() {
        PangleAdManager.reportAdEvent("open_ad", null, "Clicked", null)
    }

    override fun onAdDismissed() {
        PangleAdManager.reportAdEvent("open_ad", null, "Dismissed", null)
        val callback = target as AppOpenAdLoadListener
        callback.adManager.destroyWithCallback(callback.callback)
    }

    override fun onAdShowed() {
        PangleAdManager.reportAdEvent("open_ad", null, "Showed", null)
    }

    override fun onItemSelected(index: Int) {
        val dialog = target as PlaybackSeekController
        dialog.speedIndex = index
        // An option such as "1.5x" becomes 1.5. Any text other than the removed parts makes
        // toFloat throw.
        val speed = (dialog.speedLabels.get(index) as String).replace("x", "")
            .replace("(Normal)", "").toFloat()
        dialog.videoView.setSpeed(speed)
    }

    fun putEntry(key: Any, value: Any?): Any? {
        return (target as LinkedHashMap<Any, Any?>).put(
            key,
            value
        )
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
