/*
 * Puts video ids into the "sp_dislike_list" preference, then has ApiDataCache fetch a home tab's
 * collections on a worker thread. It checks that hidden videos are dropped and that a collection
 * left empty is dropped too. The list is removed afterwards.
 */
package xyz.dortavo.api.state;

import org.drive_hunter.BehindGuards;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import xyz.dortavo.api.entity.VideoCollectionEntity;
import xyz.dortavo.utils.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.drive_hunter.BehindGuards.plainPreferences;

/** A home tab's collections, fetched from the server when nothing is cached, without the videos the user hid. */
@RunWith(RobolectricTestRunner.class)
public class ApiDataCacheTest {

    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        plainPreferences();
    }

    @After
    public void unhide() {
        // Removed after each case so other classes in this JVM do not see hidden videos.
        PreferenceStore.getInstance().remove("sp_dislike_list");
    }

    @Test
    public void hiddenVideosLeaveTheirCollectionsAndAnEmptiedCollectionGoes() throws Exception {
        // "For the family" holds only 202 and 103; "New this week" holds 103, 101 and 201.
        PreferenceStore.getInstance().putList("sp_dislike_list", Arrays.asList(202, 103));
        ApiDataCache cache = new ApiDataCache();
        // Runs on its own single thread, not the main thread, and get throws if there is no page
        // within 20 s.
        List<VideoCollectionEntity> page = Executors.newSingleThreadExecutor()
                .submit(() -> (List<VideoCollectionEntity>) cache.getCollection(1, 1, 10)).get(20, TimeUnit.SECONDS);

        // "For the family" loses both 202 and 103 and goes away, which leaves one collection.
        assertEquals(1, page.size());
        assertEquals("New this week", page.get(0).getTitle());
        // "New this week" 103, 101, 201 minus 103 leaves 101 and 201, in that order.
        assertEquals(2, page.get(0).getVideoList().size());
        assertEquals(Integer.valueOf(101), page.get(0).getVideoList().get(0).getVideoId());
    }
}
