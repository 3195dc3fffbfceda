/*
 * Wraps a single Object whose real type depends on how the instance was built. The Context
 * constructor stores the UMP consent information that requestConsent uses. The listener methods
 * cast the same field to PlayerEventListener or PlaybackSeekController, so a method whose cast
 * does not match the wrapped object throws ClassCastException.
 */
package xyz.zenvevik.feature.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import app.playback.PlaybackSeekController;
import app.player.PlayerEventListener;

import xyz.zenvevik.core.api.PlaybackReporter;
import xyz.dortavo.utils.ResultListener;
import xyz.dortavo.view.listener.OnDialogSelectListener;
import xyz.dortavo.view.listener.SeekListener;
import xyz.dortavo.view.listener.TimeBar;

/**
 * UMP consent helper.
 * <p>
 * The wrapped object is the consent information when built from a context;
 * the listener methods cast it to the player or seek controller they serve.
 */
public final class ConsentManager implements SeekListener, OnDialogSelectListener, ResultListener {
    /**
     * Shared instance created lazily by AdMobController.showWhenReady without synchronization.
     */
    public static ConsentManager instance;
    /**
     * Set once by either constructor. Its runtime type decides which methods can be used.
     */
    public final Object consentInfo;

    public ConsentManager(Object consentInfo) {
        this.consentInfo = consentInfo;
    }

    /**
     * Request GDPR consent information, then continue with the given task.
     */
    public final void requestConsent(Activity activity, androidx.media3.exoplayer.hls.ConsentAndRatioCallback callbackRunnable) {
        // Requests a consent info update. The success listener receives the activity and the
        // callback, and the failure listener receives the callback.
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(activity).build();
        ConsentRequestParameters.Builder paramsBuilder = new ConsentRequestParameters.Builder().setConsentDebugSettings(debugSettings);
        ConsentRequestParameters params = paramsBuilder.build();

        ((ConsentInformation) consentInfo).requestConsentInfoUpdate(
                activity,
                params,
                new androidx.media3.exoplayer.analytics.SharedCallback(activity, callbackRunnable, 21),
                new com.google.gson.internal.CapturedCallback(callbackRunnable, 13));
    }

    @Override
    public final void onSuccess(String serverError) {
    }

    @Override
    public final void onCancelClick() {
        // Runs the interface's default handling first, then shows the player controls again.
        OnDialogSelectListener.super.onCancelClick();
        ((PlayerEventListener) this.consentInfo).showControls();
    }

    @Override
    public final void onItemSelected(int position) {
        PlayerEventListener player = (PlayerEventListener) this.consentInfo;
        player.speedIndex = position;
        // Strips "x" and "(Normal)" from the label before parsing it. For example, "1.5x" gives
        // 1.5, and "1.0x(Normal)" gives "1.0(Normal)" and then 1.0.
        float value = Float.parseFloat(((String) player.speedOptions.get(position)).replace("x", "").replace("(Normal)", ""));
        player.playerView.setSpeed(value);
        if (!player.trackingDisabled) {
            PlaybackReporter.getInstance().reportRateChanged(value);
        }
    }

    @Override
    public final void onSeekMove(TimeBar seekBar, long progress) {
        // Moving the thumb -- do nothing
    }

    @Override
    public final void onSeekStart(TimeBar seekBar, long progress) {
        // Removing the pending hide keeps the controls visible while the user drags.
        PlaybackSeekController controller = (PlaybackSeekController) this.consentInfo;
        controller.handler.removeCallbacks(controller.hideRunnable);
    }

    @Override
    public final void onSeekStop(TimeBar seekBar, long position, boolean canceled) {
        // After a seek, whether or not it was cancelled, the hide is scheduled again.
        PlaybackSeekController controller = (PlaybackSeekController) this.consentInfo;
        controller.scheduleHide();
    }

    @Override
    public final void onError(Exception e) {
    }

    /**
     * Stores the UMP consent information for the context, which requestConsent and
     * AdMobController's canRequestAds check rely on.
     */
    public ConsentManager(Context context) {
        this.consentInfo = UserMessagingPlatform.getConsentInformation(context);
    }
}
