/*
 * Measures frame pacing on the main screen after startup. Each Choreographer frame re-posts this
 * callback until 3 s have passed since startTimeMillis, and the callback logs the delay to the
 * first frame, then the frame count, the gaps over 34 ms and the largest gap. The activity's
 * frameCallback field marks which instance is live, so replacing or clearing it stops this one at
 * its next frame.
 */
package app.listeners;

public final class FrameTimingCallback implements android.view.Choreographer.FrameCallback {
    public long lastFrameTimeNanos;
    public long maxGapNanos;
    public int frameCount;
    public int gapCount;
    public final xyz.zenvevik.mobile.MobileMainActivity activity;
    public final long startTimeMillis;

    public FrameTimingCallback(xyz.zenvevik.mobile.MobileMainActivity activity, long startTimeMillis) {
        this.activity = activity;
        this.startTimeMillis = startTimeMillis;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (activity.frameCallback != this) return;
        // A zero timestamp marks the first frame, whose delay is measured in uptime milliseconds
        // from the start time rather than as a gap.
        if (lastFrameTimeNanos == 0L) {
            xyz.zenvevik.mobile.MobileMainActivity.logPerf("home_first_frame_ms=" + (android.os.SystemClock.uptimeMillis() - startTimeMillis));
        } else {
            final long gap = frameTimeNanos - lastFrameTimeNanos;
            maxGapNanos = Math.max(maxGapNanos, gap);
            if (gap > 34_000_000L) gapCount++;
        }
        lastFrameTimeNanos = frameTimeNanos;
        frameCount++;
        // Samples frames for 3 s after start, then reports once
        if (android.os.SystemClock.uptimeMillis() - startTimeMillis >= 3000L) {
            xyz.zenvevik.mobile.MobileMainActivity.logPerf("home_frames count=" + frameCount + " gaps_over_34ms=" + gapCount + " max_gap_ms=" + (maxGapNanos / 1000000L));
            activity.frameCallback = null;
        } else {
            android.view.Choreographer.getInstance().postFrameCallback(this);
        }
    }
}
