/*
 * Turns the keyboard's search action into a search request. The tablet search activity runs a
 * query taken from its input field, and an InputView hands its preview text to its listener.
 */
package app.live.ui2;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.binding.SearchTabletBinding;

import xyz.zenvevik.feature.search.SearchTabletActivity;
import xyz.dortavo.view.input.InputView;
import xyz.dortavo.view.input.OnInputListener;

/**
 * One editor listener serves two search fields, chosen by kind (1 tablet search, other InputView).
 * Only IME_ACTION_SEARCH is consumed. Other actions return false so default handling still runs.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final Object target;

    public final int kind;
    public EditorActionListener(Object target, int kind) { this.kind = kind; this.target = target; }
    @Override
    public boolean onEditorAction(TextView tv, int id, KeyEvent ev) {
        switch(kind) {
            case 1: {
                var p = (SearchTabletActivity) target;
                boolean consumed = false;
                if (id == EditorInfo.IME_ACTION_SEARCH) {
                    // The query is trimmed first, so input made only of spaces is skipped; the
                    // action is still consumed, so pressing search on an empty field does nothing.
                    String query = ((SearchTabletBinding) p.binding).searchInput.getText().toString().trim();
                    if (!query.equals(" ") && !query.isEmpty()) {
                        p.performSearch(query);
                    }
                    consumed = true;
                }
                return consumed;
            }
            default: {
                var p = (InputView) target;
                boolean consumed = false;
                if (id == EditorInfo.IME_ACTION_SEARCH) {
                    // With no listener set, the action is consumed without effect; the preview
                    // text is passed untrimmed.
                    OnInputListener listener = p.inputListener;
                    if (listener != null) {
                        String text = p.binding.inputPreview.getText().toString();
                        listener.onDone(text);
                    }
                    consumed = true;
                }
                return consumed;
            }
        }
    }
}
