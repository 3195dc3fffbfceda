/*
 * Binder interface for video lifecycle events: mute changes, start, play, pause and end.
 */
package ads.client;

import android.os.IInterface;

public interface VideoLifecycleListener extends IInterface {

	void onVideoMute(boolean muted);

	void onVideoStart();

	void onVideoPlay();

	void onVideoPause();

	void onVideoEnd();
	
}
