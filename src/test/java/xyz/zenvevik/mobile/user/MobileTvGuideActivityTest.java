/*
 * Opens MobileTvGuideActivity under Robolectric after BehindGuards.enter and checks its header
 * title, that the guide image gets a drawable, and that the header's back button finishes the
 * activity.
 */
package xyz.zenvevik.mobile.user;

import app.ui.binding.TvGuideBinding;

import org.drive_hunter.BehindGuards;
import org.drive_hunter.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.drive_hunter.BehindGuards.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The TV-guide help page: its title and guide picture (the app's asset guide.webp, loaded by Glide); back closes it. */
@RunWith(RobolectricTestRunner.class)
public class MobileTvGuideActivityTest {
    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
    }

    @Test
    public void showsTheGuideAndBackCloses() {
        MobileTvGuideActivity guide = Robolectric.buildActivity(MobileTvGuideActivity.class).setup().get();
        TvGuideBinding b = (TvGuideBinding) guide.binding;
        assertEquals(guide.getString(R.string.nf_guide_title), b.header.titleText.getText().toString());
        // Polled with await rather than asserted once, so the image may be set after setup
        // returns.
        await(() -> b.image.getDrawable() != null);
        b.header.backButton.performClick();
        assertTrue(guide.isFinishing());
    }
}
