package androidx.media3.common;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

import app.iptv.IptvFragment;
import app.iptv2.IptvPlaylistManager;
import app.list.AdapterItemListener;

import callback.ActionCallback;

import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.view.UiUtils;

/**
 * The app's server-removal confirm callback; kind picks the body. Kind 3 (IPTV server menu of
 * IptvFragment, delete confirmed): tells the server (is_deleted) and, when it agrees, removes the
 * server locally, as RemoveItemConfirmCallback kind 3 does for the twin IptvListFragment. Other
 * kinds are added by the parts that use them.
 */
public final class ServerRemoveConfirmCallback implements ActionCallback {
    public final Object owner;
    public final Object item;
    public final int position;
    public final int kind;

    public ServerRemoveConfirmCallback(Object owner, Object item, int position, int kind) {
        this.owner = owner;
        this.item = item;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onConfirmClick() {
        switch (kind) {
            case 3: {
                AdapterItemListener outer = (AdapterItemListener) owner;
                ServerEntity server = (ServerEntity) item;
                IptvFragment fragment = (IptvFragment) outer.target;
                UiUtils.showProgressDialog(fragment.requireActivity());
                fragment.viewModel.optionIptv(fragment.requireActivity(), server.getServerName(), server.getRootPath(), true);
                fragment.viewModel.liveIptv.observe(fragment.getViewLifecycleOwner(), (Observer) result -> {
                    UiUtils.dismissProgressDialog();
                    // Dropped at once so a later emission cannot remove a second row.
                    fragment.viewModel.liveIptv.removeObservers(fragment.getViewLifecycleOwner());
                    if ((Boolean) result) {
                        IptvPlaylistManager.getInstance().removeServer(server.getId());
                        ArrayList<ServerEntity> items = fragment.items;
                        items.remove(position);
                        fragment.adapter.notifyItemRemoved(position);
                        if (position != items.size()) {
                            fragment.adapter.notifyItemRangeChanged(position, items.size());
                        }
                        if (items.isEmpty()) {
                            fragment.showList(false);
                        }
                    }
                });
                return;
            }
            default:
                throw new IllegalArgumentException("ServerRemoveConfirmCallback kind " + kind);
        }
    }
}
