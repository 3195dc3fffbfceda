/*
 * Channel-list screen that hands its inflated layout and view model to a LivePresenter with
 * argument 0 and releases it on destroy. A result with request code 100 and RESULT_OK shows a
 * progress dialog and starts an app update check, and a CheckEvent delivered on the main thread
 * dismisses that dialog.
 */
package xyz.zenvevik.feature.live.tablet;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.binding.IptvBinding;
import app.live.ui.LivePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.viewmodel.LiveViewModel;
import xyz.dortavo.utils.event.CheckEvent;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;

public class ChannelListActivity extends BaseActivity<LiveViewModel, ViewBinding> {

    public final LivePresenter channelController = new LivePresenter();

    @Override
    public ViewBinding getViewBinding() {
        return IptvBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public void initView() {
        IptvBinding binding = (IptvBinding) this.binding;
        channelController.bind(this, viewModel, binding, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            UiUtils.showProgressDialog(this);
            RemoteApiHelper.getInstance().checkAppUpdate();
        }
    }

    @Override
    public void onDestroy() {
        // Released before the base class teardown runs.
        channelController.release();
        super.onDestroy();
    }

    /**
     * Sticky, so a subscriber registered after a CheckEvent was posted still receives the latest
     * one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(CheckEvent checkEvent) {
        UiUtils.dismissProgressDialog();
    }
}
