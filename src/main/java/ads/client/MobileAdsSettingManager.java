/*
 * Declares the Binder interface, via IInterface, for ad settings that are not tied to one ad:
 * volume and mute, initialization, inspector opening, listener and callback registration, and
 * start/stop. Of its methods, only openAdInspector and setPackageName declare RemoteException.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.as;
import com.google.android.gms.internal.ads.tt;

import java.util.List;

import wrapper.ObjectWrapper;

public interface MobileAdsSettingManager extends IInterface {
    void clearSettings();

    float getAppVolume();

    String getVersionString();

    void initialize(ObjectWrapper wrapper, String value);

    boolean isAppMuted();

    void openAdInspector(@Nullable String value, ObjectWrapper wrapper) throws RemoteException;

    void setAppMuted(boolean muted);

    /**
     * The interface sets no range for the float volume, so any bounds checking is left to the
     * implementation.
     */
    void setAppVolume(float volume);

    void setFullScreenListener(tt listener);

    void setOnAdMetadataListener(as listener);

    void setSettings(VersionInfo versionInfo);

    void setPackageName(@Nullable String packageName) throws RemoteException;

    void setVersion(String version);

    void setTag(String tag);

    void setEnabled(boolean enabled);

    void setSettingsCallback(SettingsCallback callback);

    void start();

    void stop();

    /**
     * Returns a raw List, so element types are not checked at compile time.
     */
    List getEntries();
}
