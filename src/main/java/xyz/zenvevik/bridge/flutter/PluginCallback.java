/*
 * Forwards ad, record-loading and Firebase token callbacks to MobilePlugin.
 */
package xyz.zenvevik.bridge.flutter;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import xyz.zenvevik.feature.ads.AdCallback;
import xyz.dortavo.api.database.record.RecordsCallback;
import xyz.dortavo.api.entity.MobileBaseEntity;

public final class PluginCallback implements RecordsCallback, AdCallback, OnCompleteListener<String> {

    public final MobilePlugin plugin;

    public PluginCallback(MobilePlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public final void onAdFinished() {
        // Skips the event when no sink owner is set. Otherwise PluginTask type 1 sends "complete"
        // on the main thread.
        if (plugin.sink.owner != null) {
            new Handler(Looper.getMainLooper()).post(new PluginTask(plugin, 1));
        }
    }

    @Override
    public final void onComplete(Task<String> task) {
        // A failed token task sends nothing to Flutter.
        if (task.isSuccessful()) {
            plugin.invokeFlutterMethod("getFirebaseToken", MobileBaseEntity.successResult(task.getResult()));
        }
    }

    @Override
    public final void onRecordsLoaded(List records) {
        plugin.invokeFlutterMethod("getAllRecord", MobileBaseEntity.successList(records));
    }
}
