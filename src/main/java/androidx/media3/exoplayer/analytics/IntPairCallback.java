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
 * One class for three roles over two ints and an object. The type of subject depends on which
 * interface is called: event time, margin params, or a list of series.
 */
public final class IntPairCallback implements ListenerSet.Event, OnApplyWindowInsetsListener, com.annimon.stream.function.Predicate {
    public final Object subject;
    public final int first;
    public final int second;

    public IntPairCallback(int first, int second, Object subject) {
        this.subject = subject;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void invoke(Object listener) {
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.subject;
        ((AnalyticsListener) listener).onSurfaceSizeChanged(eventTime, first, second);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.subject;
        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        // Margins are the base values plus the insets. Example: first = 16 and an inset of 24 give
        // leftMargin 40.
        params.leftMargin = this.first + insets.left;
        params.rightMargin = this.second + insets.right;
        // The insets are returned as received, so views below still get them.
        return windowInsets;
    }

    @Override
    public final boolean test(Object o) {
        List list = (List) this.subject;
        RecordEntity entity = (RecordEntity) o;
        // first is an index into the list and second is a series id. Objects.equals on boxed values
        // compares by value, not identity.
        return Objects.equals(entity.getVideoId(), Integer.valueOf(((SeriesEntity) list.get(this.first)).getVideoId()))
                && Objects.equals(entity.getSeriesId(), Integer.valueOf(this.second));
    }
}
