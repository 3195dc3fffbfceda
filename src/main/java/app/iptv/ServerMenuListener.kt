/*
 * Acts on the choice made in a server entry's menu in the IPTV list: play, refresh, toggle
 * visibility, edit or delete. Menu indexes shift by one when showWatchNow is true, as the comment
 * on onItemSelected sets out. Playing loads the server's channels through IptvManager's executor,
 * groups them into synthetic categories and starts IptvLiveActivity; refreshing dispatches the
 * same local-or-remote load as the form submit in ButtonClickListener. Every branch casts
 * holder.target to IptvFragment, so it must be one.
 */
package app.iptv

import android.content.Intent
import androidx.media3.common.ServerRemoveConfirmCallback
import app.channels.ChannelListCallable
import app.dialog.AppDialogs
import app.list.AdapterItemListener
import app.tasks.ActionRunnable
import app.update.ListenerAdapter
import iptv.IptvFetchTask
import iptv.IptvManager
import org.drive_hunter.R
import xyz.zenvevik.bridge.flutter.BackgroundTask
import xyz.zenvevik.core.player.ViewActionRunnable
import xyz.zenvevik.feature.iptv.IptvLiveActivity
import xyz.dortavo.api.database.entity.IptvEntity
import xyz.dortavo.api.database.entity.ServerEntity
import xyz.dortavo.api.entity.LiveCategoryEntity
import xyz.dortavo.api.entity.LiveChannelEntity
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.listener.OnDialogSelectListener

