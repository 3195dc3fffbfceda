/*
 * Handles the result of a role fetch and finishes by updating an icon view on the UI thread. An
 * error, missing data or an empty role list shows the default avatar. Otherwise it stores the
 * first role and its id, queues work keyed by that id, and hands the role and the icon view to an
 * ActionRunnable.
 */
package xyz.zenvevik.legacy.main;

import android.app.Activity;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;

import app.tasks.ActionRunnable;

import background.DbExecutors;

import app.player.DispatchRunnable;

import java.lang.reflect.Type;
import java.util.List;

import callback.ResultCallback;

import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.RoleEntity;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.JsonUtils;

public final class RoleFetchCallback implements ResultCallback {
    public final Activity activity;
    public final ImageView iconView;

    public RoleFetchCallback(Activity activity0, ImageView imageView) {
        activity = activity0;
        iconView = imageView;
    }

    @Override
    public final void onError(String e) {
        activity.runOnUiThread(new ImageIconSetter(iconView, 2));
    }

    @Override
    public final void onSuccess(Object obj) {
        BaseEntity baseEntity = (BaseEntity) obj;
        if (baseEntity == null || baseEntity.getData() == null) {
            activity.runOnUiThread(new ImageIconSetter(iconView, 0));
            return;
        }
        // The anonymous TypeToken subclass keeps the List<RoleEntity> element type, which Gson
        // needs in order to build RoleEntity objects rather than generic maps.
        Type type = new TypeToken<List<RoleEntity>>() {}.getType();
        Object result = JsonUtils.gson.fromJson(baseEntity.getData(), type);

        List<RoleEntity> roleList = (List<RoleEntity>) result;
        // Gson can return null, for example for a JSON null, so both null and an empty list fall
        // back to the default avatar.
        if (roleList == null || roleList.isEmpty()) {
            activity.runOnUiThread(new ImageIconSetter(iconView, 1));
            return;
        }
        RoleEntity role = roleList.get(0);
        PreferenceStore.getInstance().putObject(role, "flutter.role_entity");
        PreferenceStore.getInstance().putString("flutter.selectRoles", role.getId());
        RecordRepository recordRepository = RecordRepository.getInstance();
        // The id is read back from PreferenceStore, with an empty default, rather than taken from
        // role.getId(), and the same read is repeated for the DbExecutors task.
        recordRepository.executor.execute(new ActionRunnable(recordRepository, PreferenceStore.getInstance().getString("flutter.selectRoles", ""), 19));
        // This is a double-checked guard. The unlocked test skips the lock once initialized is set
        // or while instance is null, and the test inside the lock makes concurrent successes
        // submit the DispatchRunnable only once.
        if (!DbExecutors.initialized && DbExecutors.instance != null) {
            synchronized (DbExecutors.class) {
                if (!DbExecutors.initialized) {
                    DbExecutors.executor.execute(new DispatchRunnable(PreferenceStore.getInstance().getString("flutter.selectRoles", ""), 19));
                    DbExecutors.initialized = true;
                }
            }
        }
        activity.runOnUiThread(new ActionRunnable(iconView, role, 9));
    }
}
