/*
 * Posted runnable that moves focus on the TV search screen, and the constructor's action picks the
 * target. Actions 0 and 6 focus the first child of the person list, 1 and 5 the channel list, and
 * 4 and 7 the video list. Each child is found through ErrorLogger.findChildAt with index 0 and
 * skipped when that returns null. Action 2 focuses the search input, and 3 the view returned by
 * getFocusView.
 */
package app.search;

import android.view.View;

import xyz.zenvevik.feature.search.SearchTvActivity;


import common.ErrorLogger;

public final class TvFocusRunnable implements Runnable {
    public final SearchTvActivity activity;
    public final int action;

    public TvFocusRunnable(SearchTvActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                View view = ErrorLogger.findChildAt(activity.binding.rvSearchPersonResult, 0);
                if (view != null) {
                    view.requestFocus();
                }
                break;
            }
            case 1: {
                View view = ErrorLogger.findChildAt(activity.binding.rvSearchChannelResult, 0);
                if (view != null) {
                    view.requestFocus();
                }
                break;
            }
            case 2: {
                // 控件获取焦点
                activity.getSearchInput().focus();
                break;
            }
            case 3: {
                // 获取上次获得焦点的控件
                activity.getFocusView().requestFocus();
                break;
            }
            case 4: {
                View view = ErrorLogger.findChildAt(activity.binding.rvSearchVideoResult, 0);
                if (view != null) {
                    view.requestFocus();
                }
                break;
            }
            case 5: {
                View view = ErrorLogger.findChildAt(activity.binding.rvSearchChannelResult, 0);
                if (view != null) {
                    view.requestFocus();
                }
                break;
            }
            case 6: {
                View view = ErrorLogger.findChildAt(activity.binding.rvSearchPersonResult, 0);
                if (view != null) {
                    view.requestFocus();
                }
                break;
            }
            case 7: {
                View view = ErrorLogger.findChildAt(activity.binding.rvSearchVideoResult, 0);
                if (view != null) {
                    view.requestFocus();
                }
                break;
            }
            default: {
                // Any other action, such as 8, posts an action-1 runnable to the channel list
                // instead of focusing now, so the request runs on a later pass of that list's
                // queue.
                activity.binding.rvSearchChannelResult.post(new TvFocusRunnable(activity, 1));
                break;
            }
        }
    }
}
