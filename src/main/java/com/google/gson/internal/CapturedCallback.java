package com.google.gson.internal;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.binding.PlayerSettingsBinding;
import callback.ActionCallback;
import callbacks.ConfirmListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.entity.AudioEntity;
import xyz.dortavo.api.entity.ContentVideoSource;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.api.entity.SubtitleEntity;
import xyz.dortavo.api.media.SubtitleFetchListener;
import xyz.dortavo.download.DownloadManager;
import xyz.dortavo.view.dialog.BindingDialogBuilder;
import xyz.zenvevik.core.player.VideoSourceSelector;
import xyz.zenvevik.feature.live.playback.PlaybackActivity;

/**
 * The app's one-capture callback wrapper; kind picks what it does with the captured target.
 */
public final class CapturedCallback implements SubtitleFetchListener, ActionCallback,
        com.annimon.stream.function.Function, com.annimon.stream.function.Predicate,
        ConsentInformation.OnConsentInfoUpdateFailureListener, BindingDialogBuilder.DialogClick {
    public final int kind;
    public final Object target;

    public CapturedCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSubtitleFetched(List subtitles) {
        // Kind 9: the download bridge's subtitle callback gets name, turbo URL and type.
        DownloadManager.SubtitleCallback callback = (DownloadManager.SubtitleCallback) this.target;
        if (callback == null) {
            return;
        }
        ArrayList<DownloadManager.SubtitleInfo> subtitleList = new ArrayList<>();
        for (SubtitleEntity sub : (List<SubtitleEntity>) subtitles) {
            subtitleList.add(new DownloadManager.SubtitleInfo(sub.getName(), sub.getTurboUrl(), sub.getType()));
        }
        callback.onSubtitleFetched(subtitleList);
    }

    @Override
    public final void onConfirmClick() {
        switch (this.kind) {
            case 29:
                // Clears the cache, then shows the size left.
                app.util4.AppUtils.clearAppData(true);
                ((PlayerSettingsBinding) this.target).tvCacheSize.setText(app.util2.AppUtils.getCacheSizeText());
                return;
            case 16:
                // PlaybackActivity's login-expired dialog: the player is released before the screen closes.
                ((PlaybackActivity) this.target).destroyPlayer();
                ((PlaybackActivity) this.target).finish();
                return;
            default:
                // Kind 21: confirming the login-expired dialog needs nothing more here.
                return;
        }
    }

    @Override
    public final void onCancelClick() {
        if (this.kind == 21) {
            ((Activity) this.target).finish();
        }
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError error) {
        // Kind 13: a failed consent update ends the consent flow of AdMobController.showWhenReady.
        ((androidx.media3.exoplayer.hls.ConsentAndRatioCallback) this.target).onConsentFlowDone(error);
    }

    @Override
    public final Object apply(Object value) {
        // Kind 12: a source's quality label.
        return ((VideoSourceSelector) this.target).qualityLabel((ContentVideoSource) value);
    }

    @Override
    public final boolean test(Object value) {
        switch (this.kind) {
            case 11: {
                // The audio entry of the player's selected track: track index and group index
                // must both match.
                AudioEntity entity = (AudioEntity) value;
                return entity.getIndex() == ((ITrackInfo) this.target).getIndex() && ((ITrackInfo) this.target).getGroupIndex() == entity.getGroupIndex();
            }
            default:
                // Kind 22: the episode the watch record belongs to.
                return Objects.equals(((SeriesEntity) value).getVideoId(), ((RecordEntity) this.target).getVideoId());
        }
    }

    @Override
    public final void onClick(ViewBinding binding, AlertDialog dialog, View view) {
        // Kind 23: the confirm button of the QR dialog confirms, then closes the dialog.
        ((ConfirmListener) this.target).onConfirm();
        dialog.dismiss();
    }
}
