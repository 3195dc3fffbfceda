/*
 * Shows one video's detail screen. Its view model loads the details and similar videos, and
 * observers copy each LiveData change into the bound views, the credits adapter and a three-column
 * grid of similar titles. The six header buttons go through PreviewClickListener with indexes 0 to
 * 5. Login runs through one result launcher. connectAfterLogin records whether a successful login
 * should continue into the plan check, and it survives recreation through the saved-instance
 * bundle.
 */
package xyz.zenvevik.mobile.catalog;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.WeakHashMap;

import favorites.LiveSettings;

import app.appbar.AppBarOffsetListener;
import app.dispatch.ObserverDispatcher;
import app.ui.binding.MobileVideoPreviewBinding;

import xyz.zenvevik.mobile.MobilePlanRequest;
import xyz.zenvevik.mobile.auth.MobileLoginActivity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.autosize.internal.CustomAdapt;
import xyz.dortavo.view.base.BaseActivity;

public final class MobileVideoPreviewActivity extends BaseActivity<MobileVideoPreviewViewModel, MobileVideoPreviewBinding> implements CustomAdapt {
    public static final int DEFAULT_INT = 0;
    public VideoInfoEntity videoInfo;
    public int sourceType;
    public ActorAdapter creditsAdapter;
    public boolean connectAfterLogin;
    public final ActivityResultLauncher loginLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PreviewResultListener(this));

    @Override
    public final MobileVideoPreviewBinding getViewBinding() {
        return MobileVideoPreviewBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final void initData() {
        // The id defaults to 0 when the intent lacks it. The whole extras bundle is forwarded so
        // the view model can read searchName and videoIds from it.
        viewModel.load(getIntent().getIntExtra("id", DEFAULT_INT), sourceType, getIntent().getExtras());
    }

    @Override
    public final void initListener() {
        binding.back.setOnClickListener(new app.listeners.HapticClickListener(new PreviewClickListener(this, 0), 3));
        binding.connect.setOnClickListener(new app.listeners.HapticClickListener(new PreviewClickListener(this, 1), 3));
        binding.favorite.setOnClickListener(new app.listeners.HapticClickListener(new PreviewClickListener(this, 2), 3));
        binding.share.setOnClickListener(new app.listeners.HapticClickListener(new PreviewClickListener(this, 3), 3));
        binding.download.setOnClickListener(new app.listeners.HapticClickListener(new PreviewClickListener(this, 4), 3));
        binding.feedback.setOnClickListener(new app.listeners.HapticClickListener(new PreviewClickListener(this, 5), 3));
    }

    @Override
    public final void initView() {
        LiveSettings.applyTextSpacingRecursive(binding.rootView);
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootView, new PreviewResultListener(this));
        ViewCompat.requestApplyInsets(binding.rootView);
        // The back button is sized to 56dp square. The uneven padding (17 start, 9 end, 13 top and
        // bottom) shifts its icon toward the end side.
        binding.back.getLayoutParams().width = LiveSettings.dpToPx(this, 56f);
        binding.back.getLayoutParams().height = LiveSettings.dpToPx(this, 56f);
        binding.back.setPaddingRelative(LiveSettings.dpToPx(this, 17f), LiveSettings.dpToPx(this, 13f), LiveSettings.dpToPx(this, 9f), LiveSettings.dpToPx(this, 13f));
        // sourceType defaults to 0. It is also read by initData and by VideoPreviewConsumer, which
        // passes it on to the next preview and the checked action.
        sourceType = getIntent().getIntExtra("sourceType", DEFAULT_INT);
        binding.appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this, 1));
        creditsAdapter = new ActorAdapter(this);
        binding.castList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.castList.setAdapter(creditsAdapter);
        // Clicks on a similar title go to VideoPreviewConsumer kind 1, which opens that video in a
        // new preview and closes this one.
        VideoAdapter similarAdapter = new VideoAdapter(this, 0, false, true, 1040.0F, 3);
        similarAdapter.clickAction = new VideoPreviewConsumer(this, 1);
        binding.similar.setLayoutManager(new GridLayoutManager(this, 3));
        binding.similar.setAdapter(similarAdapter);
        viewModel.detail.observe(this, new VideoPreviewObserver(this, 0));
        viewModel.similar.observe(this, new ObserverDispatcher(similarAdapter, 16));
        viewModel.saved.observe(this, new VideoPreviewObserver(this, 1));
        viewModel.loading.observe(this, new VideoPreviewObserver(this, 2));
        viewModel.failed.observe(this, new VideoPreviewObserver(this, 3));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The flag is restored before super.onCreate, so it is already set when the base setup
        // runs and when a pending login result reaches PreviewResultListener.
        connectAfterLogin = savedInstanceState != null && savedInstanceState.getBoolean("connect_after_login");
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        // Detaching the adapters before the base teardown lets both RecyclerViews drop their view
        // holders and adapter references.
        binding.castList.setAdapter(null);
        binding.similar.setAdapter(null);
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("connect_after_login", connectAfterLogin);
        super.onSaveInstanceState(outState);
    }

    /**
     * Does nothing until details have loaded and set videoInfo. A logged-out user is sent to login
     * with connectAfterLogin set, so a successful login calls this again. A logged-in user sees a
     * progress dialog while the plan is refreshed; VideoPreviewConsumer kind 0 hides the dialog
     * and acts on the result.
     */
    public final void refreshPlanOrLogin() {
        if (videoInfo == null) {
            return;
        }
        if (!AppState.isLoggedIn()) {
            connectAfterLogin = true;
            loginLauncher.launch(new Intent(this, MobileLoginActivity.class), null);
            return;
        }
        UiUtils.setProgressDialog(this, true);
        MobilePlanRequest.refresh(this, new VideoPreviewConsumer(this, 0));
    }

    /**
     * Opens login only when the user is logged out. Clearing connectAfterLogin makes a successful
     * login finish this screen instead of continuing to the plan check.
     */
    public final void requireLogin() {
        if (AppState.isLoggedIn()) {
            return;
        }
        connectAfterLogin = false;
        loginLauncher.launch(new Intent(this, MobileLoginActivity.class), null);
    }

    /**
     * isBaseOnWidth returning true means sizes are scaled against the 1080dp design width returned
     * by getSizeInDp.
     */
    @Override
    public final boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public final float getSizeInDp() {
        return 1080f;
    }
}
