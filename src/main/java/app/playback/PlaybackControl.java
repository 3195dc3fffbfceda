package app.playback;

/**
 * The controller attached to a playback seek bar (PlaybackSeekControl.controllerListener): a
 * PlaybackController or a PlaybackSeekController, told apart by the listeners that cast it.
 */
public interface PlaybackControl {
}
