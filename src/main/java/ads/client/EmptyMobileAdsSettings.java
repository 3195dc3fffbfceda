/*
 * A MobileAdsSettingsBase that accepts every call but keeps no state beyond settingsManager. Apart
 * from setSettingsManager, which stores its argument, setters and lifecycle calls return at once.
 * Getters report fixed values: full volume, not muted, an empty version string and no adapter
 * statuses. initializeDeferred is the only other call with an effect: it logs and then schedules a
 * SettingsRunnable on util.MainHandler.handler.
 */
package ads.client;

import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.fu;
import com.google.android.gms.internal.ads.xv;

import app.receivers.SettingsRunnable;

import java.util.Collections;
import java.util.List;

public final class EmptyMobileAdsSettings extends MobileAdsSettingsBase {
    /**
     * Written only by setSettingsManager and never read in this class; it stays null until that
     * call is made.
     */
    public fu settingsManager;

    @Override
    public final void setAdListener(ResultListener listener) {
    }

    @Override
    public final void setAppVolume(float volume) {

    }

    @Override
    public final void setAppMuted(boolean muted) {

    }

    @Override
    public final void setSettingsManager(fu settingsManager) {
        this.settingsManager = settingsManager;
    }

    @Override
    public final void setOnInitListener(InitListener listener) {
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final void setTestDeviceEnabled(boolean enableTestDevice) {
    }

    @Override
    public final void initializeAdapter(wrapper.WrappedContext adapterView, String adClientId) {
    }

    @Override
    public final void setRequestConfiguration(xv config) {
    }

    @Override
    public final void setPublisherId(String publisherId) {
    }

    @Override
    public final void initializeDeferred() {
        util.Logger.log("The initialization is not processed because MobileAdsSettingsManager is not created successfully.");
        // The runnable is built from this instance and the value 21, and it is posted rather than
        // run, so it executes after initializeDeferred has returned to its caller.
        util.MainHandler.handler.post(new SettingsRunnable(this, 21));
    }

    @Override
    public final void setVersionString(String versionString) {
    }

    @Override
    public final void openDebugMenu(@Nullable String s, wrapper.WrappedContext wrappedContext) throws RemoteException {
    }

    @Override
    public final float getAppVolume() {
        // 1.0f is reported whatever was passed to setAppVolume, since that setter keeps nothing.
        return 1.0f;
    }

    @Override
    public final boolean isAppMuted() {
        return false;
    }

    @Override
    public final String getVersionString() {
        return "";
    }

    @Override
    public final void setAppId(@Nullable String s) throws RemoteException {
    }

    @Override
    public final List getAdapterStatuses() {
        // Collections.emptyList() is immutable, so a caller that tries to add to the returned list
        // gets UnsupportedOperationException.
        return Collections.emptyList();
    }

    @Override
    public final void destroy() {
    }
}
