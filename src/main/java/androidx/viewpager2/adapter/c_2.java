package androidx.viewpager2.adapter;

import androidx.viewpager2.widget.ViewPager2;

import xyz.zenvevik.mobile.home.HeroViewHolder;

/**
 * App page-change callbacks that R8 grouped under this library package; the kind picks the
 * screen. Kind 3 (home hero carousel) moves the dots and the carousel with the pager. Kinds 2
 * (saved screen) and 4 (home tabs) do nothing: their bodies can't be read off the callers.
 */
public final class c_2 extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final Object target;

    public c_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (kind == 3) {
            ((HeroViewHolder) target).updateCarousel(position + positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (kind == 3) {
            ((HeroViewHolder) target).updateDots(position);
        }
    }
}
