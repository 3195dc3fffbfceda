package app.vod2;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import org.drive_hunter.BehindGuards;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.home.TrendingController;
import xyz.dortavo.api.state.ContentCacheManager;
import xyz.zenvevik.feature.home.HomeFragment;
import xyz.zenvevik.feature.home.MainTvActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.drive_hunter.BehindGuards.until;

/**
 * The TV's Movies and Series pages (MainTvActivity menu_movie / menu_series): their first category is the
 * movie-search / series fragment, which loads its filter row and the collections of its own media type.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieSearchFragmentTest {
    @Before
    public void behindGuards() throws Exception {
        BehindGuards.enter();
        BehindGuards.seedContentCache();
    }

    @Test
    public void moviesPageLoadsMovieCollections() {
        MovieSearchFragment page = (MovieSearchFragment) firstCategory("menu_movie");
        TrendingController movies = page.getTopicHolder();
        assertEquals(2, movies.mediaType);
        pullToRefreshOnceTheTrendingTitlesAreCached(page, 2);
        assertTrue("collections", until(10000, 100, () -> movies.items != null && !movies.items.isEmpty()));
        // The filter row: "All", then the movie genres.
        assertTrue("genres", until(10000, 100, () -> movies.collectionItems.size() > 1));
    }

    @Test
    public void seriesPageLoadsSeriesCollections() {
        SeriesFragment page = (SeriesFragment) firstCategory("menu_series");
        TrendingController series = page.getTopicHolder();
        assertEquals(3, series.mediaType);
        pullToRefreshOnceTheTrendingTitlesAreCached(page, 3);
        assertTrue("collections", until(10000, 100, () -> series.items != null && !series.items.isEmpty()));
    }

    /**
     * The first visit shows the trending titles the content cache holds (the seed has none) and asks the server
     * for them; once they are cached, pulling the page down shows them and the rest of the page.
     */
    private static void pullToRefreshOnceTheTrendingTitlesAreCached(xyz.dortavo.view.base.BaseFragment page, int mediaType) {
        assertTrue("trending cached", until(10000, 100, () -> ContentCacheManager.getInstance().getTopList(mediaType) != null));
        page.refreshData();
    }

    private static Fragment firstCategory(String menu) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainTvActivity.class).putExtra("mainTvMenu", menu);
        MainTvActivity tv = Robolectric.buildActivity(MainTvActivity.class, start).setup().get();
        ShadowLooper.idleMainLooper();
        HomeFragment page = (HomeFragment) tv.getSupportFragmentManager().findFragmentByTag(menu);
        Fragment first = page.getChildFragmentManager().getFragments().get(0);
        return first;
    }
}
