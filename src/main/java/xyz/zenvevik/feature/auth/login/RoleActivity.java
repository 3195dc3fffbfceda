/*
 * Shows the user's roles after login and applies the chosen one. initView creates the adapter over
 * the shared roles list, and initListener then attaches the item listener, so it depends on
 * initView having set roleAdapter. initData shows a progress dialog and requests the roles, and
 * ChangeObserver handles the liveRoleList result. Choosing a role, or Back with roles loaded,
 * stores it, starts the version check, record fetch and sync tasks, and finishes with RESULT_OK.
 */
package xyz.zenvevik.feature.auth.login;

import android.view.KeyEvent;

import java.util.ArrayList;

import app.binding.RoleActivityBinding;

import app.list.RoleListAdapter;
import app.list.ChangeObserver;
import app.list.ItemClickListener;

import androidx.viewbinding.ViewBinding;

import xyz.dortavo.api.database.live.LiveHistorySyncTask;
import xyz.dortavo.api.database.live.LiveRecordManager;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.entity.RoleEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.viewmodel.RoleViewModel;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.SpacesItemHorDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;

public class RoleActivity extends BaseActivity<RoleViewModel, ViewBinding> {
    public static final int DEFAULT_ROLE_TYPE = 0;
    /**
     * The adapter holds this list by reference, so it is filled in place rather than replaced.
     */
    public final ArrayList<RoleEntity> roles = new ArrayList<>();
    public RoleListAdapter roleAdapter;

    @Override
    public final ViewBinding getViewBinding() {
        return RoleActivityBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final void initData() {
        super.initData();
        UiUtils.showProgressDialog(this);
        viewModel.getRoleList();
        viewModel.liveRoleList.observe(this, new ChangeObserver(this, 0));
    }

    @Override
    public final void initListener() {
        super.initListener();
        roleAdapter.setOnItemListener(new ItemClickListener(this, 0));
    }

    @Override
    public final void initView() {
        // Adds 30 of horizontal spacing between role items.
        SpacesItemHorDecoration itemHorDecoration = new SpacesItemHorDecoration(30);
        ((RoleActivityBinding) binding).rv.addItemDecoration(itemHorDecoration);
        roleAdapter = new RoleListAdapter(1, this, roles);
        ((RoleActivityBinding) binding).rv.setAdapter(roleAdapter);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with roles loaded applies the first role, and with none it just finishes. In both
        // cases the event still goes on to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (roles.isEmpty()) {
                finish();
            } else {
                selectRole(roles.get(0));
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    public final void selectRole(RoleEntity role) {
        // The id is saved as a string and the whole entity as an object, both before the version
        // check, record fetch and sync tasks are started.
        PreferenceStore.getInstance().putString("flutter.selectRoles", String.valueOf(role.getId()));
        PreferenceStore.getInstance().putObject(role,
                "flutter.role_entity");
        RemoteApiHelper.getInstance().checkAppVersion();
        // The play records of the new role are loaded before the two history sync tasks are
        // queued.
        RecordRepository.fetchRecords(true, null);
        LiveRecordManager manager = LiveRecordManager.getInstance();
        manager.executor.execute(new LiveHistorySyncTask(manager, 1));
        manager = LiveRecordManager.getInstance();
        manager.executor.execute(new LiveHistorySyncTask(manager, 0));
        RemoteApiHelper.getInstance().submitDislike();

        // RESULT_OK tells the caller that a role was applied. Back with no roles finishes without
        // setting it.
        setResult(RESULT_OK);
        finish();

    }
}
