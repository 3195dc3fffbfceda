/*
 * Clips the drawn image to a rounded rectangle or a circle and optionally strokes a border along
 * that outline. Radii, circle mode and border settings come from XML attributes in the constructor
 * or from the setters, and onDraw rebuilds the clip and border paths from them on every draw
 * before the ImageView draws. In circle mode onMeasure squares the view and onSizeChanged fills in
 * a radius of half the smaller side when none is set; the circle is centred at (radius, radius).
 * Code that changes borderColor or borderWidth must call updateBorderPaint, because onDraw strokes
 * with borderPaint rather than reading those fields.
 */
package xyz.dortavo.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;

import xyz.dortavo.view.R;

public class RoundImageView extends AppCompatImageView {
    public final Path clipPath = new Path();
    public final RectF contentRect = new RectF();

    /**
     * Shared corner radius: each per-corner field left at 0 falls back to it in onDraw, and in
     * circle mode it is both the circle's radius and its centre coordinate.
     */
    public float radius = 0;
    public float topLeftRadius = 0;
    public float topRightRadius = 0;
    public float bottomLeftRadius = 0;
    public float bottomRightRadius = 0;
    public boolean roundAsCircle = false;

    // 边框
    public int borderColor = Color.TRANSPARENT;
    public float borderWidth = 0;

