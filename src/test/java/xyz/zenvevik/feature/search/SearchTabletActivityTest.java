/*
 * Robolectric test of the tablet search screen, driven through the search field's editor action. A
 * blank query must leave the history empty. A word padded with spaces must then produce a single
 * matching title and be stored trimmed in the history. The history lives in PreferenceStore under
 * "sp_search_history", which is removed before and after the test so each run starts with none.
 */
package xyz.zenvevik.feature.search;

import android.view.inputmethod.EditorInfo;

import org.drive_hunter.BehindGuards;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.utils.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.waitFor;

/** Pad search: a word sent from the keyboard's search key finds the catalogue's titles; blank input searches nothing. */
@RunWith(RobolectricTestRunner.class)
public class SearchTabletActivityTest {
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
    public void keyboardSearchFindsTitles() {
        SearchTabletActivity search = Robolectric.buildActivity(SearchTabletActivity.class).setup().get();
        search.getBinding().searchInput.setText("   ");
        // Firing IME_ACTION_SEARCH on the field has the same effect as pressing the keyboard's
        // search key.
        search.getBinding().searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty history shows that input made only of spaces started no search and was not
        // recorded.
        assertTrue(search.getHistoryList().isEmpty());

        // The surrounding spaces are kept so that the history check below shows the stored word is
        // trimmed.
        search.getBinding().searchInput.setText(" orchard ");
        search.getBinding().searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The results take the place of the opening list.
        assertTrue(waitFor(() -> search.getVideoList().size() == 1
                && "The Last Orchard".equals(((VideoEntity) search.getVideoList().get(0)).getTitle())));
        // There is exactly one entry, because the blank query earlier added nothing.
        assertEquals(Arrays.asList("orchard"), search.getHistoryList());
        // Titles were found: the no-results hint stays out of sight.
        assertFalse(search.getBinding().emptyContent.isShown());
    }
}
