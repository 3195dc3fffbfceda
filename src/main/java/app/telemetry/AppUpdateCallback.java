/*
 * Implements EpgDao, ResultListener and MethodResult on one object whose Object fields are cast to
 * whatever each callback expects. The view constructor pairs with setViewsVisible. The download
 * callbacks expect transportName to hold the URL, transportContext and event the two halves of the
 * install path, transformer an UpdateListener or null, and encoding a PlayerHelper. error and
 * success overwrite fields with their results.
 */
package app.telemetry;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashMap;

import app.sdk.IptvSdk;
import action.EpgDao;
import app.stream.player.PlayerHelper;
import app.tasks.ActionRunnable;
import galnerio.methodcall.MethodResult;
import update.UpdateListener;
import xyz.dortavo.api.entity.CheckUpdateEntity;
import xyz.dortavo.utils.ApkInstaller;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.ResultListener;
import xyz.dortavo.utils.entity.InstallEntity;
import xyz.dortavo.view.CustomImageView;

/**
 * One class serves several callbacks, and its five Object fields mean different things in each.
 * They hold views from the five-view constructor, strings and a PlayerHelper for the update
 * download, and results from the SQLite callbacks.
 */
public final class AppUpdateCallback implements EpgDao, ResultListener, MethodResult {
    public Object transportContext;
    public Object transportName;
    public Object event;
    public Object transformer;
    public Object encoding;

    public AppUpdateCallback() {

    }

    public AppUpdateCallback(ConstraintLayout constraintLayout, CustomImageView customImageView, TextView textView, TextView textView1, CustomImageView customImageView1) {
        this.transportContext = constraintLayout;
        this.transportName = customImageView;
        this.event = textView;
        this.transformer = textView1;
        this.encoding = customImageView1;
    }

    /**
     * Only the layout and the first image view are toggled; the two text views and the second
     * image view keep their current visibility.
     */
    public void setViewsVisible(boolean visible) {
        // Hidden views are INVISIBLE, so they keep their layout space.
        int hiddenVisibility = View.INVISIBLE;
        ((ViewGroup) this.transportContext).setVisibility(visible?View.VISIBLE:hiddenVisibility);
        ((CustomImageView) this.transportName).setVisibility(visible?View.VISIBLE:hiddenVisibility);
    }

    @Override
    public void error(String message, HashMap details) {
        // The marker string replaces any view stored here, so afterwards setViewsVisible would
        // fail its CustomImageView cast on this object.
        this.transportName = "sqlite_error";
        this.event = message;
        this.transformer = details;
    }

    @Override
    public void onProgress(int progress) {
        int selectedIndex = ((PlayerHelper)this.encoding).selectedIndex;
        // Posts only when the index changes, so repeated reports are dropped: progress 40, 40, 41
        // posts two ActionRunnables, each with code 21, to the Handler held in
        // PlayerHelper.player.
        if (selectedIndex != progress) {
            ((PlayerHelper)this.encoding).selectedIndex = progress;

            ((Handler)((PlayerHelper)this.encoding).player).post(new ActionRunnable(this,
                    (UpdateListener)this.transformer, 21));
        }
    }

    @Override
    public void onSuccess(String filePath) {
        String url = (String)this.transportName;
        // The URL is removed from the SDK on both success and error.
        IptvSdk.getInstance().deleteDownload(url);
        // Plain concatenation with no separator added: "dir/" and "app.apk" give "dir/app.apk".
        String installPath = (String)this.transportContext + (String)this.event;

        // The last argument is true only when getForceUpdate returns exactly 1. The entity is
        // stored under the sp_install_entity key before the listener is told.
        InstallEntity entity = new InstallEntity("", installPath, ((CheckUpdateEntity)((PlayerHelper)this.encoding).target).getVersion(), ((CheckUpdateEntity)((PlayerHelper)this.encoding).target).getFile(), ((CheckUpdateEntity)((PlayerHelper)this.encoding).target).getForceUpdate() == 1);
        PreferenceStore.getInstance().putObject(entity, "sp_install_entity");
        UpdateListener listener = (UpdateListener)this.transformer;
        if (listener != null) {
            listener.onComplete(installPath);
        }
    }

    @Override
    public void onError(Exception exception) {
        String url = (String)this.transportName;
        String installPath = (String)this.transportContext + (String)this.event;

        // Logs before deleting the download, then reports the same prefix and exception text to
        // the listener if one is set.
        ApkInstaller.logWarning("updateAppVersion failed: " + exception.toString() + ", url: " + url + ", filePath: " + installPath);
        IptvSdk.getInstance().deleteDownload(url);
        UpdateListener listener = (UpdateListener)this.transformer;
        if (listener != null) {
            String message = "updateAppVersion failed: " + exception;
            listener.onFailure(message);
        }
    }

    @Override
    public void success(Object result){
        this.transportContext =  result;
    }
}
