/*
 * Live-channel search screen with two states selected by searchActive. The home layout holds
 * history chips and a popular-channel grid. The results layout holds a pager with tabs that is
 * driven by the view model's results and loading data. There is a single search field view, and it
 * is moved between the two layouts. submitSearch moves it into results, hides the keyboard and
 * starts the view model's search. resetSearch, which also handles system back, moves it home again
 * or finishes the screen when already home.
 */
package xyz.zenvevik.mobile.search;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Space;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import org.drive_hunter.R;

import app.ui.binding.LiveSearchActivityBinding;
import app.profile.EditorActionHandler;
import favorites.LiveSettings;
import app.roles.util.CompareUtils;
import androidx.viewbinding.ViewBinding;
import xyz.zenvevik.mobile.catalog.GridSpacingDecoration;
import xyz.zenvevik.mobile.home.SpanGridLayoutManager;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;

public class MobileLiveSearchActivity extends BaseActivity<MobileLiveSearchViewModel, LiveSearchActivityBinding> {
    // Read by the listener and observer groups that serve this screen.
    public static final int LIVE_SEARCH_DEFAULT_MODE = 0;

    /**
     * This is true while the results layout is shown. submitSearch and resetSearch both read it to
     * decide whether the field view must change parent.
     */
    public boolean searchActive;
    public Space spacer;
    public TextView statusText;

    /**
     * highlightTab reads these two lists by the same index, so they must hold the same number of
     * entries in the same order.
     */
    public final ArrayList<TextView> tabViews = new ArrayList<>();
    public final ArrayList<View> tabIndicators = new ArrayList<>();

    @Override
    public final LiveSearchActivityBinding getViewBinding() {
        return LiveSearchActivityBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final void initView() {
        LiveSettings.applyAppBarInsets(binding.root, true);
        binding.backButton.setOnClickListener(new app.listeners.HapticClickListener(new SearchClickListener(this, 0), 3));
        binding.fieldBinding.clearButton.getLayoutParams().width = LiveSettings.dpToPx(this, 48);
        binding.fieldBinding.clearButton.setOnClickListener(new app.listeners.HapticClickListener(new SearchClickListener(this, 1), 3));
        binding.fieldBinding.queryInput.addTextChangedListener(new SearchTextWatcher(this, 0));
        binding.fieldBinding.queryInput.setOnEditorActionListener(new EditorActionHandler(this, 2));
        LiveChannelAdapter adapter = new LiveChannelAdapter(true, this);
        binding.recommendations.setLayoutManager(new SpanGridLayoutManager(2, 4));
        binding.recommendations.addItemDecoration(new GridSpacingDecoration(2, UiUtils.dp2px(30), UiUtils.dp2px(40)));
        binding.recommendations.setAdapter(adapter);
        // Popular channels go straight into the recommendation grid's adapter; they are not kept
        // in a field here.
        viewModel.popular.observe(this, new app.dispatch.ResultObserver(7, this, adapter));
        spacer = binding.resultGap;
        statusText = binding.resultTitle;
        binding.clearHistoryButton.setOnClickListener(new app.listeners.HapticClickListener(new SearchClickListener(this, 2), 3));
        // History is built once here and rebuilt on every return home, because each search adds
        // its term to the stored list.
        loadHistory();
        viewModel.results.observe(this, new ResultObserver(this, 0));
        viewModel.loading.observe(this, new ResultObserver(this, 1));
        // Keeps the tab colours and indicators in step when the user swipes between result pages.
        binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                highlightTab(position);
            }
        });
        // The callback is always enabled, so back first leaves the results state and only finishes
        // the screen from home.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                resetSearch();
            }
        });
    }

    @Override
    public final void initData() {
        viewModel.loadPopular();
    }

    @Override
    public final void onDestroy() {
        // Both adapters are detached before the base teardown runs.
        binding.pager.setAdapter(null);
        binding.recommendations.setAdapter(null);
        super.onDestroy();
    }

    public final void resetSearch() {
        if (searchActive) {
            searchActive = false;
            ((ViewGroup) binding.fieldBinding.root.getParent()).removeView(binding.fieldBinding.root);
            // A view can have only one parent, and addView throws if it still has one. The field
            // is therefore removed first, then put back at index 0 so it sits above the home
            // content.
            binding.homeLayout.addView(binding.fieldBinding.root, 0);
            binding.homeLayout.setVisibility(View.VISIBLE);
            binding.resultsLayout.setVisibility(View.GONE);
            binding.fieldBinding.queryInput.setText("");
            loadHistory();
        } else {
            finish();
        }
    }

    public final void loadHistory() {
        // This is the same key the view model writes each search term to.
        ArrayList<String> history = CompareUtils.getSelectedSearchTerms(MobileLiveSearchViewModel.HISTORY);
        binding.historyLayout.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
        // The old chips are removed before new ones are added, so repeated calls do not stack
        // duplicates.
        binding.historyChips.removeAllViews();
        for (String item : history) {
            TextView view = (TextView) getLayoutInflater().inflate(R.layout.item_mobile_search_history_chip, binding.historyChips, false);
            view.setText(item);
            binding.historyChips.addView(view);
            // Each chip captures its own term, so tapping it searches for that exact text.
            view.setOnClickListener(new app.listeners.HapticClickListener(new app.runnable.ClickHandler(26, this, item), 3));
        }
    }

    public final void submitSearch(String raw) {
        // Input is trimmed, so "  news " searches for "news" and a blank input does nothing.
        String query = raw.trim();
        if (query.isEmpty()) return;
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(binding.root.getWindowToken(), 0);
        binding.root.requestFocus();
        // The field is moved only when coming from home; a repeat search from the results state
        // leaves it where it is.
        if (!searchActive) {
            ((ViewGroup) binding.fieldBinding.root.getParent()).removeView(binding.fieldBinding.root);
            binding.resultsLayout.addView(binding.fieldBinding.root, 0);
        }
        searchActive = true;
        binding.homeLayout.setVisibility(View.GONE);
        binding.resultsLayout.setVisibility(View.VISIBLE);
        // The trimmed query is written back, so the field shows exactly what was searched.
        binding.fieldBinding.queryInput.setText(query);
        viewModel.search(query);
    }

    public final void highlightTab(int selected) {
        for (int i = 0; i < tabViews.size(); i++) {
            // The selected tab turns white with its indicator shown, and the others turn gray.
            // With three tabs and selected 1, tab 1 is white and tabs 0 and 2 are gray. INVISIBLE
            // keeps the indicator's space so the tab layout does not shift. A selected value out
            // of range leaves every tab gray.
            tabViews.get(i).setTextColor(i == selected ? 0xFFFFFFFF : 0xFF666666);
            tabIndicators.get(i).setVisibility(i == selected ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
