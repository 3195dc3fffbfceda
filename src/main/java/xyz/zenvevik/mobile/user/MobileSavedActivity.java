/*
 * initView reads the history extra once, shows the loading state, wires back, edit, clear and both
 * tabs to SavedActivityClickListener cases 0 to 4, and observes the view model's recent and
 * favorites lists. Every onResume shows loading again and reloads whichever list the mode needs.
 * refreshAdapter then rebuilds the pager on the same page and ends loading. showHistory is shared
 * by all of these and decides which buttons setLoading shows.
 */
package xyz.zenvevik.mobile.user;

import android.view.View;


import java.util.ArrayList;
import java.util.Locale;

import favorites.LiveSettings;

import app.listeners.HapticClickListener;

import app.mobile.list.SavedActivityClickListener;
import app.mobile.list.SavedListObserver;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;

import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;

import app.ui.binding.ActivityMobileSavedBinding;

/**
 * 手机端「我的列表」与「历史」共用的列表页。<br>
 * 通过 Intent 的 {@code history} 参数传入：{@code true} 表示历史（最近观看），{@code false} 表示我的列表（收藏）。<br>
 * 持有分页、编辑/清空按钮与 Activity 生命周期的配合；数据加载见 {@link MobileSavedViewModel}。
 */
public class MobileSavedActivity extends BaseActivity<MobileSavedViewModel, ActivityMobileSavedBinding> {
    public static final int initialIndex = 0;

    /**
     * Emptied by refreshAdapter each time a new pager adapter is set.
     */
    public final ArrayList cachedFragments = new ArrayList<>();
    public boolean showHistory;
    public boolean dirty;

    public static String formatDuration(MobileSavedActivity activity, Integer num) {
        // Input is in milliseconds, truncated to whole seconds: 3,725,000 gives 01:02:05, 125,000
        // gives 02:05, and null gives 00:00; hours appear only from 3600 seconds on.
        int seconds = num == null ? 0 : num / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public final ActivityMobileSavedBinding getViewBinding() {
        return ActivityMobileSavedBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final void initView() {
        LiveSettings.applyAppBarInsets(binding.root, true);
        showHistory = getIntent().getBooleanExtra("history", false);
        binding.title.setText(showHistory ? R.string.nf_all_history : R.string.nf_my_list);
        binding.btnBack.setOnClickListener(new app.listeners.HapticClickListener(new SavedActivityClickListener(this, 0), 3));
        binding.edit.getLayoutParams().width = LiveSettings.dpToPx(this, 64f);
        // Must come after showHistory is read, because setLoading uses it to choose whether edit
        // or clear is hidden.
        setLoading(true);
        binding.edit.setOnClickListener(new app.listeners.HapticClickListener(new SavedActivityClickListener(this, 1), 3));
        binding.clear.setOnClickListener(new app.listeners.HapticClickListener(new SavedActivityClickListener(this, 2), 3));
        SavedActivityClickListener series = new SavedActivityClickListener(this, 3);
        binding.tabSeries.setOnClickListener(new HapticClickListener(series, 1));
        SavedActivityClickListener movies = new SavedActivityClickListener(this, 4);
        binding.tabMovies.setOnClickListener(new HapticClickListener(movies, 1));
        binding.pages.registerOnPageChangeCallback(new androidx.viewpager2.adapter.ScreenPageCallback(this, 2));
        // Each tab is sized to its label's measured text width, rounded up so the text is not cut
        // off.
        binding.tabSeries.getLayoutParams().width = (int) Math.ceil(binding.series.getPaint().measureText(binding.series.getText().toString()));
        binding.tabMovies.getLayoutParams().width = (int) Math.ceil(binding.movies.getPaint().measureText(binding.movies.getText().toString()));
        viewModel.recent.observe(this, new SavedListObserver(this, 0));
        viewModel.favorites.observe(this, new SavedListObserver(this, 1));
    }

    @Override
    public final void onDestroy() {
        // The pager's adapter is removed before the activity is torn down.
        binding.pages.setAdapter(null);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The list reloads on every return to the screen; the pages stay hidden until
        // refreshAdapter ends loading.
        setLoading(true);
        if (showHistory) {
            viewModel.refreshRecent(0);
        } else {
            viewModel.loadFavorites();
        }
    }

    public final void refreshAdapter() {
        int position = binding.pages.getCurrentItem();
        cachedFragments.clear();
        binding.pages.setAdapter(new androidx.recyclerview.widget.PhoneScreenAdapter(this, 6));
        // A new adapter starts at the first page, so the saved position is restored here, without
        // a scroll animation.
        binding.pages.setCurrentItem(position, false);
        setLoading(false);
    }

    public final void setLoading(boolean loading) {
        UiUtils.setProgressDialog(this, loading);
        // INVISIBLE keeps the pager's space in the layout. Once loading ends, edit shows only for
        // my list and clear only for history, and both are gone while loading.
        binding.pages.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        binding.edit.setVisibility(loading || showHistory ? View.GONE : View.VISIBLE);
        binding.clear.setVisibility(loading || !showHistory ? View.GONE : View.VISIBLE);
    }

}
