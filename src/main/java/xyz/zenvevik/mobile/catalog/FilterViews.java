/*
 * Groups one filter type with the horizontal scroll view and linear layout that show its options,
 * so the three travel together.
 */
package xyz.zenvevik.mobile.catalog;

import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public final class FilterViews {
    public final MobileLibraryActivity.FilterType filterType;
    public final HorizontalScrollView scrollView;
    public final LinearLayout container;

    public FilterViews(MobileLibraryActivity.FilterType ft, HorizontalScrollView hsv, LinearLayout layout) {
        this.filterType = ft;
        this.scrollView = hsv;
        this.container = layout;
    }
}
