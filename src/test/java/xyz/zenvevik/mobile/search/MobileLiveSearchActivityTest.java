package xyz.zenvevik.mobile.search;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import app.ui.binding.LiveSearchActivityBinding;

import org.drive_hunter.BehindGuards;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import xyz.dortavo.api.entity.LiveChannelEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.drive_hunter.BehindGuards.await;
import static org.drive_hunter.BehindGuards.stopWatchdog;

/** Live search on the phone: popular channels first; a typed name finds the matching live channel, paged by source. */
@RunWith(RobolectricTestRunner.class)
public class MobileLiveSearchActivityTest {
    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        stopWatchdog();
    }

    @Test
    public void typedNameFindsTheLiveChannel() {
        MobileLiveSearchActivity search = Robolectric.buildActivity(MobileLiveSearchActivity.class).setup().get();
        MobileLiveSearchViewModel model = (MobileLiveSearchViewModel) search.viewModel;
        LiveSearchActivityBinding b = (LiveSearchActivityBinding) search.binding;
        // The home view first shows the popular channels.
        await(() -> !((List<?>) model.popular.getValue()).isEmpty());
        assertTrue(b.recommendations.getAdapter().getItemCount() > 0);

        b.fieldBinding.queryInput.setText("Metro");
        b.fieldBinding.queryInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> Boolean.FALSE.equals(model.loading.getValue()) && !model.results.getValue().isEmpty());
        // One page per source: no IPTV playlist here, so the server's channels alone.
        List<List<LiveChannelEntity>> sources = model.results.getValue();
        assertEquals(1, sources.size());
        assertEquals("Metro News", sources.get(0).get(0).getName());
        assertEquals(View.VISIBLE, b.resultsLayout.getVisibility());
        assertEquals(1, b.pager.getAdapter().getItemCount());
    }
}
