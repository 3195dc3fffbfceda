/*
 * Handles long presses for several lists, and the type code given at construction decides how
 * owner and target are cast. Type 0 forwards a server row's long press to its adapter's listener,
 * type 1 hands a channel to a mobile adapter callback, and every other code opens a confirm dialog
 * about removing a recent record. Every branch returns true, so the long press is always consumed
 * and no click follows from it.
 */
package app.channel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.MiscHelpers;

import app.dispatch.ItemClickListener;
import app.live.MobileLiveChannelAdapter;
import app.live2.ActionTask;
import app.mobile.list.RecentRemoveHost;
import app.mobile.list.SavedRecentHost;
import app.runnable.DetailRequest;

import org.drive_hunter.R;

import xyz.zenvevik.mobile.home.RecommendRowAdapter;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final RecyclerView.Adapter owner;
    public final Object target;
    public final int type;

    public ItemLongClickListener(RecyclerView.Adapter owner, Object target, int type) {
        this.type = type;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public boolean onLongClick(View view) {
        switch (type) {
            case 0 -> {
                ServerAdapter adapter = (ServerAdapter) owner;
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) target;
                // The position is read when the press happens, not when the row was bound, because
                // rows may have moved. A detached holder gives -1, which fails the check, so the
                // press is consumed with no action.
                int position = viewHolder.getBindingAdapterPosition();
                ItemClickListener listener = adapter.listener;

                if (listener == null || !adapter.isValidPosition(position)) {
                    return true;
                }

                listener.onItemLongClick(view, position);
                return true;
            }
            case 1 -> {
                ((MobileLiveChannelAdapter) owner).onChannelLongClick.accept((LiveChannelEntity) target);
                return true;
            }
            case 2 -> {
                SavedRecentHost host = (SavedRecentHost) owner;
                // The confirm dialog receives a DetailRequest with code 28 that carries the host
                // and the record.
                MiscHelpers.showConfirmDialog(host.activity, host.activity.getString(R.string.nf_remove_recent), new DetailRequest(28, host, (RecordEntity) target));
                return true;
            }
            // Any code other than 0, 1 or 2 lands here, and owner must be a RecentRemoveHost whose
            // adapter is a RecommendRowAdapter.
            default -> {
                RecentRemoveHost host = (RecentRemoveHost) owner;
                MiscHelpers.showConfirmDialog(((RecommendRowAdapter) host.adapter).activity, ((RecommendRowAdapter) host.adapter).activity.getString(R.string.nf_remove_recent), new ActionTask(22, host, (RecordEntity) target));
                return true;
            }
        }
    }
}
