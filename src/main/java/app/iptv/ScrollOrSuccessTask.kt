/*
 * Works on the IPTV fragment's views in one of two modes: mode 0 moves focus to the list row at
 * position, and any other mode treats position as a channel count and shows the bottom panel's
 * success state.
 */
package app.iptv

import iptv.IptvManager
import org.drive_hunter.R

    internal class ScrollOrSuccessTask(
        val fragment: IptvFragment,
        val position: Int,
        val mode: Int
    ) : Runnable {
        override fun run() {
            when (mode) {
                0 -> {
                    val v = fragment.listBinding!!.rvIptvList.layoutManager?.findViewByPosition(position)
                    // If the row isn't laid out or can't take focus, the list itself takes focus,
                    // unless it already holds it.
                    if (v != null && v.isFocusable) {
                        v.requestFocus()
                    } else if (!fragment.listBinding!!.rvIptvList.hasFocus()) {
                        fragment.listBinding!!.rvIptvList.requestFocus()
                    }
                }

                else -> {
                    // items is refilled from IptvManager's serverList, the channel count is
                    // written from position and earlier error text is cleared before
                    // PanelSwitchCallback mode 4 is posted.
                    fragment.items.clear()
                    fragment.items.addAll(IptvManager.getInstance().serverList as Collection<xyz.dortavo.api.database.entity.ServerEntity>)
                    fragment.bottomPanelBinding!!.ivSuccess.setImageResource(R.drawable.success_white)
                    fragment.bottomPanelBinding!!.tvChannelCount.setText(position.toString())
                    fragment.bottomPanelBinding!!.tvError.setText("")
                    xyz.dortavo.utils.AppUtils.clearViewAnimation(fragment.rightPanelBinding!!.root)
                    xyz.dortavo.utils.AppUtils.postHiddenRunnable(
                        fragment.bottomPanelBinding!!.root,
                        PanelSwitchCallback(fragment, 4)
                    )
                }
            }
        }
    }
