package xyz.zenvevik.mobile.search;

import android.view.KeyEvent;
import android.widget.TextView;

import app.ui.binding.SearchFieldBinding;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final MobileSearchActivity activity;
    public final SearchFieldBinding searchBar;

    public SearchEditorActionListener(MobileSearchActivity activity, SearchFieldBinding searchBar) {
        this.activity = activity;
        this.searchBar = searchBar;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        int i = MobileSearchActivity.SEARCH_DEFAULT_MODE;
        MobileSearchActivity a = activity;
        a.getClass();
        boolean handled = false;
        // 3 is IME_ACTION_SEARCH; 66 with action 0 is an Enter key press. Key release is ignored
        // so a single press submits only once.
        if (actionId == 3 || (event != null && event.getKeyCode() == 66 && event.getAction() == 0)) {
            a.submitSearch(searchBar.query.getText().toString());
            handled = true;
        }
        return handled;
    }
}
