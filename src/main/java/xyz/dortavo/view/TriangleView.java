/*
 * Draws a filled isosceles triangle pointing up, down, right or left, chosen by direction (TOP 0,
 * BOTTOM 1, RIGHT 2, LEFT 3), in a color and direction read from XML attributes. onDraw rebuilds
 * the path from the measured width and height each frame, and addTrianglePath rounds only the apex
 * with a quadratic curve when cornerRadius is positive. Setters for color, radius and direction
 * store the value and call invalidate to redraw.
 */
package xyz.dortavo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.dortavo.view.refresh.layout.util.AutoUtil;

public class TriangleView extends View {
    public static final int BOTTOM = 1;
    public static final int LEFT = 3;
    public static final int RIGHT = 2;
    public static final int TOP = 0;
    public float cornerRadius;
    public int direction;
    public int height;
    public final Paint paint;
    public final Path path;
    public int width;

    public TriangleView(Context context) {
        this(context, null);
    }

    /**
     * Takes the apex first and the two base corners after; the base edge is drawn straight in both
     * branches.
     */
    public final void addTrianglePath(float apexX, float apexY, float firstX, float firstY, float secondX, float secondY) {
        float cornerRadius = this.cornerRadius;
        if (cornerRadius <= 0.0F) {
            this.path.moveTo(firstX, firstY);
            this.path.lineTo(secondX, secondY);
            this.path.lineTo(apexX, apexY);
            this.path.close();
            return;
        }
        // only the apex is rounded
        float[] pointsNearVertex = pointTowards(apexX, apexY, firstX, firstY, cornerRadius);
        float[] pointsNearVertex2 = pointTowards(apexX, apexY, secondX, secondY, cornerRadius);
        this.path.moveTo(firstX, firstY);
        this.path.lineTo(secondX, secondY);
        // Runs base, then up the second side to cornerRadius short of the apex, curves with the
        // apex as control point, and close() returns along the first side.
        this.path.lineTo(pointsNearVertex2[0], pointsNearVertex2[1]);
        this.path.quadTo(apexX, apexY, pointsNearVertex[0], pointsNearVertex[1]);
        this.path.close();
    }

    // point at most maxDistance away from (fromX, fromY) in the direction of (toX, toY)
    public static float[] pointTowards(float fromX, float fromY, float toX, float toY, float maxDistance) {
        float dx = toX - fromX;
        float dy = toY - fromY;
        float sqrt = (float) Math.sqrt((dx * dx) + (dy * dy));
        // Coincident points give no direction, so the start point itself is returned.
        if (sqrt == 0.0f) {
            return new float[]{fromX, fromY};
        }
        // Example: from (5, 0) toward (0, 10) with maxDistance 3, the length is about 11.18,
        // giving about (3.66, 2.68).
        float min = Math.min(maxDistance, sqrt);
        return new float[]{fromX + ((dx / sqrt) * min), fromY + ((dy / sqrt) * min)};
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        this.path.reset();
        // TOP puts the apex at top centre with the base on the bottom edge; RIGHT puts it at right
        // middle with the base on the left edge; any other value leaves the path empty.
        int dircetion = this.direction;
        if (dircetion == 0) {
            int i = this.width;
            addTrianglePath(i / 2.0F, 0.0F, 0.0F, this.height, i, this.height);
        } else if (dircetion == 1) {
            float f = this.width;
            addTrianglePath(f / 2.0F, this.height, 0.0F, 0.0F, f, 0.0F);
        } else if (dircetion == 2) {
            addTrianglePath(this.width, this.height / 2.0F, 0.0F, 0.0F, 0.0F, this.height);
        } else if (dircetion == 3) {
            float f = 0.0F;
            addTrianglePath(f, this.height / 2.0F, this.width, f, this.width, this.height);
        }
        canvas.drawPath(this.path, this.paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.width = MeasureSpec.getSize(widthMeasureSpec);
        this.height = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Falls back to AutoUtil.dp2px(10) width and AutoUtil.dp2px(6) height unless the parent
        // gives an exact, nonzero size.
        if (this.width == 0 || widthMode != MeasureSpec.EXACTLY) {
            this.width = AutoUtil.dp2px(10.0F);
        }
        if (this.height == 0 || heightMode != MeasureSpec.EXACTLY) {
            this.height = AutoUtil.dp2px(6.0F);
        }
        this.setMeasuredDimension(this.width, this.height);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setCornerRadius(float radius) {
        // Negative radii become 0, which selects the sharp-cornered path.
        this.cornerRadius = Math.max(0.0F, radius);
        invalidate();
    }

    public void setDirection(int direction) {
        this.direction = direction;
        invalidate();
    }

    public TriangleView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TriangleView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Anti-aliasing smooths the slanted edges.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint = paint;
        paint.setStyle(Paint.Style.FILL);
        this.path = new Path();
        this.direction = 0;
        this.cornerRadius = AutoUtil.dp2px(5.0F);
        // Missing attributes default to white and direction 0 (TOP); the TypedArray is recycled
        // once both values are read.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.TriangleView, 0, 0);
        int shapeColor = typedArray.getColor(R.styleable.TriangleView_trv_color, getContext().getColor(android.R.color.white));
        this.direction = typedArray.getInt(R.styleable.TriangleView_trv_direction, 0);
        typedArray.recycle();
        this.paint.setColor(shapeColor);
    }
}
