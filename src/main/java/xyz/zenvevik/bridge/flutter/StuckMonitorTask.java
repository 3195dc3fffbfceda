/*
 * Handles playback stalls and errors for a LivePlayerPlugin. Kind 0 records a stall timestamp.
 * Once the first frame has shown, several play URLs exist and the type-one URL is unavailable as a
 * backup, it counts the stalls in the last 60 seconds. That count decides between restarting on
 * the URL list and checking again in 5 seconds, and the buffer state is then sent to Flutter. Any
 * other kind spends the player's remaining retries on restarts before reporting the error as
 * final.
 */
package xyz.zenvevik.bridge.flutter;

import android.os.SystemClock;

import app.live2.LivePlaybackController;
import xyz.zenvevik.core.api.PlaybackReporter;
import xyz.dortavo.utils.ApkInstaller;

public final class StuckMonitorTask implements Runnable {

    public final int kind;
    public final LivePlayerPlugin player;

    public StuckMonitorTask(LivePlayerPlugin player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                long timestamp = SystemClock.uptimeMillis();
                player.trackList.add(timestamp);//记录当前卡顿时的时间戳

                if (player.firstFrameShown) {//首帧出来后才检测播放地址线路可用性
                    if (player.playUrlList != null && player.playUrlList.size() >= 2 &&
                            !LivePlaybackController.isBackupUrlAvailable(player.findTypeOneUrl())) {
                        // uptimeMillis keeps the 60 s window independent of wall-clock changes.
                        // Entries older than the window are dropped from the front, which relies
                        // on trackList being in time order.
                        long sixtySecondsAgo = SystemClock.uptimeMillis() - 60 * 1000;

                        while (!player.trackList.isEmpty() && player.trackList.get(0) < sixtySecondsAgo) {
                            player.trackList.remove(0);
                        }

                        if (!player.trackList.isEmpty()) {//需要排除第一次实例卡顿的记录
                            int count = player.trackList.size();
                            ApkInstaller.logError("Recent stuck count in the last 60 seconds: " + (count - 1));

                            // Example: stalls at 0, 20, 40 and 55 s give a count of 4 at 55 s, so
                            // playback restarts once with useUrlList set. After that, stalls only
                            // schedule the 5 s recheck.
                            if (count > 3 && !player.useUrlList) {//超过3条记录且尚未切换线路时重新播放
                                player.useUrlList = true;
                                player.releasePlayer();
                                player.startPlayback();
                            } else {//5秒后再检测一次
                                player.mainHandler.postDelayed(player.bufferingRunnable, 5000);
                            }
                        }
                    }
                }

                //保持状态同步
                if (player.eventSink != null) {
                    player.eventSink.success(player.bufferState);
                }
                break;

            default:
                // playerState counts down the remaining retries. With 2 left, two calls report and
                // restart, and the third reports the live error instead.
                if (player.playerState > 0) {
                    // 使用播放器中存储的重试次数
                    PlaybackReporter.getInstance().reportError(player.errorCode, player.errorMessage);
                    player.playerState--;

                    // Without a player, the retry is used up without a restart.
                    if (player.player != null) {
                        player.releasePlayer();
                        player.startPlayback();
                    }
                } else {
                    LivePlayerPlugin.reportLiveError(player);
                }
        }
    }

}
