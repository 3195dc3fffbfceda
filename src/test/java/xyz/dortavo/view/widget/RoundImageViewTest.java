/*
 * Puts a RoundImageView filled red by a ColorDrawable with FIT_XY on screen at a given size, then
 * reads single pixels from a draw into a bitmap to see how much of each corner is clipped. Native
 * graphics mode makes the draw produce real pixels.
 */
package xyz.dortavo.view.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rounded image: the corners it clips follow the radius and border it is given while on screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundImageViewTest {

    /**
     * Sets the content view at the requested size and idles the looper so the view is laid out
     * before it is returned.
     */
    static RoundImageView shown(int width, int height) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RoundImageView view = new RoundImageView(activity);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setImageDrawable(new ColorDrawable(Color.RED));
        activity.setContentView(view, new ViewGroup.LayoutParams(width, height));
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    /**
     * Draws the whole view into a new ARGB bitmap of its own size and returns one pixel; parts the
     * view does not paint stay transparent.
     */
    static int pixel(RoundImageView view, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    @Test
    public void aLargerCommonRadiusClipsMoreOfEachCornerAfterADraw() {
        RoundImageView view = shown(100, 100);
        view.setRadiusAndBorder(10, 0, Color.TRANSPARENT, false);
        // With radius 10 the corner centre is (10,10) and (5,5) lies about 6 pixels from it,
        // inside the arc; with radius 40 it lies about 49 pixels from (40,40), outside, and
        // (94,94) is the same distance from (60,60).
        assertEquals(Color.RED, pixel(view, 5, 5));

        view.setRadiusAndBorder(40, 0, Color.TRANSPARENT, false);
        assertEquals(Color.TRANSPARENT, pixel(view, 5, 5));
        assertEquals(Color.TRANSPARENT, pixel(view, 94, 94));
    }

    @Test
    public void circleModeSetOnScreenIsMeasuredAndRedrawn() {
        RoundImageView view = shown(200, 100);
        assertEquals(200, view.getWidth());
        // Cleared after the first layout so the check below sees only the redraw the setter
        // causes.
        shadowOf(view).clearWasInvalidated();

        view.setRadiusAndBorder(0, 4, Color.WHITE, true);
        assertTrue(shadowOf(view).wasInvalidated());
        shadowOf(Looper.getMainLooper()).idle();
        // After the layout pass the circle view is square at the smaller side: the 200 by 100 slot
        // gives 100 by 100.
        assertEquals(100, view.getWidth());
        assertEquals(100, view.getHeight());
    }
}
