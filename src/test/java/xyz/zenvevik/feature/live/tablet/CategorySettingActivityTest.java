/*
 * Hides and restores the News live category on the pad settings screen, checking a new pad channel
 * list each time. The test finds News by name among the settings items, clicks its grid cell and
 * confirms. A new ChannelListActivity must then list Sports but not News. Clicking the same cell
 * on a second settings screen, with no confirm, brings News back. The After step clears the stored
 * selection and CategoryManager's ids so a hidden category does not reach later tests.
 */
package xyz.zenvevik.feature.live.tablet;

import org.drive_hunter.BehindGuards;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import category.CategoryManager;
import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.waitFor;
import static org.drive_hunter.BehindGuards.stopWatchdog;

/** The pad's live category settings: a category ticked off disappears from the channel list; ticked on, it is back. */
@RunWith(RobolectricTestRunner.class)
public class CategorySettingActivityTest {
    @Before
    public void behindGuards() throws Exception {
        BehindGuards.enter();
        // Stops the app's watchdog, which would otherwise run delayed tasks early on the test
        // clock.
        stopWatchdog();
    }

    @After
    public void showEveryCategory() {
        PreferenceStore.getInstance().remove("sp_selected_live_category");
        CategoryManager.getInstance().selectedCategoryIds = new ArrayList();
    }

    /**
     * Compares each of the channel controller's category names to name; it returns false while
     * they are still loading, so callers wrap it in waitFor.
     */
    static boolean listed(ChannelListActivity list, String name) {
        for (Object category : list.channelController.categories) {
            if (name.equals(((LiveCategoryEntity) category).getName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void hiddenCategoryLeavesTheChannelList() {
        // A pad: the confirm button shows.
        AppState.getInstance().paused = true;
        CategorySettingActivity settings = Robolectric.buildActivity(CategorySettingActivity.class).setup().get();
        assertTrue(waitFor(() -> !settings.items.isEmpty()));
        // The loop keeps the last index whose item is named News.
        int news = -1;
        for (int i = 0; i < settings.items.size(); i++) {
            if ("News".equals(((LiveCategoryEntity) settings.items.get(i)).getName())) {
                news = i;
            }
        }
        // The user clicks the News cell of the grid, then the confirm button.
        BehindGuards.clickRow(((databinding.CategorySettingBinding) settings.binding).recyclerView, news);
        assertTrue(((databinding.CategorySettingBinding) settings.binding).confirmButton.isShown());
        ((databinding.CategorySettingBinding) settings.binding).confirmButton.performClick();
        assertTrue(settings.isFinishing());

        ChannelListActivity list = Robolectric.buildActivity(ChannelListActivity.class).setup().get();
        // Waiting for Sports first shows the categories have loaded, so the News check cannot pass
        // merely because the list is still empty.
        assertTrue(waitFor(() -> listed(list, "Sports")));
        assertFalse(listed(list, "News"));

        CategorySettingActivity again = Robolectric.buildActivity(CategorySettingActivity.class).setup().get();
        assertTrue(waitFor(() -> !again.items.isEmpty()));
        // The index found on the first screen is reused, which needs the items to come in the same
        // order.
        BehindGuards.clickRow(((databinding.CategorySettingBinding) again.binding).recyclerView, news);
        ChannelListActivity back = Robolectric.buildActivity(ChannelListActivity.class).setup().get();
        // Only the click happened here, yet News must be listed again in a new channel list.
        assertTrue(waitFor(() -> listed(back, "News")));
    }
}
