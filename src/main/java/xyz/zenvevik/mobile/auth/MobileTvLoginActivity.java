/*
 * Confirms a TV sign-in from the phone. The "uuid" extra is checked by
 * MobileTvLoginViewModel.accept, and the screen closes at once when it is missing or rejected.
 * Otherwise the confirm button and observers for loading, completed and error are wired up.
 */
package xyz.zenvevik.mobile.auth;

import app.listeners.HapticClickListener;
import app.profile.TvLoginClickListener;
import app.profile.TvLoginLiveDataObserver;
import app.ui.binding.ActivityMobileTvLoginBinding;
import favorites.LiveSettings;

import coil3.network.ViewHelpers;


import xyz.dortavo.view.base.BaseActivity;

public class MobileTvLoginActivity extends BaseActivity<MobileTvLoginViewModel, ActivityMobileTvLoginBinding> {
    // Read by the listener and observer groups that serve this screen.
    public static final int DEFAULT_CONSTANT = 0;

    @Override
    public final ActivityMobileTvLoginBinding getViewBinding() {
        return ActivityMobileTvLoginBinding.inflate(getLayoutInflater(), null, false);
    }


    @Override
    public final void initView() {
        LiveSettings.applyAppBarInsets(binding.root, true);
        binding.header.titleText.setText("");
        binding.header.backButton.setOnClickListener(new app.listeners.HapticClickListener(new TvLoginClickListener(this, 0), 3));
        binding.cancel.setOnClickListener(new app.listeners.HapticClickListener(new TvLoginClickListener(this, 1), 3));

        // Load image
        ViewHelpers.loadAsset(binding.image, "tv_login_tip.webp");

        // Get uuid from intent and accept
        String uuid = getIntent().getStringExtra("uuid");
        // Checked before the confirm button and observers are wired, so a rejected uuid leaves
        // none of them registered; return skips them after finish.
        if (uuid == null || !viewModel.accept(uuid)) {
            finish();
            return;
        }

        // Confirm uses haptic mode 0 where the header and cancel buttons use 3.
        binding.confirm.setOnClickListener(new HapticClickListener(new TvLoginClickListener(this, 2), 0));

        // Listen for loading state
        viewModel.loading.observe(this, new TvLoginLiveDataObserver(this, 0));

        // Listen for completed state
        viewModel.completed.observe(this, new TvLoginLiveDataObserver(this, 1));

        // Listen for error state
        viewModel.error.observe(this, new TvLoginLiveDataObserver(this, 2));
    }
}
