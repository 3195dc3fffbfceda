/*
 * The player pushes duration, position and buffered position through the setters, and each setter
 * triggers a redraw. The touch, key and focus paths share the scrubbing flag and scrubPosition,
 * and listeners always hear onScrubStart, then any onScrubMove calls, then one onScrubStop.
 * onLayout fills progressBar, which positionAt, onDraw and getPreferredUpdateDelay all depend on.
 */
package xyz.dortavo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArraySet;

import xyz.dortavo.view.listener.TimeBar;

/**
 * The player's time bar: draws the played, buffered and remaining parts with a scrubber, and lets
 * the user scrub by touch or with the D-pad (left / right move the scrubber, centre or a pause of
 * one second ends the scrub).
 */
public class DefaultTimeBar extends View implements TimeBar {
    /**
     * Dp sizes are turned into pixels once, in the constructor.
     */
    public static final int DEFAULT_BAR_HEIGHT_DP = 4;
    public static final int DEFAULT_SCRUBBER_DIAMETER_DP = 12;
    /**
     * How long after the last D-pad step a key scrub ends by itself and keeps its position.
     */
    private static final long STOP_SCRUBBING_TIMEOUT_MS = 1000;
    /**
     * Without a set increment, each key step is duration / 20; for example, 600000 ms gives 30000
     * ms.
     */
    private static final int DEFAULT_INCREMENT_COUNT = 20;

    /**
     * Copy-on-write, so a listener may add or remove listeners during a callback loop; a listener
     * that is added twice is stored once.
     */
    private final CopyOnWriteArraySet<OnScrubListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * One shared instance, so removeCallbacks can cancel the timeout that is already pending.
     */
    private final Runnable stopScrubbingRunnable = () -> stopScrubbing(false);
    private final Paint playedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bufferedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unplayedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint scrubberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Empty until onLayout runs; until then positionAt returns 0 and getPreferredUpdateDelay
     * returns Long.MAX_VALUE.
     */
    private final Rect progressBar = new Rect();
    private final int barHeight;
    private final int scrubberRadius;
    /**
     * A value of zero or less means positionIncrement uses the duration / 20 default.
     */
    private long keyTimeIncrement = -1;
    private long duration;
    private long position;
    private long bufferedPosition;
    private long scrubPosition;
    private boolean scrubbing;

    public DefaultTimeBar(Context context) {
        this(context, null);
    }

