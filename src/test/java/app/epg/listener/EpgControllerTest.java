package app.epg.listener;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.List;

import app.binding.EpgItemBinding;
import app.ui.epg.EpgAdapter;
import app.ui.binding.ActivityMainTvBinding;
import client.ApiClient;
import dashboard.LiveListListener;
import stubserver.StubServer;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.LiveEpgEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.TaskState;
import xyz.zenvevik.feature.home.MainTvActivity;
import xyz.zenvevik.feature.live.data.epg.EpgManager;
import xyz.zenvevik.feature.live.epg.EPGView;
import xyz.zenvevik.feature.live.tv.LiveActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.signUp;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.waitFor;

/** The live player's guide button: the programme grid of the playing channel's category, day by day, from the server. */
@RunWith(RobolectricTestRunner.class)
public class EpgControllerTest {
    private ActivityController<LiveActivity> controller;

    @Before
    public void setUp() throws Exception {
        org.drive_hunter.BehindGuards.enter();
        // The app's ANR watchdog sleeps on the test clock and would run every delayed task early.
        TaskState.instance.started = false;
        if (TaskState.instance.watchdogThread != null) {
            TaskState.instance.watchdogThread.join();
        }
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 500000, 500000);
        EpgManager.getInstance().database = RecordRepository.getInstance().initDatabase(RuntimeEnvironment.getApplication());
        StubServer.setPlan(true, System.currentTimeMillis() / 1000 + 30 * 86400, "Gold");
        signUp("epg" + System.nanoTime() + "@example.com");
        RemoteApiHelper.getInstance().checkAppVersion();
        assertTrue(waitFor(() -> AppState.getInstance().getCheckResult() != null
                && AppState.getInstance().getCheckResult().getIsPremium() != null));
        // The dashboard loads the live channel list at start.
        ApiClient.getInstance().loadInBackground(new LiveListListener());
        assertTrue(waitFor(() -> !ApiClient.getInstance().getAllChannels().isEmpty()));
    }

    @After
    public void tearDown() {
        // Closing the popup stops its refresh timer.
        EpgController.getInstance().dismissDialog();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        if (controller != null) controller.pause().stop().destroy();
        StubServer.clearPlan();
    }

    /** The titles of a channel's programme row in the grid, as the row binds them (gap entries have none). */
    private static List<String> rowTitles(EPGView grid, int row) {
        List<String> titles = new ArrayList<>();
        RecyclerView.ViewHolder holder = grid.binding.epg.findViewHolderForAdapterPosition(row);
        if (holder == null) return titles;
        EpgAdapter programmes = (EpgAdapter) ((RecyclerView) holder.itemView).getAdapter();
        for (int i = 0; i < programmes.getItemCount(); i++) {
            String title = ((LiveEpgEntity) programmes.getItem(i)).getTitle();
            if (!title.isEmpty()) titles.add(title);
        }
        return titles;
    }

    @Test
    public void theGuideShowsTheCategorysChannelsWithTheirProgrammesForThePickedDay() {
        Intent menu = new Intent(RuntimeEnvironment.getApplication(), MainTvActivity.class).putExtra("mainTvMenu", "menu_movie");
        MainTvActivity tv = Robolectric.buildActivity(MainTvActivity.class, menu).setup().get();
        ((ActivityMainTvBinding) tv.binding).ivLive.performClick();
        controller = Robolectric.buildActivity(LiveActivity.class, shadowOf(tv).getNextStartedActivity()).setup();
        LiveActivity live = controller.get();
        assertTrue(waitFor(() -> live.currentChannel != null && live.currentUrl != null));

        // The guide button of the player controls opens the grid on the playing channel's category.
        live.playerViews.liveControl.getBtnEpg().performClick();
        EpgController epg = EpgController.getInstance();
        assertTrue(waitFor(() -> epg.binding.epgView.programAdapter != null));
        EPGView grid = epg.binding.epgView;
        List<String> channels = new ArrayList<>();
        for (Object c : grid.channels) channels.add(((LiveChannelEntity) c).getName());
        assertEquals("[Metro News, World Wire]", channels.toString());

        // Tomorrow's tab: each channel's row fills with its programmes of that day from the server.
        String tomorrow = epg.dates.get(4);
        RecyclerView tabs = epg.binding.rvDateSelector;
        tabs.scrollToPosition(4);
        assertTrue(waitFor(() -> tabs.getLayoutManager().findViewByPosition(4) != null));
        tabs.getLayoutManager().findViewByPosition(4).performClick();
        assertTrue(waitFor(() -> tomorrow.equals(grid.selectedDate)
                && rowTitles(grid, 0).equals(List.of("Morning Desk", "Live Coverage", "Evening Report"))
                && rowTitles(grid, 1).equals(List.of("World Today", "Markets"))));
        // Under a time line of the day's half hours, World Wire's row starts with its first programme.
        assertEquals(48, grid.binding.timeLine.getAdapter().getItemCount());
        View first = ((RecyclerView) grid.binding.epg.findViewHolderForAdapterPosition(1).itemView).getChildAt(0);
        assertEquals("World Today", EpgItemBinding.bind(first).title.getText().toString());
    }
}
