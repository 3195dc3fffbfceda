/*
 * Applies a server-removal result to IptvListFragment. It dismisses the progress dialog and
 * detaches the fragment's liveIptv observers. On success it drops the server from the playlist
 * manager, from the fragment's list and from its adapter. The first constructor fixes kind 0 and
 * carries the click dispatcher, the removed entity and its list position. The second stores an
 * activity, index, keyword and a caller-chosen kind, and no branch here handles any of them.
 */
package app.iptv.ui;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

import app.dispatch.ItemClickListener;
import app.iptv2.IptvPlaylistManager;
import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;

/**
 * One LiveData observer, chosen by kind; target, index and value are cast
 * per kind in onChanged, so a constructor must pair each kind with the matching target type or
 * onChanged throws ClassCastException.
 */
public final class ResultObserver
        implements Observer {

    // 0: server removal result; other kinds do nothing
    public final int kind;
    /**
     * For kind 0 this is an ItemClickListener whose target field must hold an IptvListFragment.
     */
    public final Object target;
    /**
     * Position of the server in fragment.servers; it must still be valid when the result arrives.
     */
    public final int index;
    public final Object value;

    public ResultObserver(ItemClickListener listener,
                          ServerEntity value,
                          int index) {

        this.kind = 0;
        this.target = listener;
        this.value = value;
        this.index = index;
    }

    public ResultObserver(BaseActivity activity,
                          int index,
                          String keyword,
                          int kind) {

        this.kind = kind;
        this.target = activity;
        this.index = index;
        this.value = keyword;
    }

    @Override
    public void onChanged(Object rawResult) {

        switch (kind) {

            case 0: {
                Boolean result = (Boolean) rawResult;
                ItemClickListener dispatcher =
                        (ItemClickListener) target;

                UiUtils.dismissProgressDialog();

                IptvListFragment fragment = (IptvListFragment) dispatcher.target;
                // Every liveIptv observer tied to the view owner is dropped, so later emissions of
                // that LiveData reach none of them.
                fragment.viewModel.liveIptv.removeObservers(fragment.getViewLifecycleOwner());

                // A null result throws on unboxing, and false leaves the list untouched.
                if (result) {
                    IptvPlaylistManager.getInstance().removeServer(((ServerEntity) value).getId());

                    ArrayList<ServerEntity> servers = fragment.servers;
                    // remove(int) shifts later entries down, so the removal is announced first and
                    // the rows after it are then rebound.
                    servers.remove(index);
                    fragment.serverAdapter.notifyItemRemoved(index);

                    // Example: 5 servers with index 2 removed leaves size 4, so
                    // notifyItemRangeChanged(2, 4) runs. Removing the last entry, index 4, leaves
                    // size 4, which equals the index, so the call is skipped.
                    if (index != servers.size()) {
                        fragment.serverAdapter.notifyItemRangeChanged(index, servers.size());
                    }

                    // Once no servers remain, showResults shows the list and scrolls to the
                    // adapter's last item.
                    if (servers.isEmpty()) {
                        fragment.showResults();
                    }
                }
                return;
            }
        }
    }
}
