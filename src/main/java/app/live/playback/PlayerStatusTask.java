/*
 * Runs steps of playback status reporting for a PlaybackStatusMonitor, with type choosing the
 * step. UI work goes through the monitor's mainHandler. One step reads network speed and hands it
 * on in a DetailRequest. Another gathers PlaybackStats, POSTs current_time and buffer_time as JSON
 * to playUrl through IptvSdk, and then posts type 3. Types 3 and 4 call reportPlay or updateStats
 * on panelCallback and skip when it is null.
 */
package app.live.playback;

import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.MultiCaptureTask;

import com.google.android.gms.internal.ads.PlaybackStatusMonitor;

import app.runnable.DetailRequest;
import app.sdk.IptvSdk;

import app.panel.LivePanelCallback;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.view.base.BaseActivity;

/**
 * 播放状态上报相关任务。
 */
public final class PlayerStatusTask implements Runnable {
    public final int type;
    public final PlaybackStatusMonitor target;


    /**
     * 构造o30处理任务。
     *
     * @param log_util 任务所属对象
     * @param type     任务类型标识
     */
    public PlayerStatusTask(PlaybackStatusMonitor log_util, int type) {
        this.type = type;
        this.target = log_util;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                if (target.panelCallback != null) {//若当前上下文存在
                    ((Handler) target.mainHandler).post(new PlayerStatusTask(target, 4));
                }
                break;
            case 1:
                BaseActivity baseActivity = (BaseActivity) target.activity;
                if (!(baseActivity == null || baseActivity.isFinishing() || baseActivity.isDestroyed() || target.panelCallback == null)) {
                    // 获取网速
                    String networkSpeed = AppUtils.getNetworkSpeed();
                    // 切换线程
                    ((Handler) target.mainHandler).post(new DetailRequest(26, target, networkSpeed));
                }
                break;
            case 2:
                PlaybackStatusMonitor owner = target;
                BaseActivity baseActivity2 = (BaseActivity) owner.activity;
                if (baseActivity2 != null && !baseActivity2.isFinishing() && !baseActivity2.isDestroyed()) {
                    Handler handler = (Handler) owner.mainHandler;
                    PlaybackStats playbackStats = null;
                    boolean validContext = false;
                    if (!baseActivity2.isFinishing() && !baseActivity2.isDestroyed()) {
                        validContext = true;
                    }
                    if (validContext) {
                        // On the main thread readStats() is read directly. Posting and then waiting here
                        // would deadlock, because the posted task could never run.
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            playbackStats = owner.readStats();
                        } else {
                            // 在主线程读取统计数据，最多等待 500 毫秒
                            CountDownLatch latch = new CountDownLatch(1);
                            AtomicReference<PlaybackStats> result = new AtomicReference<>();
                            handler.post(new MultiCaptureTask(owner, result, latch, 11));
                            try {
                                if (latch.await(500, TimeUnit.MILLISECONDS)) {
                                    playbackStats = result.get();
                                }
                            } catch (InterruptedException e) {
                                // Restores the interrupt flag so code further up can still see it.
                                Thread.currentThread().interrupt();
                            }
                        }
                    }
                    // A null result, or success false, skips both the upload and the type 3
                    // follow-up.
                    if (playbackStats != null && playbackStats.success) {
                        HashMap<String, Object> data = new HashMap<>();
                        data.put("current_time", Integer.valueOf(playbackStats.currentTime));
                        data.put("buffer_time", Integer.valueOf(playbackStats.bufferTime));
                        String dataJson = JsonUtils.toJson(data);
                        // 上传播放统计
                        IptvSdk.getInstance().executeRequest((String) owner.playUrl, dataJson, "POST");
                        // reportPlay is posted only after executeRequest has been called.
                        handler.post(new PlayerStatusTask(owner, 3));
                    }
                }
                break;
            case 3:
                PlaybackStatusMonitor log_util = target;
                // panelCallback is cast to BaseActivity and then to LivePanelCallback, so it must
                // be an activity implementing that interface, or the cast throws
                // ClassCastException.
                BaseActivity contextInterface = (BaseActivity) log_util.panelCallback;
                if (contextInterface != null) {//若当前上下文存在
                    ((LivePanelCallback) contextInterface).reportPlay();
                }
                break;
            default:
                PlaybackStatusMonitor log_util2 = target;
                BaseActivity contextInterface2 = (BaseActivity) log_util2.panelCallback;
                if (contextInterface2 != null) {//若当前上下文存在
                    ((LivePanelCallback) contextInterface2).updateStats();
                }
                break;
        }
    }
}
