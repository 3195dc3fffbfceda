/*
 * Keeps the focused video centered in the person screen's list and requests the next page as focus
 * nears the end of the loaded items.
 */
package app.runnable;

import android.view.View;

import xyz.zenvevik.feature.vod.info.PersonActivity;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.OnItemListener;

import app.ui.binding.PersonFragmentBinding;

public final class PersonItemListener implements OnItemListener {
    public final PersonActivity activity;

    public PersonItemListener(PersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemFocus(View v, int position) {
        OnItemListener.super.onItemFocus(v, position);

        PersonActivity activity = this.activity;
        
        // 滚动到屏幕中心
        UiUtils.recyclerScrollToCenter(activity, activity.binding.rvVideos, v);
        
        // Loads once focus is within the last five items; with 20 items, that is positions 15 to
        // 19. The isLoading check blocks repeat requests, and hasMore stops loading at the end.
        if (position > activity.items.size() - 6 && !activity.pageInfo.isLoading() && activity.pageInfo.isHasMore()) {
            activity.pageInfo.setPage(activity.pageInfo.getPage() + 1);
            activity.pageInfo.setLoading(true);
            activity.loadPersons();
        }
    }
}
