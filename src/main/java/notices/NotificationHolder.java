package notices;

import app.sports.ActionRunnable;

import callback.ResultCallback;

import xyz.zenvevik.mobile.notification.MobileNotificationViewModel;
import xyz.dortavo.api.entity.BaseEntity;

/**
 * Result of one notification page request of MobileNotificationViewModel.load, tagged with the
 * load generation, whether it was a refresh and the page it asked for.
 */
public final class NotificationHolder implements ResultCallback {

    public final MobileNotificationViewModel viewModel;
    public final int generation;
    public final boolean refresh;
    public final int page;

    public NotificationHolder(MobileNotificationViewModel viewModel, int generation, boolean refresh, int page) {
        this.viewModel = viewModel;
        this.generation = generation;
        this.refresh = refresh;
        this.page = page;
    }

    @Override
    public final void onSuccess(Object data) {
        MobileNotificationViewModel.postPage(viewModel, generation, refresh, page, (BaseEntity) data);
    }

    @Override
    public final void onFailure(String message) {
        // ActionRunnable kind 12 clears loading only while this load is still the current one.
        MobileNotificationViewModel.post(viewModel, new ActionRunnable(generation, 12, this));
    }
}
