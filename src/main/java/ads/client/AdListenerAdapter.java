/*
 * Forwards ad lifecycle events from an AdListenerBase to the AdCallbacks listener given at
 * construction. Loaded, closed, left-application, opened, clicked and overlay-closed events reach
 * the listener only when it is non-null. The load-failure, impression and swipe-gesture overrides
 * have empty bodies.
 */
package ads.client;

import sdk.AdCallbacks;

public final class AdListenerAdapter extends AdListenerBase {

	public final AdCallbacks listener;

	public AdListenerAdapter(AdCallbacks listener) {
		this.listener = listener;
	}

	@Override
	public final void onAdLoaded(AdLoadedInfo info) {
		// The local copy and the null check guard each forward, so a null listener turns every
		// event into a no-op instead of a NullPointerException.
		AdCallbacks adListener = listener;
		if (adListener != null) {
			// The loaded info goes through toAdInfo before it reaches the callback.
			adListener.onAdLoaded(info.toAdInfo());
		}
	}

	@Override
	public final void onAdFailedToLoad( int i) {
		
	}

	@Override
	public final void onAdClosed() {
		AdCallbacks adListener = listener;
		if (adListener != null) {
			adListener.onAdClosed();
		}
	}

	@Override
	public final void onAdImpression() {

	}

	@Override
	public final void onAdLeftApplication() {
		AdCallbacks adListener = listener;
		if (adListener != null) {
			adListener.onAdLeftApplication();
		}
	}

	@Override
	public final void onAdOpened() {
		AdCallbacks adListener = listener;
		if (adListener != null) {
			adListener.onAdOpened();
		}
	}

	@Override
	public final void onAdClicked() {
		AdCallbacks adListener = listener;
		if (adListener != null) {
			adListener.onAdClicked();
		}
	}

	@Override
	public final void onAdSwipeGestureClicked() {

	}

	@Override
	public final void onAdClosedOverlay()  {
		AdCallbacks adListener = listener;
		if (adListener != null) {
			adListener.onAdClosedOverlay();
		}
	}
}
