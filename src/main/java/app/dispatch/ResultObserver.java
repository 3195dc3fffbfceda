/*
 * Handles the LiveData results for the login screen and for the live and video search screens;
 * kind picks the branch and fixes the target and payload types. Kinds 0 and 1 finish a login or a
 * code send on LoginActivity. Kind 1 is built by LoginObserver after a 404 login and carries that
 * login's entity. Kinds 4, 7 and 8 fill channel or video lists from the list received. Any other
 * kind does nothing.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.drive_hunter.R;

import app.live2.ChannelRefreshTask;
import app.live2.LiveChannelPanel;
import app.ui.binding.LiveSearchActivityBinding;
import app.ui.binding.MobileSearchBinding;
import app.dialog.AppDialogs;
import xyz.zenvevik.feature.auth.login.LoginActivity;
import xyz.zenvevik.feature.auth.login.RoleActivity;
import xyz.zenvevik.mobile.catalog.VideoAdapter;
import xyz.zenvevik.mobile.search.LiveChannelAdapter;
import xyz.zenvevik.mobile.search.MobileLiveSearchActivity;
import xyz.zenvevik.mobile.search.MobileSearchActivity;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.event.LoginEvent;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;

public final class ResultObserver implements Observer {

    public final int kind;
    public final Object target;
    public final Object payload;

    // kind selects the branch of onChanged; target and payload are the objects that branch works on.
    public ResultObserver(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onChanged(Object t) {
        switch (kind) {
            case 0: {
                BaseEntity entity = (BaseEntity) t;
                LoginActivity activity = (LoginActivity) target;
                // As in the login observers, detaching every observer first means a later emission
                // of the same LiveData will not re-enter this branch.
                activity.viewModel.liveLogin.removeObservers(activity);
                UiUtils.dismissProgressDialog();
                if (entity.getCode() == 200) {
                    // The account saved comes from the LoginEvent payload, not from any input
                    // field.
                    activity.saveEmailHistory(((LoginEvent) payload).getAccount());
                    // Sync starts and RoleActivity is launched before this activity sets its
                    // result and finishes.
                    RemoteApiHelper.getInstance().startSyncThread();
                    activity.startActivity(new Intent(activity, RoleActivity.class));
                    // RESULT_OK tells the caller the login finished.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    AppDialogs.showErrorDialog(activity, entity.getMsg());
                }
                break;
            }
            case 1: {
                BaseEntity entity = (BaseEntity) t;
                LoginActivity activity = (LoginActivity) target;
                UiUtils.dismissProgressDialog();
                activity.viewModel.liveSendCode.removeObservers(activity);
                if (entity.getCode() == 200) {
                    activity.loginViews.root.animate().alpha(0.0F).setDuration(300L)
                            .withEndAction(new LoginUiTask(activity, 23)).start();
                } else {
                    activity.loginViews.emailInput.requestFocus();
                    // The message shown is the original login entity's from the payload, not the
                    // send-code entity's, so the user sees why login failed.
                    AppDialogs.showErrorDialog(activity, ((BaseEntity) payload).getMsg());
                    activity.loginViews.emailContainer.setBackgroundResource(R.drawable.shape_radius_et_error_nf);
                }
                break;
            }
            case 4: {
                List list = (List) t;
                LiveChannelPanel controller = (LiveChannelPanel) target;
                controller.channelAdapter.groupName = (String) payload;
                controller.viewBinding.searchResultTitle.setVisibility(View.VISIBLE);
                controller.viewBinding.liveChannels.setVisibility(View.VISIBLE);
                controller.viewBinding.searchResultCount.setVisibility(View.VISIBLE);
                // Both lists are cleared and the group index is reset to 0, and the adapter is
                // told, before the new list is checked, so a null or empty result leaves the panel
                // empty with a count of 0.
                ArrayList pages = controller.channelGroups;
                pages.clear();
                ArrayList items = controller.channelRows;
                items.clear();
                controller.selectedChannelGroup = 0;
                controller.channelAdapter.notifyDataSetChanged();
                if (list != null && !list.isEmpty()) {
                    // The count shows the whole result, while items holds only the first page. For
                    // example, 19 channels display 19 but fill just the first chunk.
                    controller.viewBinding.searchResultCount.setText(String.valueOf(list.size()));
                    // split the channels into pages of 8 and show the first one
                    pages.addAll(LiveChannelPanel.splitIntoChunks(list, 8));
                    // Reading index 0 is reached only when the list is non-empty.
                    items.addAll((Collection) pages.get(0));
                    controller.channelAdapter.notifyDataSetChanged();
                    controller.viewBinding.root.post(new ChannelRefreshTask(controller, 1));
                } else {
                    controller.viewBinding.searchResultCount.setText(String.valueOf(0));
                }
                break;
            }
            case 7: {
                List list = (List) t;
                BaseActivity activity = (MobileLiveSearchActivity) target;
                LiveChannelAdapter adapter = (LiveChannelAdapter) payload;
                // The adapter's own list is cleared in place, so a null result empties it and
                // hides the results layout.
                ArrayList items = adapter.items;
                items.clear();
                if (list != null) {
                    items.addAll(list);
                }
                adapter.notifyDataSetChanged();
                ((LiveSearchActivityBinding) activity.binding).resultsLayout
                        .setVisibility(list != null && !list.isEmpty() ? View.VISIBLE : View.GONE);
                break;
            }
            case 8: {
                // The list goes to setItems unchanged, null included; the adapter decides how to
                // handle it.
                List list = (List) t;
                BaseActivity activity = (MobileSearchActivity) target;
                ((VideoAdapter) payload).setItems(list);
                // The recommendations belong to the home page: their title shows with them (the
                // results pane is the search's, shown by submitSearch).
                ((MobileSearchBinding) activity.binding).recommendTitle.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

}
