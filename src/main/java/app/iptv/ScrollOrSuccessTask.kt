package app.iptv

import iptv.IptvManager
import org.drive_hunter.R

    internal class ScrollOrSuccessTask(
        val fragment: IptvFragment,
        val position: Int,
        val mode: Int
    ) : Runnable {
        override fun run() {
            // Mode 0 restores focus to the row at position. Any other mode treats position as the
            // server count to show.
            when (mode) {
                0 -> {
                    val v = fragment.listBinding.recyclerView.layoutManager?.findViewByPosition(position)
                    // An unlaid-out or unfocusable row falls back to focusing the list, unless the
                    // list already holds focus.
                    if (v != null && v.isFocusable) {
                        v.requestFocus()
                    } else if (!fragment.listBinding.recyclerView.hasFocus()) {
                        fragment.listBinding.recyclerView.requestFocus()
                    }
                }

                else -> {
                    // The items are replaced from the manager's server list before the success
                    // panel is shown.
                    fragment.items.clear()
                    fragment.items.addAll(IptvManager.getInstance().serverList)
                    fragment.bottomPanelBinding.statusIcon.setImageResource(R.drawable.success_white)
                    fragment.bottomPanelBinding.countText.setText(position.toString())
                    fragment.bottomPanelBinding.messageText.setText("")
                    xyz.dortavo.utils.AppUtils.clearViewAnimation(fragment.rightPanelBinding.container)
                    xyz.dortavo.utils.AppUtils.postHiddenRunnable(
                        fragment.bottomPanelBinding.container,
                        PanelSwitchCallback(fragment, 4)
                    )
                }
            }
        }
    }
