package app.player.dialog;

// Controller listener held by CustomSeekView.
public interface PlaybackHost {
}
