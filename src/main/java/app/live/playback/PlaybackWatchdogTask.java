/*
 * Reacts to player trouble in LivePlayActivity, with type choosing the case. Type 0 runs when
 * buffering starts: it shows the loader and stamps trackList. For channels with two or more URLs,
 * where isBackupUrlAvailable returns false for the alternate, it counts stalls in the last 60
 * seconds. More than three stalls switch playback to the alternate URL; fewer reschedule
 * bufferEndTask in 5 seconds. Any other type reports and releases the player after an error, then
 * replays while playState allows it or shows the error.
 */
package app.live.playback;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import java.util.List;
import java.util.Random;

import app.live.DispatchTask;
import app.live2.LivePlaybackController;
import app.ui.binding.ActivityLivePlayerBinding;

import xyz.zenvevik.core.api.PlaybackReporter;
import xyz.zenvevik.feature.live.tablet.LivePlayActivity;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.EventExecutor;
import xyz.dortavo.utils.ReportScheduler;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 播放卡顿与播放错误的处理任务。
 */
public final class PlaybackWatchdogTask implements Runnable {
  public final int type;
  public final LivePlayActivity target;

  public PlaybackWatchdogTask(LivePlayActivity livePlayActivity, int type) {
    this.type = type;
    this.target = livePlayActivity;
  }

  @Override
  public final void run() {
    switch (type) {
      case 0:
        if (!target.isFinishing() && !target.isDestroyed() && target.binding != null) {
          // 显示loading
          ((ActivityLivePlayerBinding) target.binding).liveLoading.setVisibility(View.VISIBLE);
          target.mediaHelper.startSpeedUpdates();
          // 记录卡顿时间
          target.trackList.add(SystemClock.uptimeMillis());
          // 有多个播放地址时统计最近 60 秒内的卡顿次数
          if (target.trackReported
              && target.channel.getPlayUrlList() != null
              && target.channel.getPlayUrlList().size() >= 2
              && !LivePlaybackController.isBackupUrlAvailable(
                  LivePlaybackController.getAlternatePlayUrl(target.channel))) {
            // 获取当前时间的毫秒数
            long currentTimeMillis = SystemClock.uptimeMillis();
            // 清理过期记录（仅处理头部过期项，时间戳天然升序）
            long threshold = currentTimeMillis - 60000L;
            // Example: at now 100000 the threshold is 40000, so stamps 30000 and 45000 leave 45000
            // plus the new stamp, giving size 2.
            while (!target.trackList.isEmpty() && (Long) target.trackList.get(0) < threshold) {
              target.trackList.remove(0);
            }
            if (!target.trackList.isEmpty()) {
              // 获取最近 60 秒缓冲中的列表
              List<Long> recentBufferings = target.trackList;
              // 获取最近60秒内卡顿次数
              int size = recentBufferings.size();

              // 输出提示
              AppUtils.logErrorMessage("Recent stuck count in the last 60 seconds: " + (size - 1));

              // 卡顿超过三次且尚未切换备用链接时，切换备用链接重新播放
              if (size > 3 && !target.useAltUrl) {
                target.releasePlayer();
                // 上报播放结束
                PlaybackReporter.getInstance().reportEnded();
                // 切换为备选URL
                target.useAltUrl = true;
                // 播放
                target.playCurrent();
              } else {
                // 5 秒后再次检查卡顿
                Handler handler = target.mainHandler;
                // Removing before posting keeps one pending bufferEndTask, so repeated stalls push
                // the check back instead of stacking.
                handler.removeCallbacks(target.bufferEndTask);
                handler.postDelayed(target.bufferEndTask, 5000);
              }
            }
          }
          // 获取卡顿通知状态
          if (target.lastInfoCode != IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
            // 缓冲
            target.lastInfoCode = IMediaPlayer.MEDIA_INFO_BUFFERING_START;
            PlaybackReporter.getInstance().reportWaiting();
          }
        }
        break;
      default:
        if (!target.isDestroyed() && !target.isFinishing() && target.binding != null) {
          // 以当前任务对象加锁
          synchronized (this) {
            // 上报播放错误
            PlaybackReporter.getInstance().reportError(target.errorCode, target.errorMessage);
            target.releasePlayer();
            // playState works as a retry budget. With 2, the first two errors each decrement it
            // and replay, and the third error shows the error view.
            if (target.playState > 0) {
              --target.playState;
              int id = target.channel.getId();
              // 播放器请求错误记录上报
              EventExecutor.executor.execute(
                      new DispatchTask(
                              target.sessionId,
                              target.errorCode,
                              id,
                              target.channel.getName()));
              // 播放当前列表
              target.playCurrent();
              // 随机提交日志
              int r;
              // Roughly one error in 200 with code 2002, and one in 50 otherwise, calls
              // refreshIfDue.
              if (target.errorCode == 2002) {
                r = new Random().nextInt(200);
              } else {
                r = new Random().nextInt(50);
              }
              // 提交日志
              if (r == 0) ReportScheduler.getInstance().refreshIfDue();
            } else {
              // 播放结束.
              PlaybackReporter.getInstance().reportEnded();
              // 播放错误
              target.showError();
            }
          }
        }
        break;
    }
  }
}
