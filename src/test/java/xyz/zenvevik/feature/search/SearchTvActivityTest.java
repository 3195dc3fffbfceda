/*
 * Robolectric test of the TV search screen under television landscape qualifiers, typing through
 * the screen's own key views rather than setting text. Each letter's key is found by its text in
 * the laid-out window, and its parent is pressed. The preview must then read the word, the search
 * button starts the query, and one matching title must come back. A second screen built afterwards
 * must read the same history from PreferenceStore and show the history panel in place of the
 * result list.
 */
package xyz.zenvevik.feature.search;

import android.view.View;

import org.drive_hunter.BehindGuards;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.input.InputView;

import static org.drive_hunter.BehindGuards.findText;
import static org.drive_hunter.BehindGuards.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.waitFor;

/** TV search: a word typed on the on-screen keyboard finds the catalogue's titles and is kept in the history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class SearchTvActivityTest {
    @Before
    public void behindGuards() throws Exception {
        BehindGuards.enter();
        PreferenceStore.getInstance().remove("sp_search_history");
    }

    @After
    public void clearHistory() {
        PreferenceStore.getInstance().remove("sp_search_history");
    }

    @Test
    public void typedWordFindsTitlesAndIsRemembered() {
        // visible() attaches the window, so the on-screen keyboard is laid out and findText can
        // reach its keys.
        SearchTvActivity search = Robolectric.buildActivity(SearchTvActivity.class).setup().visible().get();
        // Running the main looper's pending tasks lets posted setup finish before any key is
        // looked up.
        ShadowLooper.idleMainLooper();
        View window = search.getWindow().getDecorView();
        for (char letter : "night".toCharArray()) {
            View key = findText(window, String.valueOf(letter));
            assertNotNull("the window lays out no key " + letter, key);
            // The press goes to the parent of the view that matched the letter, which is the view
            // the test treats as the key.
            press((View) key.getParent());
        }
        InputView keyboard = search.getSearchInput();
        // The preview reading "night" shows that all five presses landed, in order.
        assertEquals("night", keyboard.binding.inputPreview.getText().toString());
        press(keyboard.binding.btnSearch);
        // The results take the place of the opening list.
        assertTrue(waitFor(() -> search.getVideoList().size() == 1
                && "Night Shift Station".equals(((VideoEntity) search.getVideoList().get(0)).getTitle())));
        assertEquals(Arrays.asList("night"), search.getHistoryList());
        // With results found, the "no results" notice is not on the screen.
        assertFalse(search.getBinding().tvSearchEmptyContent.isShown());

        // The next visit shows the history in place of the results.
        SearchTvActivity again = Robolectric.buildActivity(SearchTvActivity.class).setup().get();
        // The history was written by the first screen, so finding it on a new instance shows that
        // it is persisted rather than held by that activity.
        assertEquals(Arrays.asList("night"), again.getHistoryList());
        assertEquals(View.VISIBLE, again.getBinding().llSearchHistory.getVisibility());
        // The result list is hidden on entry even though a search succeeded earlier, so results
        // are not carried over between visits.
        assertEquals(View.GONE, again.getBinding().rvSearchVideoResult.getVisibility());
    }
}
