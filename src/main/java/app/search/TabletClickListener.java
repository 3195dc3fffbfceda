/*
 * One click listener class serves several buttons of the tablet search screen, and the
 * constructor's action picks the behavior. Action 0 closes the activity, 1 runs a search with the
 * input text, and any other value clears the search history.
 */
package app.search;

import android.view.View;

import xyz.zenvevik.feature.search.SearchTabletActivity;
import xyz.dortavo.utils.PreferenceStore;

import app.ui.binding.FragmentSearchTabletBinding;

public final class TabletClickListener implements View.OnClickListener {
    public final SearchTabletActivity activity;
    public final int action;

    public TabletClickListener(SearchTabletActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // 返回
                activity.finish();
                break;
            }
            case 1: {
                // 搜索按钮点击
                String text = ((FragmentSearchTabletBinding) activity.binding).etSearchInput.getText().toString().trim();
                // The text is trimmed first, so input made only of spaces stops here and no search
                // runs.
                if (text.equals(" ") || text.isEmpty()) {
                    return;
                }
                activity.performSearch(text);
                break;
            }
            default: {
                // 清空历史
                PreferenceStore.getInstance().remove("sp_search_history");
                activity.historyList.clear();
                activity.historyAdapter.notifyDataSetChanged();
                ((FragmentSearchTabletBinding) activity.binding).btnClearHistory.setVisibility(View.GONE);
                ((FragmentSearchTabletBinding) activity.binding).rvSearchHistory.setVisibility(View.GONE);
                ((FragmentSearchTabletBinding) activity.binding).llSearchHistory.setVisibility(View.GONE);
                ((FragmentSearchTabletBinding) activity.binding).rvSearchResultTitle.setVisibility(View.VISIBLE);
                ((FragmentSearchTabletBinding) activity.binding).rvSearchVideoResult.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
