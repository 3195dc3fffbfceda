/*
 * Signs in with a 30-day plan on the stub server, loads channels through ApiClient and saves
 * channel 11 as watched in the live history under ROLE. It then opens LiveFragment, waits for its
 * -2 row and clicks that row's first channel, checking the LiveActivity intent it starts. setUp
 * saves the previously selected role and replaces it with ROLE. tearDown puts the old role back,
 * signs out, clears the plan and runs each of ROLE's history rows through LiveHistoryUpsertTask
 * with 1, where watched() passes 0. Database work runs on LiveRecordManager's executor and is
 * waited on with get().
 */
package live.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.drive_hunter.BehindGuards;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import databinding.LiveFragmentBinding;
import client.ApiClient;
import com.bumptech.glide.load.engine.LiveDaoImpl;
import stubserver.StubServer;
import xyz.dortavo.api.database.entity.LiveHistory;
import xyz.dortavo.api.database.live.LiveHistoryUpsertTask;
import xyz.dortavo.api.database.live.LiveRecordManager;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.live.CategoryListener;
import xyz.dortavo.api.viewmodel.LoginViewModel;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.zenvevik.feature.live.tv.LiveActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.drive_hunter.BehindGuards.await;
import static org.drive_hunter.BehindGuards.freeStorage;
import static org.drive_hunter.BehindGuards.layOut;
import static org.drive_hunter.BehindGuards.signOut;

/**
 * The home page's live tab: a channel clicked in the loaded "recent" row plays within that row
 * (LiveActivity with group -2), not within the channel's own category.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveFragmentTest {
    private static final String ROLE = "live-fragment-role";
    /**
     * The role selected before the test, read with "" as the default. tearDown writes it back.
     */
    private String role;

    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        freeStorage();
        role = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
        PreferenceStore.getInstance().putString("flutter.selectRoles", ROLE);
        // The live history's database, as SplashTask opens it.
        RecordRepository.getInstance().initDatabase(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        LiveRecordManager manager = LiveRecordManager.getInstance();
        // ROLE's history rows are read on the manager's executor, and each task is submitted and
        // awaited in turn on that same executor.
        for (Object h : manager.executor.submit(() -> ((LiveDaoImpl) manager.dao).historyOf(ROLE)).get()) {
            manager.executor.submit(new LiveHistoryUpsertTask(manager, (LiveHistory) h, 1)).get();
        }
        signOut("sp_is_login_new", "sp_token", "sp_account", "flutter.spUnid");
        StubServer.clearPlan();
        PreferenceStore.getInstance().putString("flutter.selectRoles", role);
    }

    @Test
    public void channelOfTheRecentRowPlaysInThatRow() throws Exception {
        // 30 × 86400 seconds after now, a plan that is still active throughout the test.
        StubServer.setPlan(true, System.currentTimeMillis() / 1000 + 30 * 86400, "Gold");
        new LoginViewModel().quickLogin(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        // The sign-in is done only once it is marked logged in and flutter.spUnid is non-empty.
        await(() -> AppState.isLoggedIn() && !PreferenceStore.getInstance().getString("flutter.spUnid", "").isEmpty());
        RemoteApiHelper.getInstance().checkAppVersion();
        // The check result from checkAppVersion is awaited before channels are loaded.
        await(() -> AppState.getInstance().getCheckResult() != null);
        // The list is written by the loader's callbacks and read by the polling await, so it is a
        // thread-safe list.
        List<Object> loaded = new CopyOnWriteArrayList<>();
        // Loaded as the home page loads it (HomeFragment: ApiClient.loadInBackground), whichever
        // of the two answers the repository's dispatcher delivers.
        ApiClient.getInstance().loadInBackground(new CategoryListener() {
            @Override
            public void onChannelsReady(java.util.ArrayList list) {
                loaded.add(list);
            }

            @Override
            public void onCategoriesReady(java.util.ArrayList list) {
                loaded.add(list);
            }
        });
        // Either callback is enough. Once one has fired, getChannelById(11) is read from the
        // loaded data.
        await(() -> !loaded.isEmpty());
        watched(ApiClient.getInstance().getChannelById(11));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveFragment fragment = new LiveFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The fragment builds its rows asynchronously, and indexOfTag(-2) is negative until the -2
        // row exists.
        await(() -> fragment.indexOfTag(-2) >= 0);

        // Both the outer list and the row's inner list are laid out first, so that the view holder
        // and child 0 exist.
        RecyclerView rows = layOut(((LiveFragmentBinding) fragment.binding).recyclerView);
        TagViewHolder row = (TagViewHolder) rows.findViewHolderForAdapterPosition(fragment.indexOfTag(-2));
        assertNotNull(row);
        View channel = layOut(row.binding.rvTagVideos).getChildAt(0);
        assertTrue(channel.performClick());

        Intent play = shadowOf(activity).getNextStartedActivity();
        assertNotNull(play);
        assertEquals(LiveActivity.class.getName(), play.getComponent().getClassName());
        // The default of 0 makes a missing groupId fail, instead of matching -2.
        assertEquals(-2, play.getIntExtra("groupId", 0));
        assertEquals(Integer.valueOf(11), ((LiveChannelEntity) play.getParcelableExtra("channel")).getId());
    }

    /** The channel watched now, saved as the live player saves it. */
    private static void watched(LiveChannelEntity channel) throws Exception {
        // Millisecond precision, with Locale.US so the digits are ASCII whatever the default
        // locale is.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        // The row takes the channel's own fields. The id is null, the key is "live-" plus the
        // channel id (for example "live-11"), and the time is in Unix seconds cast to int.
        LiveHistory history = new LiveHistory(null, channel.getId(), channel.getName(), channel.getLogo(), channel.getCategoryId(), null,
                null, null, "live-" + channel.getId(), (int) (System.currentTimeMillis() / 1000), ROLE, date, channel.getIsPremium(),
                channel.getIsIptv(), "", channel.getBackupTurboUrl(), channel.getEpgUrl(), channel.getProtocol(), channel.getCategoryProperty());
        LiveRecordManager manager = LiveRecordManager.getInstance();
        // get() waits until the row is stored, so the fragment opened afterwards can load it.
        manager.executor.submit(new LiveHistoryUpsertTask(manager, history, 0)).get();
    }
}
