/*
 * Reacts to LiveData changes for the catalog screen, choosing by kind: a new video list, a
 * load-failure flag, or a channel list. Each branch pushes data into the adapter it was built with
 * and toggles the shared empty view. The failure branch also sets that view's text and reads the
 * adapter's current items, so it expects a VideoAdapter.
 */
package xyz.zenvevik.mobile.catalog;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.drive_hunter.R;


public final class CatalogObserver implements Observer {
    public final MobileCatalogActivity activity;
    public final RecyclerView.Adapter adapter;
    public final int kind;
    
    public CatalogObserver(final MobileCatalogActivity activity, final RecyclerView.Adapter adapter, final int kind) {
        this.kind = kind;
        this.activity = activity;
        this.adapter = adapter;
    }
    
    // kind 0: catalog videos, 1: load failure flag, other: channels
    @Override
    public final void onChanged(final Object value) {
        final MobileCatalogActivity activity = this.activity;
        switch (kind) {
            case 0: {
                final List list = (List)value;
                ((VideoAdapter)adapter).setItems(list);
                // The empty artwork shows only for source 9 and only while the list is empty. Any
                // other source keeps it hidden.
                activity.binding.empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                activity.binding.emptyArtwork.setVisibility(activity.source == 9 && list.isEmpty() ? View.VISIBLE : View.GONE);
                return;
            }
            case 1: {
                final Boolean failed = (Boolean)value;
                // For source 9 only the text is set; visibility is left to the video-list branch.
                if (activity.source == 9) {
                    activity.binding.empty.setText(R.string.nf_empty_list);
                    return;
                }
                if (failed) {
                    activity.binding.empty.setText(R.string.mobile_load_error);
                    // The error text appears only if nothing was loaded before. With items already
                    // on screen the view is hidden, so the old list stays visible.
                    activity.binding.empty.setVisibility(((VideoAdapter)adapter).items.size() == 0 ? View.VISIBLE : View.GONE);
                    return;
                }
                activity.binding.empty.setText(R.string.cloud_no_content);
                return;
            }
            default: {
                final List list2 = (List)value;
                final xyz.zenvevik.mobile.home.ChannelAdapter channelAdapter = (xyz.zenvevik.mobile.home.ChannelAdapter)adapter;
                // Clearing first means a null value empties the adapter instead of keeping stale
                // channels. Null and empty both show the empty view.
                channelAdapter.channels.clear();
                if (list2 != null) {
                    channelAdapter.channels.addAll(list2);
                }
                channelAdapter.notifyDataSetChanged();
                activity.binding.empty.setVisibility(list2 == null || list2.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }
    }
}
