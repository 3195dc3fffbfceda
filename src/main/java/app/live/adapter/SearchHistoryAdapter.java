/*
 * Shows search-history strings as rows with a selector background. Each row gets a FocusDispatcher
 * built with this adapter, its position, its binding and the value 8. applySearchFocus reports a
 * focused row to onItemListener and switches the text between main_text when focused and black_9
 * when not.
 */
package app.live.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.util.List;

import app.binding.SearchHistoryBinding;

import app.list.FocusDispatcher;

import org.drive_hunter.R;

import xyz.dortavo.view.list.SingleTypeAdapter;

public final class SearchHistoryAdapter extends SingleTypeAdapter {

    public SearchHistoryAdapter(List<String> category, Activity context) {
        super(category, context);
    }

    @Override
    public ViewBinding createBinding(ViewGroup parent) {
        return SearchHistoryBinding.inflate(LayoutInflater.from(context), parent, false);
    }

    @Override
    public void onBindData(ViewBinding viewBinding, Object item, int position) {
        SearchHistoryBinding binding = (SearchHistoryBinding) viewBinding;
        String history = (String) item;
        binding.tvHistory.setText(history);
        // The selector background is applied on every bind rather than relying only on the
        // inflated layout.
        binding.root.setBackgroundResource(R.drawable.selector_live_search_history);
        binding.root.setOnFocusChangeListener(new FocusDispatcher(this, position, binding, 8));
    }

    /**
     * Only the history text colour changes here; the row's background is left to its selector
     * drawable.
     */
    public static void applySearchFocus(SearchHistoryAdapter adapter, int position,
                                         SearchHistoryBinding binding, View v, boolean hasFocus) {
        if (hasFocus) {
            if (adapter.onItemListener != null)
                adapter.onItemListener.onItemFocus(v, position);

            binding.tvHistory.setTextColor(adapter.context.getColor(R.color.main_text));
        } else {
            binding.tvHistory.setTextColor(adapter.context.getColor(R.color.black_9));
        }
    }
}
