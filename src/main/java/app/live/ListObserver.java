/*
 * Observer that keeps a MobileLiveChannelAdapter's rows in step with posted data. Kind 0 replaces
 * the adapter's whole channel list and redraws every row. Any other kind reacts to a
 * LiveChannelEntity by rebinding every row with a selection payload.
 */
package app.live;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import xyz.dortavo.api.entity.LiveChannelEntity;

public final class ListObserver implements Observer {
    public final int kind;
    public final MobileLiveChannelAdapter owner;

    public ListObserver(MobileLiveChannelAdapter adapter, int kind) {
        this.kind = kind;
        this.owner = adapter;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                MobileLiveChannelAdapter channelAdapter = this.owner;
                List list = (List) obj;
                ArrayList arrayList = channelAdapter.channels;
                // Clearing and refilling the same ArrayList keeps the adapter's list instance.
                // Only element references are copied, so later changes to the posted list do not
                // reach the adapter.
                arrayList.clear();
                arrayList.addAll(list);
                channelAdapter.notifyDataSetChanged();
                break;
            default:
                LiveChannelEntity liveChannelEntity = (LiveChannelEntity) obj;
                MobileLiveChannelAdapter adapter = this.owner;
                // Covers rows 0 to size - 1 and hands SELECTION_PAYLOAD to each row's bind call,
                // so rows can update in place instead of being fully rebound.
                adapter.notifyItemRangeChanged(0, adapter.channels.size(), MobileLiveChannelAdapter.SELECTION_PAYLOAD);
                break;
        }
    }
}
