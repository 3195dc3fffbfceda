/*
 * Robolectric tests for the films and series library screen. Setup passes the splash guards and
 * reloads the app config from the stub server, because the filter rows are built from
 * categories_config. openOnTag opens the library as the home's tag row does, and shown maps the
 * grid items to ids. The tests cover a round trip through SelectTagActivity for a new genre, and
 * how the back key moves focus and then leaves. They also open the series library from the series
 * page's network row. configWithout reloads a config with one list removed, to test missing
 * network or order lists. A posted DislikeEvent must remove a film from the grid.
 */
package xyz.zenvevik.feature.vod.library;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import org.drive_hunter.BehindGuards;
import org.drive_hunter.R;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonObject;

import app.home.TrendingController;
import app.ui.binding.HomeCollectionBinding;
import app.vod2.SeriesFragment;
import bindings.SelectTagBinding;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.state.ConfigManager;
import xyz.dortavo.api.state.ContentCacheManager;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.event.DislikeEvent;
import xyz.zenvevik.feature.home.HomeFragment;
import xyz.zenvevik.feature.home.MainTvActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.waitFor;

/**
 * The films library opened on a tag: its filter rows, a tag picked in SelectTagActivity, dislikes; the series library
 * opened on all networks from the series page.
 */
@RunWith(RobolectricTestRunner.class)
public class VodLibraryActivityTest {

    @Before
    public void start() throws Exception {
        // Behind the splash's guards: the app config, which the filter rows come from, as the start task loads it.
        BehindGuards.enter();
        // Emptied first, so that the wait below ends with this request's answer, not an earlier test's config.
        ConfigManager.getInstance().configMap = null;
        // Asks the stub server for the whole config, as the start task does.
        RemoteApiHelper.getInstance().getAllConfig();
        // Waits for this answer; a blank categories_config string means the reload has not arrived
        // yet.
        assertTrue(waitFor(() -> !ConfigManager.getInstance().getConfigString("categories_config").isEmpty()));
    }

    /**
     * Placeholder null items stay null, so waits on item 0 tell a real page from a pending one.
     */
    static List<Integer> shown(VodLibraryActivity library) {
        List<Integer> ids = new ArrayList<>();
        for (VideoEntity v : library.items) {
            ids.add(v == null ? null : v.getVideoId());
        }
        return ids;
    }

    /** As the home's tag row opens it: films, one tag, no network. */
    static VodLibraryActivity openOnTag(int tagId) throws InterruptedException {
        // networkId -1 stands for no network, as the tag row passes it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodLibraryActivity.class)
                .putExtra("sourceType", 2).putExtra("categoryId", tagId).putExtra("networkId", -1);
        VodLibraryActivity library = Robolectric.buildActivity(VodLibraryActivity.class, intent).setup().get();
        // Returns only once the first real item is in.
        assertTrue(waitFor(() -> !library.items.isEmpty() && library.items.get(0) != null));
        return library;
    }

    @Test
    public void showsTheTagsFilmsAndAnotherTagPickedFromTheGenreRow() throws Exception {
        VodLibraryActivity library = openOnTag(1);
        assertEquals("Action", library.gridBinding.genreText.getText().toString());
        assertEquals(Arrays.asList(101, 102), shown(library));

        // The genre row starts SelectTagActivity for a result, so it is read back with
        // getNextStartedActivityForResult.
        library.gridBinding.genreLayout.performClick();
        Intent pick = shadowOf(library).getNextStartedActivityForResult().intent;
        // The list starts with a Filter entry, so tag positions shift by one: Action is index 1,
        // matching selectIndex, and Comedy is index 2.
        assertEquals(Arrays.asList("Filter", "Action", "Comedy"), pick.getStringArrayListExtra("selectList"));
        assertEquals(1, pick.getIntExtra("selectIndex", -1));
        SelectTagActivity select = Robolectric.buildActivity(SelectTagActivity.class, pick).setup().get();
        // The current tag's row carries its tick.
        ImageView tick = BehindGuards.row(((SelectTagBinding) select.binding).c, 1).findViewById(R.id.iv_tag);
        assertTrue(tick.getVisibility() == View.VISIBLE && tick.getDrawable() != null);
        // Clicking row 2, Comedy, sets the result and finishes the picker.
        BehindGuards.clickRow(((SelectTagBinding) select.binding).c, 2);
        assertTrue(select.isFinishing());
        // Robolectric does not deliver results by itself, so the picker's code and intent are fed
        // back into the library by hand.
        shadowOf(library).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());

