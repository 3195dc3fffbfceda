/*
 * Draws a progress ring in two passes: a full circle in a faint track paint, then a round-capped
 * arc over it whose sweep grows with the progress. setProgress stores the clamped value and
 * invalidates, which makes onDraw run again with the new sweep.
 */
package xyz.dortavo.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/** A ring that fills clockwise from the top with the progress, 0 to 100. */
public class CircleProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The stroke is 2dp converted to pixels; for example, density 3 gives a 6 px stroke for
        // both paints.
        float stroke = 2 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        // An ARGB color: translucent white, so the unfilled part of the ring stays visible under
        // the progress arc.
        trackPaint.setColor(0x4DFFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
    }

    public int getProgress() {
        return progress;
    }

    /** Values outside 0..100 are clamped. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring is the largest square that fits inside the padding, centered on the longer axis
        // and inset by half the stroke so the stroke is not clipped. For example, a 100x60 view
        // with no padding and a 6 px stroke gives size 60, left 20, and bounds 23,3 to 77,57.
        float half = progressPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        bounds.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(bounds, 0, 360, false, trackPaint);
        // A start angle of -90 is the top. The 360f float keeps small values from truncating, so
        // progress 1 sweeps 3.6 degrees and progress 25 sweeps 90 degrees.
        canvas.drawArc(bounds, -90, 360f * progress / 100, false, progressPaint);
    }
}