// Server item menu callback
internal class ServerMenuListener(
    val holder: AdapterItemListener,
    val showWatchNow: Boolean,
    val server: ServerEntity,
    val position: Int
) : OnDialogSelectListener {

    /**
     * With watch now offered (after the first launch) the menu has an extra play entry at 0. That
     * shifts refresh, visibility, update and delete to 1–4, and to 0–3 otherwise.
     */
    override fun onItemSelected(which: Int) {
        val item = server
        val holder = holder

        if (showWatchNow && which == 0) {
            // Open the IPTV player with the server's channels, grouped by group title
            val act = (holder.target as IptvFragment).requireActivity() ?: return
            // Without a server id there is nothing to load, and the choice does nothing.
            val iptvId = item.id ?: return
            @Suppress("UNCHECKED_CAST")
            val chans: List<IptvEntity>? = try {
                val mgr = IptvManager.getInstance()
                // submit(...).get() blocks this thread until ChannelListCallable finishes; any
                // exception is logged and treated as no channels.
                mgr.executor.submit(
                    ChannelListCallable(iptvId, 1, mgr)
                ).get() as List<IptvEntity>?
            } catch (ex: Exception) {
                common.ErrorLogger.logError(ex, StringBuilder("getIptvChannelList error: "))
                null
            }

            var playerHelper: ListenerAdapter? = null
            if (!chans.isNullOrEmpty()) {
                // LinkedHashMap keeps groups in the order in which each group's first channel
                // appears.
                val grouped = LinkedHashMap<String, MutableList<LiveChannelEntity>>()
                for (c in chans) {
                    // Null entries and channels without an id are skipped.
                    if (c == null || c.id == null) continue
                    var grp = c.groupTitle
                    // Missing or blank titles fall back to Unknown Group; others are trimmed, so "
                    // News " and "News" share one group.
                    if (grp == null || grp.trim().isEmpty()) grp = "Unknown Group"
                    grp = grp.trim()
                    // Each IptvEntity is copied into a LiveChannelEntity, its url stored as
                    // turboUrl and isIptv set to 1.
                    val lc = LiveChannelEntity()
                    lc.id = c.id
                    lc.name = c.name
                    lc.logo = c.logo
                    lc.turboUrl = c.url
                    lc.extra = c.extra
                    lc.isIptv = 1
                    grouped.computeIfAbsent(grp) { mutableListOf() }.add(lc)
                }

                val cats = ArrayList<LiveCategoryEntity>()
                val all  = ArrayList<LiveChannelEntity>()
                var i = 0
                for ((grp, list) in grouped) {
                    // Group ids count down from -100,000,000: the first group gets -100000000, the
                    // second -100000001, and so on, and every channel in the group takes that id.
                    val vCatId = -100_000_000 - i
                    for (ch in list) ch.categoryId = vCatId
                    // The category's count is the group's size, and its channels field gets its
                    // own copy of the list.
                    cats.add(LiveCategoryEntity(vCatId, grp, list.size, 1).apply {
                        channels = ArrayList(list)
                    })
                    // Channels are appended in category order, so the first entry is the first channel
                    // of the first group.
                    all.addAll(list)
                    i++
                }
                playerHelper = ListenerAdapter(iptvId, cats, all)
            }

            // playerHelper stays null when no channels were loaded; when it is null or its
            // secondary list is empty, a tip shows and nothing launches.
            if (playerHelper == null || (playerHelper.secondary as List<*>).isEmpty()) {
                UiUtils.showTip(act, act.getString(R.string.no_video_source))
                return
            }

            val first = (playerHelper.secondary as List<*>)[0] as LiveChannelEntity
            // The helper is stored in ListenerAdapter.cachedInstance and the first channel is
            // saved as recent before the activity starts.
            ListenerAdapter.cachedInstance = playerHelper
            playerHelper.saveRecentChannel(first)
            val iptvIntent = Intent(act, IptvLiveActivity::class.java).apply {
                putExtra("channel",    first)
                putExtra("groupId",    first.categoryId)
                // unique_key gets the current time in milliseconds, so each launch intent carries
                // a different value.
                putExtra("unique_key", System.currentTimeMillis())
            }
            act.startActivity(iptvIntent)

        } else if (which == (if (showWatchNow) 1 else 0)) {
            // Refresh
            (holder.target as IptvFragment).firstItemView = (holder.target as IptvFragment).listBinding!!.root
            val mgr = IptvManager.getInstance()
            val refreshTarget = holder.target as IptvFragment
            // rootPath holds the server's stored URL; it is normalized and routed by isLocalPath
            // as on form submit.
            val src = item.rootPath
            val normSrc = IptvManager.normalizeUrl(src)
            if (normSrc == null) {
                refreshTarget.onError("Invalid IPTV URL.")
            } else if (IptvManager.isLocalPath(normSrc)) {
                // local files
                mgr.executor.execute(BackgroundTask(item.id, normSrc, item.serverName, refreshTarget, mgr))
            } else {
                // The remote branch passes the server's id and name to IptvFetchTask in the same
                // places the edit form would.
                val id = item.id
                val name = item.serverName
                val urlStr = IptvManager.normalizeUrl(normSrc)
                if (urlStr == null) {
                    refreshTarget.onError("Invalid IPTV URL.")
                } else if (IptvManager.isLocalPath(urlStr)) {
                    mgr.executor.execute(BackgroundTask(id, urlStr, name, refreshTarget, mgr))
                } else {
                    val h = HashMap<String, String>()
                    mgr.executor.execute(IptvFetchTask(mgr, refreshTarget, name, urlStr, id, HashMap(h)))
                }
            }

        } else if (which == (if (showWatchNow) 2 else 1)) {
            // visible flips between 1 and 0, and any value other than 1 becomes 1.
            item.visible = if (item.visible == 1) 0 else 1
            // Hiding also runs ActionRunnable mode 15 with the server id; the new flag is saved
            // either way through insertOrUpdateServer.
            if (item.visible == 0) {
                val mgr = IptvManager.getInstance()
                mgr.executor.execute(ActionRunnable(mgr, item.id, 15))
            }
            IptvManager.getInstance().insertOrUpdateServer(item)
        } else if (which == (if (showWatchNow) 3 else 2)) {
            // Update
            (holder.target as IptvFragment).selectedIndex = item.id
            (holder.target as IptvFragment).leftPanelBinding!!.nameInput.setText(item.serverName)
            (holder.target as IptvFragment).leftPanelBinding!!.serverUrlInput.setText(item.rootPath)
            (holder.target as IptvFragment).leftPanelBinding!!.nameInput.setBackgroundResource(R.drawable.shape_radius_black6_12)
            (holder.target as IptvFragment).leftPanelBinding!!.nameInput.isEnabled = false
            // The form has been filled for editing, with the server id in selectedIndex and the
            // name field locked on the dark background; the list's animation is cleared and
            // ViewActionRunnable mode 8 is posted on the left panel.
            xyz.dortavo.utils.AppUtils.clearViewAnimation((holder.target as IptvFragment).listBinding!!.root)
            xyz.dortavo.utils.AppUtils.postHiddenRunnable(
                (holder.target as IptvFragment).leftPanelBinding!!.root,
                ViewActionRunnable(holder, 8)
            )
        } else if (which == (if (showWatchNow) 4 else 3)) {
            // Delete
            AppDialogs.showDefaultConfirmDialog(
                (holder.target as IptvFragment).requireActivity(),
                (holder.target as IptvFragment).getString(R.string.delete_server_hint),
                ServerRemoveConfirmCallback(holder, item, position, 3)
            )
        }
    }
}
