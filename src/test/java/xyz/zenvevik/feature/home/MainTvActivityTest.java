package xyz.zenvevik.feature.home;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.drive_hunter.BehindGuards;
import org.drive_hunter.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.home.TrendingController;
import app.ui.binding.ActivityMainTvBinding;
import app.ui.binding.HomeCollectionBinding;
import app.user.LogoutClickListener;
import app.vod2.MovieSearchFragment;
import mylist.MyListFragment;
import org.greenrobot.eventbus.EventBus;
import ui.fragment.AdultFragment;
import xyz.dortavo.api.entity.CategoryEntity;
import xyz.dortavo.utils.event.ParentalLockEvent;
import xyz.dortavo.api.entity.TagsEntity;
import xyz.dortavo.api.entity.VideoCollectionEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.state.ContentCacheManager;
import xyz.dortavo.utils.AppState;
import xyz.zenvevik.feature.auth.login.LoginActivity;
import xyz.zenvevik.feature.home.adapter.CollectionViewHolder;
import xyz.zenvevik.feature.search.SearchTvActivity;
import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.zenvevik.feature.vod.library.VodLibraryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.dialogShows;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.signUp;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.waitFor;
import static org.drive_hunter.BehindGuards.clickRow;
import static org.drive_hunter.BehindGuards.freeStorage;
import static org.drive_hunter.BehindGuards.until;

