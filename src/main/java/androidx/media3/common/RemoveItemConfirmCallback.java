/*
 * Runs the confirmed removal of one row from a list screen. The owner is a click listener whose
 * target field leads to the fragment, item is the row's data, and position is the row's index in
 * that fragment's list. Kind 2 updates the list as soon as the confirm is clicked, while kind 3
 * only starts a server request and leaves the local removal to an observer that runs when the
 * answer arrives.
 */
package androidx.media3.common;

import android.view.View;

import app.dispatch.ItemClickListener;
import app.recommend.RecordIdPredicate;
import app.ui.home.HomeFragment;
import app.iptv.ui.IptvListFragment;
import app.iptv.ui.ResultObserver;

import callback.ActionCallback;

import xyz.dortavo.api.database.entity.LiveHistory;
import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.api.database.live.LiveItemLookupTask;
import xyz.dortavo.api.database.live.LiveRecordManager;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.entity.MainRecordEntity;
import xyz.dortavo.api.state.ItemAndDialogListener;
import xyz.dortavo.api.viewmodel.RecommendViewModel;
import xyz.dortavo.view.UiUtils;

/**
 * The app's remove-item confirm callbacks; kind picks the body. Kind 3 (IPTV server menu,
 * delete confirmed): tells the server (users/url, is_deleted=1) and, when it agrees, ResultObserver
 * removes the server locally. Kind 2 (TV home, remove a recent entry confirmed): a video record is
 * deleted by its id, a channel from the live history, and the row leaves the recent list.
 */
public final class RemoveItemConfirmCallback implements ActionCallback {
    /**
     * Holder whose target field is the fragment: an ItemAndDialogListener for kind 2, an
     * ItemClickListener for kind 3.
     */
    public final Object owner;
    /**
     * A MainRecordEntity for kind 2 and a ServerEntity for kind 3; any other type throws
     * ClassCastException.
     */
    public final Object item;
    /**
     * Used as captured, so it must still point at the same row when the confirm is clicked.
     */
    public final int position;
    public final int kind;

    public RemoveItemConfirmCallback(Object owner, Object item, int position, int kind) {
        this.owner = owner;
        this.item = item;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onConfirmClick() {
        switch (kind) {
            case 2: {
                HomeFragment fragment = (HomeFragment) ((ItemAndDialogListener) owner).target;
                MainRecordEntity record = (MainRecordEntity) item;
                // Type 2 is deleted by its record id; every other type is treated as a channel and
                // looked up in the live history.
                if (record.getType() == 2) {
                    RecordRepository.getInstance().deleteRecord(record.getId());
                } else {
                    // Takes the first history entry that RecordIdPredicate accepts; with no match
                    // the result is null, nothing is deleted from storage, and the row is still
                    // removed below.
                    LiveHistory history = (LiveHistory) com.annimon.stream.Stream.of(((RecommendViewModel) fragment.viewModel).liveHistoryList)
                            .filter(new RecordIdPredicate(record, 1)).findFirst().orElse(null);
                    if (history != null) {
                        LiveRecordManager database = LiveRecordManager.getInstance();
                        database.execute(new LiveItemLookupTask(database, history.getId(), 0));
                    }
                }
                // The row leaves the list before notifyItemRemoved so the adapter sees the new
                // size.
                fragment.itemList.remove(position);
                fragment.recentAdapter.notifyItemRemoved(position);
                // After the last entry goes, the heading and the row are hidden together.
                if (fragment.itemList.isEmpty()) {
                    fragment.homeBinding.tvRecently.setVisibility(View.GONE);
                    fragment.homeBinding.rvRecent.setVisibility(View.GONE);
                }
                return;
            }
            case 3: {
                ItemClickListener outer = (ItemClickListener) owner;
                ServerEntity server = (ServerEntity) item;
                IptvListFragment fragment = (IptvListFragment) outer.target;
                UiUtils.showProgressDialog(fragment.requireActivity());
                // The final true asks the server to mark this entry, identified by its name and
                // root path, as deleted.
                fragment.viewModel.optionIptv(fragment.requireActivity(), server.getServerName(), server.getRootPath(), true);
                // The observer is tied to the view lifecycle, so it stops receiving results once
                // the view is destroyed.
                fragment.viewModel.liveIptv.observe(fragment.getViewLifecycleOwner(), new ResultObserver(outer, server, position));
                return;
            }
            // Any kind other than 2 or 3 is rejected.
            default:
                throw new IllegalArgumentException("RemoveItemConfirmCallback kind " + kind);
        }
    }
}
