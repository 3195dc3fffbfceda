package app.iptv

import xyz.dortavo.view.UiUtils

/**
 * Runs once a panel of the IPTV screen has slid in: 1 shows the server list, 2 focuses the name
 * field of the add form, and 3 (failure) and 4 (success) focus the done button of the result panel.
 */
internal class PanelSwitchCallback(
    val fragment: IptvFragment,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> fragment.showList(true)
            2 -> UiUtils.etRequestFocus(fragment.leftPanelBinding!!.nameInput)
            else -> fragment.bottomPanelBinding!!.tvDone.requestFocus()
        }
    }
}
