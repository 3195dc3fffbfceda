package xyz.zenvevik.feature.download;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.drive_hunter.BehindGuards;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;

import xyz.dortavo.api.entity.VideoInfoEntity;
import app.ui.binding.DownloadItemBinding;
import xyz.dortavo.download.DownloadEvent;
import xyz.dortavo.download.DownloadFile;
import xyz.dortavo.download.DownloadManager;
import xyz.zenvevik.feature.vod.mobile.VideoDetailPresenter;
import xyz.zenvevik.feature.vod.mobile.VideoDetailTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.waitFor;
import static org.drive_hunter.BehindGuards.startDownloads;

/** A video's downloads: the screen lists the tasks of the video it was opened for and follows their progress. */
@RunWith(RobolectricTestRunner.class)
public class DownloadItemActivityTest {
    private DownloadManager manager;

    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        manager = startDownloads();
    }

    @After
    public void tearDown() {
        for (DownloadFile task : new ArrayList<>(manager.queryDownloadTask(false))) {
            manager.deleteDownloadTask(task.getId());
        }
        waitFor(() -> manager.queryDownloadTask(false).isEmpty());
        manager.destroy();
    }

    @Test
    public void listsTheVideosDownloadsAndFollowsThem() throws Exception {
        // The detail screen's download button on the stand-in's movie 101.
        VideoDetailPresenter presenter = new VideoDetailPresenter();
        presenter.activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        CompletableFuture<VideoInfoEntity> info = CompletableFuture.supplyAsync(() -> presenter.fetchVideoInfo(101, 2));
        assertTrue(waitFor(info::isDone));
        presenter.videoInfo = info.get();
        new Thread(new VideoDetailTask(presenter, 6)).start();
        assertTrue(waitFor(() -> !manager.downloadTaskList.isEmpty()));

        Intent open = new Intent(RuntimeEnvironment.getApplication(), DownloadItemActivity.class).putExtra("id", 101);
        DownloadItemActivity items = Robolectric.buildActivity(DownloadItemActivity.class, open).setup().get();
        assertEquals(1, items.downloadList.size());
        assertEquals("Harbour Lights", ((DownloadItemBinding) items.binding).title.getText().toString());
        DownloadFile row = items.downloadList.get(0);
        EventBus.getDefault().post(new DownloadEvent(row.getId(), 42, 2, 420, 1000));
        assertEquals(42, (int) row.getProgress());

        // Another video has nothing here.
        Intent other = new Intent(RuntimeEnvironment.getApplication(), DownloadItemActivity.class).putExtra("id", 103);
        DownloadItemActivity none = Robolectric.buildActivity(DownloadItemActivity.class, other).setup().get();
        assertTrue(none.downloadList.isEmpty());
        assertEquals(View.VISIBLE, ((DownloadItemBinding) none.binding).noContent.getVisibility());
    }
}
