/*
 * Gathers one-line static wrappers around newer Android and java.nio.file calls, so callers reach
 * them through a single class. Each method carries @SuppressLint("NewApi"), which silences lint's
 * API-level check here, so checking the device's SDK level before calling is left to the callers.
 * The receiver helpers come in two groups: the MobileMainActivity ones register with
 * RECEIVER_EXPORTED, and the Context ones with RECEIVER_NOT_EXPORTED.
 */
package ke;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.Icon;
import android.text.TextPaint;
import android.util.Rational;

import app.receivers.ActionReceiver;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.util.ArrayList;

import network.NetworkReceiver;

import xyz.zenvevik.app.mobile.MobileMainActivity;

public abstract class NewApiCalls {
    
    @SuppressLint("NewApi")
    @SuppressWarnings("RedundantThrows")
    public static void createSymbolicLink(Path link, Path target, FileAttribute<?>[] attributes) throws IOException {
        // The attribute array is passed on as the varargs argument, and any IOException from Files
        // propagates to the caller.
        Files.createSymbolicLink(link, target, attributes);
    }

    
    @SuppressLint("NewApi")
    public static void enterPip(MobileMainActivity mobileMainActivity, PictureInPictureParams params) {
        mobileMainActivity.enterPictureInPictureMode(params);
    }
    
    @SuppressLint("NewApi")
    public static void registerSystemPipReceiver(MobileMainActivity mobileMainActivity, ActionReceiver receiver, IntentFilter timeFilter) {
        // RECEIVER_EXPORTED lets broadcasts from other apps reach this receiver, unlike the
        // Context-based helpers below.
        mobileMainActivity.registerReceiver(receiver, timeFilter, Context.RECEIVER_EXPORTED);
    }
    
    @SuppressLint("NewApi")
    public static void registerNetworkPipReceiver(MobileMainActivity mobileMainActivity, NetworkReceiver networkReceiver, IntentFilter networkFilter) {
        mobileMainActivity.registerReceiver(networkReceiver, networkFilter, Context.RECEIVER_EXPORTED);
    }
    
    @SuppressLint("NewApi")
    public static void registerLivePipReceiver(MobileMainActivity mobileMainActivity, MobileMainActivity.LivePipActionReceiver livePipActionReceiver, IntentFilter livePipActionFilter){
        mobileMainActivity.registerReceiver(livePipActionReceiver, livePipActionFilter, Context.RECEIVER_EXPORTED);
    }

    @SuppressLint("NewApi")
    public static RemoteAction createPreEpisodeAction(Icon icon, PendingIntent pendingIntent) {
        return new RemoteAction(icon, "Pre Episode", "Pre Episode", pendingIntent);
    }

    @SuppressLint("NewApi")
    public static NotificationChannel createOfflineChannel(int importance) {
        // This channel id must stay equal to the one getOfflineChannel looks up, or that lookup
        // finds nothing.
        return new NotificationChannel(
                "offline_notification_channel",
                "AdMob Offline Notifications",
                importance
        );
    }

    @SuppressLint("NewApi")
    public static NotificationChannel getOfflineChannel(NotificationManager notificationManager) {
        // Returns null when no channel with this id has been created yet.
        return notificationManager.getNotificationChannel("offline_notification_channel");
    }

    @SuppressLint("NewApi")
    public static PictureInPictureParams.Builder newPipParamsBuilder() {
        // The builder is filled through setPipAspectRatio and setPipActions, and it still needs
        // build() before its result can be given to enterPip.
        return new PictureInPictureParams.Builder();
    }

    @SuppressLint("NewApi")
    public static RemoteAction createNextEpisodeAction(Icon icon, PendingIntent pendingIntent) {
        // As in createPreEpisodeAction, the same text serves as both the title and the content
        // description.
        return new RemoteAction(icon, "Next Episode", "Next Episode", pendingIntent);
    }

    @SuppressLint("NewApi")
    public static void disableBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    @SuppressLint("NewApi")
    public static void setPipAspectRatio(PictureInPictureParams.Builder paramsBuilder, Rational ratio) {
        // For a 16:9 video the caller passes new Rational(16, 9). The builder is changed in place
        // and nothing is returned.
        paramsBuilder.setAspectRatio(ratio);
    }

    @SuppressLint("NewApi")
    public static void setPipActions(PictureInPictureParams.Builder builder, ArrayList<RemoteAction> actions) {
        builder.setActions(actions);
    }

    @SuppressLint("NewApi")
    public static void registerBroadcastReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app or the system.
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);

    }

    @SuppressLint("NewApi")
    public static void registerSystemReceiver(Context context, ActionReceiver timeReceiver, IntentFilter timeFilter) {
        context.registerReceiver(timeReceiver, timeFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    @SuppressLint("NewApi")
    public static void registerNetworkReceiver(Context context, NetworkReceiver networkReceiver, IntentFilter networkFilter) {
        context.registerReceiver(networkReceiver, networkFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    @SuppressLint("NewApi")
    public static void setFontVariation(TextPaint paint, String variation) {
        // The string uses font-variation-settings syntax, such as "'wght' 700". The paint is
        // changed in place, and the boolean result of setFontVariationSettings is discarded.
        paint.setFontVariationSettings(variation);

    }

}
