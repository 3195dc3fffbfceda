/*
 * Runs one step of the playback stats cycle for the holder, picked by mode. In the holder, c is
 * used as the Activity, e as the LiveViewCallbacks, h as the Handler, and f as the first argument
 * to executeRequest. Mode 0 reads the network speed text and posts it through the handler. Mode 1
 * collects a PlaybackStats from the main thread, sends it as a JSON POST and then posts a mode 4
 * step. Mode 2 posts a mode 3 step that calls refreshStats, and mode 4, like any mode above 3,
 * calls onStatsSent.
 */
package app.live.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.TripleCaptureTask;

import com.google.android.gms.internal.ads.q80;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.sdk.IptvSdk;

import callbacks.LiveViewCallbacks;

import app.util2.AppUtils;

import xyz.dortavo.utils.JsonUtils;

public final class StatsReporter implements Runnable {
    public final int mode;
    public final q80 holder;

    public StatsReporter(q80 playbackOverlayHelper, int mode) {
        this.mode = mode;
        this.holder = playbackOverlayHelper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        q80 playbackOverlayHelper = this.holder;
        switch (mode) {
            case 0:
                Activity activity = (Activity) playbackOverlayHelper.c;
                if (activity == null || activity.isFinishing() || activity.isDestroyed() || ((LiveViewCallbacks) playbackOverlayHelper.e) == null) {
                    return;
                }
                String networkSpeedText = AppUtils.getNetworkSpeedText();
                ((Handler) playbackOverlayHelper.h).post(new com.tekartik.galnerio.TwoArgTask(playbackOverlayHelper, networkSpeedText, 23));
                return;
            case 1:
                PlaybackStats playbackStats = null;
                Activity activity2 = (Activity) playbackOverlayHelper.c;
                if (activity2 != null && !activity2.isFinishing() && !activity2.isDestroyed()) {
                    if (activity2.isFinishing() || activity2.isDestroyed()) {
                        return;
                    }
                    // On the main thread the stats are read directly, because posting there and
                    // waiting on the latch would block the very thread that must run the task.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        playbackStats = playbackOverlayHelper.a();
                    } else {
                        // Collect the stats on the main thread and wait briefly for them
                        CountDownLatch countDownLatch = new CountDownLatch(1);
                        AtomicReference atomicReference = new AtomicReference();
                        ((Handler) playbackOverlayHelper.h).post(new TripleCaptureTask(playbackOverlayHelper, atomicReference, countDownLatch, 18));
                        try {
                            // If the latch does not count down within 500 ms, playbackStats stays
                            // null and nothing is sent.
                            if (countDownLatch.await(500L, TimeUnit.MILLISECONDS)) {
                                playbackStats = (PlaybackStats) atomicReference.get();
                            }
                        } catch (InterruptedException e) {
                            // The interrupt flag is set again so callers up the stack can see it.
                            Thread.currentThread().interrupt();
                            return;
                        }
                    }
                    if (playbackStats == null || !playbackStats.ok) {
                        return;
                    }
                    // The body carries two integer fields, current_time and buffer_time, taken
                    // from the collected stats.
                    HashMap hashMap = new HashMap();
                    hashMap.put("current_time", Integer.valueOf(playbackStats.currentTime));
                    hashMap.put("buffer_time", Integer.valueOf(playbackStats.bufferTime));
                    IptvSdk.getInstance().executeRequest((String) playbackOverlayHelper.f, JsonUtils.toJson(hashMap), "POST");
                    ((Handler) playbackOverlayHelper.h).post(new StatsReporter(playbackOverlayHelper, 4));
                    return;
                }
                return;
            case 2:
                if (((LiveViewCallbacks) playbackOverlayHelper.e) != null) {
                    ((Handler) playbackOverlayHelper.h).post(new StatsReporter(playbackOverlayHelper, 3));
                    return;
                }
                return;
            case 3:
                LiveViewCallbacks liveViewCallbacks = (LiveViewCallbacks) playbackOverlayHelper.e;
                // Mode 2 already checked the callbacks, but they are read again here because this
                // step runs later from the handler.
                if (liveViewCallbacks != null) {
                    liveViewCallbacks.refreshStats();
                    return;
                }
                return;
            default:
                LiveViewCallbacks liveViewCallbacks2 = (LiveViewCallbacks) playbackOverlayHelper.e;
                if (liveViewCallbacks2 != null) {
                    liveViewCallbacks2.onStatsSent();
                    return;
                }
                return;
        }
    }
}
