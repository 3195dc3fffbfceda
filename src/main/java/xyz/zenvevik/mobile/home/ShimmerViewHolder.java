/*
 * Holds the skeleton row's seven shimmer views, a title and six posters, in one array so
 * setShimmerActive can turn them all on or off together.
 */
package xyz.zenvevik.mobile.home;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CollectionSkeletonBinding;
import xyz.zenvevik.mobile.MobileShimmerView;

public final class ShimmerViewHolder extends RecyclerView.ViewHolder {
    public final MobileShimmerView[] shimmerViews;

    public ShimmerViewHolder(CollectionSkeletonBinding collectionSkeletonBinding) {
        super(collectionSkeletonBinding.root);
        MobileShimmerView title = collectionSkeletonBinding.title;
        MobileShimmerView poster1 = collectionSkeletonBinding.poster1;
        MobileShimmerView poster2 = collectionSkeletonBinding.poster2;
        MobileShimmerView poster3 = collectionSkeletonBinding.poster3;
        MobileShimmerView poster4 = collectionSkeletonBinding.poster4;
        MobileShimmerView poster5 = collectionSkeletonBinding.poster5;
        MobileShimmerView poster6 = collectionSkeletonBinding.poster6;
        // The array holds the title first, then poster1 to poster6. A shimmer view added to the
        // layout is animated only if it is also added here.
        MobileShimmerView[] views = new MobileShimmerView[7];
        views[0] = title;
        views[1] = poster1;
        views[2] = poster2;
        views[3] = poster3;
        views[4] = poster4;
        views[5] = poster5;
        views[6] = poster6;
        shimmerViews = views;
    }

    public final void setShimmerActive(boolean active) {
        for (MobileShimmerView shimmer : shimmerViews) {
            // Every view gets the same flag, and this holder keeps no per-view state.
            shimmer.setActive(active);
        }
    }
}