        assertEquals("Comedy", library.gridBinding.genreText.getText().toString());
        // The grid reloads for Comedy, so the test waits for a real first item again.
        assertTrue(waitFor(() -> library.items.get(0) != null));
        // Newest first, as the first order entry (release date) asks.
        assertEquals(Arrays.asList(103, 101), shown(library));

        // Back first takes focus to the filters, then leaves the library.
        assertTrue(waitFor(() -> library.gridBinding.genreLayout.isFocusable()));
        // The first back moves focus onto the genre filter; the second finishes the screen.
        pressBack(library);
        assertTrue(library.gridBinding.genreLayout.hasFocus());
        pressBack(library);
        assertTrue(library.isFinishing());
    }

    @Test
    public void allNetworksFromTheSeriesPageListsEverySeries() throws Exception {
        BehindGuards.seedContentCache();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainTvActivity.class).putExtra("mainTvMenu", "menu_series");
        MainTvActivity tv = Robolectric.buildActivity(MainTvActivity.class, start).setup().get();
        HomeFragment series = (HomeFragment) tv.getSupportFragmentManager().findFragmentByTag("menu_series");
        // The trending controller held by the series fragment, tagged fragment3 inside the home
        // fragment.
        TrendingController page = ((SeriesFragment) series.getChildFragmentManager().findFragmentByTag("fragment3")).getTopicHolder();
        // Once the trending titles are cached, picking the shown tab again loads the page and its network row.
        assertTrue(waitFor(() -> ContentCacheManager.getInstance().getTopList(3) != null));
        // Clicks the already shown tab, which loads the page once the trending list is cached.
        BehindGuards.clickRow(((HomeCollectionBinding) series.binding).rvCategory, 0);
        assertTrue(waitFor(() -> !page.otherItems.isEmpty()));
        // The network row's first entry, All networks.
        BehindGuards.clickRow(page.binding.rvNetwork, 0);
        // The network click only records the intent, so the library is built from it here.
        Intent open = shadowOf(tv).getNextStartedActivity();
        VodLibraryActivity library = Robolectric.buildActivity(VodLibraryActivity.class, open).setup().get();
        assertTrue(waitFor(() -> !library.items.isEmpty() && library.items.get(0) != null));
        assertEquals(Arrays.asList(202, 201), shown(library));
    }

    /** The config as the server sends it, less one of the category config's lists. */
    static void configWithout(String list) {
        // configMap is serialized with the app's Gson and stripped of one categories_config list.
        // It is then reloaded through loadConfig, so the change goes through the same parsing as a
        // server answer. This needs @Before's config to be loaded: a null configMap becomes
        // JsonNull, and getAsJsonObject would throw.
        JsonObject all = JsonUtils.gson.toJsonTree(ConfigManager.getInstance().configMap).getAsJsonObject();
        all.getAsJsonObject("categories_config").remove(list);
        ConfigManager.getInstance().loadConfig(all.toString());
    }

    @Test
    public void aConfigWithNoNetworksStillListsTheTagsFilms() throws Exception {
        configWithout("network");
        VodLibraryActivity library = openOnTag(1);
        assertEquals(Arrays.asList(101, 102), shown(library));
    }

    @Test
    public void aConfigWithNoOrderShowsTheFilterRows() throws Exception {
        configWithout("order");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodLibraryActivity.class)
                .putExtra("sourceType", 2).putExtra("categoryId", 1).putExtra("networkId", -1);
        VodLibraryActivity library = Robolectric.buildActivity(VodLibraryActivity.class, intent).setup().get();
        // The genre text being set is the sign that the filter rows are built; the order text then
        // stays empty.
        assertTrue(waitFor(() -> "Action".equals(library.gridBinding.genreText.getText().toString())));
        assertEquals("", library.gridBinding.orderText.getText().toString());
    }

    static void pressBack(VodLibraryActivity library) {
        // Both the down and the up event are sent, as a real key press arrives.
        library.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        library.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void aDislikedFilmLeavesTheGrid() throws Exception {
        VodLibraryActivity library = openOnTag(1);
        ArrayList<Integer> before = PreferenceStore.getInstance().getList(Integer.class, "sp_dislike_list");
        PreferenceStore.getInstance().putList("sp_dislike_list", Arrays.asList(102));
        try {
            // shown is checked right after the post, with no wait, so the grid must drop 102 while
            // handling the event; finally restores the stored list.
            EventBus.getDefault().post(new DislikeEvent(102));
            assertEquals(Arrays.asList(101), shown(library));
        } finally {
            PreferenceStore.getInstance().putList("sp_dislike_list", before);
        }
    }
}
