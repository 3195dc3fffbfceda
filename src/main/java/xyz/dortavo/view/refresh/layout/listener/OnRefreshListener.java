/*
 * Callback run when the layout starts refreshing its content.
 */
package xyz.dortavo.view.refresh.layout.listener;

import xyz.dortavo.view.refresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
