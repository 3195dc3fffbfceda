/*
 * Callback for a role request that fills an avatar ImageView. On success it decodes the response
 * data into a RoleEntity list and keeps the first entry. It stores that role and its id in
 * PreferenceStore and queues background work keyed by that id: a LiveActionTask on the record
 * repository's executor every time, and an ActionRunnable on FavoriteStore's executor at most
 * once, gated by FavoriteStore.migrated. View updates are posted to the activity's UI thread,
 * because the callback may run on another thread.
 */
package xyz.zenvevik.feature.home;

import android.app.Activity;
import android.widget.ImageView;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.Executor;

import app.mobile.list.ActionRunnable;
import app.live2.ActionTask;

import callback.ResultCallback;

import ui.FavoriteStore;

import xyz.dortavo.api.database.live.LiveActionTask;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.RoleEntity;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.PreferenceStore;

public final class RoleLoadCallback implements ResultCallback {
    public final Activity activity;
    public final ImageView imageView;

    public RoleLoadCallback(Activity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onFailure(String message) {
        // Mode 2 marks the failure path; the message is not used.
        activity.runOnUiThread(new ImageResourceRunnable(imageView, 2));
    }

    @Override
    public final void onSuccess(Object response) {
        BaseEntity baseEntity = (BaseEntity) response;
        // A null response or null data falls back to the default avatar through mode 0.
        if (baseEntity != null && baseEntity.getData() != null) {
            // The TypeToken subclass keeps the generic List<RoleEntity> type, so Gson
            // builds RoleEntity objects.
            Type type = new RoleListTypeToken().getType();
            List<RoleEntity> roleEntities = JsonUtils.gson.fromJson(baseEntity.getData(), type);
            if (roleEntities != null && !roleEntities.isEmpty()) {
                // Only the first role in the list is used; any others are ignored.
                RoleEntity roleEntity = roleEntities.get(0);
                PreferenceStore.getInstance().putObject(roleEntity, "flutter.role_entity");
                PreferenceStore.getInstance().putString("flutter.selectRoles", String.valueOf(roleEntity.getId()));
                RecordRepository database = RecordRepository.getInstance();
                // The id just stored under "flutter.selectRoles" is read back under the same key
                // and passed to the task.
                String selectRoles = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
                LiveActionTask task = new LiveActionTask(6, database, selectRoles);
                database.executor.execute(task);
                // One-time load for the selected role, guarded by double-checked locking
                if (!FavoriteStore.migrated && FavoriteStore.dao != null) {
                    synchronized (FavoriteStore.class) {
                        if (!FavoriteStore.migrated) {
                            String n = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
                            Executor service = FavoriteStore.executor;
                            ActionRunnable job = new ActionRunnable(n, 7);
                            service.execute(job);
                            FavoriteStore.migrated = true;
                        }
                    }
                }
                // Runs last on the UI thread with the chosen role, after the preferences are
                // written and the background tasks are queued.
                activity.runOnUiThread(new ActionTask(15, imageView, roleEntity));
            } else {
                // Data was present, but it decoded to a null or empty list; mode 1 shows the
                // default avatar.
                activity.runOnUiThread(new ImageResourceRunnable(imageView, 1));
            }
        } else {
            activity.runOnUiThread(new ImageResourceRunnable(imageView, 0));
        }
    }
}