    public DefaultTimeBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultTimeBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: density 1.5 gives 4 × 1.5 + 0.5 = 6.5, which becomes 6 px.
        barHeight = (int) (DEFAULT_BAR_HEIGHT_DP * density + 0.5f);
        // Half the diameter, rounded: density 1.5 gives 12 × 1.5 / 2 + 0.5 = 9.5, which becomes 9
        // px.
        scrubberRadius = (int) (DEFAULT_SCRUBBER_DIAMETER_DP * density / 2 + 0.5f);
        playedPaint.setColor(0xFFFFFFFF);
        scrubberPaint.setColor(0xFFFFFFFF);
        // ARGB colours: the buffered part is white at about 80% opacity (0xCC) and the unplayed
        // part white at about 20% (0x33).
        bufferedPaint.setColor(0xCCFFFFFF);
        unplayedPaint.setColor(0x33FFFFFF);
        // Without focus the view would never receive the D-pad keys handled in onKeyDown.
        setFocusable(true);
    }

    @Override
    public void addListener(OnScrubListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(OnScrubListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setKeyTimeIncrement(long time) {
        keyTimeIncrement = time;
    }

    @Override
    public void setPosition(long position) {
        this.position = position;
        invalidate();
    }

    @Override
    public void setBufferedPosition(long bufferedPosition) {
        this.bufferedPosition = bufferedPosition;
        invalidate();
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
        // With no known duration, a running scrub cannot map to a position, so it is cancelled
        // rather than committed.
        if (scrubbing && duration <= 0) {
            stopScrubbing(true);
        }
        invalidate();
    }

    /** The time one pixel of the bar stands for, so the scrubber moves a pixel per update. */
    @Override
    public long getPreferredUpdateDelay() {
        int width = progressBar.width();
        // Integer division: with duration 600000 ms and a width of 1000 px, the result is 600 ms.
        // If the duration is shorter than the width, the result is 0.
        return width == 0 || duration <= 0 ? Long.MAX_VALUE : duration / width;
    }

    public boolean isScrubbing() {
        return scrubbing;
    }

    private long positionIncrement() {
        // If the duration is under 20 ms the default step is 0; scrubIncrementally then sees
        // target == start and returns false.
        return keyTimeIncrement > 0 ? keyTimeIncrement : duration / DEFAULT_INCREMENT_COUNT;
    }

    private void startScrubbing(long position) {
        scrubPosition = position;
        scrubbing = true;
        setPressed(true);
        if (getParent() != null) {
            // Keeps a scrolling parent from taking over the drag while the scrub is running.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        for (OnScrubListener listener : listeners) {
            listener.onScrubStart(this, position);
        }
    }

    private void updateScrubbing(long position) {
        // A repeated position sends no onScrubMove and does not redraw.
        if (scrubPosition == position) {
            return;
        }
        scrubPosition = position;
        for (OnScrubListener listener : listeners) {
            listener.onScrubMove(this, position);
        }
        invalidate();
    }

    /** Ends a scrub; canceled: no position is chosen. */
    public void stopScrubbing(boolean canceled) {
        // Cleared on every call, so no pending timeout outlives an explicit stop.
        removeCallbacks(stopScrubbingRunnable);
        if (!scrubbing) {
            return;
        }
        // Cleared before the listeners run, so a listener that calls isScrubbing sees false.
        scrubbing = false;
        setPressed(false);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        invalidate();
        for (OnScrubListener listener : listeners) {
            listener.onScrubStop(this, scrubPosition, canceled);
        }
    }

    /** Moves the scrubber by the D-pad increment; false when there is nothing to seek in. */
    private boolean scrubIncrementally(long increment) {
        if (duration <= 0) {
            return false;
        }
        long start = scrubbing ? scrubPosition : position;
        // Clamped to [0, duration]. With duration 100000, position 95000 and step 30000, the
        // result is 100000; at either end target equals start, so the key is not consumed.
        long target = Math.max(0, Math.min(duration, start + increment));
        if (target == start) {
            return false;
        }
        if (!scrubbing) {
            startScrubbing(target);
        } else {
            updateScrubbing(target);
        }
        invalidate();
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isEnabled()) {
            long increment = positionIncrement();
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    increment = -increment;
                    // fall through
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (scrubIncrementally(increment)) {
                        // Each successful step restarts the one-second timer, so the scrub ends
                        // one second after the last press.
                        removeCallbacks(stopScrubbingRunnable);
                        postDelayed(stopScrubbingRunnable, STOP_SCRUBBING_TIMEOUT_MS);
                        return true;
                    }
                    // Falling back to super.onKeyDown lets the D-pad move focus away when there is
                    // nothing left to seek.
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    if (scrubbing) {
                        stopScrubbing(false);
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Losing focus commits the scrub rather than cancelling it.
        if (scrubbing && !gainFocus) {
            stopScrubbing(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || duration <= 0) {
            // Returning false leaves the event to other views.
            return false;
        }
        long touchPosition = positionAt(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press jumps straight to the touched point and starts the scrub there.
                startScrubbing(touchPosition);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scrubbing) {
                    updateScrubbing(touchPosition);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrubbing) {
                    // Lifting the finger commits the position; ACTION_CANCEL stops with canceled
                    // set to true.
                    stopScrubbing(event.getAction() == MotionEvent.ACTION_CANCEL);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private long positionAt(float x) {
        int width = progressBar.width();
        if (width <= 0) {
            return 0;
        }
        // With left = 10 and width = 200, x = 110 gives 0.5, so the result is half the duration;
        // touches outside the bar clamp to 0 or 1.
        float fraction = Math.max(0, Math.min(1, (x - progressBar.left) / width));
        return (long) (fraction * duration);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for the larger of the bar and the scrubber diameter, plus vertical padding;
        // the width is taken from the spec as is.
        int height = Math.max(barHeight, scrubberRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int barTop = (bottom - top - barHeight) / 2;
        // Inset horizontally by the scrubber radius so the circle is not clipped at 0% or 100%;
        // vertically centred in the view's full height.
        progressBar.set(getPaddingLeft() + scrubberRadius, barTop, right - left - getPaddingRight() - scrubberRadius, barTop + barHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = progressBar.width();
        // The unplayed track is drawn even while the duration is unknown.
        canvas.drawRect(progressBar, unplayedPaint);
        if (duration <= 0 || width <= 0) {
            return;
        }
        long shown = scrubbing ? scrubPosition : position;
        // The buffered part is never shorter than the played part and is capped at the full width.
        int bufferedX = progressBar.left + (int) (width * Math.min(1, (double) Math.max(bufferedPosition, shown) / duration));
        int playedX = progressBar.left + (int) (width * Math.min(1, (double) shown / duration));
        canvas.drawRect(progressBar.left, progressBar.top, bufferedX, progressBar.bottom, bufferedPaint);
        canvas.drawRect(progressBar.left, progressBar.top, playedX, progressBar.bottom, playedPaint);
        // Drawn last so it sits on top; full radius while scrubbing or focused, half radius
        // otherwise.
        canvas.drawCircle(playedX, progressBar.centerY(), scrubbing || isFocused() ? scrubberRadius : scrubberRadius / 2f, scrubberPaint);
    }
}
