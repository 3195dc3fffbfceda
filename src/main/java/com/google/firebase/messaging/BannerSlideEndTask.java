package com.google.firebase.messaging;

import xyz.zenvevik.feature.home.dashboard.DashboardActivity;

/**
 * The app's lambda group of Runnables over captured values, the first int picks the body. Kind 1
 * (DashboardActivity, the card that slid out, the direction): ends a banner slide. Other kinds are
 * added by the parts whose screens use them.
 */
public final class BannerSlideEndTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;
    public final boolean flag;

    public BannerSlideEndTask(int kind, Object target, Object value, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                DashboardActivity activity = (DashboardActivity) target;
                coil3.BannerCard out = (coil3.BannerCard) value;
                int size = activity.bannerVideos.size();
                // The card that slid out is hidden and reused for the banner on the side it left
                // towards; the card beyond the new current one is refilled with the next neighbour.
                out.setShown(false);
                if (flag) {
                    activity.bannerIndex = (activity.bannerIndex + 1) % size;
                    coil3.BannerCard spare = activity.prevCard;
                    activity.currentCard = activity.nextCard;
                    activity.prevCard = out;
                    activity.nextCard = spare;
                    activity.bindCard(spare, activity.bannerVideos.get((activity.bannerIndex + 1) % size));
                } else {
                    activity.bannerIndex = (activity.bannerIndex - 1 + size) % size;
                    coil3.BannerCard spare = activity.nextCard;
                    activity.currentCard = activity.prevCard;
                    activity.nextCard = out;
                    activity.prevCard = spare;
                    activity.bindCard(spare, activity.bannerVideos.get((activity.bannerIndex - 1 + size) % size));
                }
                activity.isAnimating = false;
                return;
            }
            default:
                throw new IllegalArgumentException("BannerSlideEndTask kind " + kind);
        }
    }
}
