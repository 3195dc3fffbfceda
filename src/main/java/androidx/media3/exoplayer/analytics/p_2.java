package androidx.media3.exoplayer.analytics;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.util.ListenerSet;

import java.util.List;
import java.util.Objects;


import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.entity.SeriesEntity;

/**
 * One class for three roles. The type of c depends on which interface is called: event time,
 * margin params, or a list of series.
 */
public final class p_2 implements ListenerSet.Event, OnApplyWindowInsetsListener, com.annimon.stream.function.Predicate {
    public final Object c;
    public final int a;
    public final int b;

    public p_2(int a, int b, Object c) {
        this.c = c;
        this.a = a;
        this.b = b;
    }

    @Override
    public final void invoke(Object listener) {
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.c;
        int second = this.b;
        int first = this.a;
        ((AnalyticsListener) listener).onSurfaceSizeChanged(eventTime, first, second);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.c;
        // 135: system bars and display cutout
        Insets insets = windowInsets.getInsets(135);
        // Margins are the base values plus the insets. Example: a = 16 and an inset of 24 give
        // leftMargin 40.
        params.leftMargin = this.a + insets.left;
        params.rightMargin = this.b + insets.right;
        // The insets are returned as received, so views below still get them.
        return windowInsets;
    }

    @Override
    public final boolean test(Object o) {
        List list = (List) this.c;
        RecordEntity entity = (RecordEntity) o;
        // a is an index into the list and b is a series id. Objects.equals on boxed values
        // compares by value, not identity.
        return Objects.equals(entity.getVideoId(), Integer.valueOf(((SeriesEntity) list.get(this.a)).getVideoId()))
                && Objects.equals(entity.getSeriesId(), Integer.valueOf(this.b));
    }
}
