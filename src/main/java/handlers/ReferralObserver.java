/*
 * Pushes referral view-model updates into the screen's binding. Each observer is built with the
 * activity and a kind, and onChanged casts its untyped value according to that kind before writing
 * to the activity's binding views. The history table is filled with rows that come from the
 * activity's addListItem. The activity's historyMode is read here but never changed here.
 */
package handlers;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.List;

import app.mobile.list.ReferralHistoryItem;
import app.ui.binding.MobileReferralBinding;
import app.ui.binding.ReferralRecordBinding;

import xyz.zenvevik.mobile.user.MobileReferralActivity;

/**
 * Observes the referral view model by kind: 0 loading, 1 history rows, 2 stats, 3 hasMore.
 */
public final class ReferralObserver implements Observer {

    public final int kind;
    public final MobileReferralActivity activity;

    public ReferralObserver(MobileReferralActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        MobileReferralActivity activity = this.activity;
        MobileReferralBinding binding = activity.binding;
        switch (kind) {
            // A null value counts as finished too, because only Boolean.TRUE skips this branch.
            case 0 -> {
                // A finished request ends both the pull-to-refresh and the load-more states.
                if (!Boolean.TRUE.equals(value)) {
                    binding.history.finishRefresh();
                    binding.history.finishLoadMore();
                }
            }
            case 1 -> {
                // The table is rebuilt from the header row on every change.
                List<ReferralHistoryItem> items = (List<ReferralHistoryItem>) value;
                binding.table.removeAllViews();
                activity.addListItem(true);
                for (ReferralHistoryItem item : items) {
                    ReferralRecordBinding row = activity.addListItem(false);
                    row.invitee.setText(item.email);
                    row.date.setText(item.registeredAt);
                    row.status.setText(activity.resolveStringByKey(item.status));
                    row.reward.setText(activity.resolveStringByKey(item.reward));
                }
                // For example, three items outside history mode show the button, while an empty
                // list or history mode hides it.
                binding.historyButton.setVisibility(activity.historyMode || items.isEmpty() ? View.GONE : View.VISIBLE);
            }
            case 2 -> {
                // Stats order is shares, rewarded, registered.
                int[] stats = (int[]) value;
                binding.sent.setText(String.valueOf(stats[0]));
                binding.rewards.setText(String.valueOf(stats[1]));
                binding.joined.setText(String.valueOf(stats[2]));
            }
            // Every kind other than 0, 1 and 2 lands here. A null value counts as no more, so load
            // more is turned off and the noMore view is shown.
            default -> {
                boolean hasMore = Boolean.TRUE.equals(value);
                binding.history.setEnableLoadMore(hasMore);
                binding.noMore.setVisibility(hasMore ? View.GONE : View.VISIBLE);
            }
        }
    }
}
