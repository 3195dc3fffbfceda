/*
 * Runs the phone catalogue screen against the stub server. An intent chooses library or collection
 * mode, the source and the title. The screen's view model is then polled until its videos, loading
 * and failed values settle. The checks cover a filled grid with genres, a title tap that opens
 * different pages depending on the plan check stored in AppState, a failed load that a tap on the
 * error retries, and a collection kept in its own order.
 */
package xyz.zenvevik.mobile.catalog;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ActivityMobileCatalogBinding;

import app.user.LogoutClickListener;

import org.drive_hunter.BehindGuards;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.AppState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.drive_hunter.BehindGuards.await;
import static org.drive_hunter.BehindGuards.signInPhone;
import static org.drive_hunter.BehindGuards.stopWatchdog;

/** The phone catalogue: the library of one source lists the server's videos in its grid, with its genres. */
@RunWith(RobolectricTestRunner.class)
public class MobileCatalogActivityTest {
    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        stopWatchdog();
    }

    @Test
    public void libraryListsTheSourcesVideosAndGenres() {
        // Library mode on source 2 loads that source's videos and, on a separate request, its
        // genres.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileCatalogActivity.class)
                .putExtra("mode", "library").putExtra("source", 2).putExtra("title", "Movies");
        MobileCatalogActivity catalog = Robolectric.buildActivity(MobileCatalogActivity.class, intent).setup().get();
        MobileCatalogViewModel model = catalog.viewModel;
        // Boolean.FALSE.equals stays false while loading is still null. The wait therefore lasts
        // until loading has really been cleared, not merely until it has not yet been set.
        await(() -> model.videos.getValue() != null && Boolean.FALSE.equals(model.loading.getValue()));
        assertEquals(Boolean.FALSE, model.failed.getValue());
        RecyclerView items = ((ActivityMobileCatalogBinding) catalog.binding).items;
        assertTrue(items.getAdapter().getItemCount() > 0);
        // Genres arrive apart from the videos, so they get their own wait even after the grid is
        // filled.
        await(() -> !((List<?>) model.genres.getValue()).isEmpty());
    }

    @Test
    public void aTappedTitleOpensItsPreviewWithoutAPaidPlanAndItsPlayerWithOne() throws Exception {
        signInPhone("catalog");
        // The finally block clears the stub plan and signs out, so a failed assertion cannot leave
        // later tests paid or signed in.
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileCatalogActivity.class)
                    .putExtra("mode", "library").putExtra("source", 2).putExtra("title", "Movies");
            MobileCatalogActivity catalog = Robolectric.buildActivity(MobileCatalogActivity.class, intent).setup().get();
            MobileCatalogViewModel model = catalog.viewModel;
            await(() -> model.videos.getValue() != null && Boolean.FALSE.equals(model.loading.getValue()));
            RecyclerView items = ((ActivityMobileCatalogBinding) catalog.binding).items;

            // Unpaid: the plan check answers, and the title opens on its preview page.
            RemoteApiHelper.getInstance().checkAppVersion();
            // The plan check answers asynchronously and stores its answer in AppState. The tap has
            // to wait for it, or the screen would decide without any plan known.
            await(() -> AppState.getInstance().getCheckResult() != null);
            BehindGuards.clickRow(items, 0);
            assertEquals(MobileVideoPreviewActivity.class.getName(), shadowOf(catalog).getNextStartedActivity().getComponent().getClassName());

            // Paid: the same tap opens the player page.
            StubServer.setPlan(true, System.currentTimeMillis() / 1000 + 86400, "Premium");
            // The old answer is cleared first. Otherwise the wait below would pass at once on the
            // unpaid result.
            AppState.getInstance().setCheckResult(null);
            RemoteApiHelper.getInstance().checkAppVersion();
            await(() -> AppState.getInstance().getCheckResult() != null);
            // A while later: taps within 1.5 s of the last one are taken as the same tap.
            Thread.sleep(1600);
            BehindGuards.clickRow(items, 0);
            Intent player = shadowOf(catalog).getNextStartedActivity();
            assertEquals(xyz.zenvevik.feature.vod.mobile.VideoDetailActivity.class.getName(), player.getComponent().getClassName());
            // The player gets the first listed video's id as its "id" extra, and 0 is the default
            // if the extra is missing.
            assertEquals(((VideoEntity) ((List<?>) model.videos.getValue()).get(0)).getVideoId().intValue(), player.getIntExtra("id", 0));
        } finally {
            StubServer.clearPlan();
            new LogoutClickListener().onClick(null);
        }
    }

    @Test
    public void aFailedLoadShowsTheErrorAndATapOnItLoadsAgain() {
        String url = System.getProperty("stub.server.url");
        // Points the client at an address the test expects to fail, so the first load ends with
        // failed set to TRUE.
        System.setProperty("stub.server.url", "http://127.0.0.1:1");
        MobileCatalogActivity catalog;
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileCatalogActivity.class)
                    .putExtra("mode", "library").putExtra("source", 2).putExtra("title", "Movies");
            catalog = Robolectric.buildActivity(MobileCatalogActivity.class, intent).setup().get();
            MobileCatalogViewModel failing = catalog.viewModel;
            await(() -> Boolean.TRUE.equals(failing.failed.getValue()));
        } finally {
            // The address is restored before the retry tap, so the reload reaches the stub server
            // again.
            System.setProperty("stub.server.url", url);
        }
        ActivityMobileCatalogBinding b = (ActivityMobileCatalogBinding) catalog.binding;
        assertEquals(android.view.View.VISIBLE, b.empty.getVisibility());
        assertEquals(catalog.getString(org.drive_hunter.R.string.mobile_load_error), b.empty.getText().toString());

        b.empty.performClick();
        MobileCatalogViewModel model = catalog.viewModel;
        // The retry counts as finished only when loading is FALSE and the list is non-empty. A
        // null or empty list after the tap keeps the wait going.
        await(() -> Boolean.FALSE.equals(model.loading.getValue()) && model.videos.getValue() != null && !((List<?>) model.videos.getValue()).isEmpty());
        assertEquals(Boolean.FALSE, model.failed.getValue());
        assertTrue(b.items.getAdapter().getItemCount() > 0);
        assertEquals(android.view.View.GONE, b.empty.getVisibility());
    }

    @Test
    public void aCollectionListsItsOwnVideos() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileCatalogActivity.class)
                .putExtra("mode", "collection").putExtra("source", 0).putExtra("collection", "1").putExtra("title", "Picks");
        MobileCatalogActivity catalog = Robolectric.buildActivity(MobileCatalogActivity.class, intent).setup().get();
        MobileCatalogViewModel model = catalog.viewModel;
        await(() -> model.videos.getValue() != null && Boolean.FALSE.equals(model.loading.getValue()));
        List<?> videos = (List<?>) model.videos.getValue();
        // The stub collection holds three videos, so the first and last ids fix its order at both
        // ends.
        assertEquals(3, videos.size());
        // In the collection's own order, movies and series alike.
        assertEquals(Integer.valueOf(103), ((VideoEntity) videos.get(0)).getVideoId());
        assertEquals(Integer.valueOf(201), ((VideoEntity) videos.get(2)).getVideoId());
    }
}
