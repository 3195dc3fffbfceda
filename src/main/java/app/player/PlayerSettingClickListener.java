/*
 * Handles taps inside the subtitle settings popup built by PlayerClickListener, one instance per
 * control, with the action choosing a toggle, a delay step, a size or the background.
 */
package app.player;

import android.view.View;

import app.binding.SubtitleSizeBinding;

import org.drive_hunter.R;

public final class PlayerSettingClickListener implements View.OnClickListener
{
    public final int action;
    public final PlayerEventListener owner;
    public final SubtitleSizeBinding settingsBinding;

    public PlayerSettingClickListener(PlayerEventListener owner, SubtitleSizeBinding settingsBinding, int action)
    {
        this.action = action;
        this.owner = owner;
        this.settingsBinding = settingsBinding;
    }

    @Override
    public void onClick(View view)
    {
        switch (action)
        {
            case 0:
                // Any value other than 1 becomes 1, and 1 becomes 0; the switch icon and the
                // playback listener, when present, follow the new value.
                owner.subtitleOn = (owner.subtitleOn == 1 ? 0 : 1);
                if (owner.subtitleOn == 1)
                {
                    settingsBinding.subtitleSwitch.setImageResource(R.mipmap.switch_on);
                }
                else
                {
                    settingsBinding.subtitleSwitch.setImageResource(R.mipmap.switch_off);
                }
                if (owner.playbackListener != null)
                {
                    owner.playbackListener.setSubtitleOn(owner.subtitleOn);
                }
                break;
            case 1:
            {
                Double delay = owner.subtitleDelay;
                // Each tap moves the delay by 0.1 s; a null delay starts from 0, so the first
                // minus gives -0.1. The result goes through roundToTenth because repeated 0.1
                // steps drift in double arithmetic, for example 0.2 + 0.1 is 0.30000000000000004.
                owner.subtitleDelay = PlayerEventListener.roundToTenth((delay != null ? delay.doubleValue() : 0.0) - 0.1);
                // The popup's delay text is redrawn after each change.
                owner.showSubtitleDelay(settingsBinding.delayText);
                break;
            }
            case 2:
            {
                Double delay = owner.subtitleDelay;
                owner.subtitleDelay = PlayerEventListener.roundToTenth((delay != null ? delay.doubleValue() : 0.0) + 0.1);
                owner.showSubtitleDelay(settingsBinding.delayText);
                break;
            }
            case 3:
                // Size actions 3 to 8 each call their own static helper on PlayerEventListener
                // with this popup's binding.
                PlayerEventListener.setSmallSubtitleSizeOption(owner, settingsBinding);
                break;
            case 4:
                PlayerEventListener.setSmallSubtitleSize(owner, settingsBinding);
                break;
            case 5:
                PlayerEventListener.setMediumSubtitleSize(owner, settingsBinding);
                break;
            case 6:
                PlayerEventListener.setMediumSubtitleSizeOption(owner, settingsBinding);
                break;
            case 7:
                PlayerEventListener.setLargeSubtitleSizeOption(owner, settingsBinding);
                break;
            case 8:
                PlayerEventListener.setLargeSubtitleSize(owner, settingsBinding);
                break;
            default:
                // Action 9 and any unlisted action toggle the subtitle background.
                PlayerEventListener.toggleSubtitleBackground(owner, settingsBinding);
                break;
        }
    }
}
