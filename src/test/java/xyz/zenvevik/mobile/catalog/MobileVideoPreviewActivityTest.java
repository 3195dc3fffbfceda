/*
 * Opens the phone preview page for video 101 of source type 2 and waits until the view model holds
 * both the details and a non-empty similar list from the stub server. It then checks the bound
 * title and year, that no failure was flagged, and that both the similar-titles list and the cast
 * list have rows.
 */
package xyz.zenvevik.mobile.catalog;

import android.content.Intent;

import app.ui.binding.MobileVideoPreviewBinding;

import org.drive_hunter.BehindGuards;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.drive_hunter.BehindGuards.await;
import static org.drive_hunter.BehindGuards.stopWatchdog;

/** The phone preview page: a video's details, cast and similar titles from the server. */
@RunWith(RobolectricTestRunner.class)
public class MobileVideoPreviewActivityTest {
    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        stopWatchdog();
    }

    @Test
    public void showsTheVideosDetailsCastAndSimilarTitles() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileVideoPreviewActivity.class)
                .putExtra("id", 101).putExtra("sourceType", 2);
        MobileVideoPreviewActivity preview = Robolectric.buildActivity(MobileVideoPreviewActivity.class, intent).setup().get();
        MobileVideoPreviewViewModel model = (MobileVideoPreviewViewModel) preview.viewModel;
        // The details and the similar titles are loaded separately, so the page is only checked
        // once both have arrived.
        await(() -> model.detail.getValue() != null && !model.similar.getValue().isEmpty());

        MobileVideoPreviewBinding b = (MobileVideoPreviewBinding) preview.binding;
        assertEquals("Harbour Lights", b.title.getText().toString());
        assertEquals("2021", b.year.getText().toString());
        // Passes when failed is null or FALSE, since a load that succeeds may never set the flag
        // at all.
        assertFalse(Boolean.TRUE.equals(model.failed.getValue()));
        assertTrue(b.similar.getAdapter().getItemCount() > 0);
        assertTrue(b.castList.getAdapter().getItemCount() > 0);
    }
}
