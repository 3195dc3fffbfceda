/*
 * Shows the current profile name and the library counts from the app info held by
 * AppContextHolder, with a refresh button and a clear-cache button behind a confirmation dialog.
 * Refresh re-runs updateLibraryCounts, which fills the count texts and last update date only when
 * all four counts are present. The dialog receives the static clearCache as its action, so no
 * activity instance is kept for it.
 */
package xyz.zenvevik.ui.main.cloud;

import android.view.View;

import helper.ViewUtils;

import databinding.MyCloudBinding;

import org.drive_hunter.R;

import xyz.zenvevik.utils.AppUtils;
import xyz.zenvevik.view.base.BaseActivity;
import xyz.zenvevik.view.base.BaseViewModel;
import xyz.zenvevik.view.DialogHelper;
import xyz.dortavo.api.ApiDataCacheHelper;
import xyz.dortavo.utils.entity.AppInfoEntity;
import xyz.dortavo.utils.AppContextHolder;
import xyz.dortavo.utils.AppConfig;
import xyz.dortavo.utils.DateUtils;

public class MyCloudActivity extends BaseActivity<BaseViewModel, MyCloudBinding> {

    @Override
    public void initListeners() {
        super.initListeners();
        binding.backButton.setOnClickListener(this::onCloseClick);
        binding.refreshButton.setOnClickListener(this::onRefreshClick);
        binding.clearCacheButton.setOnClickListener(this::onClearCacheClick);
    }

    @Override
    public void initViews() {
        String profileName = AppContextHolder.getInstance().getProfileName();
        // The stored profile name is shown behind a fixed prefix.
        binding.profileNameText.setText("spiderman_"+profileName);
        // On TV both buttons get the shared focus style and the back button is shown; a language
        // string containing "ar" mirrors its arrow.
        if (AppConfig.getInstance().isTv) {
            ViewUtils.applyFocusStyle(binding.refreshButton);
            ViewUtils.applyFocusStyle(binding.clearCacheButton);
            binding.backButton.setVisibility(View.VISIBLE);
            if (AppContextHolder.getInstance().getLanguage().contains("ar"))
                binding.backButton.setScaleX(-1);
        }
        // Posted so the refresh button takes focus after initViews returns, giving D-pad
        // navigation a starting point.
        binding.refreshButton.post(this::requestInitialFocus);
    }

    @Override
    public MyCloudBinding createBinding() {
        return MyCloudBinding.inflate(getLayoutInflater());
    }

    @Override
    public Class<BaseViewModel> getViewModelClass() {
        return BaseViewModel.class;
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onRefreshClick(View view) {
        // Refresh re-runs updateLibraryCounts, including the base class's version.
        updateLibraryCounts();
    }

    /**
     * Static so it can be handed to the dialog as a method reference; the app cache is cleared
     * first, then the shared AppContextHolder state is reset.
     */
    public static void clearCache() {
        AppUtils.clearCache(true);
        AppContextHolder.getInstance().reset();
    }

    private void onClearCacheClick(View view) {
        DialogHelper.showConfirmDialog(
                this,
                getString(R.string.clear_cache_tip),
                getString(R.string.yes),
                getString(R.string.no),
                MyCloudActivity::clearCache
        );
    }

    private void requestInitialFocus() {
        binding.refreshButton.requestFocus();
    }

    @Override
    public void updateLibraryCounts() {
        super.updateLibraryCounts();
        AppInfoEntity entity = AppContextHolder.getInstance().getAppInfo();
        // If the app info is missing or any of the four counts is null, no text changes and the
        // earlier values stay on screen.
        if (entity != null && entity.getVideoCount() != null && entity.getMovieCount() != null && entity.getSeriesCount() != null && entity.getLiveCount() != null) {
            binding.videoCountText.setText( " "+entity.getVideoCount());
            binding.movieCountText.setText("" + entity.getMovieCount());
            binding.seriesCountText.setText("" + entity.getSeriesCount());
            // A last update time of zero or less leaves the last-update text as it was; a positive
            // time is shown after the localized label in the pattern dd/MM/yyyy.
            long updateTime= ApiDataCacheHelper.getInstance().getLastUpdateTime();
            if(updateTime>0){
                binding.lastUpdateText.setText(getString(R.string.last_update)+" "+ DateUtils.formatDate(updateTime,"dd/MM/yyyy"));
            }
            binding.liveCountText.setText("" + entity.getLiveCount());
        }
    }

}
