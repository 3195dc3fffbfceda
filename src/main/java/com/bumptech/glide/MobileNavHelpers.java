package com.bumptech.glide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.listeners.CheckResultConsumer;
import app.runnable.DetailRequest;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.entity.CheckResultEntity;
import xyz.zenvevik.feature.vod.mobile.VideoDetailActivity;
import xyz.zenvevik.mobile.auth.MobileLoginActivity;

/**
 * The app's shared phone navigation and guard helpers: plan, premium and login checks, and opening
 * a video or a live channel.
 */
public final class MobileNavHelpers {

    /** True when a plan check result exists and its plan has not expired yet. */
    public static boolean isPlanActive(CheckResultEntity check) {
        return check != null && check.getExpiredAt() != null && check.getNowTs() != null
                && check.getExpiredAt().intValue() > check.getNowTs().intValue();
    }

    /**
     * Premium-content check: true unless the plan check result reports isPremium 0, in which case
     * the subscription prompt shows and false is returned (as MobileIptvActivity.checkPremiumThenAdd).
     */
    public static boolean checkPremium(Activity activity) {
        CheckResultEntity result = AppState.getInstance().getCheckResult();
        if (result == null || !Integer.valueOf(0).equals(result.getIsPremium())) {
            return true;
        }
        app.roles.util.CompareUtils.showSubscriptionLimitDialog(activity);
        return false;
    }

    /** True when the user is logged in; otherwise opens the login screen and returns false. */
    public static boolean requireLogin(Activity activity) {
        if (AppState.isLoggedIn()) {
            return true;
        }
        activity.startActivity(new Intent(activity, MobileLoginActivity.class));
        return false;
    }

    /** Runs the follow-up action of a play request that passed its checks. */
    public static void runCheckedAction(Activity activity, Runnable action) {
        action.run();
    }

    /** Opens a video: its player page with a valid plan, its preview page without one. */
    public static void openVideo(Activity activity, int videoId, int sourceType, Bundle extras) {
        new CheckResultConsumer(activity, videoId, sourceType, extras).accept(AppState.getInstance().getCheckResult());
    }

    /** Opens the video's player page; the caller's extras go in first. */
    public static void openVideoPlayer(Activity activity, int videoId, int sourceType, Bundle extras) {
        Intent intent = new Intent(activity, VideoDetailActivity.class);
        if (extras != null) intent.putExtras(extras);
        activity.startActivity(intent.putExtra("id", videoId).putExtra("sourceType", sourceType));
    }

    /** Opens a live channel for a logged-in user. */
    public static void openLiveChannel(Activity activity, LiveChannelEntity channel) {
        if (requireLogin(activity)) {
            runCheckedAction(activity, new DetailRequest(7, activity, channel));
        }
    }
}
