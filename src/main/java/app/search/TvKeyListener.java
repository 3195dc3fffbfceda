/*
 * D-pad handler for the TV screen's video results, following the same rules as the person branch
 * of TvItemListener but measured against activity.videoList. Down is swallowed at positions above
 * size minus 4, and up from positions 0 to 3 moves the result title selection. Left at multiples
 * of 4 focuses the search input and stores the item in focusedView.
 */
package app.search;

import android.view.KeyEvent;
import android.view.View;

import java.util.List;

import xyz.zenvevik.feature.search.SearchTvActivity;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.OnItemListener;

import app.ui.binding.FragmentSearchBinding;
import app.dialog.DialogBindingDispatcher;

public final class TvKeyListener implements OnItemListener {
    public final SearchTvActivity activity;

    public TvKeyListener(SearchTvActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemKey(View v, int keyCode, KeyEvent event, int position) {
        // Example: with 6 videos, down is swallowed at positions 3, 4 and 5, and up at the same
        // time applies to 0 to 3.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && position > activity.videoList.size() - 4
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && position < 4
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            List<Integer> list = com.annimon.stream.Stream.of(activity.tagList).map(new DialogBindingDispatcher(20)).toList();
            int index = list.indexOf(activity.lastPosition);
            ((FragmentSearchBinding) activity.binding).rvSearchResultTitle.setSelection(index);
            return true;
        } else if (UiUtils.isDpadLeft(keyCode) && position % 4 == 0
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.inputView.focus();
            activity.focusedView = v;
            return true;
        }
        return false;
    }
}
