/*
 * Hosts the IPTV source screen, which switches between a list page and two add pages by toggling
 * visibility in showMode. initData starts a local read and a remote sync in the view model.
 * initView wires each button to an IptvClickListener keyed by action number, watches both text
 * fields and observes five view-model streams, so the UI follows model state. On resume the screen
 * closes itself if the view model no longer reports its account as current. Layout is scaled
 * against a 1080 design width.
 */
package xyz.zenvevik.mobile.iptv;

import app.dispatch.MultiTextWatcher;

import app.iptv.IptvClickListener;
import app.iptv.IptvStateObserver;

import app.listeners.HapticClickListener;

import app.presenter.ActionDispatcher;

import app.ui.binding.ActivityMobileIptvBinding;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.ScreenBackPressCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PhoneScreenAdapter;

import coil3.network.ViewHelpers;

import com.bumptech.glide.MyListPayload;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.appcompat.widget.ListPopupWindow;

import favorites.LiveSettings;

import java.util.ArrayList;

import org.drive_hunter.R;

import app.roles.util.CompareUtils;

import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.entity.CheckResultEntity;
import xyz.dortavo.view.autosize.internal.CustomAdapt;
import xyz.dortavo.view.base.BaseActivity;

public class MobileIptvActivity extends BaseActivity<MobileIptvViewModel, ActivityMobileIptvBinding> implements CustomAdapt {

    public static final int DEFAULT_MODE = 0; // list page

    /**
     * Kind 4 adapter for the server list; initView attaches it and onDestroy detaches it.
     */
    public final PhoneScreenAdapter serverAdapter = new PhoneScreenAdapter(this, 4);
    /**
     * Both are held so onDestroy can dismiss them, and each is checked for null there.
     */
    public Dialog dialog;
    public ListPopupWindow serverMenu;
    /**
     * Last page passed to showMode. A value other than 0, 1 or 2 hides all three pages and the
     * actions bar.
     */
    public int mode;
    public final ArrayList pendingItems = new ArrayList<>();
    /**
     * Registered while the activity is being constructed, because the result API requires
     * registration before the activity starts. Documents picked through it go to dispatcher kind
     * 12.
     */
    public final ActivityResultLauncher pickerLauncher = registerForActivityResult(
        new ActivityResultContracts.OpenDocument(),
        new ActionDispatcher(this, 12)
    );

    @Override
    public ActivityMobileIptvBinding getViewBinding() {
        return ActivityMobileIptvBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public void initData() {
        // readLocal does not check parsing, so stored servers still load while syncRemote holds
        // parsing true for up to 20 seconds.
        viewModel.readLocal();
        viewModel.syncRemote();
    }

    @Override
    public void initView() {
        LiveSettings.applyAppBarInsets(binding.root, true);
        binding.addSource.setColorFilter(Color.WHITE);
        binding.sync.setColorFilter(Color.WHITE);
        ViewHelpers.loadAsset(binding.emptyImage, "iptv.png");

        binding.servers.setLayoutManager(new LinearLayoutManager(this));
        binding.servers.setAdapter(serverAdapter);

        // Action numbers 0 to 6 given to IptvClickListener pick the handler for back, add source,
        // empty-state add, local, network, submit and sync.
        binding.btnBack.setOnClickListener(new app.listeners.HapticClickListener(new IptvClickListener(this, 0), 3));
        binding.addSource.setOnClickListener(new app.listeners.HapticClickListener(new IptvClickListener(this, 1), 3));
        binding.emptyAdd.setOnClickListener(new app.listeners.HapticClickListener(new IptvClickListener(this, 2), 3));
        binding.local.setOnClickListener(new app.listeners.HapticClickListener(new IptvClickListener(this, 3), 3));
        binding.network.setOnClickListener(new app.listeners.HapticClickListener(new IptvClickListener(this, 4), 3));
        // Submit gets haptic feedback (kind 0) instead of the click throttle (kind 3) used by the other
        // buttons.
        binding.submit.setOnClickListener(new HapticClickListener(new IptvClickListener(this, 5), 0));
        binding.sync.setOnClickListener(new app.listeners.HapticClickListener(new IptvClickListener(this, 6), 3));

        // Both input fields share one watcher; submit starts disabled.
        MultiTextWatcher watcher = new MultiTextWatcher(this, 2);
        binding.name.addTextChangedListener(watcher);
        binding.url.addTextChangedListener(watcher);
        // Submit starts disabled; only the shared watcher of kind 2 can change that as either
        // field is edited.
        binding.submit.setEnabled(false);

        // These observers follow this activity's lifecycle. servers and parsing hold initial
        // values, so they are delivered on start. authorization, added and error stay silent until
        // they are first set.
        viewModel.servers.observe(this, new IptvStateObserver(this, 0));
        viewModel.parsing.observe(this, new IptvStateObserver(this, 1));
        viewModel.authorization.observe(this, new IptvStateObserver(this, 2));
        viewModel.added.observe(this, new IptvStateObserver(this, 3));
        viewModel.error.observe(this, new IptvStateObserver(this, 4));

        // The enabled callback takes back presses away from the default finish.
        getOnBackPressedDispatcher().addCallback(this, new ScreenBackPressCallback(this, 5));

        showMode(DEFAULT_MODE);
    }

    @Override
    public void onDestroy() {
        if (dialog != null) {
            // Detach the listener so dismissing here does not trigger it.
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
        if (serverMenu != null) {
            serverMenu.dismiss();
        }
        // Release the adapter before the views are destroyed.
        binding.servers.setAdapter(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // isCurrentOwner is also false once the view model is cleared, so either case closes the
        // screen.
        if (!viewModel.isCurrentOwner()) {
            // Another owner is now current; this screen is stale.
            finish();
        }
    }

    // Accounts whose isPremium is 0 get the premium prompt; others open the source page.
    public void checkPremiumThenAdd() {
        CheckResultEntity result = AppState.getInstance().getCheckResult();
        // Only an isPremium equal to Integer 0 shows the prompt. A missing result or a null
        // isPremium opens page 1 instead.
        if (result == null || !Integer.valueOf(0).equals(result.getIsPremium())) {
            showMode(1);
            return;
        }
        CompareUtils.showSubscriptionLimitDialog(this);
    }

    public void showMode(int target) {
        mode = target;
        // Mode 0 has no title. Mode 1 uses the add-TV string, and any other nonzero mode uses the
        // network string.
        binding.title.setText(target == 0 ? "" : getString(target == 1 ? R.string.nf_add_tv : R.string.nf_add_from_network));
        binding.actions.setVisibility(target == 0 ? View.VISIBLE : View.GONE);
        // Each page is visible for exactly one mode, so a single call switches the whole screen.
        binding.listPage.setVisibility(target == 0 ? View.VISIBLE : View.GONE);
        binding.sourcePage.setVisibility(target == 1 ? View.VISIBLE : View.GONE);
        binding.networkPage.setVisibility(target == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public float getSizeInDp() {
        // Design size for the screen adaptation interface. Because isBaseOnWidth returns true, it
        // is matched against screen width.
        return 1080f;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

}
