/*
 * Connects the referral screen's pull-to-refresh, load-more and scroll events to the view model's
 * history loading. Refresh asks for a reset load, while load-more and nearing the bottom of the
 * scroll view ask to append.
 */
package app.mobile.list;

import androidx.core.widget.NestedScrollView;

import xyz.zenvevik.mobile.user.MobileReferralActivity;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.refresh.layout.api.RefreshLayout;
import xyz.dortavo.view.refresh.layout.listener.OnLoadMoreListener;
import xyz.dortavo.view.refresh.layout.listener.OnRefreshListener;

public final class ReferralHistoryListener implements OnRefreshListener, OnLoadMoreListener, NestedScrollView.OnScrollChangeListener {

	public final MobileReferralActivity activity;

	public ReferralHistoryListener(MobileReferralActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
		MobileReferralActivity activity = this.activity;
		activity.getClass();
		// Distance is content height minus viewport height minus scroll offset: content 3000,
		// viewport 1800 and scrollY 900 leave 300 px to the bottom.
		int distanceToBottom = v.getChildAt(0).getHeight() - v.getHeight() - scrollY;
		if (distanceToBottom < UiUtils.dp2px(500)) {
			// Called on every scroll event inside the 500dp range, not once per approach to the
			// bottom.
			activity.viewModel.loadHistory(false);
		}
	}

	@Override
	public void onLoadMore(RefreshLayout refreshLayout) {
		MobileReferralActivity activity = this.activity;
		activity.viewModel.loadHistory(false);
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		MobileReferralActivity activity = this.activity;
		// true replaces the list from the start instead of appending.
		activity.viewModel.loadHistory(true);
	}
}
