/*
 * Hosts one full-screen fragment in a single container, picked by the "page" intent extra.
 * Creation applies app bar insets, wires the back button and adds the fragment only on a fresh
 * start. Hosted fragments then reach back through the send-data listener methods to swap the root
 * background or return focus to the back button.
 */
package xyz.zenvevik.mobile;

import androidx.annotation.DrawableRes;


import favorites.LiveSettings;

import app.iptv.ui.IptvListFragment;
import app.sports.ActionClickListener;
import app.sports.SportsFragment;
import app.ui.binding.ActivityMobilePageBinding;
import help.HelpFragment;

import xyz.dortavo.view.R;
import xyz.dortavo.view.autosize.internal.CustomAdapt;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.view.base.BaseFragment;
import xyz.dortavo.view.base.BaseViewModel;
import xyz.dortavo.view.listener.OnFragmentSendDataListener;

public class MobilePageActivity extends BaseActivity<BaseViewModel, ActivityMobilePageBinding> implements CustomAdapt, OnFragmentSendDataListener {

    @Override
    public ActivityMobilePageBinding getViewBinding() {
        return ActivityMobilePageBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public void initView() {
        LiveSettings.applyAppBarInsets(binding.getRoot(), true);
        binding.back.setOnClickListener(new app.listeners.HapticClickListener(new ActionClickListener(this, 13), 3));
        // The fragment is restored by the fragment manager after recreation
        if (getSupportFragmentManager().findFragmentById(R.id.container) != null) return;
        var page = getIntent().getStringExtra("page");
        // "iptv" selects the IPTV list and "sports" the sports page; any other value, including a
        // missing extra read as null, falls back to the help page.
        BaseFragment fragment = "iptv".equals(page) ? new IptvListFragment()
                : "sports".equals(page) ? new SportsFragment() : new HelpFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public float getSizeInDp() {
        // With isBaseOnWidth returning true, this reports a 1920 dp design size measured along the
        // screen width for CustomAdapt scaling.
        return 1920;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public void onBgChange(@DrawableRes int resId) {
        binding.getRoot().setBackgroundResource(resId);
    }

    @Override
    public void onActivityFocus() {
        binding.back.requestFocus();
    }
}