/** The TV side menu: each icon shows its page; live without a login asks for one first. The movie page: cards, tags and tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainTvActivityTest {
    @Before
    public void behindGuards() throws Exception {
        BehindGuards.enter();
        freeStorage();
    }

    @Test
    public void menuIconsSwitchPagesAndLiveAsksForLogin() {
        // Signed out, as the user page's log-out button leaves the app (it also closes this screen, so first).
        new LogoutClickListener().onClick(null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainTvActivity.class).putExtra("mainTvMenu", "menu_movie");
        MainTvActivity tv = Robolectric.buildActivity(MainTvActivity.class, start).setup().get();
        ShadowLooper.idleMainLooper();
        ActivityMainTvBinding views = (ActivityMainTvBinding) tv.binding;
        // The side menu's last icon lies on the screen and shows its picture.
        BehindGuards.layOut(tv.getWindow().getDecorView());
        assertTrue(views.ivHelp.getBottom() <= 1080 && views.ivHelp.getDrawable() != null);
        Fragment movies = tv.getSupportFragmentManager().findFragmentByTag("menu_movie");
        assertTrue(movies instanceof HomeFragment);
        assertEquals(3, ((HomeFragment) movies).categories.size());

        views.ivSeries.performClick();
        ShadowLooper.idleMainLooper();
        Fragment series = tv.getSupportFragmentManager().findFragmentByTag("menu_series");
        assertTrue(series instanceof HomeFragment && series.isVisible());
        assertFalse(movies.isVisible());
        assertEquals("menu_series", tv.currentMenu);

        views.ivSearch.performClick();
        assertEquals(SearchTvActivity.class.getName(),
                shadowOf(tv).getNextStartedActivity().getComponent().getClassName());

        assertFalse(AppState.isLoggedIn());
        views.ivLive.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        Intent login = shadowOf(tv).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("menu_live", tv.pendingMenu);

        // Back from a successful login (a free account here): the screen goes on to live, whose plan prompt shows.
        signUp("menu" + System.nanoTime() + "@example.com");
        RemoteApiHelper.getInstance().checkAppVersion();
        assertTrue(waitFor(() -> AppState.getInstance().getCheckResult() != null));
        shadowOf(tv).receiveResult(login, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertTrue(dialogShows(tv.getString(R.string.subscription_limited_content_tip)));
        assertEquals(tv.currentMenu, tv.pendingMenu);
        new LogoutClickListener().onClick(null);
    }

    @Test
    public void moviePageRowsOpenCardTagAndTab() {
        BehindGuards.seedContentCache();
        HomeFragment movies = moviePage();
        MainTvActivity tv = (MainTvActivity) movies.requireActivity();
        TrendingController trending = ((MovieSearchFragment) movies.getChildFragmentManager().findFragmentByTag("fragment2")).getTopicHolder();
        RecyclerView tabs = ((HomeCollectionBinding) movies.binding).rvCategory;
        // Once the trending titles are cached, picking the shown tab again refreshes the page with them.
        assertTrue(until(10000, 100, () -> ContentCacheManager.getInstance().getTopList(2) != null));
        clickRow(tabs, 0);
        assertTrue(waitFor(() -> !trending.backdropItems.isEmpty() && trending.collectionItems.size() > 1));

        // A trending card opens its details.
        clickRow(trending.binding.rvTrendingNow, 0);
        Intent details = shadowOf(tv).getNextStartedActivity();
        assertEquals(VodInfoActivity.class.getName(), details.getComponent().getClassName());
        assertEquals((int) trending.trendingItems.get(0).getVideoId(), details.getIntExtra("videoId", -1));

        // A tag opens the library on it.
        clickRow(trending.binding.rvNetwork, 1);
        Intent library = shadowOf(tv).getNextStartedActivity();
        assertEquals(VodLibraryActivity.class.getName(), library.getComponent().getClassName());
        assertEquals((int) ((TagsEntity) trending.collectionItems.get(1)).getId(), library.getIntExtra("categoryId", -1));

        // The My List tab shows the list.
        clickRow(tabs, 1);
        assertTrue(movies.getChildFragmentManager().findFragmentByTag("fragment12") instanceof MyListFragment);
        assertEquals(1, movies.selectedPosition);
    }

    @Test
    public void moviePageAdultTabShowsTheAdultPage() throws Exception {
        // The watchdog's idle timeout would close the 18+ tab under the test (see HomeCategoryFragmentTest).
        BehindGuards.stopWatchdog();
        HomeFragment movies = moviePage();
        Fragment search = movies.getChildFragmentManager().findFragmentByTag("fragment2");
        try {
            // The lock opened: the movie page's tabs gain 18+, and picking it shows the adult page in place of search.
            AppState.getInstance().checked = true;
            EventBus.getDefault().post(new ParentalLockEvent());
            ShadowLooper.idleMainLooper();
            int adultTab = movies.categories.size() - 1;
            assertEquals(9, ((CategoryEntity) movies.categories.get(adultTab)).getSourceType());
            clickRow(((HomeCollectionBinding) movies.binding).rvCategory, adultTab);
            Fragment adult = movies.getChildFragmentManager().findFragmentByTag("fragment9");
            assertTrue(adult instanceof AdultFragment && adult.isVisible());
            assertFalse(search.isVisible());
            assertEquals(adultTab, movies.selectedPosition);
        } finally {
            AppState.getInstance().checked = false;
            EventBus.getDefault().removeStickyEvent(ParentalLockEvent.class);
        }
    }

    /** Focus on a row's last film asks for the row's next page; when that request fails, the next focus asks for the same page. */
    @Test
    public void aRowsFailedPageIsAskedForAgain() {
        BehindGuards.seedContentCache();
        HomeFragment movies = moviePage();
        TrendingController trending = ((MovieSearchFragment) movies.getChildFragmentManager().findFragmentByTag("fragment2")).getTopicHolder();
        assertTrue(until(10000, 100, () -> ContentCacheManager.getInstance().getTopList(2) != null));
        clickRow(((HomeCollectionBinding) movies.binding).rvCategory, 0);
        assertTrue(waitFor(() -> collectionRow(trending) >= 0));
        // The row of the collection "New this week" (id 1, three films), after the header.
        View rowView = BehindGuards.row(trending.recyclerView, collectionRow(trending) + 1);
        RecyclerView films = ((CollectionViewHolder) trending.recyclerView.getChildViewHolder(rowView)).binding.rvTagVideos;
        View last = BehindGuards.row(films, 2);

        String url = System.getProperty("stub.server.url");
        System.setProperty("stub.server.url", "http://127.0.0.1:1");
        try {
            assertTrue(last.requestFocus());
            assertTrue(waitFor(() -> !trending.feedAdapter.pageInfoMap.get("1").isLoading()));
        } finally {
            System.setProperty("stub.server.url", url);
        }
        // Page 2 failed: it is still the next page the row asks for.
        assertEquals(1, trending.feedAdapter.pageInfoMap.get("1").getPage());
    }

    /** The TV's movie page, opened by its menu's intent. */
    private static HomeFragment moviePage() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainTvActivity.class).putExtra("mainTvMenu", "menu_movie");
        MainTvActivity tv = Robolectric.buildActivity(MainTvActivity.class, start).setup().get();
        ShadowLooper.idleMainLooper();
        return (HomeFragment) tv.getSupportFragmentManager().findFragmentByTag("menu_movie");
    }

    private static int collectionRow(TrendingController trending) {
        for (int i = 0; i < trending.items.size(); i++) {
            Object c = trending.items.get(i);
            if (c instanceof VideoCollectionEntity && Integer.valueOf(1).equals(((VideoCollectionEntity) c).getId())
                    && ((VideoCollectionEntity) c).getVideoList().size() == 3) {
                return i;
            }
        }
        return -1;
    }
}
