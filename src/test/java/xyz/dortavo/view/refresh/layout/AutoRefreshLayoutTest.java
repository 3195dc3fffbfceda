/*
 * Drives AutoRefreshLayout's refresh and load-more through listeners that finish at once, idling
 * the main looper after each trigger so posted work runs; calls records the order the listeners
 * fire.
 */
package xyz.dortavo.view.refresh.layout;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AutoRefreshLayoutTest {

    @Test
    public void refreshAndLoadMoreReachTheirListenersUntilNoMoreData() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoRefreshLayout layout = new AutoRefreshLayout(activity);
        layout.addView(new RecyclerView(activity));
        activity.setContentView(layout);
        List<String> calls = new ArrayList<>();
        layout.setOnRefreshListener(refreshLayout -> {
            calls.add("refresh");
            refreshLayout.finishRefresh();
        });
        layout.setOnLoadMoreListener(refreshLayout -> {
            calls.add("more");
            refreshLayout.finishLoadMoreWithNoMoreData();
        });

        // autoRefresh returns true when it starts a refresh; the listener's finishRefresh ends it,
        // so after the idle it is no longer refreshing.
        assertTrue(layout.autoRefresh());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(layout.isRefreshing());
        assertTrue(layout.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idle();
        // finishLoadMoreWithNoMoreData puts the layout in the no-more-data state, so the next
        // autoLoadMore returns false and adds no call.
        assertFalse(layout.isLoading());

        // No more data: load-more is refused until reset.
        assertFalse(layout.autoLoadMore());
        layout.resetNoMoreData();
        assertTrue(layout.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idle();
        // One refresh, the first load-more and the one after the reset; the refused attempt adds
        // nothing.
        assertEquals(Arrays.asList("refresh", "more", "more"), calls);
    }
}
