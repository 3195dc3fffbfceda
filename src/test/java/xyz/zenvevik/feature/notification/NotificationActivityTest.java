/*
 * Robolectric test that opens the notification page twice. The first time the shared cache is
 * empty, and the fragment tagged "notification" must list nothing. The second time the cache has
 * been filled by a request, and the fragment must list the three cached messages with each one
 * marked read. NotificationCache is static state that outlives a single test, so it is cleared
 * both before and after the test.
 */
package xyz.zenvevik.feature.notification;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.drive_hunter.BehindGuards;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.notification.NotificationCache;
import app.notification.NotificationFragment;
import xyz.dortavo.api.entity.NotificationEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.waitFor;

/** The notification page lists the server's messages the dashboard fetched, and reading it marks them read. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {
    @Before
    public void behindGuards() throws Exception {
        BehindGuards.enter();
        // Clearing first keeps messages left by an earlier test out of the empty-page check below.
        NotificationCache.clearNotifications();
    }

    @After
    public void emptyCache() {
        NotificationCache.clearNotifications();
    }

    @Test
    public void listsTheFetchedMessagesAndMarksThemRead() {
        NotificationActivity empty = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        NotificationFragment none = (NotificationFragment) empty.getSupportFragmentManager().findFragmentByTag("notification");
        assertTrue(none.notifications.isEmpty());

        // What the dashboard does when it opens.
        NotificationCache.requestNotifications();
        // waitFor polls until the cache holds three entries, and only then is the second page
        // built, so the page sees them when it is set up.
        assertTrue(waitFor(() -> NotificationCache.notifications.size() == 3));
        NotificationActivity page = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        NotificationFragment list = (NotificationFragment) page.getSupportFragmentManager().findFragmentByTag("notification");
        assertEquals(3, list.notifications.size());
        ArrayList<String> titles = new ArrayList<>();
        for (Object n : list.notifications) {
            titles.add(((NotificationEntity) n).getDisplayTitle());
            // Being read is checked for each entry, so a single unread message fails the test.
            assertTrue(((NotificationEntity) n).isRead());
        }
        // Titles are checked by content rather than by position, so the order in which the server
        // returns them does not matter.
        assertTrue(titles.contains("Welcome") && titles.contains("Maintenance"));
    }
}
