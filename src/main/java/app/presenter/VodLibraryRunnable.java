/*
 * Runs one of several deferred UI steps on the library activity, chosen by kind. Kind 0 calls
 * setSelection on p with pendingCount, and kind 1 does the same only on TV, then schedules kind 3.
 * Kind 2 clears the loading flag, kind 3 makes the six filter layouts focusable, and any other
 * kind calls autoLoadMore on o when paging is allowed.
 */
package app.presenter;

import android.os.Handler;
import android.os.Looper;

import xyz.zenvevik.feature.vod.library.VodLibraryActivity;
import xyz.dortavo.api.entity.PageInfo;
import xyz.dortavo.utils.AppState;

public final class VodLibraryRunnable implements Runnable {
    /**
     * Selects the branch in run; values other than 0 to 3 fall to the auto-load branch.
     */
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
                activity.gridBinding.p.setSelection(activity.pendingCount);
                break;
            case 1: {
                // Off TV this kind does nothing.
                if (AppState.getInstance().isTv()) {
                    activity.gridBinding.p.setSelection(activity.pendingCount);
                    // The filter layouts regain focusability 500 ms later through kind 3, posted
                    // on the main looper after the selection has been set.
                    new Handler(Looper.getMainLooper())
                            .postDelayed(new VodLibraryRunnable(activity, 3), 500L);
                    break;
                }
                break;
            }
            case 2:
                // Clearing the flag lets the onLoadMore guard in the refresh listener accept the
                // next page request.
                activity.pageInfo.setLoading(false);
                break;
            case 3:
                // Each layout gets both focusable and focusableInTouchMode, so it can take focus
                // in touch mode as well.
                activity.gridBinding.genreLayout.setFocusable(true);
                activity.gridBinding.regionLayout.setFocusable(true);
                activity.gridBinding.orderLayout.setFocusable(true);
                activity.gridBinding.yearLayout.setFocusable(true);
                activity.gridBinding.networkLayout.setFocusable(true);
                activity.gridBinding.audioLayout.setFocusable(true);
                activity.gridBinding.genreLayout.setFocusableInTouchMode(true);
                activity.gridBinding.regionLayout.setFocusableInTouchMode(true);
                activity.gridBinding.orderLayout.setFocusableInTouchMode(true);
                activity.gridBinding.yearLayout.setFocusableInTouchMode(true);
                activity.gridBinding.networkLayout.setFocusableInTouchMode(true);
                activity.gridBinding.audioLayout.setFocusableInTouchMode(true);
                break;
            default: {
                PageInfo pageInfo = activity.pageInfo;
                // These are the same guards as onLoadMore, but the loading flag is not set here:
                // there is no auto-load while loading, without more pages, or with an empty list
                // or a null first item.
                if (!pageInfo.isLoading() && pageInfo.isHasMore() && !activity.items.isEmpty()) {
                    if (activity.items.get(0) != null)
                        activity.gridBinding.o.autoLoadMore();
                }
                break;
            }
        }
    }
}
