/*
 * Adapter for search history strings, where each row shows its text on a selector background. Each
 * row's focus listener is a FocusDispatcher built from this adapter, the position and the binding.
 * onFocusChanged turns the text main_text when focused and black_9 otherwise, and reports focus to
 * the optional item listener.
 */
package app.search.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.binding.SearchHistoryBinding;

import app.list.FocusDispatcher;

import org.drive_hunter.R;

import xyz.dortavo.view.list.OnItemListener;
import xyz.dortavo.view.list.SingleTypeAdapter;

public final class TextAdapter extends SingleTypeAdapter {
    /**
     * The item listener is told only on gaining focus, and before the text color changes.
     */
    public static void onFocusChanged(TextAdapter textAdapter, int position, SearchHistoryBinding searchHistoryBinding, View view, boolean hasFocus) {
        if (hasFocus) {
            OnItemListener onItemListener = textAdapter.onItemListener;
            if (onItemListener != null) {
                onItemListener.onItemFocus(view, position);
            }
            searchHistoryBinding.text.setTextColor(textAdapter.context.getColor(R.color.main_text));
            return;
        }
        searchHistoryBinding.text.setTextColor(textAdapter.context.getColor(R.color.black_9));
    }

    public TextAdapter(List<String> list, Activity activity) {
        super(list, activity);
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(ViewGroup parent) {
        return SearchHistoryBinding.inflate(LayoutInflater.from(this.context), parent, false);
    }

    @Override
    public final void onBindData(androidx.viewbinding.ViewBinding binding, Object obj, int position) {
        SearchHistoryBinding searchHistoryBinding = (SearchHistoryBinding) binding;
        searchHistoryBinding.text.setText((String) obj);
        View root = searchHistoryBinding.root;
        root.setBackgroundResource(R.drawable.selector_button_333_12);
        // A new listener on every bind keeps a recycled row's position current.
        root.setOnFocusChangeListener(new FocusDispatcher(this, position, searchHistoryBinding, 10));
    }
}
