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
