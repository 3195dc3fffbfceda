package app.playback;

import android.view.View;

import xyz.zenvevik.feature.live.playback.PlaybackSeekControl;

/**
 * Reacts to focus changes on seek-control views according to the mode. Mode 0 restarts the
 * auto-hide timer when its view gains focus, so moving focus keeps the controls shown. Every other
 * mode passes the view and its new focus state to updateButtonIcon.
 */
public final class SeekFocusListener implements View.OnFocusChangeListener {
  public final PlaybackSeekControl control;
  public final int mode;

  public SeekFocusListener(PlaybackSeekControl seekControl, int mode) {
    this.mode = mode;
    this.control = seekControl;
  }

  @Override public final void onFocusChange(View view, boolean hasFocus) {
    PlaybackSeekControl control = this.control;
    switch (this.mode) {
      case 0:
        {
          PlaybackControl listener = control.controllerListener;
          if (listener != null) {
            // The cast requires controllerListener to be a PlaybackSeekController; any other
            // PlaybackControl implementation throws ClassCastException here.
            PlaybackSeekController controller = (PlaybackSeekController) listener;
            if (hasFocus) {
              controller.scheduleHide();
            }
          }
          break;
        }
      case 1:
        PlaybackSeekControl.updateButtonIcon(control, view, hasFocus);
        break;
      case 2:
        PlaybackSeekControl.updateButtonIcon(control, view, hasFocus);
        break;
      case 3:
        PlaybackSeekControl.updateButtonIcon(control, view, hasFocus);
        break;
      case 4:
        PlaybackSeekControl.updateButtonIcon(control, view, hasFocus);
        break;
      default:
        PlaybackSeekControl.updateButtonIcon(control, view, hasFocus);
        break;
    }
  }
}
