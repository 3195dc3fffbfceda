package home

import app.ui.binding.HomeBinding

/**
 * Posted on the category list once it has laid out. Both kinds move focus to the category at
 * selectedIndex: kind 1 after the first selection in initData, kind 0 after the shown category
 * was removed and index 0 took its place.
 */
class DeferredScrollRunnable(@JvmField val fragment: HomeFragment, @JvmField val kind: Int) : Runnable {
    override fun run() {
        val layoutManager = (fragment.binding as HomeBinding).categoryList.layoutManager ?: return
        when (kind) {
            0 -> layoutManager.findViewByPosition(fragment.selectedIndex)?.requestFocus()
            else -> layoutManager.findViewByPosition(fragment.selectedIndex)?.requestFocus()
        }
    }
}
