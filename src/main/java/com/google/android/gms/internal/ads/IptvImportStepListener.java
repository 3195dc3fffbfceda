package com.google.android.gms.internal.ads;

import java.util.List;

import app.iptv.SubtitleRetryTask;
import app.iptv2.IptvParseListener;
import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.zenvevik.mobile.iptv.MobileIptvViewModel;

/**
 * The app's parse listener of one step of the phone IPTV import chain
 * (MobileIptvViewModel.importNext). It carries the source list, the index of this source and the
 * sync generation of the model; whether the source parses or fails, the chain moves on to the next
 * source (SubtitleRetryTask, kind 0 after success, 1 after failure).
 */
public final class IptvImportStepListener implements IptvParseListener {
    public List sources;
    public int index;
    public int generation;
    public Object model;

    @Override
    public final void onParseProgress(String name, int progress) {
        ((MobileIptvViewModel) model).onParseProgress(name, progress);
    }

    @Override
    public final void onParseCompleted(ServerEntity serverEntity, int count) {
        MobileIptvViewModel.dispatchTask((MobileIptvViewModel) model, new SubtitleRetryTask(this, sources, index, generation, 0));
    }

    @Override
    public final void onParseFailed(String message) {
        MobileIptvViewModel.dispatchTask((MobileIptvViewModel) model, new SubtitleRetryTask(this, sources, index, generation, 1));
    }
}
