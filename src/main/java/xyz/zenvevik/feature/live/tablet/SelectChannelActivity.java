/*
 * Landscape channel-picker screen that drives its layout through a LivePresenter with argument 1
 * and releases it on destroy. When attached to a window it sizes the window to match its parent
 * and anchors it at the bottom. It uses the start side for language tags containing "ar" and the
 * end side otherwise.
 */
package xyz.zenvevik.feature.live.tablet;

import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.viewbinding.ViewBinding;

import app.binding.IptvBinding;
import app.live.ui.LivePresenter;

import xyz.dortavo.api.viewmodel.LiveViewModel;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.view.base.NonContentActivity;

public class SelectChannelActivity extends BaseActivity<LiveViewModel, ViewBinding> implements NonContentActivity {

    public final LivePresenter channelController = new LivePresenter();

    @Override
    public ViewBinding getViewBinding() {
        return IptvBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public void initView() {
        // Orientation is requested before the presenter binds the layout.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        IptvBinding binding = (IptvBinding) this.binding;
        channelController.bind(this, viewModel, binding, 1);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // START and END resolve against the layout direction, so this branch only decides which
        // logical side the window hugs.
        if (AppState.getInstance().getLanguageTag().contains("ar")) {
            layoutParams.gravity = Gravity.BOTTOM | Gravity.START;
        } else {
            layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        }
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        // The modified attributes must be set back on the window for the new gravity and size to
        // apply.
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onDestroy() {
        channelController.release();
        super.onDestroy();
    }
}
