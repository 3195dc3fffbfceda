/*
 * Runs timed work for LivePlayActivity, with type choosing the task. Type 0 hides the
 * switch-bitrate overlay. Any other type treats playback as stalled: it releases the player,
 * reports the end, and replays the current channel on the alternate URL.
 */
package app.live.playback;

import android.view.View;

import app.ui.binding.ActivityLivePlayerBinding;

import xyz.zenvevik.core.api.PlaybackReporter;
import xyz.zenvevik.feature.live.tablet.LivePlayActivity;
import xyz.dortavo.utils.AppUtils;

/**
 * 类型 0 隐藏提示层；其他类型在卡顿超过 5 秒时切换备用链接重新播放。
 */
public final class StuckCheckTask implements Runnable {

    public final int type;
    public final LivePlayActivity target;

    /**
     * 构造播放卡顿检查任务。
     *
     * @param activity 播放 Activity
     * @param type     任务类型标识
     */
    public StuckCheckTask(LivePlayActivity activity, int type) {
        this.type = type;
        this.target = activity;
    }

    @Override
    public final void run() {
        LivePlayActivity activity = target;

        switch (type) {
            case 0:
                // 隐藏提示层
                ((ActivityLivePlayerBinding) activity.binding).switchBitrate.rootView.setVisibility(View.GONE);
                break;
            default:
                // Requires useAltUrl to be false, so this fallback does not repeat while the flag
                // stays set. A finishing, destroyed or unbound activity is left untouched.
                if (!activity.isFinishing()
                        && !activity.isDestroyed()
                        && activity.binding != null
                        && !activity.useAltUrl) {
                    // 超过 5 秒仍处于卡顿停滞状态，判定为异常
                    AppUtils.logErrorMessage("Stuck detected over 5 seconds.");

                    // Release comes before reportEnded and the replay, the same order
                    // PlaybackWatchdogTask uses when it switches URLs.
                    activity.releasePlayer();

                    // 上报播放结束
                    PlaybackReporter.getInstance().reportEnded();

                    // 切换使用备用链接
                    activity.useAltUrl = true;
                    activity.playCurrent();
                }
                break;
        }
    }
}
