/*
 * Handles a choice in a server's option menu on the IPTV list screen, with the fragment reached
 * through host.target. In a grouped menu, entry 0 plays the server's channels and every later
 * entry shifts down by one. The other entries are reload and parse, toggle visibility, edit, and
 * delete. Playing builds live categories from the stored channels grouped by group title, caches
 * them in ListenerAdapter.cachedInstance and opens IptvLiveActivity on the first channel.
 * Reloading normalizes the server URL and runs a local-file task or a network parse task on the
 * manager's executor, reporting to the fragment.
 */
package app.iptv.ui;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.dialog.AppDialogs;
import app.dispatch.ItemClickListener;
import app.camera.DeferredWorkRunnable;
import app.iptv2.IptvParseTask;
import app.iptv2.IptvPlaylistManager;
import app.live2.ActionTask;
import app.runnable.DeferredActionTask;
import app.update.ListenerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.drive_hunter.R;

import xyz.zenvevik.feature.iptv.IptvLiveActivity;
import xyz.dortavo.api.database.entity.IptvEntity;
import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.listener.OnDialogSelectListener;

public final class ServerSelectListener implements OnDialogSelectListener {

    public final ItemClickListener host;
    public final boolean grouped;
    public final ServerEntity server;
    /**
     * The server's place in the list, passed to the delete confirmation callback.
     */
    public final int index;

    public ServerSelectListener(ItemClickListener host, boolean grouped, ServerEntity server, int index) {
        this.host = host;
        this.grouped = grouped;
        this.server = server;
        this.index = index;
    }

