package app.presenter;

import android.os.Handler;
import android.os.Looper;

import xyz.zenvevik.feature.vod.library.VodLibraryActivity;
import xyz.dortavo.api.entity.PageInfo;
import xyz.dortavo.utils.AppState;

/**
 * Deferred UI step on VodLibraryActivity, chosen by kind; any kind above 3 is the auto-load-more
 * check.
 */
public final class VodLibraryRunnable implements Runnable {
    public final int kind;
    public final VodLibraryActivity activity;

    public VodLibraryRunnable(VodLibraryActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VodLibraryActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.contentBinding.genreLayout.setSelection(activity.currentPosition);
                break;
            case 1: {
                // Off TV this kind does nothing.
                if (AppState.getInstance().isTv()) {
                    activity.contentBinding.genreLayout.setSelection(activity.currentPosition);
                    new Handler(Looper.getMainLooper())
                            .postDelayed(new VodLibraryRunnable(activity, 3), 500L);
                    break;
                }
                break;
            }
            case 2:
                activity.pageInfo.setLoading(false);
                break;
            case 3:
                activity.contentBinding.categoryLayout.setFocusable(true);
                activity.contentBinding.regionLayout.setFocusable(true);
                activity.contentBinding.sortLayout.setFocusable(true);
                activity.contentBinding.yearLayout.setFocusable(true);
                activity.contentBinding.networkLayout.setFocusable(true);
                activity.contentBinding.audioLayout.setFocusable(true);
                activity.contentBinding.categoryLayout.setFocusableInTouchMode(true);
                activity.contentBinding.regionLayout.setFocusableInTouchMode(true);
                activity.contentBinding.sortLayout.setFocusableInTouchMode(true);
                activity.contentBinding.yearLayout.setFocusableInTouchMode(true);
                activity.contentBinding.networkLayout.setFocusableInTouchMode(true);
                activity.contentBinding.audioLayout.setFocusableInTouchMode(true);
                break;
            default: {
                PageInfo pageInfo = activity.pageInfo;
                // The same guards as onLoadMore: not loading, more pages, and a non-null first
                // video.
                if (!pageInfo.isLoading() && pageInfo.isHasMore() && !activity.videos.isEmpty()) {
                    if (activity.videos.get(0) != null)
                        activity.contentBinding.refreshLayout.autoLoadMore();
                }
                break;
            }
        }
    }
}
