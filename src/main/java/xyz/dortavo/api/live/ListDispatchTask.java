/*
 * Wraps one ListResultListener call and its list in a Runnable. Mode 0 delivers the list to
 * onChannelsReady, and every other mode delivers it to onCategoriesReady.
 */
package xyz.dortavo.api.live;

import java.util.ArrayList;
import java.util.List;

public final class ListDispatchTask implements Runnable {
    public final ListResultListener listener;
    /**
     * Handed to the listener as stored, without a copy.
     */
    public final List items;
    public final int mode;

    public ListDispatchTask(ListResultListener listener, ArrayList items, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public final void run() {
        switch (mode) {
            default: {
                this.listener.onCategoriesReady(this.items);
                break;
            }
            case 0: {
                this.listener.onChannelsReady(this.items);
                break;
            }
            case 1: {
                this.listener.onCategoriesReady(this.items);
                break;
            }
        }
    }
}
