/*
 * Drives LiveViewModel through two requests in turn. It first asks for categories and waits on
 * liveCategory, then asks for category 1's channels and waits on liveChannel. Both waits use
 * LoginViewModelTest.await.
 */
package xyz.dortavo.api.viewmodel;

import org.drive_hunter.BehindGuards;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;

import static org.junit.Assert.assertEquals;
import static xyz.dortavo.api.viewmodel.LoginViewModelTest.await;
import static org.drive_hunter.BehindGuards.plainPreferences;

/** The live TV screen's view model: the server's categories (adult ones hidden), then one category's channels. */
@RunWith(RobolectricTestRunner.class)
public class LiveViewModelTest {

    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        plainPreferences();
    }

    @Test
    public void categoriesThenTheirChannelsReachTheScreen() throws Exception {
        LiveViewModel viewModel = new LiveViewModel();
        viewModel.getCategory();
        List<String> names = new ArrayList<>();
        for (Object category : (List<?>) await(viewModel.liveCategory)) {
            names.add(((LiveCategoryEntity) category).getName());
        }
        // Only these two names arrive, in this order, and any adult category is left out.
        assertEquals(List.of("News", "Sports"), names);

        viewModel.getLiveChannel(1);
        List<Integer> ids = new ArrayList<>();
        // The channel answer is a CountedList, and the channels are in its items.
        for (Object channel : ((CountedList) await(viewModel.liveChannel)).items) {
            ids.add(((LiveChannelEntity) channel).getId());
        }
        // Category 1 yields channels 11 and 12, in order.
        assertEquals(List.of(11, 12), ids);
    }
}
