/*
 * Routes the picker result by request code to one of six filter rows, each backed by its own list
 * and index field on the activity. For the chosen row it writes straight into shared activity
 * state: the stored index, the value used by the next query, the row's text, and its highlight
 * through applyFilterState. Only after a valid pick does it reset paging and reload. A cancelled
 * or empty pick leaves the current results and page as they were.
 */
package xyz.zenvevik.feature.vod.library;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import xyz.dortavo.api.entity.TagsEntity;
import xyz.dortavo.api.entity.VideoCategoryEntity;

/**
 * Result of the tag picker (SelectTagActivity) for one filter row of VodLibraryActivity. The
 * request code is the launcher's (see registerLauncher); "selectIndex" indexes the list that
 * launcher was opened with. The chosen entry sets the row's filter value, label and style, and
 * the videos load again from page 1.
 */
public final class TagResultCallback implements ActivityResultCallback<ActivityResult> {
    /**
     * Expected to be 1001 to 1005; any other code is handled by the default branch as the region
     * row.
     */
    public final int requestCode;
    public final VodLibraryActivity activity;

    public TagResultCallback(int requestCode, VodLibraryActivity activity) {
        this.requestCode = requestCode;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        VodLibraryActivity activity = this.activity;
        // The blur shown by openSelectTag goes away whatever the picker returned.
        activity.binding.f.setVisibility(View.GONE);
        Intent data = result.getData();
        // Back in the picker returns RESULT_OK without data: nothing was chosen.
        if (data == null) {
            return;
        }
        // Passing -1 as the default means a result Intent without "selectIndex" is treated like a
        // cancel.
        int index = data.getIntExtra("selectIndex", -1);
        if (index < 0) {
            return;
        }
        // The code decides which list the index is read from, so it must match the list the picker
        // was opened with for that launcher.
        switch (requestCode) {
            case 1001: {
                // Shown with the order list (FilterClickListener case 3).
                VideoCategoryEntity.CommonCategoryEntity order = (VideoCategoryEntity.CommonCategoryEntity) activity.sortTags.get(index);
                activity.sortIndex = index;
                activity.orderBy = order.getValue();
                // The label goes through translateLabel before display, unlike the genre and audio
                // rows, which show their text as is.
                activity.gridBinding.orderText.setText(VodLibraryActivity.translateLabel(activity, order.getLabel()));
                activity.applyFilterState(activity.gridBinding.orderLayout, index, activity.gridBinding.orderText, activity.gridBinding.orderIcon);
                break;
            }
            case 1002: {
                VideoCategoryEntity.YearEntity year = (VideoCategoryEntity.YearEntity) activity.yearTags.get(index);
                activity.yearIndex = index;
                // A year entry fills two fields at once: its min goes to typeFilter and its max to
                // yearFilter.
                activity.typeFilter = year.getMin();
                activity.yearFilter = year.getMax();
                activity.gridBinding.yearText.setText(VodLibraryActivity.translateLabel(activity, year.getValue()));
                activity.applyFilterState(activity.gridBinding.yearLayout, index, activity.gridBinding.yearText, activity.gridBinding.yearIcon);
                break;
            }
            case 1003: {
                TagsEntity genre = (TagsEntity) activity.genreTags.get(index);
                activity.genreIndex = index;
                // The genre row stores the tag's id rather than a value string.
                activity.categoryId = genre.getId();
                activity.gridBinding.genreText.setText(genre.getTitle());
                activity.applyFilterState(activity.gridBinding.genreLayout, index, activity.gridBinding.genreText, activity.gridBinding.genreIcon);
                break;
            }
            case 1004: {
                VideoCategoryEntity.NetworkEntity network = (VideoCategoryEntity.NetworkEntity) activity.networkTags.get(index);
                activity.networkIndex = index;
                activity.networkId = network.getId();
                activity.gridBinding.networkText.setText(VodLibraryActivity.translateLabel(activity, network.getValue()));
                activity.applyFilterState(activity.gridBinding.networkLayout, index, activity.gridBinding.networkText, activity.gridBinding.networkIcon);
                break;
            }
            case 1005: {
                // Shown with the audio list (FilterClickListener case 5).
                VideoCategoryEntity.CommonCategoryEntity audio = (VideoCategoryEntity.CommonCategoryEntity) activity.categoryTags.get(index);
                activity.categoryIndex = index;
                // The audio row's value is stored in genreFilter.
                activity.genreFilter = audio.getValue();
                activity.gridBinding.audioText.setText(audio.getLabel());
                activity.applyFilterState(activity.gridBinding.audioLayout, index, activity.gridBinding.audioText, activity.gridBinding.audioIcon);
                break;
            }
            default: {
                // Reached by any request code other than 1001 to 1005, which always reads
                // regionTags.
                VideoCategoryEntity.CommonCategoryEntity region = (VideoCategoryEntity.CommonCategoryEntity) activity.regionTags.get(index);
                activity.regionIndex = index;
                activity.sortFilter = region.getValue();
                activity.gridBinding.regionText.setText(VodLibraryActivity.translateLabel(activity, region.getLabel()));
                activity.applyFilterState(activity.gridBinding.regionLayout, index, activity.gridBinding.regionText, activity.gridBinding.regionIcon);
                break;
            }
        }
        // The page is reset before loadVideos, so the reload fetches page 1 of the new filter
        // instead of continuing the old paging.
        activity.pageInfo.setPage(1);
        activity.loadVideos();
    }
}
