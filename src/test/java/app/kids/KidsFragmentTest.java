package app.kids;

import android.content.Intent;
import android.view.View;

import org.drive_hunter.BehindGuards;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import xyz.zenvevik.feature.home.MainTvActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The TV's kids page (MainTvActivity menu_kids): after the top titles (from the content cache the splash seeds),
 * the topic grid, then the rows of kids collections.
 */
@RunWith(RobolectricTestRunner.class)
public class KidsFragmentTest {
    @Before
    public void behindGuards() throws Exception {
        BehindGuards.enter();
    }

    @Test
    public void kidsPageLoadsTopicsAndRows() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainTvActivity.class).putExtra("mainTvMenu", "menu_kids");
        MainTvActivity tv = Robolectric.buildActivity(MainTvActivity.class, start).setup().get();
        KidsFragment kids = (KidsFragment) tv.getSupportFragmentManager().findFragmentByTag("menu_kids");

        assertTrue("rows", waitFor(() -> !kids.kidsList.isEmpty()));
        assertFalse(kids.kidTopicList.isEmpty());
        // Row adapter: the header at 0, then one row per collection.
        assertEquals(kids.kidsList.size() + 1, kids.rowAdapter.getItemCount() - (kids.rowAdapter.loadingFooter ? 1 : 0));
    }

    private static boolean waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }
}
