/*
 * Adapter for a single skeleton placeholder row. The row exists only while enabled, and its
 * shimmer runs only while it is both enabled and visible. The attached holder is tracked so
 * setVisible and setEnabled can update it immediately, and its shimmer stops when it is detached.
 */
package xyz.zenvevik.mobile.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CollectionSkeletonBinding;

public final class ShimmerAdapter extends RecyclerView.Adapter {
    /**
     * Starts as true, so the placeholder row is present from the first layout.
     */
    public boolean enabled = true;
    /**
     * Holder currently attached to the window, or null while none is attached.
     */
    public ShimmerViewHolder viewHolder;
    public boolean visible;

    public final void setVisible(boolean visible) {
        this.visible = visible;
        ShimmerViewHolder shimmerViewHolder = viewHolder;
        if (shimmerViewHolder != null) {
            shimmerViewHolder.setShimmerActive(visible && enabled);
        }
    }

    public final void setEnabled(boolean enabled) {
        // Calls with an unchanged value return early, so each insert or remove notification
        // matches a real change in the count.
        if (this.enabled == enabled) {
            return;
        }
        this.enabled = enabled;
        ShimmerViewHolder holder = viewHolder;
        if (holder != null) {
            holder.setShimmerActive(visible && enabled);
        }
        if (enabled) {
            // The count moves from 0 to 1 or from 1 to 0 here, matching getItemCount.
            notifyItemInserted(0);
        } else {
            notifyItemRemoved(0);
        }
    }

    @Override
    public final int getItemCount() {
        return enabled ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((ShimmerViewHolder) viewHolder).setShimmerActive(visible && enabled);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        CollectionSkeletonBinding inflate = CollectionSkeletonBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);

        return new ShimmerViewHolder(inflate);
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        viewHolder = (ShimmerViewHolder) holder;
        // The state is applied again on attach, because visible or enabled may have changed while
        // the holder was detached.
        viewHolder.setShimmerActive(visible && enabled);
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        ShimmerViewHolder shimmerViewHolder = (ShimmerViewHolder) holder;
        // Stopping the shimmer on detach keeps an off-screen holder from animating.
        shimmerViewHolder.setShimmerActive(false);
        // The tracked holder is cleared only if it is this one, so a different holder that is
        // already attached stays tracked.
        if (viewHolder == shimmerViewHolder) {
            viewHolder = null;
        }
    }
}
