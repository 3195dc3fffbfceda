package app.live.ui2;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import app.binding.SearchTabletBinding;

import xyz.zenvevik.feature.search.SearchTabletActivity;
import xyz.dortavo.view.input.InputView;
import xyz.dortavo.view.input.OnInputListener;

/**
 * One editor listener serves three search fields, chosen by kind. Only IME_ACTION_SEARCH is
 * consumed. Other actions return false so default handling still runs.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final Object target;

    public final int kind;
    public EditorActionListener(Object t, int v) { kind = v; target = t; }
    @Override
    public boolean onEditorAction(TextView tv, int id, KeyEvent ev) {
        switch(kind) {
            case 0: {
                var p = (LiveChannelPanel) target;
                boolean consumed = false;
                if (id == EditorInfo.IME_ACTION_SEARCH) {
                    // Blank queries are ignored but still consumed. History stores the untrimmed
                    // text, and the search runs after the keyboard is hidden.
                    if (!p.rightBinding.etSearch.getText().toString().trim().isEmpty()) {
                        p.saveSearchHistory(p.rightBinding.etSearch.getText().toString());
                        var imm = (InputMethodManager) ((AppCompatActivity) p.activityRef.get()).getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null && p.activityRef.get() != null && ((AppCompatActivity) p.activityRef.get()).getCurrentFocus() != null) {
                            View view = ((AppCompatActivity) p.activityRef.get()).getCurrentFocus();
                            Objects.requireNonNull(view);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                        p.performSearch();
                    }
                    consumed = true;
                }
                return consumed;
            }
            case 1: {
                var p = (SearchTabletActivity) target;
                boolean consumed = false;
                if (id == EditorInfo.IME_ACTION_SEARCH) {
                    String query = ((SearchTabletBinding) p.binding).searchInput.getText().toString().trim();
                    // The query is trimmed before the checks, so whitespace-only input never
                    // starts a search.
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
                    OnInputListener listener = p.inputListener;
                    if (listener != null) {
                        // The untrimmed preview text is passed on, including an empty string.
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
