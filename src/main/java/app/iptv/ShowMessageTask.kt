/*
 * Shows a message on the IPTV fragment: mode 0 puts the bottom panel in its failed state with the
 * message and a zero count, clears firstItemView's animation and posts PanelSwitchCallback mode 3,
 * while any other mode writes the message into the URL field.
 */
package app.iptv

import org.drive_hunter.R

internal class ShowMessageTask(
    val fragment: IptvFragment,
    val message: String,
    val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                fragment.bottomPanelBinding!!.ivSuccess.setImageResource(R.mipmap.icon_pay_failed)
                fragment.bottomPanelBinding!!.tvError.setText(message)
                fragment.bottomPanelBinding!!.tvChannelCount.setText(0.toString())
                xyz.dortavo.utils.AppUtils.clearViewAnimation(fragment.firstItemView)
                xyz.dortavo.utils.AppUtils.postHiddenRunnable(
                    fragment.bottomPanelBinding!!.root,
                    PanelSwitchCallback(fragment, 3)
                )
            }

            else -> {
                fragment.leftPanelBinding!!.serverUrlInput.setText(message)
            }
        }
    }
}
