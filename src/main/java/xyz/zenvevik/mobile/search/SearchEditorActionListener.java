/*
 * Submits the search when the keyboard's search action or a hardware Enter press arrives. It reads
 * the text from the bound search field, not from the view that fired the event.
 */
package xyz.zenvevik.mobile.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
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
        MobileSearchActivity a = activity;
        a.getClass();
        boolean handled = false;
        // Key release is ignored so a single press submits only once.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            a.submitSearch(searchBar.query.getText().toString());
            handled = true;
        }
        // Returning false for any other action leaves the default editor handling in place.
        return handled;
    }
}
