/*
 * Connects a refresh layout to PersonActivity. Pulling to refresh reloads through initData.
 * Loading more advances the page, marks it as loading and fetches persons.
 */
package app.vod;

import xyz.zenvevik.feature.vod.info.PersonActivity;
import xyz.dortavo.view.refresh.layout.api.RefreshLayout;
import xyz.dortavo.view.refresh.layout.listener.OnLoadMoreListener;
import xyz.dortavo.view.refresh.layout.listener.OnRefreshListener;

public final class PersonRefreshListener implements OnRefreshListener, OnLoadMoreListener {
    public final PersonActivity activity;

    public PersonRefreshListener(PersonActivity a) {
        activity = a;
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        var pageInfo = activity.pageInfo;

        // The page is advanced before the fetch, so loadPersons requests the next page.
        pageInfo.setPage(pageInfo.getPage() + 1);

        pageInfo.setLoading(true);
        activity.loadPersons();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        activity.initData();
    }
}
