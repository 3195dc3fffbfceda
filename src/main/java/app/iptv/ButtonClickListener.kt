/*
 * Handles taps on the IPTV fragment's buttons, with the constructor's mode choosing the action:
 * open an empty form for a new server, launch a document picker for a playlist file, submit the
 * form, or go back from the bottom panel. Every branch works through the fragment's view bindings,
 * so they must be non-null when a click arrives. The form's selectedIndex is shared with
 * ServerMenuListener, which fills it with a server id for editing. Submitting checks the form,
 * normalizes the URL and hands a load task to IptvManager's executor.
 */
package app.iptv

import android.content.Intent
import android.view.View
import iptv.IptvFetchTask
import iptv.IptvManager
import org.drive_hunter.R
import xyz.zenvevik.bridge.flutter.BackgroundTask
import xyz.dortavo.utils.AppState
import xyz.dortavo.view.UiUtils

internal class ButtonClickListener(
     val fragment: IptvFragment,
     val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val command = mode
        when (command) {
            0 -> {
                // A checkResult whose isPremium is exactly 0 blocks adding a server; a null result
                // or a null flag lets the form open.
                val item = AppState.getInstance().checkResult
                if (item != null && item.isPremium != null && item.isPremium == 0) {
                    app.roles.util.CompareUtils.showSubscriptionLimitDialog(fragment.requireActivity())
                } else {
                    // A null selectedIndex marks the form as a new entry; the edit path in
                    // ServerMenuListener sets a server id and locks the name field, so this
                    // re-enables it with the white background.
                    fragment.selectedIndex = null
                    fragment.leftPanelBinding!!.nameInput.setText("")
                    fragment.leftPanelBinding!!.serverUrlInput.setText("")
                    fragment.leftPanelBinding!!.nameInput.setBackgroundResource(R.drawable.shape_radius_white_12)
                    fragment.leftPanelBinding!!.nameInput.isEnabled = true
                    // The list panel's animation is cleared before the left panel is posted to
                    // show through PanelSwitchCallback mode 2.
                    xyz.dortavo.utils.AppUtils.clearViewAnimation(fragment.listBinding!!.root)
                    xyz.dortavo.utils.AppUtils.postHiddenRunnable(
                        fragment.leftPanelBinding!!.root,
                        PanelSwitchCallback(fragment, 2)
                    )
                }
            }

            1 -> {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "*/*"
                    putExtra(
                        Intent.EXTRA_MIME_TYPES,
                        arrayOf(
                            "application/vnd.apple.mpegurl",
                            "application/x-mpegurl",
                            "audio/mpegurl",
                            "audio/x-mpegurl",
                            "text/plain"
                        )
                    )
                    // These grant flags go with the intent, asking for readable and persistable
                    // access to the returned document URI.
                    addFlags(
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                    )
                }
                // The picked document comes back through the fragment's resultLauncher, which must
                // already be set when mode 1 is clicked.
                fragment.resultLauncher!!.launch(intent, null)
            }

            2 -> {
                // Name is checked before URL, so with both empty only the name tip shows and the
                // name field takes focus.
                if (fragment.leftPanelBinding!!.nameInput.text.toString().isEmpty()) {
                    UiUtils.showTip(fragment.context, fragment.getString(R.string.name_hint))
                    fragment.leftPanelBinding!!.nameInput.requestFocus()
                } else if (fragment.leftPanelBinding!!.serverUrlInput.text.toString().isEmpty()) {
                    UiUtils.showTip(fragment.context, fragment.getString(R.string.url_hint))
                    fragment.leftPanelBinding!!.serverUrlInput.requestFocus()
                } else {
                    // ShowMessageTask mode 0 hands firstItemView back to clearViewAnimation after a failure.
                    fragment.firstItemView = fragment.leftPanelBinding!!.root
                    val manager: IptvManager = IptvManager.getInstance()

                    // Argument preparation
                    val selIdx = fragment.selectedIndex
                    val label = fragment.leftPanelBinding!!.nameInput.text.toString()
                    val src = fragment.leftPanelBinding!!.serverUrlInput.text.toString()

                    // Call singleton helpers
                    val norm = IptvManager.normalizeUrl(src)
                    // normalizeUrl returns null for input it rejects; the error then goes to
                    // fragment.onError and no task starts.
                    if (norm == null) {
                        fragment.onError("Invalid IPTV URL.")
                    } else {
                        val h = java.util.HashMap<String, String>()
                        // Paths that isLocalPath accepts are read by BackgroundTask; anything else
                        // goes to IptvFetchTask with a copy of the empty map h. The two
                        // constructors take their arguments in different orders.
                        if (IptvManager.isLocalPath(norm)) {
                            manager.executor.execute(
                                BackgroundTask(selIdx, norm, label, fragment, manager)
                            )
                        } else {
                            manager.executor.execute(
                                IptvFetchTask(manager, fragment, label, norm, selIdx, java.util.HashMap(h))
                            )
                        }
                    }
                }
            }

            else -> {
                // Any other mode clears the bottom panel's animation and posts PanelSwitchCallback
                // mode 1 on the list root.
                xyz.dortavo.utils.AppUtils.postClearAnimation(fragment.bottomPanelBinding!!.root)
                xyz.dortavo.utils.AppUtils.postRunnable(
                    fragment.listBinding!!.root,
                    PanelSwitchCallback(fragment, 1)
                )
            }
        }
    }

}
