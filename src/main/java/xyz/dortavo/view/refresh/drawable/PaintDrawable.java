/*
 * Base for drawables that fill shapes with one shared anti-aliased Paint; the alpha, color and
 * filter setters only update mPaint.
 */
package xyz.dortavo.view.refresh.drawable;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class PaintDrawable extends Drawable {

  protected Paint mPaint;

  public PaintDrawable() {
    mPaint = new Paint();
    mPaint.setStyle(Paint.Style.FILL);
    mPaint.setAntiAlias(true);
    mPaint.setColor(0xffaaaaaa);
  }

  @Override
  public void setAlpha(int alpha) {
    mPaint.setAlpha(alpha);
  }

  public void setColor(int color) {
    // setColor also replaces the paint's alpha, undoing an earlier setAlpha.
    mPaint.setColor(color);
  }

  @Override
  public void setColorFilter(ColorFilter cf) {
    mPaint.setColorFilter(cf);
  }

  @Deprecated
  @Override
  public int getOpacity() {
    // Reported as translucent whatever the alpha.
    return PixelFormat.TRANSLUCENT;
  }
}
