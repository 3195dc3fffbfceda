/*
 * Keeps an animated drawable running only while the view is on screen. Setting a drawable,
 * attaching and any visibility change all call updateAnimation, which starts or stops the drawable
 * when it is Animatable. Detaching always stops it. Drawables that are not Animatable are left
 * alone.
 */
package xyz.dortavo.view.coil;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Image view for an animated (GIF) drawable: it runs while the view is shown and stops otherwise. A GifImageView, as the
 * older bindings of the same layouts cast it.
 */
public class CoilGifImageView extends GifImageView {
    public static final int DEFAULT_MODE = 0;

    public CoilGifImageView(@NonNull Context context) {
        super(context);
    }

    public CoilGifImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CoilGifImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        // A drawable set while the view is hidden stays stopped until the view is shown.
        updateAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    private void updateAnimation() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof Animatable)) {
            return;
        }
        // isShown is true only when this view and every ancestor are visible and attached to a
        // window, so hiding a parent also stops the animation.
        if (isShown()) {
            ((Animatable) drawable).start();
        } else {
            ((Animatable) drawable).stop();
        }
    }
}
