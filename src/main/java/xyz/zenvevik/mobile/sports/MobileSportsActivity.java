/*
 * Shows one of several sports views, picked by the intent's mode: 'leagues' shows a three-column
 * league grid, 'preview' a two-column grid of match groups, 'league' the matches of one league,
 * and any other mode a plain list. launch packs the parameters into the intent. initView copies
 * them into fields, picks the layout manager and title, and registers observers on the view model.
 * initData uses those fields to start the matching load.
 */
package xyz.zenvevik.mobile.sports;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.MobileSportsBinding;

import favorites.LiveSettings;


import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;

import xyz.zenvevik.mobile.catalog.GridSpacingDecoration;
import xyz.zenvevik.mobile.home.ClickHandler;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;

public class MobileSportsActivity extends BaseActivity<MobileSportsViewModel, MobileSportsBinding> {
    public static final int DEFAULT_INDEX;
    public String mode;
    public String sport;
    public String key;
    public int leagueId;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * The fragment tag joins class name, mode, sport, key and league id with colons, and a null
     * key is appended as the text null: mode league, sport s, key null and id 7 give the class
     * name followed by :league:s:null:7.
     */
    public static void launch(Activity activity, String mode, String sport, String key, int leagueId, String title) {
        Intent intent = new Intent(activity, MobileSportsActivity.class);
        StringBuilder builder = new StringBuilder();
        builder.append(MobileSportsActivity.class.getName());
        builder.append(":");
        builder.append(mode);
        builder.append(":");
        builder.append(sport).append(":").append(key).append(":");
        activity.startActivity(intent
                .putExtra("fragmentTag", builder.append(leagueId).toString())
                .putExtra("mode", mode)
                .putExtra("sport", sport)
                .putExtra("key", key)
                .putExtra("league_id", leagueId)
                .putExtra("title", title));
    }

    @Override
    public final MobileSportsBinding getViewBinding() {
        // Reads mode from the intent rather than from the field, which only initView assigns;
        // 'leagues' gets its own layout.
        return MobileSportsBinding.bind(getLayoutInflater().inflate("leagues".equals(getIntent().getStringExtra("mode")) ? R.layout.activity_mobile_sports_leagues : R.layout.activity_mobile_sports, null));
    }

    @Override
    public final void initData() {
        // Depends on mode and sport having been read by initView. League mode shows a progress
        // dialog and fetches that sport's match list; every other mode calls load().
        if ("league".equals(mode)) {
            UiUtils.setProgressDialog(this, true);
            viewModel.getMatchList(sport);
            viewModel.liveMatchList.observe(this, new MobileSportsActivityObserver(this, 0));
        } else {
            viewModel.load();
        }
    }

    @Override
    public final void initView() {
        LiveSettings.applyAppBarInsets(binding.getRoot(), true);
        binding.header.titleText.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        binding.header.backButton.setOnClickListener(new app.listeners.HapticClickListener(new ClickHandler(this, 8), 3));
        mode = getIntent().getStringExtra("mode");
        sport = getIntent().getStringExtra("sport");
        key = getIntent().getStringExtra("key");
        leagueId = getIntent().getIntExtra("league_id", 0);
        // A null sport becomes an empty string, so the view model starts from an empty sport
        // rather than null.
        viewModel.sport = sport == null ? "" : sport;
        // Title rule: the passed title in league mode; otherwise explore-leagues for 'leagues',
        // upcoming events when key is '1', and sports on now for anything else.
        binding.header.titleText.setText("league".equals(mode) ? getIntent().getStringExtra("title") : getString("leagues".equals(mode) ? R.string.nf_explore_leagues : "1".equals(key) ? R.string.nf_upcoming_events : R.string.nf_sports_on_now));
        if ("leagues".equals(mode)) {
            binding.items.setLayoutManager(new GridLayoutManager(this, 3));
            viewModel.leagues.observe(this, new MobileSportsActivityObserver(this, 1));
        } else if ("preview".equals(mode)) {
            binding.items.setLayoutManager(new GridLayoutManager(this, 2));
            binding.items.addItemDecoration(new GridSpacingDecoration(2, UiUtils.dp2px(30), 0));
            viewModel.previews.observe(this, new MobileSportsActivityObserver(this, 2));
        } else {
            binding.items.setLayoutManager(new LinearLayoutManager(this));
        }
        // The loading observer is registered in every mode, after any mode-specific observer.
        viewModel.loading.observe(this, new MobileSportsActivityObserver(this, 3));
    }

    @Override
    public final void onDestroy() {
        binding.items.setAdapter(null);
        super.onDestroy();
    }
}
