/*
 * Handles taps in the video settings popup, with one action chosen by a kind code set at
 * construction. Kind 0 flips the controller's captionEnabled flag, updates the switch image and
 * forwards the new value to optionState's setDecodeMode. Kinds 1 and 2 step subtitleDelay by a
 * tenth and redisplay it in tvDelay. Kinds 3 to 8 hand the popup binding to the controller's
 * static subtitle size helpers, and every other kind toggles the subtitle background.
 */
package xyz.zenvevik.feature.vod.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.drive_hunter.R;

import app.ui.binding.PopupVideoSettingBinding;

public final class PlayerControlClickListener implements View.OnClickListener {
    public final int kind;
    public final VodPlayerController player;
    public final PopupVideoSettingBinding controls;

    public PlayerControlClickListener(VodPlayerController player, PopupVideoSettingBinding controls, int kind) {
        this.kind = kind;
        this.player = player;
        this.controls = controls;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 -> {
                VodPlayerController vodPlayerController = player;
                // Any value other than 1 becomes 1, and 1 becomes 0, so an unset 0 turns on with
                // the first tap.
                int subtitleMode = vodPlayerController.captionEnabled == 1 ? 0 : 1;
                vodPlayerController.captionEnabled = subtitleMode;

                PopupVideoSettingBinding controls = this.controls;
                ImageView toggleSubtitleBtn = controls.ivHardwareAcceleration;
                int res;
                if (subtitleMode == 1) {
                    res = R.mipmap.switch_on;

                } else {
                    res = R.mipmap.switch_off;
                }

                // The image always matches the value just stored: switch_on for 1, switch_off for
                // 0.
                toggleSubtitleBtn.setImageResource(res);

                androidx.compose.runtime.snapshots.ScreenItemListener optionState = vodPlayerController.optionState;

                // Without optionState, the flag and the image still change but nothing is
                // forwarded.
                if (optionState != null) {
                    int currentMode = vodPlayerController.captionEnabled;
                    optionState.setDecodeMode(currentMode);
                }
            }
            case 1 -> {
                VodPlayerController controller = player;
                Double delay = controller.subtitleDelay;
                // A null delay counts as zero, so the first decrease stores roundToTenth(-0.1).
                double current = delay != null ? delay.doubleValue() : 0.0;

                controller.subtitleDelay = VodPlayerController.roundToTenth(current - 0.1);
                controller.showOffset(controls.tvDelay);
            }
            case 2 -> {
                VodPlayerController vodPlayerController = player;
                Double delay = vodPlayerController.subtitleDelay;
                double current;
                if (delay != null) {
                    current = delay.doubleValue();
                } else {
                    current = 0.0;
                }

                // Mirrors the decrease branch; for example, a stored 0.3 becomes
                // roundToTenth(0.4).
                vodPlayerController.subtitleDelay = VodPlayerController.roundToTenth(current + 0.1);

                PopupVideoSettingBinding controls = this.controls;
                TextView tvDelay = controls.tvDelay;

                vodPlayerController.showOffset(tvDelay);
            }
            case 3 -> {
                PopupVideoSettingBinding controls = this.controls;
                VodPlayerController.selectSmallSubtitle(player, controls);
            }
            case 4 -> {
                PopupVideoSettingBinding controls = this.controls;
                VodPlayerController.chooseSmallSubtitle(player, controls);
            }
            case 5 -> {
                PopupVideoSettingBinding binding = this.controls;
                VodPlayerController.chooseMediumSubtitle(player, binding);
            }
            case 6 -> VodPlayerController.selectMediumSubtitle(player, this.controls);
            case 7 -> {
                PopupVideoSettingBinding controls = this.controls;
                VodPlayerController.chooseLargeSubtitle(player, controls);
            }
            case 8 -> VodPlayerController.selectLargeSubtitle(player, controls);
            // Reached by any kind outside 0 to 8, including negative values.
            default -> {
                PopupVideoSettingBinding controls = this.controls;
                VodPlayerController.toggleSubtitleBackground(player, controls);
            }
        }
    }
}
