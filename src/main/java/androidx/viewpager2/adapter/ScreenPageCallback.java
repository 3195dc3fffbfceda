package androidx.viewpager2.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.ActivityMobileSavedBinding;
import xyz.zenvevik.mobile.home.HeroViewHolder;
import xyz.zenvevik.mobile.user.MobileSavedActivity;

/**
 * App page-change callbacks that R8 grouped under this library package; the kind picks the
 * screen. Kind 3 (home hero carousel) moves the dots and the carousel with the pager; kind 2 (saved
 * screen) marks the tab of the shown page (series 0, movies 1), as the search screens mark theirs.
 * Kind 4 (home tabs, a fragment nothing creates) does nothing.
 */
public final class ScreenPageCallback extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final Object target;

    public ScreenPageCallback(Object target, int kind) {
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
        if (kind == 2) {
            ActivityMobileSavedBinding binding = (ActivityMobileSavedBinding) ((MobileSavedActivity) target).binding;
            binding.series.setTextColor(position == 0 ? Color.WHITE : 0xFF666666);
            binding.movies.setTextColor(position == 1 ? Color.WHITE : 0xFF666666);
            binding.lineSeries.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
            binding.lineMovies.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        }
        if (kind == 3) {
            ((HeroViewHolder) target).updateDots(position);
        }
    }
}
