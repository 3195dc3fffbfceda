/*
 * Binder interface for controlling an ad manager. It covers listener registration, the ad unit id
 * and plugin identity, volume, mute and autoplay, play, stop and release, and queries for the
 * current state and the collected app events.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.fu;
import com.google.android.gms.internal.ads.xv;

import wrapper.WrappedContext;

import java.util.List;

public interface MobileAdsManager extends IInterface {

	public void setPlaybackListener(AppEventListener appEventListener);
	public void setVolume(float volume);
	public void setMuted(boolean muted);
	public void setAdMetadataListener(fu adMetadataListener);
	public void setAdEventListener(AdEventListener adListener);
	public void stop();
	public void setAutoPlay(boolean autoPlay);
	public void setAdUnitWithContext(WrappedContext wrappedContext, String adUnitId);
	public void setAppEventListener(xv appEventListener);
	public void setAdUnitId(String adUnitId);
	public void play();
	public void setPluginAlias(String pluginAlias);
	/**
	 * The id comes before the context here, the reverse of setAdUnitWithContext, and it may be
	 * null; this method and setPluginName are the only members that declare RemoteException.
	 */
	public void setAdUnitWithWrapper(@Nullable String str, WrappedContext wrappedContext) throws RemoteException;
	public float getVolume();
	public boolean isMuted();
	public String getAdUnitId();
	public void setPluginName(@Nullable String str) throws RemoteException;
	/**
	 * The raw List return type does not fix the element type.
	 */
	public List getAppEvents();
	public void release();
}
