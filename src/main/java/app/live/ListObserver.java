package app.live;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import xyz.dortavo.api.entity.LiveChannelEntity;

/**
 * Kind 0 replaces the adapter's whole channel list; any other kind only rebinds selection state.
 */
public final class ListObserver implements Observer {
    public final int kind;
    public final ChannelListAdapter2 owner;

    public ListObserver(ChannelListAdapter2 adapter, int kind) {
        this.kind = kind;
        this.owner = adapter;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ChannelListAdapter2 channelListAdapter2 = this.owner;
                List list = (List) obj;
                ArrayList arrayList = channelListAdapter2.channels;
                // Filled in place so the adapter keeps the same list instance; a full notify fits
                // arbitrary changes.
                arrayList.clear();
                arrayList.addAll(list);
                channelListAdapter2.notifyDataSetChanged();
                break;
            default:
                LiveChannelEntity liveChannelEntity = (LiveChannelEntity) obj;
                ChannelListAdapter2 adapter = this.owner;
                // The payload lets rows update selection only; the new entity itself is not read.
                adapter.notifyItemRangeChanged(0, adapter.channels.size(), ChannelListAdapter2.SELECTION_PAYLOAD);
                break;
        }
    }
}
