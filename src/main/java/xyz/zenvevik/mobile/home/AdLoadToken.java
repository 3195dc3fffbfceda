/*
 * Pairs an ad row holder with the loadCount value taken when a load started, so ad callbacks that
 * finish later can check whether the result still applies before they touch the row.
 */
package xyz.zenvevik.mobile.home;

public final class AdLoadToken {
    public final AdViewHolder holder;
    public final int token;

    public AdLoadToken(AdViewHolder adViewHolder, int token) {
this.holder = adViewHolder;
this.token = token;
    }

    // A load result still applies only to the latest request of a visible, live row.
    public final boolean isValid() {
        AdViewHolder adViewHolder = this.holder;
        return adViewHolder.rowAdapter.isVisibleToUser && adViewHolder.rowAdapter.items == adViewHolder &&
                this.token == adViewHolder.loadCount && !adViewHolder.rowAdapter.activity.isFinishing() &&
                !adViewHolder.rowAdapter.activity.isDestroyed();
    }

    /**
     * Hops to the activity's UI thread. HeightUpdater checks isValid again there, because the row
     * can be recycled between posting and running.
     */
    public final void postHeight(double height) {
        this.holder.rowAdapter.activity.runOnUiThread(new HeightUpdater(this, height));
    }
}
