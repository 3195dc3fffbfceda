package xyz.zenvevik.feature.live.tablet;

import android.view.View;

import org.drive_hunter.BehindGuards;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.waitFor;
import static org.drive_hunter.BehindGuards.stopWatchdog;

/** The pad's channel list: favourites first, then the server's categories; picking one lists its channels. */
@RunWith(RobolectricTestRunner.class)
public class ChannelListActivityTest {
    @Before
    public void behindGuards() throws Exception {
        BehindGuards.enter();
        stopWatchdog();
    }

    @Test
    public void pickedCategoryListsItsChannels() {
        ChannelListActivity list = Robolectric.buildActivity(ChannelListActivity.class).setup().get();
        assertTrue(waitFor(() -> list.channelController.categories.size() >= 3));
        List<String> categories = new ArrayList<>();
        for (Object category : list.channelController.categories) {
            categories.add(((LiveCategoryEntity) category).getName());
        }
        // Nobody has hidden a category in the settings: all the server's (not adult ones) follow favourites.
        assertEquals("News", categories.get(1));
        assertEquals("Sports", categories.get(2));

        // The categories stand left of the channels, where the LEFT key from the channel list goes.
        BehindGuards.layOut(list.channelController.binding.getRoot(), 1280, 800);
        View channelColumn = (View) list.channelController.binding.channelList.getParent();
        assertTrue(channelColumn.getLeft() >= list.channelController.binding.categoryList.getRight());

        // The user clicks the News row of the category list.
        BehindGuards.clickRow(list.channelController.binding.categoryList, 1);
        assertTrue(waitFor(() -> list.channelController.channels.size() == 2));
        assertEquals("Metro News", ((LiveChannelEntity) list.channelController.channels.get(0)).getName());
    }
}
