/*
 * Runs the phone downloads screens under Robolectric against a download manager started before
 * each test and stopped after it. Each test starts one download, waits until the manager reports
 * it COMPLETE, then builds the screen and checks what it lists. The first test also posts a
 * progress event and checks that it reaches the listed file. The second taps the series row and
 * opens the episodes screen from the intent that tap started.
 */
package xyz.zenvevik.mobile.download;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SimpleListBinding;

import org.drive_hunter.BehindGuards;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import xyz.dortavo.download.DownloadFile;
import xyz.dortavo.download.DownloadManager;
import xyz.dortavo.download.DownloadStatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.drive_hunter.BehindGuards.await;
import static org.drive_hunter.BehindGuards.startDownloads;
import static org.drive_hunter.BehindGuards.stopDownloads;

/** Phone downloads: a finished movie download is listed on the downloads screen. */
@RunWith(RobolectricTestRunner.class)
public class MobileDownloadActivityTest {
    private DownloadManager manager;

    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        // setUp runs before each test, so each test gets its own manager; tearDown hands that same
        // instance to stopDownloads.
        manager = startDownloads();
    }

    @After
    public void tearDown() {
        stopDownloads(manager);
    }

    @Test
    public void finishedDownloadIsListed() {
        manager.startDownload(101, 2, "Harbour Lights", "/b/101.jpg", null, "/v/101.jpg", null, "104", "play-101", null, "Harbour Lights", "");
        // The empty check comes first, so get(0) is only reached once the queue has an entry;
        // queryDownloadTask is then called again to read the status.
        await(15000, () -> !manager.queryDownloadTask(false).isEmpty()
                && manager.queryDownloadTask(false).get(0).getStatus() == DownloadStatus.COMPLETE);

        MobileDownloadActivity downloads = Robolectric.buildActivity(MobileDownloadActivity.class).setup().get();
        SimpleListBinding b = (SimpleListBinding) downloads.binding;
        await(15000, () -> b.rvItems.getVisibility() == View.VISIBLE);
        // items holds groups: its one entry is itself a list whose first element is the
        // DownloadFile, so a single movie gives a size of 1.
        assertEquals(1, downloads.items.size());
        DownloadFile listed = (DownloadFile) ((List<?>) downloads.items.get(0)).get(0);
        assertEquals(101, (int) listed.getVideoId());
        assertEquals(View.GONE, b.emptyState.getVisibility());
        RecyclerView rows = b.rvItems;
        assertEquals(1, rows.getAdapter().getItemCount());

        // Progress the download manager reports reaches the listed row.
        org.greenrobot.eventbus.EventBus.getDefault().post(new xyz.dortavo.download.DownloadEvent(listed.getId(), 40, 44, 4, 10));
        // Idles the main looper so work the event queued there runs before the file is read. The
        // asserts that follow tie the event's 40 to progress and its 44 to status.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(44, (int) listed.getStatus());
        assertEquals(40, (int) listed.getProgress());
    }

    @Test
    public void aSeriesDownloadIsOneRowThatOpensItsEpisodes() {
        manager.startDownload(201, 3, "Night Shift Station", "/b/201.jpg", 2011, "/e/2011.jpg", 2700, "2700", "play-2011", "Night Shift Station", "S1 E1", "");
        await(15000, () -> !manager.queryDownloadTask(false).isEmpty()
                && manager.queryDownloadTask(false).get(0).getStatus() == DownloadStatus.COMPLETE);

        MobileDownloadActivity downloads = Robolectric.buildActivity(MobileDownloadActivity.class).setup().get();
        SimpleListBinding b = (SimpleListBinding) downloads.binding;
        await(15000, () -> b.rvItems.getVisibility() == View.VISIBLE);
        assertEquals(1, downloads.items.size());
        BehindGuards.clickRow(b.rvItems, 0);
        Intent episodes = shadowOf(downloads).getNextStartedActivity();
        assertEquals(MobileDownloadItemActivity.class.getName(), episodes.getComponent().getClassName());
        // The extra carries the series id 201 passed to startDownload, not the episode id 2011.
        assertEquals(201, episodes.getIntExtra("id", 0));

        MobileDownloadItemActivity series = Robolectric.buildActivity(MobileDownloadItemActivity.class, episodes).setup().get();
        await(15000, () -> !series.items.isEmpty());
        // The episodes screen lists the episode by its own id, 2011.
        assertEquals(Integer.valueOf(2011), ((DownloadFile) series.items.get(0)).getEpisodeId());
    }
}
