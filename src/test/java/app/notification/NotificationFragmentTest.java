/*
 * Drives the notification flow end to end under Robolectric:
 * NotificationCache.requestNotifications fills a shared static list on a background thread, the
 * tests poll it with await, then build NotificationActivity and inspect the fragment tagged
 * "notification" through its binding. Both tests share that cache and the preference keys
 * "sp_notification_read_ids" and "sp_notification_unread", so setUp clears the read ids and
 * tearDown closes any open screen, empties the cache and removes both keys. One test checks that
 * three shown notifications become read and stay read after another request; the other checks that
 * a failed request empties the cache and shows the empty view.
 */
package app.notification;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.drive_hunter.BehindGuards;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ui.binding.FragmentNotificationBinding;
import xyz.dortavo.api.entity.NotificationEntity;
import xyz.dortavo.utils.PreferenceStore;
import xyz.zenvevik.feature.notification.NotificationActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.drive_hunter.BehindGuards.await;
import static org.drive_hunter.BehindGuards.findText;
import static org.drive_hunter.BehindGuards.layOut;

/**
 * The notifications list: the home screen's request fills the cache from notification/list, the notification screen
 * lists them and, once seen, marks them read for good.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationFragmentTest {
    /**
     * Set only by tests that open the screen; tearDown uses null to tell whether there is a screen
     * to close.
     */
    private ActivityController<NotificationActivity> screen;

    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        // With no stored read ids, the first request in a test sees every notification as unread,
        // which the unread-flag wait below depends on.
        PreferenceStore.getInstance().remove("sp_notification_read_ids");
    }

    @After
    public void tearDown() {
        // A page left open would go on marking later notifications read.
        if (screen != null) {
            // Pause, stop and destroy run in lifecycle order so the activity ends as it would on a
            // device.
            screen.pause().stop().destroy();
        }
        // The cache is static and outlives the test in the same JVM, so it is emptied here for the
        // next test.
        NotificationCache.clearNotifications();
        PreferenceStore.getInstance().remove("sp_notification_read_ids");
        PreferenceStore.getInstance().remove("sp_notification_unread");
    }

    @Test
    public void requestedNotificationsAreListedAndReadOnceSeen() {
        NotificationCache.requestNotifications();
        // The unread mark is written on the request's thread just after the list is cached.
        await(() -> cached() == 3 && PreferenceStore.getInstance().getBoolean("sp_notification_unread", false));

        // setup() runs create, start and resume; the main looper is then idled so fragment
        // transactions and posted work finish before the fragment is looked up by tag.
        screen = Robolectric.buildActivity(NotificationActivity.class).setup();
        NotificationActivity activity = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationFragment fragment = (NotificationFragment) activity.getSupportFragmentManager().findFragmentByTag("notification");
        assertNotNull(fragment);
        FragmentNotificationBinding binding = (FragmentNotificationBinding) fragment.binding;
        assertEquals(View.GONE, binding.emptyView.getVisibility());
        RecyclerView list = binding.rvNotificationList;
        // A 1280 by 4000 layout gives the list enough height for all three rows to be bound as
        // children; with a short height fewer children would exist and the count of 3 would fail.
        layOut(list, 1280, 4000);
        assertEquals(3, list.getChildCount());
        assertNotNull(findText(list, "Maintenance"));

        // Seeing the page marks everything read, and a later request keeps them read.
        assertFalse(PreferenceStore.getInstance().getBoolean("sp_notification_unread", true));
        NotificationCache.requestNotifications();
        // The count stays 3 across the second request, so only allRead shows that the refreshed
        // entries came back marked read.
        await(() -> cached() == 3 && allRead());
        assertFalse(PreferenceStore.getInstance().getBoolean("sp_notification_unread", true));
    }

    @Test
    public void unreachableServerEmptiesTheListAndShowsTheEmptyPage() {
        NotificationCache.requestNotifications();
        // Filling the cache first means the later drop to zero proves the failed request cleared
        // it, not that it was never filled.
        await(() -> cached() == 3);

        String url = System.getProperty("stub.server.url");
        // Port 1 on the loopback address, where nothing is expected to listen, so the request
        // fails.
        System.setProperty("stub.server.url", "http://127.0.0.1:1");
        try {
            NotificationCache.requestNotifications();
            await(() -> cached() == 0);
        } finally {
            // Restored in finally so a timed-out await does not leave later tests pointed at the
            // failing address.
            System.setProperty("stub.server.url", url);
        }
        screen = Robolectric.buildActivity(NotificationActivity.class).setup();
        NotificationActivity activity = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentNotificationBinding binding = (FragmentNotificationBinding)
                ((NotificationFragment) activity.getSupportFragmentManager().findFragmentByTag("notification")).binding;
        assertEquals(View.VISIBLE, binding.emptyView.getVisibility());
        assertEquals(View.GONE, binding.rvNotificationList.getVisibility());
        // A failed request must also leave the unread flag false, as the default of true here
        // would show an unset flag.
        assertFalse(PreferenceStore.getInstance().getBoolean("sp_notification_unread", true));
    }

    /**
     * Reads under the NotificationCache class monitor because await polls this from the test
     * thread while the request thread may be writing the list.
     */
    private static int cached() {
        synchronized (NotificationCache.class) {
            return NotificationCache.notifications.size();
        }
    }

    private static boolean allRead() {
        synchronized (NotificationCache.class) {
            // Each entry is cast to NotificationEntity; an empty list counts as all read, which is
            // why the caller also checks the count is 3.
            for (Object n : NotificationCache.notifications) {
                if (!((NotificationEntity) n).isRead()) {
                    return false;
                }
            }
            return true;
        }
    }
}
