/*
 * Maps focus changes on the live player's control buttons to icon updates on
 * controller.liveControl. The action code picks which button is handled. For every action except
 * 0, gaining focus also calls controller.scheduleHideControls.
 */
package app.live2;

import android.view.View;

public final class FocusIconListener implements View.OnFocusChangeListener {
    public final LivePlaybackController controller;
    /**
     * Picks the branch in onFocusChange: 0 is the channel list, 1 quality, 2 liked, 3 EPG and 4
     * audio. Any other value means subtitles.
     */
    public final int action;

    public FocusIconListener(LivePlaybackController controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (action) {
            case 0:
                controller.liveControl.setChannelListIcon(hasFocus);
                break;
            case 1:
                if (hasFocus) {
                    controller.scheduleHideControls();
                }
                controller.liveControl.setQualityIcon(hasFocus);
                break;
            case 2:
                if (hasFocus) {
                    controller.scheduleHideControls();
                }
                // This branch passes controller.hasRoleSelection, not the focus flag, so losing
                // focus does not change what is shown.
                controller.liveControl.setLiked(controller.hasRoleSelection);
                break;
            case 3:
                if (hasFocus) {
                    controller.scheduleHideControls();
                }
                controller.liveControl.setEpgIcon(hasFocus);
                break;
            case 4:
                if (hasFocus) {
                    controller.scheduleHideControls();
                }
                controller.liveControl.setAudioIcon(hasFocus);
                break;
            default:
                if (hasFocus) {
                    controller.scheduleHideControls();
                }
                controller.liveControl.setSubtitleIcon(hasFocus);
                break;
        }
    }
}
