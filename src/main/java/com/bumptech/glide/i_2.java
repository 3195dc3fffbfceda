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
 * The app's shared phone navigation and guard helpers that callers reach under this name.
 */
public final class i_2 {

    /** True when a plan check result exists and its plan has not expired yet. */
    public static boolean h(CheckResultEntity check) {
        return check != null && check.getExpiredAt() != null && check.getNowTs() != null
                && check.getExpiredAt().intValue() > check.getNowTs().intValue();
    }

    /**
     * Premium-content check: true unless the plan check result reports isPremium 0, in which case
     * the subscription prompt shows and false is returned (as MobileIptvActivity.checkPremiumThenAdd).
     */
    public static boolean d(Activity activity) {
        CheckResultEntity result = AppState.getInstance().getCheckResult();
        if (result == null || !Integer.valueOf(0).equals(result.getIsPremium())) {
            return true;
        }
        app.roles.util.CompareUtils.showSubscriptionLimitDialog(activity);
        return false;
    }

    /** True when the user is logged in; otherwise opens the login screen and returns false. */
    public static boolean S(Activity activity) {
        if (AppState.isLoggedIn()) {
            return true;
        }
        activity.startActivity(new Intent(activity, MobileLoginActivity.class));
        return false;
    }

    /** Runs the follow-up action of a play request that passed its checks. */
    public static void h0(Activity activity, Runnable action) {
        action.run();
    }

    /** Opens a video: its player page with a valid plan, its preview page without one. */
    public static void g0(Activity activity, int videoId, int sourceType, Bundle extras) {
        new CheckResultConsumer(activity, videoId, sourceType, extras).accept(AppState.getInstance().getCheckResult());
    }

    /** Opens the video's player page; the caller's extras go in first. */
    public static void K(Activity activity, int videoId, int sourceType, Bundle extras) {
        Intent intent = new Intent(activity, VideoDetailActivity.class);
        if (extras != null) intent.putExtras(extras);
        activity.startActivity(intent.putExtra("id", videoId).putExtra("sourceType", sourceType));
    }

    /** Opens a live channel for a logged-in user. */
    public static void H(Activity activity, LiveChannelEntity channel) {
        if (S(activity)) {
            h0(activity, new DetailRequest(7, activity, channel));
        }
    }
}
