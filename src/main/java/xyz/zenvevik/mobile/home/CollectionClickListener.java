/*
 * Opens a video collection from a home row when tapped. The screen depends on kind and on whether
 * the collection carries live channels.
 */
package xyz.zenvevik.mobile.home;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import xyz.zenvevik.mobile.catalog.MobileCatalogActivity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.VideoCollectionEntity;

public final class CollectionClickListener
implements View.OnClickListener {
    public final int kind;
    public final HomeRowAdapter owner;
    public final VideoCollectionEntity collection;

    public CollectionClickListener(HomeRowAdapter homeRowAdapter, VideoCollectionEntity videoCollectionEntity, int n) {
        this.kind = n;
        this.owner = homeRowAdapter;
        this.collection = videoCollectionEntity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // For kind 0, a collection with a non-null, non-empty channel list opens the catalog
            // in live_collection mode, with its id as text and its title. A null or empty list
            // opens the plain collection view with false.
            case 0: {
                HomeRowAdapter owner = this.owner;
                VideoCollectionEntity collection = this.collection;
                List<LiveChannelEntity> channel = collection.getChannel();
                FragmentActivity activity = owner.activity;
                if (channel != null && !collection.getChannel().isEmpty()) {
                    MobileCatalogActivity.startCatalog(activity, "live_collection", 0, String.valueOf(collection.getId()), collection.getTitle());
                } else {
                    MobileCatalogActivity.openCollection(activity, collection, false);
                }
                return;
            }
            default: {
                // Every other kind passes the owner's isVisibleToUser flag as it stands at click
                // time.
                HomeRowAdapter owner = this.owner;
                MobileCatalogActivity.openCollection(owner.activity, this.collection, owner.isVisibleToUser);
                return;
            }
        }
    }
}
