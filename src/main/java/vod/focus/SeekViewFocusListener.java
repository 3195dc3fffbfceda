/*
 * Focus listener for player control buttons. With type 0 it swaps each known button's icon between
 * a black focused image and an unfocused one, and on gaining focus it asks the player to schedule
 * hiding the controls. Any other type only does the scheduling. The player is reached through the
 * seek view's controllerListener, which may be null.
 */
package vod.focus;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import org.drive_hunter.R;

import app.player.PlayerEventListener;
import app.player.dialog.PlaybackHost;

import xyz.zenvevik.feature.vod.player.view.CustomSeekView;

public final class SeekViewFocusListener implements View.OnFocusChangeListener {

    public final int type;
    public final CustomSeekView seekView;

    public SeekViewFocusListener(CustomSeekView seekView, int type) {
        this.type = type;
        this.seekView = seekView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (type) {
            case 0 : {
                int resId;
                // Pick the icon matching the button and its focus state
                switch (v.getId()) {
                    case R.id.play_audio:
                        resId = hasFocus ? R.mipmap.audio_black : R.mipmap.btn_audio_white;
                        break;
                    case R.id.play_control:
                        if (hasFocus) {
                            // The play/pause icon follows seekView.playing: a playing view shows
                            // pause and a stopped one shows play, each in the colour that matches
                            // focus.
                            resId = seekView.playing ? R.mipmap.live_pause_black : R.mipmap.live_play_black;
                        } else {
                            resId = seekView.playing ? R.mipmap.live_pause_white : R.mipmap.live_play_white;
                        }
                        break;
                    case R.id.play_feedback:
                        resId = hasFocus ? R.mipmap.play_feedback_black : R.mipmap.play_feedback_white;
                        break;
                    case R.id.play_next:
                        resId = hasFocus ? R.mipmap.btn_next_black : R.mipmap.btn_next_white;
                        break;
                    case R.id.play_series:
                        resId = hasFocus ? R.mipmap.btn_series_black : R.mipmap.btn_series_white;
                        break;
                    case R.id.play_setting_tv:
                        // The unfocused settings icon uses the mobile settings image rather than a
                        // white variant.
                        resId = hasFocus ? R.mipmap.player_settings_black : R.mipmap.mobile_settings;
                        break;
                    case R.id.play_speed:
                        resId = hasFocus ? R.mipmap.btn_speed_black : R.mipmap.btn_speed_white;
                        break;
                    case R.id.play_subtitle:
                        resId = hasFocus ? R.mipmap.btn_subtitle_black : R.mipmap.btn_subtitle_white;
                        break;
                    case R.id.play_video_ratio:
                        resId = hasFocus ? R.mipmap.ratio_black : R.mipmap.ratio_white;
                        break;
                    default:
                        // Unknown ids leave resId at 0, which skips the icon change below.
                        resId = 0;
                        break;
                }
                PlaybackHost listener = seekView.controllerListener;
                // With no listener set, focus changes still update the icon but schedule nothing.
                if (listener != null) {
                    // The cast fails if a PlaybackHost of another type is set.
                    PlayerEventListener player = (PlayerEventListener) listener;
                    // Losing focus schedules nothing; only gaining it calls scheduleHideControls.
                    if (hasFocus) {
                        player.scheduleHideControls();
                    }
                }
                // v is cast to ImageView only when an icon was chosen, so views with unknown ids
                // need not be ImageViews.
                if (resId != 0) {
                    ((ImageView) v).setImageDrawable(ContextCompat.getDrawable(seekView.getContext(), resId));
                }
                break;
            }
            default : {
                // Same scheduling as type 0, without any icon change.
                PlaybackHost listener = seekView.controllerListener;
                if (listener != null) {
                    PlayerEventListener player = (PlayerEventListener) listener;
                    if (hasFocus) {
                        player.scheduleHideControls();
                    }
                }
                break;
            }
        }
    }

}
