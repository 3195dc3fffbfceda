/*
 * Shows the cached notifications in a RecyclerView and marks them read while the screen is
 * visible. initView builds the adapter over the fragment's own list; initData and the
 * NotificationsChangedEvent handler copy NotificationCache under its class monitor and hand the
 * snapshot to updateList, which refills that list in place. The fragment listens on EventBus only
 * between onStart and onStop, and removes each sticky event it handles.
 */
package app.notification;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.bumptech.glide.ConfigAndNotificationState;

import app.ui.binding.FragmentNotificationBinding;
import app.ui.binding.LayoutTitleBinding;

import app.dispatch.ItemClickListener;
import app.dispatch.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

import app.mobile.list.ActionRunnable;

import androidx.viewbinding.ViewBinding;

import xyz.dortavo.api.entity.NotificationEntity;
import xyz.dortavo.utils.event.RemainingDayEvent;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.RemainingDayHelper;
import xyz.dortavo.view.SpacesItemVerDecoration;
import xyz.dortavo.view.base.BaseFragment;

public class NotificationFragment extends BaseFragment {
    public MultiTypeAdapter adapter;
    /**
     * The adapter holds this same list, so it is cleared and refilled rather than reassigned.
     */
    public final ArrayList notifications = new ArrayList<>();

    @Override
    public final ViewBinding getViewBinding(final LayoutInflater inflater, ViewGroup container) {
        return FragmentNotificationBinding.inflate(inflater, container, false);
    }

    @Override
    public final void initData() {
        super.initData();
        final ArrayList cachedNotifications;
        // Copying under the same monitor NotificationCache writes with means the snapshot never
        // sees the cache half cleared.
        synchronized (NotificationCache.class) {
            cachedNotifications = new ArrayList<>(NotificationCache.notifications);
        }
        this.updateList(cachedNotifications);
    }

    @Override
    public final void initListener() {
        super.initListener();

        // Dereferences adapter, which is only created in initView; running this before it would
        // throw NullPointerException.
        adapter.setOnItemListener(new ItemClickListener(
                this,
                8
        ));
    }

    @Override
    public final void initView() {
        AppUtils.logScreenView("NotificationPage");
        ((FragmentNotificationBinding) binding).titleBinding.tvPageTitle.setText(getString(org.drive_hunter.R.string.notification));

        SpacesItemVerDecoration itemDecoration = new SpacesItemVerDecoration(20);
        ((FragmentNotificationBinding) binding).rvNotificationList.addItemDecoration(itemDecoration);

        // Hands the adapter the fragment's list itself; updateList relies on this shared
        // reference.
        adapter = new MultiTypeAdapter(13, requireActivity(), notifications);
        ((FragmentNotificationBinding) binding).rvNotificationList.setAdapter(adapter);

        ((FragmentNotificationBinding) binding).emptyView.setVisibility(View.GONE);

        if (AppState.getInstance().isTv()) {
            ((FragmentNotificationBinding) binding).titleBinding.root.setVisibility(View.GONE);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final NotificationsChangedEvent notificationsEvent) {
        // Removing the sticky event stops it being delivered again when the fragment re-registers
        // on its next onStart.
        EventBus.getDefault().removeStickyEvent(notificationsEvent);
        final ArrayList cachedNotifications;
        synchronized (NotificationCache.class) {
            cachedNotifications = new ArrayList<>(NotificationCache.notifications);
        }
        this.updateList(cachedNotifications);

        // Items are marked read at once when AppState is disabled or the fragment is resumed and
        // visible; otherwise they stay unread until onResume.
        if (!AppState.getInstance().enabled
                || (isResumed() && !isHidden())) {
            this.markAllRead();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.markAllRead();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means sticky events posted while stopped
        // arrive on the next start.
        EventBus.getDefault().register(this);

        if (!AppState.getInstance().isTv()) {
            RemainingDayHelper.getInstance().updateRemainingDays(requireActivity());
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Marks every non-null entry read; the adapter refreshes only if some entry actually changed,
     * while both ConfigAndNotificationState calls always run.
     */
    public final void markAllRead() {
        boolean changed = false;
        for (final NotificationEntity notification : (ArrayList<NotificationEntity>) notifications) {
            if (notification != null && !notification.isRead()) {
                changed = true;
                notification.setRead(true);
            }
        }
        // Runs even when nothing changed, so the stored read state and unread flag are re-synced
        // on every call.
        ConfigAndNotificationState.markAllRead(notifications);
        if (changed && adapter != null) {
            adapter.notifyDataSetChanged();
        }
        ConfigAndNotificationState.setUnread(false);

    }

    public final void updateList(final ArrayList newNotifications) {
        // Without a binding, or before initView has built the adapter, the update is dropped and
        // the fragment's list is left as it was.
        if (binding == null || adapter == null) {
            return;
        }

        notifications.clear();
        notifications.addAll(newNotifications);

        // For example, zero items show emptyView and hide the list; one or more do the reverse.
        final boolean isEmpty = notifications.isEmpty();
        ((FragmentNotificationBinding) binding).emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        ((FragmentNotificationBinding) binding).rvNotificationList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);

        adapter.notifyDataSetChanged();

        // The ActionRunnable is queued on the RecyclerView's message queue, so it runs after this
        // refresh returns, and only when there is something to show.
        if (!isEmpty) {
            ((FragmentNotificationBinding) binding).rvNotificationList.post(new ActionRunnable(this, 11));
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final RemainingDayEvent event) {
        // The sticky event is always removed; the title text is only bound off TV.
        if (AppState.getInstance().isTv()) {
            EventBus.getDefault().removeStickyEvent(event);
        } else {
            EventBus.getDefault().removeStickyEvent(event);
            final LayoutTitleBinding titleBinding = ((FragmentNotificationBinding) binding).titleBinding;
            RemainingDayHelper.showRemainingText(titleBinding.llRemainTime, titleBinding.tvRemainTime, titleBinding.tvTriangle, event.remainingText);
        }
    }
}