    @Override
    public final void onItemSelected(int position) {
        ItemClickListener outer = host;
        boolean grouped = this.grouped;
        ServerEntity server = this.server;
        int index = this.index;

        // grouped menus have an extra "play" entry at the top
        int offset = grouped ? 1 : 0;

        if (grouped && position == 0) {
            FragmentActivity activity = ((IptvListFragment) outer.target).requireActivity();
            if (activity == null) return;
            Integer curSlot = server.getId();
            if (curSlot == null) return;

            int sourceIndex = curSlot;
            // Channels are looked up by the server id.
            List<IptvEntity> items = IptvPlaylistManager.getInstance().getChannelList(sourceIndex);
            ListenerAdapter adapter = null;
            if (items != null && !items.isEmpty()) {
                // A LinkedHashMap keeps groups in the order they first appear in the channel list.
                Map<String, List<LiveChannelEntity>> grouped2 = new LinkedHashMap<>();
                for (IptvEntity entity : items) {
                    if (entity == null || entity.getId() == null) continue;
                    String groupKey = entity.getGroupTitle();
                    // Blank or missing titles fall into "Unknown Group". Trimming afterwards makes
                    // " News " and "News" share one bucket.
                    if (groupKey == null || groupKey.trim().isEmpty()) groupKey = "Unknown Group";
                    groupKey = groupKey.trim();
                    LiveChannelEntity live = new LiveChannelEntity();
                    live.setId(entity.getId());
                    live.setName(entity.getName());
                    live.setLogo(entity.getLogo());
                    live.setTurboUrl(entity.getUrl());
                    live.setExtra(entity.getExtra());
                    live.setIsIptv(1);
                    grouped2.computeIfAbsent(groupKey, key -> new ArrayList<>()).add(live);
                }
                List<LiveCategoryEntity> cats2 = new ArrayList<>();
                List<LiveChannelEntity> all2 = new ArrayList<>();
                int catIdx2 = 0;
                for (Map.Entry<String, List<LiveChannelEntity>> entry : grouped2.entrySet()) {
                    // synthetic negative ids keep IPTV groups apart from server categories
                    int catId = -100000000 - catIdx2;
                    // For example, the first group gets id -100000000 and the second -100000001.
                    List<LiveChannelEntity> bucket = entry.getValue();
                    for (LiveChannelEntity ch : bucket) ch.setCategoryId(catId);
                    LiveCategoryEntity cat = new LiveCategoryEntity(catId, entry.getKey(), bucket.size(), 1);
                    // The category gets its own copy of the bucket, so later changes to one list
                    // do not show in the other.
                    cat.setChannels(new ArrayList<>(bucket));
                    cats2.add(cat);
                    all2.addAll(bucket);
                    catIdx2++;
                }
                adapter = new ListenerAdapter(sourceIndex, cats2, all2);
            }
            // With no usable channels the user gets a tip and no activity starts.
            if (adapter == null || ((List) adapter.secondary).isEmpty()) {
                UiUtils.showTip(activity, activity.getString(R.string.no_video_source));
                return;
            }
            LiveChannelEntity firstCh = (LiveChannelEntity) ((List) adapter.secondary).get(0);
            // The adapter is cached before the activity starts.
            ListenerAdapter.cachedInstance = adapter;
            adapter.saveRecentChannel(firstCh);
            Intent intent = new Intent(activity, IptvLiveActivity.class);
            intent.putExtra("channel", firstCh);
            intent.putExtra("groupId", firstCh.getCategoryId());
            // The current time gives each launch a distinct unique_key extra.
            intent.putExtra("unique_key", System.currentTimeMillis());
            activity.startActivity(intent);
            return;
        } else if (position == offset) {
            IptvListFragment fragment = (IptvListFragment) outer.target;
            // Setting contentRoot to the list lets a parse failure clear the list's animation.
            fragment.contentRoot = fragment.listBinding.root;
            IptvPlaylistManager manager = IptvPlaylistManager.getInstance();
            IptvListFragment callback = (IptvListFragment) outer.target;
            String url = IptvPlaylistManager.normalizeUrl(server.getRootPath());
            if (url == null) {
                callback.onParseFailed("Invalid IPTV URL.");
            } else if (IptvPlaylistManager.isLocalPath(url)) {
                Integer id = server.getId();
                String serverName = server.getServerName();
                manager.executor.execute(new DeferredActionTask(id, url, serverName, callback, manager));
            } else {
                Integer id = server.getId();
                String serverName = server.getServerName();
                String normalized = IptvPlaylistManager.normalizeUrl(url);
                if (normalized == null) {
                    callback.onParseFailed("Invalid IPTV URL.");
                } else {
                    boolean local = IptvPlaylistManager.isLocalPath(normalized);
                    Executor executor = manager.executor;
                    if (local) {
                        executor.execute(new DeferredActionTask(id, normalized, serverName, callback, manager));
                    } else {
                        // no extra request headers
                        Map<String, String> headers = new HashMap<>();
                        executor.execute(new IptvParseTask(manager, callback, serverName, normalized, id, new HashMap<>(headers)));
                    }
                }
            }
        } else if (position == (offset != 0 ? 2 : 1)) {
            // Visibility 1 becomes 0, and any other value becomes 1.
            server.setVisible(server.getVisible() == 1 ? 0 : 1);
            if (server.getVisible() == 0) {
                IptvPlaylistManager manager = IptvPlaylistManager.getInstance();
                Integer id = server.getId();
                // Only hiding queues ActionTask kind 5 for this server id; showing just saves.
                manager.executor.execute(new ActionTask(5, manager, id));
            }
            // The changed visibility is saved whether the server was hidden or shown.
            IptvPlaylistManager.getInstance().insertOrUpdateServer(server);
        } else if (position == (offset != 0 ? 3 : 2)) {
            ((IptvListFragment) outer.target).editSlot = server.getId();
            ((IptvListFragment) outer.target).searchPanelBinding.nameInput.setText(server.getServerName());
            ((IptvListFragment) outer.target).searchPanelBinding.serverUrlInput.setText(server.getRootPath());
            ((IptvListFragment) outer.target).searchPanelBinding.nameInput.setBackgroundResource(R.drawable.shape_radius_black6_12);
            ((IptvListFragment) outer.target).searchPanelBinding.nameInput.setEnabled(false);
            // With editSlot set to the server id and the name input filled and disabled, a later
            // submit updates this server rather than adding one. The list's animation is cleared
            // and DeferredWorkRunnable kind 16 runs once the search panel is shown.
            AppUtils.clearViewAnimation(((IptvListFragment) outer.target).listBinding.root);
            AppUtils.postHiddenRunnable(((IptvListFragment) outer.target).searchPanelBinding.root,
                    new DeferredWorkRunnable(outer, 16));
        } else if (position == (offset != 0 ? 4 : 3)) {
            // Deleting happens only after confirmation, through RemoveItemConfirmCallback with the
            // server and its list index.
            AppDialogs.showDefaultConfirmDialog(((IptvListFragment) outer.target).requireActivity(),
                    ((IptvListFragment) outer.target).getString(R.string.delete_server_hint),
                    new androidx.media3.common.RemoveItemConfirmCallback(outer, server, index, 3));
        }
    }
}
