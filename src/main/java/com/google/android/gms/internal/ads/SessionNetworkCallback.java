package com.google.android.gms.internal.ads;

import android.net.ConnectivityManager;
import android.net.Network;

import app.live.LivePlaybackSession;

/**
 * The app's lambda group of network callbacks. Only kind 7 is written out: the default network
 * callback of LivePlaybackSession. Callbacks arrive off the main thread, so the session
 * work is posted to its main handler.
 */
public final class SessionNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final Object owner;
    public final int kind;

    public SessionNetworkCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onAvailable(Network network) {
        if (kind == 7) {
            LivePlaybackSession session = (LivePlaybackSession) owner;
            session.mainHandler.post(() -> {
                // Only a session that stopped for the lost network restarts.
                if (!session.closed && session.active && session.networkWaiting) {
                    session.startPlayback();
                }
            });
        }
    }

    @Override
    public final void onLost(Network network) {
        if (kind == 7) {
            LivePlaybackSession session = (LivePlaybackSession) owner;
            session.mainHandler.post(() -> {
                ConnectivityManager manager = session.connectivityManager;
                if (!session.closed && session.active && manager != null && manager.getActiveNetwork() == null) {
                    session.onNetworkLost();
                }
            });
        }
    }
}
