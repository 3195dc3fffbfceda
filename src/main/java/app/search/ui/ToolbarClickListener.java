/*
 * Click handler for the tablet search screen whose action depends on mode. Mode 0 closes the
 * activity, and mode 1 searches with the trimmed input text. Any other value clears stored and
 * in-memory history and swaps the history views for the tab and video lists.
 */
package app.search.ui;

import android.view.View;

import app.binding.SearchTabletBinding;

import xyz.zenvevik.feature.search.SearchTabletActivity;

import xyz.dortavo.utils.PreferenceStore;
public final class ToolbarClickListener implements View.OnClickListener {

    public final int mode;
    public final SearchTabletActivity target;

    @Override
    public final void onClick(View view) {
        SearchTabletActivity searchTabletActivity;
        SearchTabletBinding searchTabletBinding;
        switch (this.mode) {
            case 0:
                searchTabletActivity = this.target;
                searchTabletActivity.finish();
                return;
            case 1:
                searchTabletActivity = this.target;
                String trim = searchTabletActivity.binding.searchInput.getText().toString().trim();
                // Input that trims to nothing is ignored: "  cats " searches for "cats", while "
                // " does nothing.
                if (!trim.equals(" ") && !trim.isEmpty()) {
                    searchTabletActivity.performSearch(trim);
                    return;
                }
                return;
            default:
                // Clears the stored search history
                searchTabletActivity = this.target;
                // The stored key is removed along with the in-memory list, and the adapter is
                // notified only after the list is cleared.
                PreferenceStore.getInstance().remove("sp_search_history");
                searchTabletActivity.getHistoryList().clear();
                searchTabletActivity.textAdapter.notifyDataSetChanged();
                searchTabletBinding = searchTabletActivity.binding;
                // GONE removes the history views from layout, and the tab and video lists
                // show in their place.
                searchTabletBinding.clearHistoryButton.setVisibility(View.GONE);
                searchTabletBinding.rvHistory.setVisibility(View.GONE);
                searchTabletBinding.historyHeader.setVisibility(View.GONE);
                searchTabletBinding.rvTab.setVisibility(View.VISIBLE);
                searchTabletBinding = searchTabletActivity.binding;
                searchTabletBinding.rvVideo.setVisibility(View.VISIBLE);
                return;
        }
    }

    public ToolbarClickListener(SearchTabletActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
