package xyz.zenvevik.mobile.catalog;

import android.content.Intent;

import org.drive_hunter.BehindGuards;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import xyz.dortavo.api.entity.VideoEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.drive_hunter.BehindGuards.await;
import static org.drive_hunter.BehindGuards.stopWatchdog;

/** The phone library: opened on a genre, it lists that genre's titles of the source. */
@RunWith(RobolectricTestRunner.class)
public class MobileLibraryActivityTest {
    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        stopWatchdog();
    }

    @Test
    public void openedOnAGenreListsThatGenresMovies() {
        MobileLibraryActivity.start(RuntimeEnvironment.getApplication(), 2, 2, 0);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MobileLibraryActivity library = Robolectric.buildActivity(MobileLibraryActivity.class, open).setup().get();
        await(() -> !library.videos.isEmpty());
        // The page's loading flag clears a quarter second after the list is shown.
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        assertFalse(library.pageInfo.isLoading());
        List<Integer> ids = new ArrayList<>();
        for (VideoEntity video : library.videos) {
            ids.add(video.getVideoId());
        }
        // Comedy: Harbour Lights and The Last Orchard, not the action-only Cold Equations.
        ids.sort(null);
        assertEquals(List.of(101, 103), ids);
        assertEquals(2, library.adapter.getItemCount());
    }
}
