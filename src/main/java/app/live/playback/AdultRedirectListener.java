/*
 * Serves a LivePlayActivity as two callbacks. The confirm action finishes the page. The screen
 * event checks the current channel, and if it is flagged adult it opens HomeActivity with the
 * activities above it cleared and closes the player.
 */
package app.live.playback;

import android.content.Intent;

import callback.ActionCallback;

import xyz.zenvevik.feature.home.HomeActivity;
import xyz.zenvevik.feature.live.tablet.LivePlayActivity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.utils.ScreenEventListener;

/**
 * 意图发送器：判断是否需要重定向到首页。
 * 回调：直接处理页面重定向与结束请求。
 */
public final class AdultRedirectListener implements ActionCallback, ScreenEventListener {

    public final LivePlayActivity activity;

    /**
     * 初始化页面重定向与结束请求的监听器。
     *
     * @param liveplayactivity 目标页面
     */
    public AdultRedirectListener(LivePlayActivity liveplayactivity) {
        this.activity = liveplayactivity;
    }

    /**
     * 请求退出当前页面。
     */
    @Override
    public void onConfirmClick() {
        this.activity.finish();
    }

    /**
     * 当前频道为成人频道时，跳转 HomeActivity 并结束当前页。
     */
    @Override
    public void onScreenEvent() {
        // Returns once finish() has run, so a repeated event does not start HomeActivity again.
        if (activity.isFinishing()
                || activity.isDestroyed()) {
            return;
        }
        LiveChannelEntity ch = activity.channel;
        // Only the value 1 counts as adult; a null channel or any other value leaves the page
        // open.
        if (ch != null && ch.getIsAdult() == 1) {
            Intent homeIntent = new Intent(activity, HomeActivity.class);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(homeIntent);
            activity.finish();
        }
    }
}
