/*
 * Reacts to two live data streams for the live TV screen, picked by kind: kind 0 receives the list
 * of tags, any other kind receives a CountedList of channels. Both paths write straight into the
 * owning fragment's fields and its tag adapter. Loading runs as a chain: the tag list sets
 * loadState to 1 and stores the value returned by getLiveChannel(-1) in currentChannelId, and a
 * CountedList is used only when its count equals that value. State 1 builds the Favorite row (tag
 * id -1) and asks getLiveChannel(-2) with state 2; state 2 builds the Recent row (tag id -2) and
 * ends the chain with state 0.
 */
package app.livetv;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import org.drive_hunter.R;

import category.CategoryManager;

import xyz.dortavo.api.entity.TagLiveEntity;
import xyz.dortavo.api.viewmodel.CountedList;
import xyz.dortavo.api.viewmodel.LiveViewModel;

public final class ChannelListObserver implements Observer {
    /**
     * 0 selects the tag-list path; every other value selects the CountedList path.
     */
    public final int kind;
    public final LiveTvFragment owner;

    public ChannelListObserver(LiveTvFragment liveTvFragment, int kind) {
        this.kind = kind;
        this.owner = liveTvFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int indexOf;
        switch (this.kind) {
            case 0:
                List<TagLiveEntity> liveTvChannelList = (List) obj;
                LiveTvFragment liveTvFragment = this.owner;
                // Only a pending request is served; clearing the flag makes later emissions be
                // ignored until dataRequested is set again.
                if (liveTvFragment.dataRequested) {
                    liveTvFragment.dataRequested = false;
                    liveTvFragment.hasData = true;
                    ArrayList arrayList = liveTvFragment.tagList;
                    // The list is replaced in place, so a null or empty result leaves no tags at
                    // all.
                    arrayList.clear();
                    if (liveTvChannelList != null && !liveTvChannelList.isEmpty()) {
                        arrayList.addAll(liveTvChannelList);
                    }
                    TagAdapter listAdapter = liveTvFragment.adapter;
                    // Nested mode is switched off so each row binds its own tag instead of the
                    // placeholder content.
                    listAdapter.nestedMode = false;
                    listAdapter.notifyDataSetChanged();
                    // The header view is installed as the tag adapter's trailing footer only once,
                    // on the first non-empty result.
                    if (!liveTvFragment.dataLoaded && liveTvChannelList != null && !liveTvChannelList.isEmpty()) {
                        TagAdapter tagAdapter = liveTvFragment.adapter;
                        ConstraintLayout constraintLayout = liveTvFragment.headerBinding.rootView;
                        boolean hadFooter = tagAdapter.footerView != null;
                        if (tagAdapter.footerView == null) {
                            // The old footer index is taken before footerView is replaced, for the
                            // removal case below.
                            indexOf = -1;
                        } else {
                            indexOf = tagAdapter.getItemCount() - 1;
                        }
                        tagAdapter.footerView = constraintLayout;
                        if (!hadFooter && constraintLayout != null) {
                            int position = -1;
                            if (constraintLayout != null) {
                                // With the new footer now counted, the last index is its position:
                                // 4 tags give a count of 5 and an insert at 4.
                                position = tagAdapter.getItemCount() - 1;
                            }
                            tagAdapter.notifyItemInserted(position);
                        } else if (hadFooter && constraintLayout != null) {
                            int position = -1;
                            if (constraintLayout != null) {
                                position = tagAdapter.getItemCount() - 1;
                            }
                            // An existing footer is swapped in place, so the same last slot is
                            // reported as changed.
                            tagAdapter.notifyItemChanged(position);
                        } else if (hadFooter) {
                            // A null header root after a previous footer removes that footer at
                            // its old index.
                            tagAdapter.notifyItemRemoved(indexOf);
                        }
                        liveTvFragment.dataLoaded = true;
                    }
                    // Starts the chain: the next matching CountedList is treated as favorites.
                    liveTvFragment.loadState = 1;
                    liveTvFragment.currentChannelId = ((LiveViewModel) liveTvFragment.viewModel).getLiveChannel(-1);
                    return;
                }
                return;
            default:
                CountedList countedList = (CountedList) obj;
                LiveTvFragment liveTvFragment2 = this.owner;
                if (countedList != null) {
                    // Results for any other request are ignored.
                    if (countedList.count == liveTvFragment2.currentChannelId) {
                        // Resetting to -1 keeps the same result from being handled twice.
                        liveTvFragment2.currentChannelId = -1;
                        int state = liveTvFragment2.loadState;
                        ArrayList arrayList2 = liveTvFragment2.tagList;
                        if (state == 1) {
                            liveTvFragment2.loadState = 0;
                            List list = countedList.items;
                            // With no favorites, an existing Favorite row is removed rather than
                            // shown empty.
                            if (list == null || list.isEmpty()) {
                                int findTagIndex = liveTvFragment2.findTagIndex(-1);
                                if (findTagIndex >= 0) {
                                    arrayList2.remove(findTagIndex);
                                    liveTvFragment2.adapter.notifyItemRemoved(findTagIndex);
                                    int itemCount = liveTvFragment2.adapter.getItemCount();
                                    if (findTagIndex >= 0 && findTagIndex < itemCount) {
                                        // Rows after the removed one are rebound with their new
                                        // positions: removing index 1 and leaving 5 items
                                        // refreshes 4 items starting at 1.
                                        liveTvFragment2.adapter.notifyItemRangeChanged(findTagIndex, itemCount - findTagIndex);
                                    }
                                }
                                liveTvFragment2.updateEmptyState();
                            } else {
                                TagLiveEntity tagLiveEntity = new TagLiveEntity();
                                tagLiveEntity.setTagId(-1);
                                tagLiveEntity.setTagTitle(liveTvFragment2.getString(R.string.favorite));
                                tagLiveEntity.setVideoList(list);
                                // Favorites go at index 1 whether the row is new or replaced.
                                liveTvFragment2.addOrUpdateTag(tagLiveEntity, 1);
                                liveTvFragment2.updateEmptyState();
                            }
                            liveTvFragment2.loadState = 2;
                            // The next matching result continues with the recent step.
                            liveTvFragment2.currentChannelId = ((LiveViewModel) liveTvFragment2.viewModel).getLiveChannel(-2);
                            return;
                        }
                        if (state == 2) {
                            // State 0 ends the chain, so later matching results change nothing
                            // until the tag list reloads.
                            liveTvFragment2.loadState = 0;
                            // This step ignores the received items and reads the cached categories
                            // instead.
                            List recentList = CategoryManager.getInstance().loadCachedCategories();
                            if (recentList == null || recentList.isEmpty()) {
                                int findTagIndex2 = liveTvFragment2.findTagIndex(-2);
                                if (findTagIndex2 >= 0) {
                                    arrayList2.remove(findTagIndex2);
                                    liveTvFragment2.adapter.notifyItemRemoved(findTagIndex2);
                                    int itemCount2 = liveTvFragment2.adapter.getItemCount();
                                    if (findTagIndex2 >= 0 && findTagIndex2 < itemCount2) {
                                        liveTvFragment2.adapter.notifyItemRangeChanged(findTagIndex2, itemCount2 - findTagIndex2);
                                    }
                                }
                                liveTvFragment2.updateEmptyState();
                                return;
                            }
                            TagLiveEntity tagLiveEntity2 = new TagLiveEntity();
                            tagLiveEntity2.setTagId(-2);
                            tagLiveEntity2.setTagTitle(liveTvFragment2.getString(R.string.recent));
                            tagLiveEntity2.setVideoList(recentList);
                            // Recent follows Favorite: index 2 when a Favorite row exists,
                            // otherwise 1.
                            int recentPosition = 1;
                            if (liveTvFragment2.findTagIndex(-1) >= 0) {
                                recentPosition = 2;
                            }
                            liveTvFragment2.addOrUpdateTag(tagLiveEntity2, recentPosition);
                            liveTvFragment2.updateEmptyState();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
