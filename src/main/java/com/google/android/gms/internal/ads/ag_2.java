package com.google.android.gms.internal.ads;

import android.net.ConnectivityManager;
import android.net.Network;

import app.live.LivePlaybackSession;

/**
 * App lambda group parked in this package (R8 name). Only kind 7 is written out: the default
 * network callback of LivePlaybackSession. Callbacks arrive off the main thread, so the session
 * work is posted to its main handler.
 */
public final class ag_2 extends ConnectivityManager.NetworkCallback {
    public final Object a;
    public final int b;

    public ag_2(Object owner, int kind) {
        this.a = owner;
        this.b = kind;
    }

    @Override
    public final void onAvailable(Network network) {
        if (b == 7) {
            LivePlaybackSession session = (LivePlaybackSession) a;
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
        if (b == 7) {
            LivePlaybackSession session = (LivePlaybackSession) a;
            session.mainHandler.post(() -> {
                ConnectivityManager manager = session.connectivityManager;
                if (!session.closed && session.active && manager != null && manager.getActiveNetwork() == null) {
                    session.onNetworkLost();
                }
            });
        }
    }
}
