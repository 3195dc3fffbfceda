/*
 * Key handler for the TV video result grid, which the checks treat as four columns wide. DPAD_DOWN
 * near the end of the list is consumed, and DPAD_UP in the first row moves the selection to the
 * current tab. DPAD_LEFT in the first column moves to the search input and saves the item so focus
 * can return to it. Only key-down events are acted on, and everything else returns false for
 * default handling.
 */
package app.search.ui;

import android.view.KeyEvent;
import android.view.View;



import app.dialog.DialogHelper;

import xyz.zenvevik.feature.search.SearchTvActivity;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.OnItemListener;

public final class TvItemKeyListener implements OnItemListener {

    public final SearchTvActivity target;

    @Override
    public final boolean onItemKey(View view, int keyCode, KeyEvent keyEvent, int position) {
        SearchTvActivity searchTvActivity = this.target;
        // DPAD_DOWN on the last row of the four-column grid
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && position > searchTvActivity.getVideoList().size() - 4 && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        // DPAD_UP on the first row moves the selection back to the current tab
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && position < 4 && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            // The tag list is mapped through DialogHelper(10), and the position of the selected
            // index in that mapped list picks the tab; a value not found gives -1.
            int index = com.annimon.stream.Stream.of(searchTvActivity.getTagList()).map(new DialogHelper(10)).toList().indexOf(searchTvActivity.getSelectedIndex());
            searchTvActivity.binding.rvSearchResultTitle.setSelection(index);
            return true;
        } else if (!UiUtils.isDpadLeft(keyCode) || (position % 4) != 0 || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        } else {
            searchTvActivity.searchInput.focus();
            searchTvActivity.setFocusView(view);
            return true;
        }
    }

    public TvItemKeyListener(SearchTvActivity target) {
        this.target = target;
    }
}
