/*
 * Handles three LiveData streams of the VOD library, chosen by kind, and chains them together. The
 * genre list (kind 0) triggers a category-config request that is observed as kind 2. The config
 * fills the filter lists, resolves the selected indices, labels and wires the six filter rows, and
 * loads page 1. A video list (kind 1) is handed to the UI thread. Each case removes the activity's
 * observers from its LiveData, so each registration handles one delivery.
 */
package app.presenter;

import androidx.lifecycle.Observer;

import app.ui.binding.VideosBinding;
import app.dispatch.MultiKeyListener;
import app.runnable.DetailRequest;

import java.util.ArrayList;
import java.util.List;

import org.drive_hunter.R;

import xyz.zenvevik.feature.vod.library.VodLibraryActivity;
import xyz.dortavo.api.entity.TagsEntity;
import xyz.dortavo.api.entity.VideoCategoryEntity;
import xyz.dortavo.api.viewmodel.VideoActionViewModel;
import xyz.dortavo.view.UiUtils;

public final class VodLibraryObserver implements Observer {
    /**
     * Selects the case in onChanged: 0 for genres, 1 for videos, and any other value for the
     * category config.
     */
    public final int kind;
    public final VodLibraryActivity activity;

    public VodLibraryObserver(VodLibraryActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        VodLibraryActivity activity = this.activity;
        switch (kind) {
            case 0: {
                // Observers are detached before the null check, so a null genre list ends the
                // chain without fetching the config.
                List<TagsEntity> tags = (List) obj;
                ((VideoActionViewModel) activity.viewModel).liveGenre.removeObservers(activity);
                if (tags != null) {
                    activity.genres.clear();
                    // A synthetic first entry with id 0 and the filter string as its title sits at
                    // index 0, which keeps genres non-empty for the get(0) and index lookups in
                    // the config case.
                    activity.genres.add(
                            new TagsEntity(0, activity.getString(R.string.filter), 0, 0, 0, 0, 0));
                    activity.genres.addAll(tags);
                    ((VideoActionViewModel) activity.viewModel)
                            .getVideoCategoryConfig(activity);
                    ((VideoActionViewModel) activity.viewModel)
                            .liveVideoCategory
                            .observe(activity, new VodLibraryObserver(activity, 2));
                }
                break;
            }
            case 1: {
                List list = (List) obj;
                // The progress dialog is dismissed even when the list is null; only a non-null
                // list is posted as a DetailRequest of kind 2 to the UI thread.
                UiUtils.dismissProgressDialog();
                if (list != null)
                    activity.runOnUiThread(new DetailRequest(2, activity, list));
                ((VideoActionViewModel) activity.viewModel).liveVideos.removeObservers(activity);
                break;
            }
            default: {
                VideoCategoryEntity data = (VideoCategoryEntity) obj;
                ((VideoActionViewModel) activity.viewModel).liveVideoCategory.removeObservers(activity);
                if (data != null) {
                    VideosBinding binding = activity.contentBinding;
                    List<TagsEntity> genres = activity.genres;
                    List<VideoCategoryEntity.CommonCategoryEntity> years = activity.years;
                    List<VideoCategoryEntity.NetworkEntity> networks = activity.networks;
                    List<VideoCategoryEntity.CommonCategoryEntity> regions = activity.regions;
                    List<VideoCategoryEntity.YearEntity> sortOptions = activity.sortOptions;
                    List<VideoCategoryEntity.CommonCategoryEntity> languages = activity.languages;
                    // Each list is appended from the config, and a null source adds nothing: years
                    // takes the region list, regions the order list, sortOptions the year list,
                    // networks the network list and languages the audio types.
                    activity.years.addAll(data.getRegion() == null ? new ArrayList<>() : data.getRegion());
                    activity.regions.addAll(data.getOrder() == null ? new ArrayList<>() : data.getOrder());
                    activity.sortOptions.addAll(data.getYear() == null ? new ArrayList<>() : data.getYear());
                    activity.networks.addAll(data.getNetwork() == null ? new ArrayList<>() : data.getNetwork());
                    activity.languages.addAll(
                            data.getAudiosType() == null ? new ArrayList<>() : data.getAudiosType());
                    // Restores the genre selection. With genres [placeholder id 0, id 7, id 9] and
                    // categoryId 9, sortIndex becomes 2; if no id matches, sortIndex keeps its
                    // previous value. A negative categoryId selects index 0 and adopts its id,
                    // which is 0 for the placeholder.
                    if (activity.categoryId > -1) {
                        for (TagsEntity tagItem : genres)
                            if (tagItem.getId() == activity.categoryId) {
                                activity.sortIndex = genres.indexOf(tagItem);
                                break;
                            }
                    } else {
                        activity.sortIndex = 0;
                        activity.categoryId = genres.get(0).getId();
                    }
                    // A networkId of 0 means nothing is chosen yet; a non-zero id that is not
                    // found in networks leaves networkIndex unchanged.
                    if (activity.networkId != 0) {
                        for (VideoCategoryEntity.NetworkEntity networkItem : networks)
                            if (networkItem.getId() == activity.networkId) {
                                activity.networkIndex = networks.indexOf(networkItem);
                                break;
                            }
                    } else if (!networks.isEmpty()) {
                        activity.networkIndex = 0;
                        // Left unset if the config returned no networks.
                        activity.networkId = networks.get(0).getId();
                    }
                    // orderBy is matched by value against regions; a null orderBy selects the
                    // first entry, or stays null when regions is empty.
                    if (activity.orderBy != null) {
                        for (VideoCategoryEntity.CommonCategoryEntity commonItem : regions)
                            if (commonItem.getValue().equals(activity.orderBy)) {
                                activity.regionIndex = regions.indexOf(commonItem);
                                break;
                            }
                    } else {
                        activity.regionIndex = 0;
                        // Left unset if the config's order list was null or empty.
                        activity.orderBy = regions.isEmpty() ? null : regions.get(0).getValue();
                    }
                    activity.languageIndex = 0;
                    // Only the genre, sort and network labels follow resolved indices, while the
                    // region, year and audio rows always show entry 0. years, sortOptions and
                    // languages must be non-empty, or get(0) throws IndexOutOfBoundsException.
                    String genreLabel = genres.get(activity.sortIndex).getTitle();
                    String categoryLabel = years.get(0).getLabel();
                    // An empty regions or networks list gives a null label, which is then passed
                    // to localizeLabel.
                    String sortLabel = regions.isEmpty() ? null : regions.get(activity.regionIndex).getLabel();
                    String yearLabel = sortOptions.get(0).getValue();
                    String networkLabel = networks.isEmpty() ? null : networks.get(activity.networkIndex).getValue();
                    String audiosLabel = languages.get(0).getLabel();
                    binding.tvCategory.setText(genreLabel);
                    binding.tvRegion.setText(VodLibraryActivity.localizeLabel(activity, categoryLabel));
                    binding.tvSort.setText(VodLibraryActivity.localizeLabel(activity, sortLabel));
                    binding.tvYear.setText(VodLibraryActivity.localizeLabel(activity, yearLabel));
                    binding.tvNetwork.setText(VodLibraryActivity.localizeLabel(activity, networkLabel));
                    binding.tvAudio.setText(audiosLabel);
                    // 8 is View.GONE, so with sourceType 2 the network row takes no space in the
                    // layout.
                    if (activity.sourceType == 2)
                        binding.llNetwork.setVisibility(8);
                    // A style pass and then a focus pass run over the same six rows and indices;
                    // the region and year rows read yearIndex and genreIndex as the activity
                    // already holds them, since this method does not set them.
                    activity.applyTagStyle(binding.llCategory, activity.sortIndex, binding.tvCategory, binding.ivCategory);
                    activity.applyTagStyle(binding.llRegion, activity.yearIndex, binding.tvRegion, binding.ivRegion);
                    activity.applyTagStyle(binding.llSort, activity.regionIndex, binding.tvSort, binding.ivSort);
                    activity.applyTagStyle(binding.llYear, activity.genreIndex, binding.tvYear, binding.ivYear);
                    activity.applyTagStyle(binding.llNetwork, activity.networkIndex, binding.tvNetwork, binding.ivNetwork);
                    activity.applyTagStyle(binding.llAudio, activity.languageIndex, binding.tvAudio, binding.ivAudio);
                    activity.bindFocusListener(binding.llCategory, activity.sortIndex, binding.tvCategory, binding.ivCategory);
                    activity.bindFocusListener(binding.llRegion, activity.yearIndex, binding.tvRegion, binding.ivRegion);
                    activity.bindFocusListener(binding.llSort, activity.regionIndex, binding.tvSort, binding.ivSort);
                    activity.bindFocusListener(binding.llYear, activity.genreIndex, binding.tvYear, binding.ivYear);
                    activity.bindFocusListener(binding.llNetwork, activity.networkIndex, binding.tvNetwork, binding.ivNetwork);
                    activity.bindFocusListener(binding.llAudio, activity.languageIndex, binding.tvAudio, binding.ivAudio);
                    // Click listener kinds 0 to 5 map to the category, region, sort, year, network
                    // and audio rows in that order, while every row shares key-listener kind 4.
                    activity.contentBinding.categoryLayout.setOnClickListener(new FilterClickListener(activity, 0));
                    activity.contentBinding.regionLayout.setOnClickListener(new FilterClickListener(activity, 1));
                    activity.contentBinding.sortLayout.setOnClickListener(new FilterClickListener(activity, 2));
                    activity.contentBinding.yearLayout.setOnClickListener(new FilterClickListener(activity, 3));
                    activity.contentBinding.networkLayout.setOnClickListener(new FilterClickListener(activity, 4));
                    activity.contentBinding.audioLayout.setOnClickListener(new FilterClickListener(activity, 5));
                    activity.contentBinding.categoryLayout.setOnKeyListener(new MultiKeyListener(activity, 4));
                    activity.contentBinding.regionLayout.setOnKeyListener(new MultiKeyListener(activity, 4));
                    activity.contentBinding.sortLayout.setOnKeyListener(new MultiKeyListener(activity, 4));
                    activity.contentBinding.yearLayout.setOnKeyListener(new MultiKeyListener(activity, 4));
                    activity.contentBinding.networkLayout.setOnKeyListener(new MultiKeyListener(activity, 4));
                    activity.contentBinding.audioLayout.setOnKeyListener(new MultiKeyListener(activity, 4));
                    // The initial query takes the first entries: yearFilter and regionFilter are
                    // the min and max of sortOptions[0], and genreFilter is the value of years[0].
                    // The page resets to 1 before loadVideos, so the fetch starts from the top.
                    activity.yearFilter = activity.sortOptions.get(0).getMin();
                    activity.regionFilter = activity.sortOptions.get(0).getMax();
                    activity.genreFilter = activity.years.get(0).getValue();
                    activity.pageInfo.setPage(1);
                    activity.loadVideos();
                }
                break;
            }
        }
    }
}
