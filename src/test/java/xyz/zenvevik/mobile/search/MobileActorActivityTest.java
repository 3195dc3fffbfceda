/*
 * Follows a person from phone search to their page under Robolectric. The test submits a name from
 * the keyboard and waits for the tabs, then takes the tab whose sections are set as the people
 * tab. It clicks that tab and the first row on its page, builds the actor screen from the intent
 * that click started, and checks the name and the non-empty video list.
 */
package xyz.zenvevik.mobile.search;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ActivityMobileActorBinding;
import app.ui.binding.MobileSearchBinding;

import org.drive_hunter.BehindGuards;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import xyz.dortavo.api.entity.CreditsEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.drive_hunter.BehindGuards.await;
import static org.drive_hunter.BehindGuards.stopWatchdog;

/** Actor search on the phone: a person found by search opens their page, listing the videos they are in. */
@RunWith(RobolectricTestRunner.class)
public class MobileActorActivityTest {
    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        stopWatchdog();
    }

    @Test
    public void foundPersonsPageListsTheirVideos() {
        MobileSearchActivity search = Robolectric.buildActivity(MobileSearchActivity.class).setup().get();
        MobileSearchBinding sb = (MobileSearchBinding) search.binding;
        MobileSearchViewModel model = (MobileSearchViewModel) search.viewModel;
        sb.field.query.setText("Ada Marsh");
        sb.field.query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Boolean.FALSE.equals stays false while loading is null, so the wait cannot end before
        // the search has reported.
        await(() -> Boolean.FALSE.equals(model.loading.getValue()) && !((List<?>) model.tabs.getValue()).isEmpty());
        SearchTabItem people = null;
        // Only a tab with non-null sections is taken as the people tab; if several tabs have
        // sections, the last one wins.
        for (Object tab : (List<?>) model.tabs.getValue()) {
            if (((SearchTabItem) tab).sections != null) {
                people = (SearchTabItem) tab;
            }
        }
        assertNotNull("no people tab", people);
        CreditsEntity actor = (CreditsEntity) people.sections.get(0);
        assertEquals("Ada Marsh", actor.getName());

        // The people tab, then the person's row in its page.
        int tab = ((List<?>) model.tabs.getValue()).indexOf(people);
        sb.tabs.getChildAt(tab).performClick();
        // Child 0 of the pager is its inner RecyclerView; the row at the people tab's index holds
        // that tab's page, itself a RecyclerView.
        RecyclerView peoplePage = (RecyclerView) BehindGuards.row((RecyclerView) sb.pages.getChildAt(0), tab);
        BehindGuards.clickRow(peoplePage, 0);
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(MobileActorActivity.class.getName(), open.getComponent().getClassName());
        MobileActorActivity page = Robolectric.buildActivity(MobileActorActivity.class, open).setup().get();
        ActivityMobileActorBinding b = (ActivityMobileActorBinding) page.binding;
        assertEquals("Ada Marsh", b.name.getText().toString());
        await(() -> page.adapter.getItemCount() > 0);
        // The page's adapter must be the one attached to its list, not only filled.
        assertEquals(page.adapter, b.items.getAdapter());
    }
}
