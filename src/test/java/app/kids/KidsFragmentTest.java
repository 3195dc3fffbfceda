package app.kids;

import android.content.Intent;
import android.view.View;

import org.drive_hunter.BehindGuards;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import org.robolectric.RuntimeEnvironment;

import xyz.dortavo.api.state.ContentCacheManager;
import xyz.zenvevik.feature.home.MainTvActivity;
import xyz.zenvevik.feature.vod.info.VodInfoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.drive_hunter.BehindGuards.until;

/**
 * The TV's kids page (MainTvActivity menu_kids): the top titles (from the content cache the splash seeds), then
 * the topic grid, then the rows of kids collections; a top title and a topic tile open their details pages.
 */
@RunWith(RobolectricTestRunner.class)
public class KidsFragmentTest {
    @Before
    public void behindGuards() throws Exception {
        BehindGuards.enter();
        BehindGuards.seedContentCache();
    }

    @Test
    public void kidsPageLoadsTopicsRowsAndThenTheTopTitles() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainTvActivity.class).putExtra("mainTvMenu", "menu_kids");
        MainTvActivity tv = Robolectric.buildActivity(MainTvActivity.class, start).setup().get();
        KidsFragment kids = (KidsFragment) tv.getSupportFragmentManager().findFragmentByTag("menu_kids");

        assertTrue("rows", until(10000, 100, () -> !kids.kidsList.isEmpty()));
        assertFalse(kids.kidTopicList.isEmpty());
        // Row adapter: the header at 0, then one row per collection.
        assertEquals(kids.kidsList.size() + 1, kids.rowAdapter.getItemCount() - (kids.rowAdapter.loadingFooter ? 1 : 0));

        // The first visit asked the server for the kids' top titles; once cached, pulling the page down shows them.
        assertTrue("top titles cached", until(10000, 100, () -> ContentCacheManager.getInstance().getTopList(5) != null));
        kids.refreshData();
        assertTrue("header", until(10000, 100, () -> kids.currentVideo != null));
        assertEquals(kids.topVideoInfos.size(), kids.topList.size());
        assertEquals(kids.topVideoInfos.get(0).getId(), kids.currentVideo.getId());
        assertEquals(View.VISIBLE, kids.contentBinding.llInfo.getVisibility());

        // Focus on a top title in its row shows its details; the delayed top-view step follows.
        assertTrue(BehindGuards.row(kids.contentBinding.rvKidHot, 0).requestFocus());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(kids.topVideoInfos.get(0).getId(), kids.currentVideo.getId());

        // A click on it opens its details page.
        BehindGuards.clickRow(kids.contentBinding.rvKidHot, 0);
        Intent open = shadowOf(tv).getNextStartedActivity();
        assertEquals(VodInfoActivity.class.getName(), open.getComponent().getClassName());
        VodInfoActivity details = Robolectric.buildActivity(VodInfoActivity.class, open).setup().get();
        assertTrue("details", until(10000, 100, () -> details.videoInfo != null));
        assertEquals(kids.topVideoInfos.get(0).getTitle(), details.binding.tvTitle.getText().toString());

        // A topic tile (PAW Patrol, a series) opens its title's details page.
        BehindGuards.clickRow(kids.contentBinding.rvKidTopic, 4);
        VodInfoActivity topic = Robolectric.buildActivity(VodInfoActivity.class, shadowOf(tv).getNextStartedActivity()).setup().get();
        assertTrue("topic details", until(10000, 100, () -> topic.videoInfo != null));
        assertEquals("PAW Patrol", topic.binding.tvTitle.getText().toString());
    }
}
