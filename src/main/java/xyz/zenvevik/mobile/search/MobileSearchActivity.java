/*
 * Video search screen switched by visibility between a home state and a results state. The home
 * state has a header, history chips and a recommendation grid. The results state has its own
 * header, a second search field and a tabbed pager. Unlike the live screen, it keeps two separate
 * search-field bindings, and bindSearchField gives both the same wiring. A submit from either
 * field, or from a history chip, reaches submitSearch. That hides the keyboard, shows the results
 * and starts the view model's search, whose tabs and loading data are rendered by
 * MobileSearchObserver. Back, through resetSearch, returns home or finishes the screen.
 */
package xyz.zenvevik.mobile.search;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import org.drive_hunter.R;

import app.ui.binding.MobileSearchBinding;
import app.ui.binding.SearchFieldBinding;
import app.dispatch.ResultObserver;
import favorites.LiveSettings;
import app.roles.util.CompareUtils;
import androidx.viewbinding.ViewBinding;
import xyz.zenvevik.mobile.catalog.VideoAdapter;
import xyz.zenvevik.mobile.home.ClickHandler;
import xyz.zenvevik.mobile.home.SpanGridLayoutManager;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.autosize.internal.CustomAdapt;
import xyz.dortavo.view.base.BaseActivity;

public class MobileSearchActivity extends BaseActivity<MobileSearchViewModel, MobileSearchBinding> implements CustomAdapt {
    // Read by the listener and observer groups that serve this screen.
    public static final int SEARCH_DEFAULT_MODE = 0;

    /**
     * This is true while the results header and pages are shown; resetSearch reads it to choose
     * between going home and finishing.
     */
    public boolean searchActive;

    public final ArrayList<SearchTabItem> suggestionViews = new ArrayList<>();
    /**
     * highlightTab reads tabViews and tabIndicators by the same index. It also treats the i-th
     * child of tabs as tab i, so all three must line up.
     */
    public final ArrayList<TextView> tabViews = new ArrayList<>();
    public final ArrayList<View> tabIndicators = new ArrayList<>();

    @Override
    public final MobileSearchBinding getViewBinding() {
        return MobileSearchBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final float getSizeInDp() {
        return 1080f;
    }

    @Override
    public final boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public final void initView() {
        LiveSettings.applyAppBarInsets(binding.root, true);
        // The results header gets a fixed 56 dp height and 16 dp side padding, applied in code
        // through dpToPx.
        binding.resultHeader.getLayoutParams().height = LiveSettings.dpToPx(this, 56);
        binding.resultHeader.setPaddingRelative(LiveSettings.dpToPx(this, 16), 0, LiveSettings.dpToPx(this, 16), 0);
        binding.resultBack.getLayoutParams().width = LiveSettings.dpToPx(this, 50);
        binding.resultBack.setPaddingRelative(
                LiveSettings.dpToPx(this, 14),
                LiveSettings.dpToPx(this, 13),
                LiveSettings.dpToPx(this, 6),
                LiveSettings.dpToPx(this, 13));
        // Only the results field hides its divider and the gap beside it; the home field keeps
        // both.
        binding.resultField.divider.setVisibility(View.GONE);
        binding.resultField.dividerGap.setVisibility(View.GONE);
        // Both field views exist at once, so each needs its own clear, text and submit wiring.
        bindSearchField(binding.field);
        bindSearchField(binding.resultField);
        binding.btnBack.setOnClickListener(new app.listeners.HapticClickListener(new MobileSearchClickListener(this, 0), 3));
        binding.resultBack.setOnClickListener(new app.listeners.HapticClickListener(new MobileSearchClickListener(this, 1), 3));
        binding.clearHistory.setOnClickListener(new app.listeners.HapticClickListener(new MobileSearchClickListener(this, 2), 3));
        // The recommendation grid uses a VideoAdapter built the same way as the actor screen's,
        // except for its float argument.
        VideoAdapter adapter = new VideoAdapter(this, 0, false, true, 1020f, 3);
        binding.recommendations.setLayoutManager(new SpanGridLayoutManager(3, 5));
        binding.recommendations.setAdapter(adapter);
        viewModel.recommendations.observe(this, new ResultObserver(8, this, adapter));
        viewModel.tabs.observe(this, new MobileSearchObserver(this, 0));
        viewModel.loading.observe(this, new MobileSearchObserver(this, 1));
        // The empty-state message joins three strings and makes only the middle one white and
        // bold. With lengths 10, 4 and 5, the spans cover characters 10 to 14, end excluded.
        String text = getString(R.string.nf_search_empty_2) + getString(R.string.nf_search_empty_3) + getString(R.string.nf_search_empty_4);
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(0xFFFFFFFF), getString(R.string.nf_search_empty_2).length(),
                getString(R.string.nf_search_empty_2).length() + getString(R.string.nf_search_empty_3).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), getString(R.string.nf_search_empty_2).length(),
                getString(R.string.nf_search_empty_2).length() + getString(R.string.nf_search_empty_3).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.emptyMessage.setText(spannable);
        binding.join.setOnClickListener(new app.listeners.HapticClickListener(new MobileSearchClickListener(this, 3), 3));
        // Keeps the tab colours and scroll position in step when the user swipes between result
        // pages.
        binding.pages.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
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
        // History is loaded last, after all views and observers are set up.
        loadHistory();
    }

