/*
 * Reacts to one LiveData emission, with type choosing the branch: 0 handles a login result on a
 * LoginActivity, 1 handles a send-code result on a LoginActivity, and any other value handles a
 * list of video sources on a VodInfoActivity. Each branch first drops the activity's observers
 * from the LiveData it was watching, so an instance acts on a single emission. What extra holds
 * also depends on type: a LoginEvent, a BaseEntity whose message is shown if sending fails, or a
 * SeriesEntity.
 */
package app.list;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;


import app.vod.VodInfoLoadTask;

import java.util.List;

import org.drive_hunter.R;

import xyz.zenvevik.core.player.VideoSourceSelector;
import xyz.zenvevik.feature.auth.login.LoginActivity;
import xyz.zenvevik.feature.auth.login.RoleActivity;
import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.event.LoginEvent;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;
import app.dialog.AppDialogs;

/**
 * The fields are fixed at construction, and onChanged casts activity, extra and the emitted value
 * to match type, so a wrong pairing throws ClassCastException.
 */
public final class AuthResultObserver implements Observer {
    public final int type;
    public final BaseActivity activity;
    public final Object extra;

    public AuthResultObserver(BaseActivity activity, Object extra, int type) {
        this.type = type;
        this.activity = activity;
        this.extra = extra;
    }

    @Override
    public void onChanged(Object res) {
        switch (this.type) {
            case 0: {
                LoginActivity instance = (LoginActivity) this.activity;
                LoginEvent event = (LoginEvent) this.extra;
                BaseEntity response = (BaseEntity) res;
                String[] names = LoginActivity.EMAIL_DOMAINS;
                // Removing the observers first keeps a later post to liveLogin from running this
                // branch again.
                instance.viewModel.liveLogin.removeObservers(instance);
                UiUtils.dismissProgressDialog();
                // Only code 200 counts as success; any other code shows the server message and
                // leaves the login screen open.
                if (response.getCode() != 200) {
                    AppDialogs.showErrorDialog(instance, response.getMsg());
                    return;
                }
                // On success the account from the LoginEvent is remembered, sync starts,
                // RoleActivity opens and the login activity closes.
                instance.saveEmailHistory(event.getAccount());
                RemoteApiHelper.getInstance().startSyncThread();
                Intent intent = new Intent();
                intent.setClass(instance, RoleActivity.class);
                instance.startActivity(intent);
                // RESULT_OK is set before finish() so the calling activity receives it.
                instance.setResult(Activity.RESULT_OK);
                instance.finish();

                return;
            }
            case 1: {
                LoginActivity instance2 = (LoginActivity) this.activity;
                BaseEntity response = (BaseEntity) res;
                String[] names = LoginActivity.EMAIL_DOMAINS;
                UiUtils.dismissProgressDialog();
                instance2.viewModel.liveSendCode.removeObservers(instance2);
                // On success the login panel fades out over 300 ms, and LoginStepRunnable step 25
                // runs only once the fade ends.
                if (response.getCode() == 200) {
                    instance2.loginViews.root.animate().alpha(0.0f).setDuration(300).withEndAction(new LoginStepRunnable(instance2, 25));
                    return;
                } else {
                    instance2.loginViews.emailInput.requestFocus();
                    // The error text comes from extra, which is the login response that triggered
                    // this send-code request, not from the send-code response itself.
                    AppDialogs.showErrorDialog(instance2, ((BaseEntity) this.extra).getMsg());
                    instance2.loginViews.emailContainer.setBackgroundResource(R.drawable.shape_radius_et_error_nf);
                    return;
                }
            }
            default: {
                VodInfoActivity vodActivity = (VodInfoActivity) this.activity;
                SeriesEntity series = (SeriesEntity) this.extra;
                List sources = (List) res;
                int defaultValue = VodInfoActivity.DEFAULT_VALUE;
                vodActivity.viewModel.liveVideoSource.removeObservers(vodActivity);
                // A null source list leaves lastUrl unchanged and starts no load.
                if (sources != null) {
                    // pickDefaultSource chooses lastUrl, then VodInfoLoadTask type 1 runs on its
                    // own thread so the load stays off the main thread.
                    vodActivity.lastUrl = VideoSourceSelector.pickDefaultSource(sources);
                    new Thread(new VodInfoLoadTask(vodActivity, series, 1)).start();
                }
                return;
            }
        }
    }
}
