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
 * R8 lambda group over three captured values; the int picks the body. Kind 3 (IPTV server menu of
 * IptvFragment, delete confirmed): tells the server (is_deleted) and, when it agrees, removes the
 * server locally, as RemoveItemConfirmCallback kind 3 does for the twin IptvListFragment. Other kinds are added by the
 * parts that use them.
 */
public final class s_2 implements ActionCallback {
    public final Object a;
    public final Object b;
    public final int c;
    public final int kind;

    public s_2(Object a, Object b, int c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public final void onConfirmClick() {
        switch (kind) {
            case 3: {
                AdapterItemListener outer = (AdapterItemListener) a;
                ServerEntity server = (ServerEntity) b;
                int index = c;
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
                        items.remove(index);
                        fragment.adapter.notifyItemRemoved(index);
                        if (index != items.size()) {
                            fragment.adapter.notifyItemRangeChanged(index, items.size());
                        }
                        if (items.isEmpty()) {
                            fragment.showList(false);
                        }
                    }
                });
                return;
            }
            default:
                throw new IllegalArgumentException("s_2 kind " + kind);
        }
    }
}
