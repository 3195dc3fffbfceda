/*
 * Posted runnable that moves focus into a result list of the tablet search screen. The action
 * picks the list, and that list's child from ErrorLogger.findChildAt with index 0 requests focus.
 * Nothing happens when that lookup returns null.
 */
package app.search;

import android.view.View;

import xyz.zenvevik.feature.search.SearchTabletActivity;


import common.ErrorLogger;

public final class TabletFocusRunnable implements Runnable {
    public final SearchTabletActivity activity;
    public final int action;

    public TabletFocusRunnable(SearchTabletActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                // 频道结果首项获取焦点
                View view = ErrorLogger.findChildAt(activity.binding.rvChannel, 0);
                if (view != null) {
                    view.requestFocus();
                }
                break;
            }
            case 1: {
                // 视频结果首项获取焦点
                View view = ErrorLogger.findChildAt(activity.binding.rvVideo, 0);
                if (view != null) {
                    view.requestFocus();
                }
                break;
            }
            case 2: {
                // Action 2 focuses nothing itself: it posts a new action-0 runnable to the channel
                // list, so the focus request waits for a later pass of that list's queue.
                activity.binding.rvChannel.post(new TabletFocusRunnable(activity, 0));
                break;
            }
            default: {
                // 演员结果首项获取焦点
                View view = ErrorLogger.findChildAt(activity.binding.rvPerson, 0);
                if (view != null) {
                    view.requestFocus();
                }
                break;
            }
        }
    }
}
