/*
 * Receives LiveData values for LiveFragment. Kind 0 gets the full tag list; every other kind gets
 * a CountedList that answers a getLiveChannel request. The kind 0 path replaces the fragment's
 * tags, leaves placeholder mode, installs the fragment's footer once, then requests favorites. The
 * other path accepts a result only when its count equals pendingRequestId and then advances
 * pendingStep. Step 1 adds or removes the favorites row (id -1) and requests id -2; step 2 adds or
 * removes the recent row (id -2), using ApiClient's recent list instead of the result's items.
 */
package live.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import org.drive_hunter.R;

import client.ApiClient;
import xyz.dortavo.api.entity.TagLiveEntity;
import xyz.dortavo.api.viewmodel.LiveViewModel;
import xyz.dortavo.api.viewmodel.CountedList;

public final class LiveObserver implements Observer {
    /**
     * 0 selects the all-channels handling; any other value selects the request-response handling.
     */
    public final int kind;
    public final LiveFragment fragment;

    public LiveObserver(LiveFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                List<TagLiveEntity> list = (List<TagLiveEntity>) value;
                LiveFragment fragment = this.fragment;
                // A value that arrives while initData has not armed the fragment is ignored.
                if (!fragment.awaitingChannels) {
                    break;
                }
                fragment.awaitingChannels = false;
                fragment.dataLoaded = true;
                ArrayList<TagLiveEntity> tags = fragment.tags;
                // A null or empty list leaves tags empty.
                tags.clear();
                if (list != null && !list.isEmpty()) {
                    tags.addAll(list);
                }
                TagAdapter adapter = fragment.adapter;
                // Placeholder mode ends before the notify, so the rebind shows real tags.
                adapter.footerShown = false;
                adapter.notifyDataSetChanged();
                // The footer is installed once per fragment, and only when there are tags to show
                // above it.
                if (!fragment.footerAdded && list != null && !list.isEmpty()) {
                    boolean hadFooterBefore = true;
                    ConstraintLayout footerView = fragment.footerBinding.root;
                    View oldFooter = adapter.footerView;
                    if (oldFooter == null) {
                        hadFooterBefore = false;
                    }
                    // Example: on the first install with 6 tags, oldFooter is null, so the footer
                    // row is inserted at the new last index, 6.
                    int oldFooterIndex = oldFooter == null ? -1 : adapter.getItemCount() - 1;
                    adapter.footerView = footerView;
                    if (!hadFooterBefore && footerView != null) {
                        int newIndex = footerView == null ? -1 : adapter.getItemCount() - 1;
                        adapter.notifyItemInserted(newIndex);
                    } else if (hadFooterBefore && footerView != null) {
                        int newIndex = footerView == null ? -1 : adapter.getItemCount() - 1;
                        adapter.notifyItemChanged(newIndex);
                    } else if (hadFooterBefore) {
                        adapter.notifyItemRemoved(oldFooterIndex);
                    }
                    fragment.footerAdded = true;
                }
                // Starts the chain: step 1 expects the response to this favorites request.
                fragment.pendingStep = 1;
                LiveViewModel viewModel = (LiveViewModel) fragment.viewModel;
                fragment.pendingRequestId = viewModel.getLiveChannel(-1);
                break;
            }
            default: {
                // Step 1 answers the favorites request, step 2 fills in recent channels.
                CountedList result = (CountedList) value;
                LiveFragment fragment = this.fragment;
                if (result == null) {
                    break;
                }
                int requestId = fragment.pendingRequestId;
                int responseId = result.count;
                // A response to an older request carries a different count and is dropped without
                // changing any state.
                if (responseId != requestId) {
                    break;
                }
                fragment.pendingRequestId = -1;
                int step = fragment.pendingStep;
                ArrayList<TagLiveEntity> tags = fragment.tags;
                if (step == 1) {
                    fragment.pendingStep = 0;
                    List items = result.items;
                    // No favorites: an existing -1 row is removed and the rows after it are
                    // rebound because their positions shifted.
                    if (items.isEmpty()) {
                        int removePos = fragment.indexOfTag(-1);
                        if (removePos >= 0) {
                            tags.remove(removePos);
                            fragment.adapter.notifyItemRemoved(removePos);
                            int total = fragment.adapter.getItemCount();
                            if (removePos >= 0 && removePos < total) {
                                fragment.adapter.notifyItemRangeChanged(removePos, total - removePos);
                            }
                        }
                        fragment.updateEmptyState();
                    } else {
                        TagLiveEntity favotite = new TagLiveEntity();
                        favotite.setTagId(-1);
                        favotite.setTagTitle(fragment.getString(R.string.favorite));
                        favotite.setVideoList(items);
                        // Favorites go after the first row; addOrReplaceTag clamps this when tags
                        // is empty.
                        int pos = 1;
                        fragment.addOrReplaceTag(favotite, pos);
                        fragment.updateEmptyState();
                    }
                    // The recent request is sent whether or not favorites were found.
                    fragment.pendingStep = 2;
                    LiveViewModel viewModel = (LiveViewModel) fragment.viewModel;
                    fragment.pendingRequestId = viewModel.getLiveChannel(-2);
                } else if (step == 2) {
                    fragment.pendingStep = 0;
                    // The recent row comes from ApiClient, not from the response items.
                    List recent = ApiClient.getInstance().getRecentChannels();
                    if (recent == null || recent.isEmpty()) {
                        int removePos = fragment.indexOfTag(-2);
                        if (removePos >= 0) {
                            tags.remove(removePos);
                            fragment.adapter.notifyItemRemoved(removePos);
                            int total = fragment.adapter.getItemCount();
                            if (removePos >= 0 && removePos < total) {
                                fragment.adapter.notifyItemRangeChanged(removePos, total - removePos);
                            }
                        }
                        fragment.updateEmptyState();
                    } else {
                        TagLiveEntity recentTag = new TagLiveEntity();
                        recentTag.setTagId(-2);
                        recentTag.setTagTitle(fragment.getString(R.string.recent));
                        recentTag.setVideoList(recent);
                        int favoritePos = fragment.indexOfTag(-1);
                        // Recent goes right after favorites: index 2 when a -1 row exists,
                        // otherwise index 1.
                        int insertPos = favoritePos >= 0 ? 2 : 1;
                        fragment.addOrReplaceTag(recentTag, insertPos);
                        fragment.updateEmptyState();
                    }
                }
                break;
            }
        }
    }
}
