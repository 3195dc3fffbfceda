package xyz.dortavo.api.live;

import java.util.ArrayList;

/**
 * Kind 0 (channels, from dispatchChannels) goes to onCategoriesReady and any other kind
 * (categories) to onChannelsReady, the names under which every CategoryListener implements the
 * two. The list is passed by reference, not copied.
 */
public final class ListDispatchRunnable implements Runnable {
    public final int kind;
    public final CategoryListener listener;
    public final ArrayList items;

    public ListDispatchRunnable(CategoryListener categoryListener, ArrayList arrayList, int kind) {
        this.kind = kind;
        this.listener = categoryListener;
        this.items = arrayList;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ArrayList items = this.items;
                this.listener.onCategoriesReady(items);
                return;
            default:
                this.listener.onChannelsReady(this.items);
                return;
        }
    }
}
