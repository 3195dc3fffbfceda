/*
 * Releases pooled views by calling the release callbacks stored in a holder on each view's tag.
 * Holders live under poolingListenerHolderTag and are created on first lookup, so
 * releasePooledViews never meets a null holder.
 */
package app.view.pooling

import android.view.View
import androidx.core.view.v1_2
import org.drive_hunter.R

object PoolingContainers {
    @JvmField
    val poolingListenerHolderTag: Int = R.id.pooling_container_listener_holder_tag

    @JvmField
    val isPoolingContainerTag: Int = R.id.is_pooling_container_tag

    @JvmStatic
    fun releasePooledViews(root: View) {
        for (view in v1_2.a(root)) {
            val listenerHolder = getListenerHolder(view)
            val listeners = listenerHolder.listeners
            val lastIndex = listeners.lastIndex
            // Listeners are released from the last registered to the first
            for (index in lastIndex downTo 0) {
                listeners[index].onRelease()
            }
        }
    }

    /**
     * Creates and attaches an empty holder when none is tagged, so even a view without listeners
     * keeps a holder after a lookup.
     */
    private fun getListenerHolder(view: View): PoolingListenerHolder {
        var holder = view.getTag(poolingListenerHolderTag) as PoolingListenerHolder?
        if (holder == null) {
            holder = PoolingListenerHolder()
            view.setTag(poolingListenerHolderTag, holder)
        }
        return holder
    }
}