    @Override
    public final void initData() {
        viewModel.loadRecommendations();
    }

    @Override
    public final void onDestroy() {
        // Both adapters are detached before the base teardown runs.
        binding.pages.setAdapter(null);
        binding.recommendations.setAdapter(null);
        super.onDestroy();
    }

    public final void resetSearch() {
        if (searchActive) {
            searchActive = false;
            binding.resultHeader.setVisibility(View.GONE);
            binding.results.setVisibility(View.GONE);
            binding.header.setVisibility(View.VISIBLE);
            binding.home.setVisibility(View.VISIBLE);
            // Only the home field is cleared here. The results field keeps its old text until the
            // next submit overwrites it.
            binding.field.query.setText("");
            loadHistory();
        } else {
            finish();
        }
    }

    public final void bindSearchField(SearchFieldBinding field) {
        field.clearButton.getLayoutParams().width = LiveSettings.dpToPx(this, 48);
        // The clear handler is given the field binding itself, so each clear button acts on its
        // own field.
        field.clearButton.setOnClickListener(new app.listeners.HapticClickListener(new ClickHandler(field, 7), 3));
        field.query.addTextChangedListener(new SearchTextWatcher(field, 1));
        // The listener receives both the activity and the field, so a submit from either field
        // reaches submitSearch.
        field.query.setOnEditorActionListener(new SearchEditorActionListener(this, field));
    }

    public final void loadHistory() {
        // This history key differs from the live screen's, so the two searches keep separate
        // histories.
        ArrayList<String> history = CompareUtils.getSelectedSearchTerms("flutter.search_history");
        binding.history.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
        binding.historyChips.removeAllViews();
        for (String item : history) {
            TextView view = (TextView) getLayoutInflater().inflate(R.layout.item_mobile_search_history_chip, binding.historyChips, false);
            view.setText(item);
            binding.historyChips.addView(view);
            // Text spacing is applied to each chip as it is added.
            LiveSettings.applyTextSpacingRecursive(view);
            view.setOnClickListener(new app.listeners.HapticClickListener(new app.runnable.ClickHandler(29, this, item), 3));
        }
    }

    public final void submitSearch(String raw) {
        // Input is trimmed, so "  drama " searches for "drama" and a blank input does nothing.
        String query = raw.trim();
        if (query.isEmpty()) return;
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(binding.root.getWindowToken(), 0);
        binding.root.requestFocus();
        // No view is moved here. When the submit came from the home field, that field keeps the
        // typed text until resetSearch clears it.
        searchActive = true;
        binding.header.setVisibility(View.GONE);
        binding.home.setVisibility(View.GONE);
        binding.resultHeader.setVisibility(View.VISIBLE);
        binding.results.setVisibility(View.VISIBLE);
        // The results field is set to the trimmed query, so its text matches what is searched
        // whichever field submitted.
        binding.resultField.query.setText(query);
        viewModel.search(query);
    }

    public final void highlightTab(int selected) {
        for (int i = 0; i < tabViews.size(); i++) {
            // The selected tab turns white with its indicator shown, and the others turn gray.
            // INVISIBLE keeps the indicator's space so the tab row does not shift.
            tabViews.get(i).setTextColor(i == selected ? 0xFFFFFFFF : 0xFF666666);
            tabIndicators.get(i).setVisibility(i == selected ? View.VISIBLE : View.INVISIBLE);
        }
        // For a valid index, the row scrolls so the selected tab's left edge sits 100 dp from the
        // start, clamped at 0. A tab starting 40 dp in scrolls the row to 0.
        if (selected < tabViews.size()) {
            binding.tabScroll.scrollTo(Math.max(0, binding.tabs.getChildAt(selected).getLeft() - UiUtils.dp2px(100)), 0);
        }
    }
}
