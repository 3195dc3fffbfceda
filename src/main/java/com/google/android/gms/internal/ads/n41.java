package com.google.android.gms.internal.ads;

import java.util.List;

import app.iptv.SubtitleRetryTask;
import app.iptv2.IptvParseListener;
import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.zenvevik.mobile.iptv.MobileIptvViewModel;

/**
 * App callback parked in this package (R8 name): the parse listener of one step of the phone IPTV
 * import chain (MobileIptvViewModel.importNext). It carries the source list (a), the index of this
 * source (b) and the sync generation (c) of the model (d); whether the source parses or fails, the
 * chain moves on to the next source (SubtitleRetryTask, kind 0 after success, 1 after failure).
 */
public final class n41 implements IptvParseListener {
    public List a;
    public int b;
    public int c;
    public Object d;

    @Override
    public final void onParseProgress(String name, int progress) {
        ((MobileIptvViewModel) d).onParseProgress(name, progress);
    }

    @Override
    public final void onParseCompleted(ServerEntity serverEntity, int count) {
        MobileIptvViewModel.dispatchTask((MobileIptvViewModel) d, new SubtitleRetryTask(this, a, b, c, 0));
    }

    @Override
    public final void onParseFailed(String message) {
        MobileIptvViewModel.dispatchTask((MobileIptvViewModel) d, new SubtitleRetryTask(this, a, b, c, 1));
    }
}
