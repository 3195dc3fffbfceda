/*
 * Sets up the VOD library filters and applies video results, one observer type picking its job by
 * kind. Kind 0 receives the genre list, rebuilds genreTags behind a leading filter tag, then asks
 * the view model for the category config and observes it with kind 1. Kind 1 fills the region,
 * order, year, network and audio tags, resolves each row's selected index, labels and wires the
 * six filter rows, sets the first filters and loads page 1. Any other kind takes a loaded video
 * list and dismisses the progress dialog. Each kind removes its LiveData's observers on arrival,
 * so each registration handles one value.
 */
package app.tasks;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.drive_hunter.R;

import app.presenter.FilterClickListener;

import xyz.zenvevik.feature.vod.library.VodLibraryActivity;
import xyz.dortavo.api.entity.TagsEntity;
import xyz.dortavo.api.entity.VideoCategoryEntity;
import xyz.dortavo.view.UiUtils;

public final class VodLibraryObserver implements Observer {

    /**
     * 0 for genres, 1 for the category config, anything else for video lists.
     */
    public final int kind;
    public final VodLibraryActivity activity;

    public VodLibraryObserver(VodLibraryActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object data) {
        int kind = this.kind;
        VodLibraryActivity activity = this.activity;
        switch (kind) {
            case 0: {
                List genres = (List) data;
                // removeObservers drops every observer this activity has on liveGenre, not just
                // this one, so a later genre value goes unhandled until something observes again.
                activity.viewModel.liveGenre.removeObservers(activity);
                if (genres == null) {
                    return;
                }
                // Cleared first so a repeat delivery does not stack genres.
                activity.genreTags.clear();
                // Synthetic entry with id 0 titled with the filter string; it shifts server genres
                // by one, e.g. genres [A, B] become [filter, A, B] with A at index 1.
                activity.genreTags.add(new TagsEntity(Integer.valueOf(0), activity.getString(R.string.filter), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0)));
                activity.genreTags.addAll(genres);
                activity.viewModel.getVideoCategoryConfig(activity);
                // Observation starts after the request; the kind 1 observer continues the setup
                // once the config arrives.
                activity.viewModel.liveVideoCategory.observe(activity, new VodLibraryObserver(activity, 1));
                return;
            }
            case 1: {
                VideoCategoryEntity videoActionEntity = (VideoCategoryEntity) data;
                activity.viewModel.liveVideoCategory.removeObservers(activity);
                if (videoActionEntity == null) {
                    return;
                }
                // Null config lists become empty lists so addAll never sees null; these lists are
                // appended to, not cleared.
                activity.regionTags.addAll(videoActionEntity.getRegion() == null ? new ArrayList<>() : videoActionEntity.getRegion());
                activity.sortTags.addAll(videoActionEntity.getOrder() == null ? new ArrayList<>() : videoActionEntity.getOrder());
                activity.yearTags.addAll(videoActionEntity.getYear() == null ? new ArrayList<>() : videoActionEntity.getYear());
                activity.networkTags.addAll(videoActionEntity.getNetwork() == null ? new ArrayList<>() : videoActionEntity.getNetwork());
                activity.categoryTags.addAll(videoActionEntity.getAudiosType() == null ? new ArrayList<>() : videoActionEntity.getAudiosType());
                // A categoryId above -1 is looked up by tag id: with genreTags ids [0, 5, 12] and
                // categoryId 12, genreIndex becomes 2; with no match genreIndex keeps its previous
                // value.
                if (activity.categoryId > -1) {
                    Iterator it = activity.genreTags.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        TagsEntity tagsEntity = (TagsEntity) it.next();
                        if (tagsEntity.getId().intValue() == activity.categoryId) {
                            activity.genreIndex = activity.genreTags.indexOf(tagsEntity);
                            break;
                        }
                    }
                } else {
                    // Otherwise the leading filter tag is picked, so categoryId becomes its id, 0.
                    activity.genreIndex = 0;
                    activity.categoryId = ((TagsEntity) activity.genreTags.get(0)).getId();
                }
                // A networkId of 0 means none was chosen, and the first network is used, if the
                // config has one.
                if (activity.networkId == 0 && !activity.networkTags.isEmpty()) {
                    activity.networkIndex = 0;
                    VideoCategoryEntity.NetworkEntity network = (VideoCategoryEntity.NetworkEntity) activity.networkTags.get(0);
                    activity.networkId = network.getId();
                } else {
                    // Also reached when networkId is 0 but networkTags is empty; the loop then
                    // finds nothing. For networkId 7 and network ids [3, 7], networkIndex becomes
                    // 1.
                    Iterator it2 = activity.networkTags.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        }
                        VideoCategoryEntity.NetworkEntity networkEntity = (VideoCategoryEntity.NetworkEntity) it2.next();
                        if (networkEntity.getId().intValue() == activity.networkId) {
                            activity.networkIndex = activity.networkTags.indexOf(networkEntity);
                            break;
                        }
                    }
                }
                if (activity.orderBy == null) {
                    activity.sortIndex = 0;
                    // The first order entry, if the config has one; without it no video is asked for.
                    activity.orderBy = activity.sortTags.isEmpty() ? null : ((VideoCategoryEntity.CommonCategoryEntity) activity.sortTags.get(0)).getValue();
                } else {
                    // A set orderBy is matched by value; with no match sortIndex keeps its
                    // previous value.
                    Iterator it3 = activity.sortTags.iterator();
                    while (true) {
                        if (!it3.hasNext()) {
                            break;
                        }
                        VideoCategoryEntity.CommonCategoryEntity commonCategoryEntity = (VideoCategoryEntity.CommonCategoryEntity) it3.next();
                        if (commonCategoryEntity.getValue().equals(activity.orderBy)) {
                            activity.sortIndex = activity.sortTags.indexOf(commonCategoryEntity);
                            break;
                        }
                    }
                }
                // The audio row always starts at its first entry, which matches audiosType read
                // from index 0 below.
                activity.categoryIndex = 0;

                // genreIndex is the looked-up, default 0 or previous value, and it indexes the
                // list that includes the leading filter tag.
                String typeName = ((TagsEntity) activity.genreTags.get(activity.genreIndex)).getTitle();
                // regionTags, yearTags and categoryTags must be non-empty here; get(0) on an empty
                // list throws IndexOutOfBoundsException, unlike the order and network names, which
                // fall back to null.
                String sortName = ((VideoCategoryEntity.CommonCategoryEntity) activity.regionTags.get(0)).getLabel();
                String orderName = activity.sortTags.isEmpty() ? null : ((VideoCategoryEntity.CommonCategoryEntity) activity.sortTags.get(activity.sortIndex)).getLabel();
                String yearName = ((VideoCategoryEntity.YearEntity) activity.yearTags.get(0)).getValue();
                String networkName = activity.networkTags.isEmpty() ? null : ((VideoCategoryEntity.NetworkEntity) activity.networkTags.get(activity.networkIndex)).getValue();
                String audiosType = ((VideoCategoryEntity.CommonCategoryEntity) activity.categoryTags.get(0)).getLabel();

                activity.gridBinding.genreText.setText(typeName);
                activity.gridBinding.regionText.setText(VodLibraryActivity.translateLabel(activity, sortName));
                // orderName and networkName may be null when their tag lists are empty, and are
                // passed to translateLabel as is.
                activity.gridBinding.orderText.setText(VodLibraryActivity.translateLabel(activity, orderName));
                activity.gridBinding.yearText.setText(VodLibraryActivity.translateLabel(activity, yearName));
                activity.gridBinding.networkText.setText(VodLibraryActivity.translateLabel(activity, networkName));
                activity.gridBinding.audioText.setText(audiosType);
                if (activity.sourceType == 2) {
                    // The hidden row still gets its style and listeners below.
                    activity.gridBinding.networkLayout.setVisibility(View.GONE);
                }
                // Each row first gets its resting look for its selected index, the same call
                // FocusHighlightListener makes when focus leaves an entry.
                activity.applyFilterState(activity.gridBinding.genreLayout, activity.genreIndex, activity.gridBinding.genreText, activity.gridBinding.genreIcon);
                activity.applyFilterState(activity.gridBinding.regionLayout, activity.regionIndex, activity.gridBinding.regionText, activity.gridBinding.regionIcon);
                activity.applyFilterState(activity.gridBinding.orderLayout, activity.sortIndex, activity.gridBinding.orderText, activity.gridBinding.orderIcon);
                activity.applyFilterState(activity.gridBinding.yearLayout, activity.yearIndex, activity.gridBinding.yearText, activity.gridBinding.yearIcon);
                activity.applyFilterState(activity.gridBinding.networkLayout, activity.networkIndex, activity.gridBinding.networkText, activity.gridBinding.networkIcon);
                activity.applyFilterState(activity.gridBinding.audioLayout, activity.categoryIndex, activity.gridBinding.audioText, activity.gridBinding.audioIcon);
                activity.bindFilterFocus(activity.gridBinding.genreLayout, activity.genreIndex, activity.gridBinding.genreText, activity.gridBinding.genreIcon);
                activity.bindFilterFocus(activity.gridBinding.regionLayout, activity.regionIndex, activity.gridBinding.regionText, activity.gridBinding.regionIcon);
                activity.bindFilterFocus(activity.gridBinding.orderLayout, activity.sortIndex, activity.gridBinding.orderText, activity.gridBinding.orderIcon);
                activity.bindFilterFocus(activity.gridBinding.yearLayout, activity.yearIndex, activity.gridBinding.yearText, activity.gridBinding.yearIcon);
                activity.bindFilterFocus(activity.gridBinding.networkLayout, activity.networkIndex, activity.gridBinding.networkText, activity.gridBinding.networkIcon);
                activity.bindFilterFocus(activity.gridBinding.audioLayout, activity.categoryIndex, activity.gridBinding.audioText, activity.gridBinding.audioIcon);
                // Each row opens its own picker: FilterClickListener kinds 0 genre, 1 year, 2 region,
                // 3 order, 4 network and 5 audio (6, the back button, closes the screen).
                activity.gridBinding.genreLayout.setOnClickListener(new FilterClickListener(activity, 0));
                activity.gridBinding.regionLayout.setOnClickListener(new FilterClickListener(activity, 2));
                activity.gridBinding.orderLayout.setOnClickListener(new FilterClickListener(activity, 3));
                activity.gridBinding.yearLayout.setOnClickListener(new FilterClickListener(activity, 1));
                activity.gridBinding.networkLayout.setOnClickListener(new FilterClickListener(activity, 4));
                activity.gridBinding.audioLayout.setOnClickListener(new FilterClickListener(activity, 5));
                // The indices differ per row, but VodKeyListener sends every index to the same
                // focusGridOnDown call.
                activity.gridBinding.genreLayout.setOnKeyListener(new VodKeyListener(activity, 2));
                activity.gridBinding.regionLayout.setOnKeyListener(new VodKeyListener(activity, 3));
                activity.gridBinding.orderLayout.setOnKeyListener(new VodKeyListener(activity, 4));
                activity.gridBinding.yearLayout.setOnKeyListener(new VodKeyListener(activity, 5));
                activity.gridBinding.networkLayout.setOnKeyListener(new VodKeyListener(activity, 0));
                activity.gridBinding.audioLayout.setOnKeyListener(new VodKeyListener(activity, 1));
                // typeFilter and yearFilter take the first year entry's min and max, and
                // sortFilter the first region entry's value, matching the first entries the rows
                // show.
                activity.typeFilter = ((VideoCategoryEntity.YearEntity) activity.yearTags.get(0)).getMin();
                activity.yearFilter = ((VideoCategoryEntity.YearEntity) activity.yearTags.get(0)).getMax();
                activity.sortFilter = ((VideoCategoryEntity.CommonCategoryEntity) activity.regionTags.get(0)).getValue();
                // Page set to 1 before loadVideos runs with the filters just chosen.
                activity.pageInfo.setPage(1);
                activity.loadVideos();
                return;
            }
            default: {
                List list2 = (List) data;
                // Dismissed before the null check, so the progress dialog closes even when no list
                // arrives.
                UiUtils.dismissProgressDialog();
                if (list2 != null) {
                    // The list goes to ActionRunnable kind 0, posted to the UI thread.
                    activity.runOnUiThread(new ActionRunnable(activity, list2, 0));
                }
                // Removed after handling, so a later liveVideos value is ignored until observed
                // again.
                activity.viewModel.liveVideos.removeObservers(activity);
                return;
            }
        }
    }

}