    // 边框路径和画笔
    public final Path borderPath = new Path();
    public final RectF borderRect = new RectF();
    public final Paint borderPaint;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 1. 读取 XML 属性
        if (attrs != null) {
            // Attributes are read only when attrs is non-null; without them every radius and the
            // border width stay 0, so nothing is clipped or stroked until a setter is called.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);

            // 是否按照圆形显示
            roundAsCircle = typedArray.getBoolean(R.styleable.RoundImageView_riv_roundAsCircle, false);

            // 边框
            borderColor = typedArray.getColor(R.styleable.RoundImageView_riv_borderColor, Color.TRANSPARENT);
            borderWidth = typedArray.getDimension(R.styleable.RoundImageView_riv_borderWidth, 0);

            // 圆角
            radius = typedArray.getDimension(R.styleable.RoundImageView_riv_radius, 0);
            topLeftRadius = typedArray.getDimension(R.styleable.RoundImageView_riv_topLeft_radius, 0);
            topRightRadius = typedArray.getDimension(R.styleable.RoundImageView_riv_topRight_radius, 0);
            bottomLeftRadius = typedArray.getDimension(R.styleable.RoundImageView_riv_bottomLeft_radius, 0);
            bottomRightRadius = typedArray.getDimension(R.styleable.RoundImageView_riv_bottomRight_radius, 0);

            typedArray.recycle();
        }

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        updateBorderPaint();
    }

    public final void updateBorderPaint() {
        // The null check skips the update while borderPaint is still unassigned; once the
        // constructor has created it, the paint always exists.
        if (borderPaint != null) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setStyle(Paint.Style.STROKE);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 计算边框偏移量，使边框居中于原始路径
        float borderOffset = borderWidth / 2f;

        // Clipping and the border path are built only when some radius is positive; in circle mode
        // this still needs radius > 0, which onSizeChanged supplies when it was left at 0.
        boolean hasRadius = radius > 0 || topLeftRadius > 0 || topRightRadius > 0 ||
                bottomLeftRadius > 0 || bottomRightRadius > 0;

        // 判断是否需要裁剪圆角
        if (hasRadius) {
            clipPath.reset();
            borderPath.reset();

            // The clip circle is centred at (radius, radius), which is the view centre when radius
            // is half the side of a square view.
            if (roundAsCircle) {
                // 圆形模式：以 radius 为半径裁剪
                clipPath.addCircle(radius, radius, radius, Path.Direction.CW);
            } else {
                // 非圆形模式：处理各个角的圆角
                float topLeft = topLeftRadius == 0 ? radius : topLeftRadius;
                // A corner left at 0 inherits the shared radius; e.g. radius 16 with topLeft 8
                // gives corners 8, 16, 16 and 16.
                float topRight = topRightRadius == 0 ? radius : topRightRadius;
                float bottomLeft = bottomLeftRadius == 0 ? radius : bottomLeftRadius;
                float bottomRight = bottomRightRadius == 0 ? radius : bottomRightRadius;

                // Path.addRoundRect takes an x and a y radius per corner in the order top-left,
                // top-right, bottom-right, bottom-left, so each value is written twice.
                float[] outerRadius = new float[8];
                outerRadius[0] = outerRadius[1] = topLeft;        // 左上角
                outerRadius[2] = outerRadius[3] = topRight;       // 右上角
                outerRadius[4] = outerRadius[5] = bottomRight;    // 右下角
                outerRadius[6] = outerRadius[7] = bottomLeft;     // 左下角

                // 计算边框路径（向内偏移半个边框宽度）
                borderRect.set(
                        getPaddingLeft() + borderOffset,
                        getPaddingTop() + borderOffset,
                        getMeasuredWidth() - getPaddingRight() - borderOffset,
                        getMeasuredHeight() - getPaddingBottom() - borderOffset
                );
                // A stroke is centred on its path, so insetting the rectangle by half the border
                // width keeps the whole stroke inside the padded content area; e.g. a 4 px border
                // insets it by 2 px.
                borderPath.addRoundRect(borderRect, outerRadius, Path.Direction.CW);

                // 如果有边框，clipPath 需要使用更大的圆角半径
                if (borderWidth > 0) {
                    // The clip uses the full content rectangle, so its corners grow by the same
                    // half width to stay concentric with the inset border: radius 16 and border 4
                    // give border corners 16 and clip corners 18, while corners at 0 stay square.
                    for (int i = 0; i < outerRadius.length; i++) {
                        if (outerRadius[i] > 0) {
                            outerRadius[i] += borderOffset;
                        }
                    }
                }

                // 计算裁剪路径
                contentRect.set(
                        getPaddingLeft(),
                        getPaddingTop(),
                        getMeasuredWidth() - getPaddingRight(),
                        getMeasuredHeight() - getPaddingBottom()
                );
                clipPath.addRoundRect(contentRect, outerRadius, Path.Direction.CW);
            }

            // 应用裁剪区域
            canvas.clipPath(clipPath);
        }

        // 2. 调用super.onDraw() 绘制ImageView
        super.onDraw(canvas);

        // Drawn after super.onDraw so the border lies over the image.
        if (borderWidth > 0 && borderPaint != null) {
            if (roundAsCircle) {
                // 圆形模式：绘制居中的圆形边框
                float circleRadius = radius - borderWidth / 2f;
                // The stroke radius is reduced by half the border width so its outer edge lands on
                // the clip circle; e.g. radius 50 and border 4 draw at 48.
                canvas.drawCircle(radius, radius, circleRadius, borderPaint);
            } else {
                canvas.drawPath(borderPath, borderPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes whatever their mode; in circle mode, when both are positive and
        // differ, the view becomes a square of the smaller side (200 by 120 becomes 120 by 120)
        // without the superclass measure.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // 如果是圆形模式且宽高不等,强制宽高相等(取较小值)
        if (roundAsCircle && width > 0 && height > 0 && width != height) {
            int finalSize = Math.min(width, height);
            setMeasuredDimension(finalSize, finalSize);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 如果是圆形模式,根据View尺寸计算圆的半径
        if (roundAsCircle && radius <= 0) {
            // Only fills radius when unset, so a 120×120 view gets 60; once set, that radius is
            // kept through later size changes.
            float calculatedRadius = Math.min(w, h) / 2f;
            this.radius = calculatedRadius;
        }
    }

    /**
     * 设置圆角半径（四个角相同）
     *
     * @param radius 圆角半径
     */
    public void setRadius(float radius) {
        // Clearing the four corner radii makes the shared radius apply to every corner; no
        // relayout is requested because onMeasure does not depend on radii.
        this.radius = radius;
        this.topLeftRadius = 0;
        this.topRightRadius = 0;
        this.bottomLeftRadius = 0;
        this.bottomRightRadius = 0;
        updateBorderPaint();
        invalidate();
    }

    /**
     * 设置圆角半径、边框和是否圆形
     *
     * @param radius        圆角半径
     * @param borderWidth   边框宽度
     * @param borderColor   边框颜色
     * @param roundAsCircle 是否按圆形显示
     */
    public void setRadiusAndBorder(float radius, float borderWidth, @ColorInt int borderColor, boolean roundAsCircle) {
        this.radius = radius;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        this.roundAsCircle = roundAsCircle;
        updateBorderPaint();
        // requestLayout is needed because roundAsCircle changes how onMeasure sizes the view;
        // per-corner radii are untouched, so any non-zero ones still override the new radius.
        requestLayout();
        invalidate();
    }

    /**
     * 设置各个角的圆角半径
     *
     * @param topLeft     左上角半径
     * @param topRight    右上角半径
     * @param bottomLeft  左下角半径
     * @param bottomRight 右下角半径
     * @param borderWidth 边框宽度
     * @param borderColor 边框颜色
     */
    public void setRadiusAndBorder(float topLeft, float topRight, float bottomLeft, float bottomRight,
                                   float borderWidth, @ColorInt int borderColor) {
        // Leaves radius and roundAsCircle unchanged, so a corner passed as 0 still falls back to
        // the current shared radius.
        this.topLeftRadius = topLeft;
        this.topRightRadius = topRight;
        this.bottomLeftRadius = bottomLeft;
        this.bottomRightRadius = bottomRight;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        updateBorderPaint();
        invalidate();
    }
}
