/*
 * Receives the live category list and rebuilds the view model's remote groups from it, then calls
 * reloadSaved. Results are dropped if the view model is closed or dateKey no longer equals
 * LiveSettings.getAccountRoles(), so a reply for an earlier account state changes nothing.
 */
package app.live;

import java.util.ArrayList;
import java.util.Iterator;

import favorites.LiveSettings;
import xyz.zenvevik.mobile.live.MobileLiveViewModel;
import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.api.live.CategoryListener;
import xyz.dortavo.utils.AppState;

public final class LiveCategoryCallbackImpl implements CategoryListener {
    public final String dateKey;
    public final MobileLiveViewModel viewModel;

    public LiveCategoryCallbackImpl(MobileLiveViewModel mobileLiveViewModel, String dateKey) {
        this.viewModel = mobileLiveViewModel;
        this.dateKey = dateKey;
    }

    @Override
    public final void onChannelsReady(ArrayList list) {
        MobileLiveViewModel mobileLiveViewModel = this.viewModel;
        if (MobileLiveViewModel.isClosed(mobileLiveViewModel) || !this.dateKey.equals(LiveSettings.getAccountRoles())) {
            return;
        }
        // Clearing first makes each reply replace the groups rather than add to them.
        MobileLiveViewModel.getRemoteGroups(mobileLiveViewModel).clear();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            LiveCategoryEntity liveCategoryEntity = (LiveCategoryEntity) it.next();
            // A category is kept only with a non-null, non-negative id; adult ones (isAdult 1)
            // also need AppState.checked. So id -1 is dropped, and an adult category with id 5 is
            // dropped unless checked is true.
            if (liveCategoryEntity.getCategoryId() != null && liveCategoryEntity.getCategoryId().intValue() >= 0 && (AppState.getInstance().checked || liveCategoryEntity.getIsAdult() != 1)) {
                MobileLiveViewModel.getRemoteGroups(mobileLiveViewModel).add(liveCategoryEntity);
            }
        }
        mobileLiveViewModel.reloadSaved();
    }
}
