/*
 * Shows the user page: the unid from PreferenceStore, the plan, account and expiry from the cached
 * check result, and the saved role's name and avatar. initView fills the page once. The sticky
 * CheckEvent handler repaints it while the fragment is started, because the fragment registers on
 * the EventBus in onStart and unregisters in onStop. The logout button clears the session through
 * LogoutClickListener, and initData asks RemoteApiHelper to check the app version.
 */
package account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.sports.FocusChangeListener;
import callbacks.FragmentActionListener;

import app.ui.binding.UserBinding;

import app.dispatch.MultiKeyListener;

import org.drive_hunter.R;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

import xyz.dortavo.api.entity.RoleEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.AvatarUtils;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.RemainingDayManager;
import xyz.dortavo.utils.entity.CheckResultEntity;
import xyz.dortavo.utils.event.CheckEvent;
import xyz.dortavo.utils.event.RemainingDayEvent;
import xyz.dortavo.view.base.BaseFragment;

public class UserFragment extends BaseFragment {
    public final androidx.viewbinding.ViewBinding getViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false, so the fragment framework attaches the returned root itself.
        return UserBinding.inflate(layoutInflater, viewGroup, false);
    }

    /**
     * Gives initial focus to the logout button.
     */
    public final void focus() {
        ((UserBinding) binding).logout.requestFocus();
    }

    public final void initView() {
        AppUtils.logScreenView("UserPage");
        ((UserBinding) binding).titleBar.tvPageTitle.setText(getString(R.string.my));
        AppState p = AppState.getInstance();
        p.getClass();
        ((UserBinding) binding).preUid.setVisibility(View.VISIBLE);
        ((UserBinding) binding).userId.setVisibility(View.VISIBLE);
        // An empty string is used when no unid is stored; it is shown as the id and as the
        // fallback user name.
        String unid = PreferenceStore.getInstance().getString("flutter.spUnid", "");
        ((UserBinding) binding).userId.setText(unid);
        CheckResultEntity checkResult = AppState.getInstance().getCheckResult();
        String str = "";
        // A null or empty product name shows the free trial text, and a null expiry shows as
        // blank. With no check result at all, only the plan is set, so the account and expiry keep
        // their layout text.
        if (checkResult != null) {
            ((UserBinding) binding).plan.setText(checkResult.getProductName() == null || checkResult.getProductName().isEmpty() ? getString(R.string.free_trial) : checkResult.getProductName());
            ((UserBinding) binding).account.setText(checkResult.getUsername());
            ((UserBinding) binding).expireDate.setText(checkResult.getExpired() != null ? checkResult.getExpired() : str);
        } else {
            ((UserBinding) binding).plan.setText(getString(R.string.free_trial));
        }
        // Reads the role that logout removes. When a role is present, its name and avatar are
        // shown and the early return skips the defaults below.
        RoleEntity roleEntity = PreferenceStore.getInstance().getObject(RoleEntity.class, "flutter.role_entity");
        if (roleEntity != null) {
            ((UserBinding) binding).userName.setText(roleEntity.getName());
            ((UserBinding) binding).avatar.setImageResource(AvatarUtils.getAvatarRes(roleEntity.getAvatarId()));
            return;
        }
        ((UserBinding) binding).avatar.setImageResource(AvatarUtils.getDefaultAvatar());
        ((UserBinding) binding).userName.setText(unid);
    }

    /**
     * Being sticky, the last CheckEvent posted with postSticky is delivered as soon as onStart
     * registers. Removing it stops the same event from being delivered again on the next onStart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CheckEvent checkEvent) {
        EventBus.getDefault().removeStickyEvent(checkEvent);
        String unid = PreferenceStore.getInstance().getString("flutter.spUnid", "");
        ((UserBinding) binding).userId.setText(unid);
        RoleEntity roleEntity = PreferenceStore.getInstance().getObject(RoleEntity.class, "flutter.role_entity");
        if (roleEntity != null) {
            ((UserBinding) binding).userName.setText(roleEntity.getName());
            ((UserBinding) binding).avatar.setImageResource(AvatarUtils.getAvatarRes(roleEntity.getAvatarId()));
        } else {
            ((UserBinding) binding).avatar.setImageResource(AvatarUtils.getDefaultAvatar());
            ((UserBinding) binding).userName.setText(unid);
        }
        // Refreshes the remaining-day state for the hosting activity each time a check result
        // arrives.
        RemainingDayManager.getInstance().refresh(requireActivity());
        CheckResultEntity checkResultEntity = checkEvent.checkResultEntity;
        // A null result, like the one posted on logout, leaves the plan, expiry and account text
        // as they were.
        if (checkResultEntity != null) {
            ((UserBinding) binding).plan.setText(checkResultEntity.getProductName() == null || checkResultEntity.getProductName().isEmpty() ? getString(R.string.free_trial) : checkResultEntity.getProductName());
            ((UserBinding) binding).expireDate.setText(checkResultEntity.getExpired() != null ? checkResultEntity.getExpired() : "");
            ((UserBinding) binding).account.setText(checkResultEntity.getUsername());
        }
    }

    public final void initListener() {
        ((UserBinding) binding).headLayout.setOnFocusChangeListener(new FocusChangeListener(this, 2));
        ((UserBinding) binding).headLayout.setOnClickListener(new FragmentActionListener(this, 4));
        ((UserBinding) binding).logout.setOnClickListener(new LogoutClickListener());
        ((UserBinding) binding).logout.setOnKeyListener(new MultiKeyListener(this, 2));
    }

    public final void initData() {
        RemoteApiHelper.getInstance().checkAppVersion();
    }

    public final void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop keeps the handlers, which write to binding,
        // to the time the view exists and is started.
        EventBus.getDefault().register(this);
    }

    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RemainingDayEvent remainingDayEvent) {
        EventBus.getDefault().removeStickyEvent(remainingDayEvent);
    }
}
