/*
 * Handles editor actions from several screens with one class. The kind given at construction
 * selects how the untyped target is cast and what runs. Kind 0 moves from one login field to the
 * password field, and kinds 1 to 3 handle search or done actions in a live channel panel, a mobile
 * live search screen and an InputView. Any other kind treats the target as a SearchTabletActivity.
 * Returning true consumes the action, and returning false leaves it to the default IME handling.
 */
package app.profile;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import app.live2.LiveChannelPanel;

import xyz.zenvevik.feature.search.SearchTabletActivity;
import xyz.zenvevik.mobile.auth.MobileLoginActivity;
import xyz.zenvevik.mobile.search.MobileLiveSearchActivity;
import xyz.dortavo.view.input.InputView;
import xyz.dortavo.view.input.OnInputListener;


public final class EditorActionHandler implements TextView.OnEditorActionListener {

    public final int kind;
    public final Object target;

    public EditorActionHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        Object object = this.target;
        switch (this.kind) {
            case 0:
            {
                ((MobileLoginActivity)object).binding.password.requestFocus();
                return true;
            }
            case 1:
            {
                LiveChannelPanel controller = (LiveChannelPanel)object;
                // A blank query still consumes the event but
                // searches nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The query is trimmed only for the blank check, and the untrimmed text is
                    // what gets saved.
                    if (!controller.viewBinding.searchInput.getText().toString().trim().isEmpty()) {
                        controller.saveSearchQuery(controller.viewBinding.searchInput.getText().toString());
                        InputMethodManager inputMethodManager = (InputMethodManager)((AppCompatActivity)controller.activityRef.get())
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The keyboard is hidden only when the activity is still referenced and
                        // has a focused view whose window token can be used.
                        if (inputMethodManager != null && controller.activityRef.get() != null
                                && ((AppCompatActivity)controller.activityRef.get()).getCurrentFocus() != null) {
                            View focusedView = ((AppCompatActivity)controller.activityRef.get()).getCurrentFocus();
                            Objects.requireNonNull(focusedView);
                            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                        }
                        // Runs the search after the query is saved, so the saved query is there
                        // when the search runs.
                        controller.performSearch();
                    }
                    return true;
                }
                return false;
            }
            case 2:
            {
                MobileLiveSearchActivity mobileLiveSearchActivity = (MobileLiveSearchActivity)object;
                // Proceeds on the search action or on an Enter key-down event;
                // anything else is left for other handlers.
                if (actionId != EditorInfo.IME_ACTION_SEARCH && (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER || keyEvent.getAction() != KeyEvent.ACTION_DOWN)) return false;
                // The untrimmed field text goes to submitSearch.
                mobileLiveSearchActivity.submitSearch(mobileLiveSearchActivity.binding.fieldBinding.queryInput.getText().toString());
                return true;
            }
            case 3:
            {
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                // Without a listener the action is still consumed, but nothing receives the text.
                OnInputListener onInputListener = ((InputView)object).inputListener;
                if (onInputListener != null) {
                    String string = ((InputView)object).binding.inputPreview.getText().toString();
                    onInputListener.onDone(string);
                }
                return true;
            }
        }
        // Any kind other than 0 to 3 falls through to here, and the target must be a
        // SearchTabletActivity.
        SearchTabletActivity searchTabletActivity = (SearchTabletActivity)object;
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        String string = searchTabletActivity.binding.searchInput.getText().toString().trim();
        if (string.equals(" ")) return true;
        // A blank query after trimming is consumed without searching.
        if (string.isEmpty()) return true;
        searchTabletActivity.performSearch(string);
        return true;
    }
}
