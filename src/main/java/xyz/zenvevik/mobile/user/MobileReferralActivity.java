/*
 * Drives the referral screen, which switches between an invite panel and a paged history table.
 * initData starts the link request and the request for the first history page. initView routes
 * button taps to ReferralClickListener cases 0 to 3, the view model's LiveData to observers, and
 * refresh, load-more and scroll events to ReferralHistoryListener. switchTab records the mode in
 * historyMode, addListItem appends rows to the table, and resolveStringByKey turns server keys
 * into localized text.
 */
package xyz.zenvevik.mobile.user;

import app.dispatch.ObserverDispatcher;

import android.view.View;

import androidx.fragment.app.ScreenBackPressCallback;

import coil3.network.ViewHelpers;


import java.util.List;
import java.util.Locale;

import favorites.LiveSettings;

import handlers.ReferralClickListener;
import app.mobile.list.ReferralHistoryListener;
import handlers.ReferralObserver;

import androidx.core.widget.NestedScrollView;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;

import xyz.dortavo.view.base.BaseActivity;

import app.ui.binding.MobileReferralBinding;
import app.ui.binding.ReferralRecordBinding;

public class MobileReferralActivity extends BaseActivity<MobileReferralViewModel, MobileReferralBinding> {
    public static final int headerViewType = 0;
    /**
     * Changed only by switchTab in this class; true while the history table is showing.
     */
    public boolean historyMode;

    @Override
    public final MobileReferralBinding getViewBinding() {
        return MobileReferralBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final void initData() {
        viewModel.loadLink();
        viewModel.loadHistory(true);
    }

    @Override
    public final void initView() {
        LiveSettings.applyAppBarInsets(binding.root, true);
        ViewHelpers.loadAsset(binding.hero, "refer_hero.png");
        binding.btnBack.setOnClickListener(new app.listeners.HapticClickListener(new ReferralClickListener(this, 0), 3));
        binding.historyButton.setOnClickListener(new app.listeners.HapticClickListener(new ReferralClickListener(this, 1), 3));
        binding.copy.setOnClickListener(new app.listeners.HapticClickListener(new ReferralClickListener(this, 2), 3));
        binding.share.setOnClickListener(new app.listeners.HapticClickListener(new ReferralClickListener(this, 3), 3));
        viewModel.link.observe(this, new ObserverDispatcher(binding.link, 12));
        viewModel.history.observe(this, new ReferralObserver(this, 1));
        viewModel.stats.observe(this, new ReferralObserver(this, 2));
        viewModel.hasMore.observe(this, new ReferralObserver(this, 3));
        viewModel.loading.observe(this, new ReferralObserver(this, 0));
        binding.history.setOnRefreshListener(new ReferralHistoryListener(this));
        binding.history.setOnLoadMoreListener(new ReferralHistoryListener(this));
        binding.historyScroll.setOnScrollChangeListener(new ReferralHistoryListener(this));
        // Back presses go to ScreenBackPressCallback (case 8).
        getOnBackPressedDispatcher().addCallback(this, new ScreenBackPressCallback(this, 8));
    }

    @Override
    public final void onDestroy() {
        // Detaches the scroll listener, which was built with a reference to this activity, before
        // the rest of teardown.
        binding.historyScroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
        super.onDestroy();
    }

    public final void switchTab(boolean history) {
        historyMode = history;
        binding.title.setText(history ? R.string.nf_referral_history : R.string.nf_refer_friend);
        binding.invite.setVisibility(history ? View.GONE : View.VISIBLE);
        binding.history.setVisibility(history ? View.VISIBLE : View.GONE);
        // The history button stays hidden in history mode or while the history list is empty; the
        // cast needs history to hold a non-null list, and the view model starts it as an empty
        // ArrayList.
        binding.historyButton.setVisibility(history || ((List) viewModel.history.getValue()).isEmpty() ? View.GONE : View.VISIBLE);
    }

    public final ReferralRecordBinding addListItem(boolean header) {
        // Passing the table as parent without attaching gives the row the table's layout params;
        // the row is added only after text spacing is applied, and its binding is returned for the
        // caller to fill.
        ReferralRecordBinding item = ReferralRecordBinding.bind(getLayoutInflater()
                .inflate(header ? R.layout.item_mobile_referral_header : R.layout.item_mobile_referral_record, binding.table, false));
        LiveSettings.applyTextSpacingRecursive(item.root);
        binding.table.addView(item.root);
        return item;
    }

    public final String resolveStringByKey(String raw) {
        // For example "Total Reward" becomes nf_total_reward and "Level-2" becomes nf_level_2;
        // Locale.ROOT keeps the lowercasing independent of the device language. When no such
        // string resource exists, the raw text is returned.
        String key = "nf_" + raw.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_]", "_");
        int id = getResources().getIdentifier(key, "string", getPackageName());
        return id != 0 ? getString(id) : raw;
    }
}
