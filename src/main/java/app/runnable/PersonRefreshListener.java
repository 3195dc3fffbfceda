/*
 * Connects the person screen's refresh layout to its loader: pull-to-refresh restarts through
 * initData, and load-more advances the page.
 */
package app.runnable;

import xyz.zenvevik.feature.vod.info.PersonActivity;
import xyz.dortavo.view.refresh.layout.api.RefreshLayout;
import xyz.dortavo.view.refresh.layout.listener.OnLoadMoreListener;
import xyz.dortavo.view.refresh.layout.listener.OnRefreshListener;

public final class PersonRefreshListener implements OnRefreshListener, OnLoadMoreListener {
    public final PersonActivity activity;

    public PersonRefreshListener(PersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances the page and marks loading before calling loadPersons, the same sequence the
        // focus listener uses.
        activity.pageInfo.setPage(activity.pageInfo.getPage() + 1);
        activity.pageInfo.setLoading(true);
        activity.loadPersons();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        activity.initData();
    }
}
