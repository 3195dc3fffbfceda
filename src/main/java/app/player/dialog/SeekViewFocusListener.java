/*
 * Reacts to focus changes on the player's control views. Kind 0 only keeps the controller's
 * auto-hide timer moving. Any other kind also swaps each known button between a black focused icon
 * and a white unfocused one, using the seek view's playing flag for the play/pause button. Both
 * kinds reach VodPlayerController.scheduleHide through the seek view's controllerListener, and
 * only when focus is gained.
 */
package app.player.dialog;

import android.view.View;
import android.widget.ImageView;

import org.drive_hunter.R;

import xyz.zenvevik.feature.vod.player.VodPlayerController;
import xyz.zenvevik.feature.vod.player.view.CustomSeekView;

public final class SeekViewFocusListener implements View.OnFocusChangeListener {
    /**
     * 0 means hide scheduling only; any other value also swaps icons.
     */
    public final int kind;
    public final CustomSeekView seekView;

    /**
     * The seek view supplies the controller listener, the playing flag and the Context used to
     * load drawables.
     */
    public SeekViewFocusListener(CustomSeekView seekView, int kind) {
        this.kind = kind;
        this.seekView = seekView;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                CustomSeekView customSeekView = this.seekView;
                // With no controller listener attached, nothing happens. When one is present it
                // must be a VodPlayerController, or the cast fails.
                if (customSeekView.controllerListener != null) {
                    VodPlayerController vodPlayerController = (VodPlayerController) customSeekView.controllerListener;
                    if (hasFocus) {
                        vodPlayerController.scheduleHide();
                        return;
                    }
                    // Losing focus does not touch the hide timer.
                    return;
                }
                return;
            default:
                final CustomSeekView customSeekView2 = this.seekView;
                customSeekView2.getClass();
                // The id of the view that changed focus selects the icon pair.
                int id = view.getId();
                // Icon for the focused (black) or unfocused (white) state; 0 leaves the view unchanged.
                int iconRes = 0;
                if (id == R.id.play_setting_tv) {
                    if (hasFocus) {
                        iconRes = R.mipmap.player_settings_black;
                    } else {
                        iconRes = R.mipmap.mobile_settings;
                    }
                } else if (id == R.id.play_speed) {
                    if (hasFocus) {
                        iconRes = R.mipmap.btn_speed_black;
                    } else {
                        iconRes = R.mipmap.btn_speed_white;
                    }
                } else if (id == R.id.play_subtitle) {
                    if (hasFocus) {
                        iconRes = R.mipmap.btn_subtitle_black;
                    } else {
                        iconRes = R.mipmap.btn_subtitle_white;
                    }
                } else if (id == R.id.play_audio) {
                    if (hasFocus) {
                        iconRes = R.mipmap.audio_black;
                    } else {
                        iconRes = R.mipmap.btn_audio_white;
                    }
                } else if (id == R.id.play_series) {
                    if (hasFocus) {
                        iconRes = R.mipmap.btn_series_black;
                    } else {
                        iconRes = R.mipmap.btn_series_white;
                    }
                } else if (id == R.id.play_feedback) {
                    if (hasFocus) {
                        iconRes = R.mipmap.play_feedback_black;
                    } else {
                        iconRes = R.mipmap.play_feedback_white;
                    }
                } else if (id == R.id.play_video_ratio) {
                    if (hasFocus) {
                        iconRes = R.mipmap.ratio_black;
                    } else {
                        iconRes = R.mipmap.ratio_white;
                    }
                } else if (id == R.id.play_next) {
                    if (hasFocus) {
                        iconRes = R.mipmap.btn_next_black;
                    } else {
                        iconRes = R.mipmap.btn_next_white;
                    }
                } else if (id == R.id.play_control) {
                    // The play control picks from four icons. For example, focused and playing
                    // gives the black pause icon, and unfocused and paused gives the white play
                    // icon.
                    if (hasFocus) {
                        if (customSeekView2.playing) {
                            iconRes = R.mipmap.live_pause_black;
                        } else {
                            iconRes = R.mipmap.live_play_black;
                        }
                    } else {
                        if (customSeekView2.playing) {
                            iconRes = R.mipmap.live_pause_white;
                        } else {
                            iconRes = R.mipmap.live_play_white;
                        }
                    }
                }
                // Hide scheduling runs before the icon swap, whether or not the id matched.
                if (customSeekView2.controllerListener != null) {
                    VodPlayerController vodPlayerController2 = (VodPlayerController) customSeekView2.controllerListener;
                    if (hasFocus) {
                        vodPlayerController2.scheduleHide();
                    }
                }
                // An unmatched id leaves iconRes at 0, so the view is never cast to ImageView;
                // only the listed ids must belong to ImageViews.
                if (iconRes != 0) {
                    ((ImageView) view).setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(customSeekView2.getContext(), iconRes));
                }
                return;
        }
    }
}
