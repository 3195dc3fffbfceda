package org.drive_hunter;

import android.media.AudioTrack;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * The host's audio track counts all it is given as played at once, so a clip ends as soon as it
 * is loaded; this one plays it out at its sample rate by the looper's clock while playing, as a
 * device does, so a test can act on a player while it plays.
 */
@Implements(AudioTrack.class)
public class PacedAudioTrack extends ShadowAudioTrack {
    @RealObject
    private AudioTrack track;
    private long playedMillis;
    private long playingSince = -1;

    @Implementation
    @Override
    protected void play() {
        super.play();
        if (playingSince < 0) {
            playingSince = SystemClock.uptimeMillis();
        }
    }

    @Implementation
    protected void pause() {
        hold();
        Shadow.directlyOn(track, AudioTrack.class, "pause");
    }

    @Implementation
    protected void stop() {
        hold();
        Shadow.directlyOn(track, AudioTrack.class, "stop");
    }

    @Implementation
    @Override
    protected void flush() {
        super.flush();
        playedMillis = 0;
        if (playingSince >= 0) {
            playingSince = SystemClock.uptimeMillis();
        }
    }

    @Implementation
    @Override
    protected int getPlaybackHeadPosition() {
        long millis = playedMillis + (playingSince < 0 ? 0 : SystemClock.uptimeMillis() - playingSince);
        return (int) Math.min(super.getPlaybackHeadPosition(), millis * track.getSampleRate() / 1000);
    }

    private void hold() {
        if (playingSince >= 0) {
            playedMillis += SystemClock.uptimeMillis() - playingSince;
            playingSince = -1;
        }
    }
}
