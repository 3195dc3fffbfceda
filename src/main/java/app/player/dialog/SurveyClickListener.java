/*
 * A click listener with two uses, picked by kind. Kind 0 records one survey answer: the first
 * click on any option sets the shared flag, reports the answer through the screen callback and
 * dismisses the dialog, and later clicks do nothing. Any other kind forwards the click to
 * MobileSportsViewModel.onChannelClick.
 */
package app.player.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.util.List;

import com.bumptech.glide.load.engine.ScreenCallback;

import org.drive_hunter.R;

import xyz.zenvevik.feature.vod.player.PlayerActivity;
import xyz.zenvevik.feature.vod.player.SpanishAudioSurveyAnswer;
import xyz.zenvevik.feature.vod.player.VodPlayerController;
import xyz.zenvevik.mobile.sports.MobileSportsViewModel;
import xyz.dortavo.api.entity.AudioEntity;
import xyz.dortavo.api.entity.MatchChannelEntity;
import xyz.dortavo.view.UiUtils;

public final class SurveyClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The four Object fields change meaning with kind and are cast in onClick. For kind 0 they are
     * the answered flag, callback, answer and dialog; otherwise they are the view model, dialog,
     * activity and channel.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public SurveyClickListener(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                boolean[] answered = (boolean[]) this.first;
                if (!answered[0]) {
                    // Set before the dismiss below, so SurveyDismissListener sees an answer and
                    // does not report the survey as closed.
                    answered[0] = true;
                    ScreenCallback callback = (ScreenCallback) this.second;
                    // A null callback skips reporting, but the dialog is still dismissed.
                    if (callback != null) {
                        SpanishAudioSurveyAnswer answer = (SpanishAudioSurveyAnswer) this.third;
                        int callbackKind = callback.kind;
                        boolean resumePlayback = callback.wasPlaying;
                        Object screen = callback.screen;
                        // Callback type 13 targets PlayerActivity.
                        switch (callbackKind) {
                            case 13:
                                PlayerActivity playerActivity = (PlayerActivity) screen;
                                // The report pairs the answer with the audio track at the audio
                                // manager's selectedIndex and with the controller's current
                                // source.
                                playerActivity.playbackReporter.submitAnswer(answer, (AudioEntity) ((List) playerActivity.audioManager.target).get(playerActivity.audioManager.selectedIndex), playerActivity.playerController.getCurrentSource());
                                UiUtils.showTip(playerActivity, playerActivity.getString(R.string.nf_spanish_audio_survey_thanks));
                                // Playback resumes only if the callback's wasPlaying flag is set
                                // and the activity is neither finishing nor destroyed.
                                if (resumePlayback && !playerActivity.isFinishing() && !playerActivity.isDestroyed()) {
                                    VodPlayerController vodPlayerController = playerActivity.playerController;
                                    if (vodPlayerController != null) {
                                        vodPlayerController.play();
                                    }
                                }
                                break;
                        }
                    }
                    ((androidx.appcompat.app.AlertDialog) this.fourth).dismiss();
                    return;
                }
                return;
            default:
                MobileSportsViewModel mobileSportsViewModel = (MobileSportsViewModel) this.first;
                Dialog dialog = (Dialog) this.second;
                Activity activity = (Activity) this.third;
                MatchChannelEntity matchChannelEntity = (MatchChannelEntity) this.fourth;
                mobileSportsViewModel.onChannelClick(dialog, activity, matchChannelEntity, view);
                return;
        }
    }
}
