/*
 * Drives the phone search screen under Robolectric. One test checks that the home page shows
 * recommendations with the results pane hidden, then submits a query and checks that the first
 * tab's first video matches it. The other checks that a blank query starts no search, that a real
 * one appears as the first history chip after going back, and that tapping the chip runs the
 * search again.
 */
package xyz.zenvevik.mobile.search;

import android.view.View;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import app.ui.binding.MobileSearchBinding;

import org.drive_hunter.BehindGuards;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.drive_hunter.BehindGuards.await;
import static org.drive_hunter.BehindGuards.stopWatchdog;

/** Phone search: a typed query submitted from the keyboard shows the server's matches in tabs; it comes back as a history chip. */
@RunWith(RobolectricTestRunner.class)
public class MobileSearchActivityTest {
    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        stopWatchdog();
    }

    @Test
    public void typedQueryShowsMatchingVideosInTabs() {
        MobileSearchActivity search = Robolectric.buildActivity(MobileSearchActivity.class).setup().get();
        MobileSearchBinding b = (MobileSearchBinding) search.binding;
        MobileSearchViewModel model = (MobileSearchViewModel) search.viewModel;
        // The home page: the recommendations come under their title, with no results pane (nor its "no results").
        await(() -> b.recommendations.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, b.recommendTitle.getVisibility());
        assertEquals(View.GONE, b.results.getVisibility());
        b.field.query.setText("Harbour");
        b.field.query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Boolean.FALSE.equals keeps the wait going while loading is still null.
        await(() -> Boolean.FALSE.equals(model.loading.getValue()) && !((List<?>) model.tabs.getValue()).isEmpty());

        assertEquals(View.VISIBLE, b.results.getVisibility());
        assertEquals("Harbour", model.resultQuery);
        // Tab 0 is read as the all-results tab, whose items are videos.
        SearchTabItem all = (SearchTabItem) ((List<?>) model.tabs.getValue()).get(0);
        assertFalse(all.items.isEmpty());
        assertTrue(((xyz.dortavo.api.entity.VideoEntity) all.items.get(0)).getTitle().contains("Harbour"));
        assertTrue(b.pages.getAdapter().getItemCount() > 0);
    }

    @Test
    public void searchedTermComesBackAsAHistoryChipAndBlankIsIgnored() {
        MobileSearchActivity search = Robolectric.buildActivity(MobileSearchActivity.class).setup().get();
        MobileSearchBinding b = (MobileSearchBinding) search.binding;
        MobileSearchViewModel model = (MobileSearchViewModel) search.viewModel;
        b.field.query.setText("   ");
        b.field.query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Checked at once, with no wait: a whitespace-only query must not set searchActive.
        assertFalse(search.searchActive);

        // nanoTime makes the term unlike any term already in the history, so the first chip can
        // only be this one.
        String term = "Orchard " + System.nanoTime();
        b.field.query.setText(term);
        b.field.query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> Boolean.FALSE.equals(model.loading.getValue()));
        // Back leaves the results for the home view, whose history now starts with the term.
        search.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.VISIBLE, b.home.getVisibility());
        assertEquals(View.VISIBLE, b.history.getVisibility());
        TextView chip = (TextView) b.historyChips.getChildAt(0);
        // The term just searched must be at the front of the history row, so child 0 is its chip.
        assertEquals(term, chip.getText().toString());

        chip.performClick();
        // A chip tap searches again straight away and copies the term into the results field.
        assertTrue(search.searchActive);
        assertEquals(term, b.resultField.query.getText().toString());
    }
}
