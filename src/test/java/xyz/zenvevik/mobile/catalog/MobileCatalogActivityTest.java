package xyz.zenvevik.mobile.catalog;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ActivityMobileCatalogBinding;

import org.drive_hunter.BehindGuards;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.utils.TaskState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The phone catalogue: the library of one source lists the server's videos in its grid, with its genres. */
@RunWith(RobolectricTestRunner.class)
public class MobileCatalogActivityTest {
    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        TaskState watchdog = TaskState.instance;
        watchdog.started = false;
        if (watchdog.watchdogThread != null) {
            watchdog.watchdogThread.join();
        }
    }

    @Test
    public void libraryListsTheSourcesVideosAndGenres() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileCatalogActivity.class)
                .putExtra("mode", "library").putExtra("source", 2).putExtra("title", "Movies");
        MobileCatalogActivity catalog = Robolectric.buildActivity(MobileCatalogActivity.class, intent).setup().get();
        MobileCatalogViewModel model = catalog.viewModel;
        await(() -> model.videos.getValue() != null && Boolean.FALSE.equals(model.loading.getValue()));
        assertEquals(Boolean.FALSE, model.failed.getValue());
        RecyclerView items = ((ActivityMobileCatalogBinding) catalog.binding).items;
        assertTrue(items.getAdapter().getItemCount() > 0);
        await(() -> !((List<?>) model.genres.getValue()).isEmpty());
    }

    @Test
    public void aCollectionListsItsOwnVideos() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileCatalogActivity.class)
                .putExtra("mode", "collection").putExtra("source", 0).putExtra("collection", "1").putExtra("title", "Picks");
        MobileCatalogActivity catalog = Robolectric.buildActivity(MobileCatalogActivity.class, intent).setup().get();
        MobileCatalogViewModel model = catalog.viewModel;
        await(() -> model.videos.getValue() != null && Boolean.FALSE.equals(model.loading.getValue()));
        List<?> videos = (List<?>) model.videos.getValue();
        assertEquals(3, videos.size());
        // In the collection's own order, movies and series alike.
        assertEquals(Integer.valueOf(103), ((VideoEntity) videos.get(0)).getVideoId());
        assertEquals(Integer.valueOf(201), ((VideoEntity) videos.get(2)).getVideoId());
    }

    private static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
