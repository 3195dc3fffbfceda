/*
 * Receives IVideoLifecycleCallbacks transactions through Q2 and turns each code into a listener
 * call. Each listener method then delegates to the VideoEventCallbacks given at construction. Only
 * the mute code reads an argument from the incoming parcel.
 */
package ads.client;

import android.os.Parcel;

import com.google.android.gms.internal.ads.aj;
import com.google.android.gms.internal.ads.zi;

import sdk.VideoEventCallbacks;

public final class VideoLifecycleStub extends zi implements VideoLifecycleListener {

	public final VideoEventCallbacks callbacks;

	/**
	 * A null videoEventCallbacks is stored as given, and each forwarded event would then throw
	 * NullPointerException.
	 */
	public VideoLifecycleStub(VideoEventCallbacks videoEventCallbacks) {
		super("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
		callbacks = videoEventCallbacks;
	}

	@Override
	public final void onVideoMute(boolean z) {
		callbacks.onVideoMute(z);
	}

	/**
	 * Codes 1 to 4 map to start, play, pause and end, and code 5 maps to mute; any other code
	 * returns false and leaves parcel2 unwritten.
	 */
	@Override
	public final boolean Q2(int i, Parcel parcel, Parcel parcel2) {
		if (i == 1) {
			onVideoStart();
		} else if (i == 2) {
			onVideoPlay();
		} else if (i == 3) {
			onVideoPause();
		} else {
			if (i != 4) {
				if (i != 5) return false;

				ClassLoader classLoader = aj.a;
				// The mute flag arrives as an int, and any nonzero value counts as true, so 2
				// reads as muted.
				boolean z = parcel.readInt() != 0;

				aj.e(parcel);
				onVideoMute(z);
				parcel2.writeNoException();
				// The mute branch writes its own writeNoException and returns early, so it skips
				// the shared write below.
				return true;
			}
			onVideoEnd();
		}

		// Codes 1 to 4 all end up here for the success write.
		parcel2.writeNoException();
		return true;
	}

	@Override
	public final void onVideoStart() {
		callbacks.onVideoStart();
	}

	@Override
	public final void onVideoPlay() {
		callbacks.onVideoPlay();
	}

	@Override
	public final void onVideoPause() {
		callbacks.onVideoPause();
	}

	@Override
	public final void onVideoEnd() {
		callbacks.onVideoEnd();
	}
}
