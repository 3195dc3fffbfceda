/*
 * Checks watch history kept by the RecordRepository singleton, which is re-initialised on each run
 * against an application with plain preferences. One case saves and reads locally. The others sign
 * up through LoginViewModelTest's helpers with a paid plan set on StubServer, save a record, and
 * poll the server's play history through RemoteApiHelper until it holds the record. They then read
 * local rows with fetchRecords, after switching accounts where needed. Teardown clears the plan,
 * the session keys and the stored plan check, so every case starts signed out and free.
 */
package xyz.dortavo.api.database.record;

import android.app.Activity;
import android.app.Application;

import org.drive_hunter.BehindGuards;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import callback.ResultCallback;
import stubserver.StubServer;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.viewmodel.LoginViewModel;
import xyz.dortavo.api.viewmodel.LoginViewModelTest;
import xyz.dortavo.utils.AppState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.drive_hunter.BehindGuards.signOut;
import static org.drive_hunter.BehindGuards.plainPreferences;

/** Watch history: the database opens with the schema its own open delegate makes, and a saved record reads back. */
@RunWith(RobolectricTestRunner.class)
public class RecordRepositoryTest {
    private RecordRepository repository;

    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        Application app = plainPreferences();
        repository = RecordRepository.getInstance();
        // Each run gets the repository from getInstance and initialises its database with the
        // application returned by plainPreferences.
        repository.initDatabase(app);
    }

    @After
    public void logOut() {
        StubServer.clearPlan();
        // These are the same keys LoginViewModelTest clears, so no session carries into the next
        // case.
        signOut("sp_is_login_new", "sp_token", "sp_account", "sp_account_type", "flutter.spUnid");
        AppState.getInstance().setCheckResult(null);
    }

    @Test
    public void aSavedPlayRecordReadsBack() throws Exception {
        // Video id 101 is the key read back below, and the title and play time 95 are the fields
        // checked.
        RecordEntity record = new RecordEntity(null, "Harbour Lights", 101, null, 95, "2026-01-01", 6240, "/v/101.jpg", "", 2,
                "tt0000101", 0.0, null, null, 1, null, null);
        repository.saveRecord(record);
        // The save is queued on the repository's single thread; a read queued after it runs after it
        // (off the main thread, as the detail screens' tasks read it).
        RecordEntity read = repository.executor.submit(() -> repository.getRecordByVideo(101)).get();
        assertNotNull(read);
        assertEquals("Harbour Lights", read.getTitle());
        assertEquals(Integer.valueOf(95), read.getPlayTime());
    }

    /** A paying account's history goes to the server and comes back to that account only. */
    @Test
    public void aPayingAccountsHistoryIsKeptOnTheServerUnderThatAccount() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The expiry is in epoch seconds: current milliseconds / 1000 + 86400 puts it one day
        // ahead.
        StubServer.setPlan(true, System.currentTimeMillis() / 1000 + 86400, "Stub plan");
        String first = "hist" + System.nanoTime() + "@example.com";
        LoginViewModelTest.signUp(activity, first);
        // The plan check stores the paid answer for this account, so the save below goes to the
        // server.
        LoginViewModelTest.checkPlan();

        repository.saveRecord(new RecordEntity(null, "Cold Equations", 102, null, 95000, "2026-01-02 10:00:00.000", 6240000,
                "/v/102.jpg", "", 2, "tt0000102", 0.0, null, null, 1, null, null));
        // Without this wait, the account switch below could happen before the upload lands, and
        // the re-login would then find nothing.
        awaitServerHistory();

        // Another account on this device: its server history is empty, so the local rows go.
        LoginViewModelTest.signUp(activity, "other" + System.nanoTime() + "@example.com");
        assertEquals(0, records().size());

        LoginViewModel login = new LoginViewModel();
        // Password "secret1" is the one signUp registered for the first account.
        login.login(activity, first, "secret1");
        assertEquals(200, ((BaseEntity) LoginViewModelTest.await(login.liveLogin)).getCode());
        List<RecordEntity> back = records();
        assertEquals(1, back.size());
        // The row rebuilt from the server keeps the video id, title and play time that were saved.
        assertEquals(Integer.valueOf(102), back.get(0).getVideoId());
        assertEquals("Cold Equations", back.get(0).getTitle());
        assertEquals(Integer.valueOf(95000), back.get(0).getPlayTime());
    }

    /** A record of a type other than movie or series stays after the paying account's history is synced. */
    @Test
    public void aRecordOfAnotherTypeSurvivesTheSync() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StubServer.setPlan(true, System.currentTimeMillis() / 1000 + 86400, "Stub plan");
        LoginViewModelTest.signUp(activity, "type" + System.nanoTime() + "@example.com");
        LoginViewModelTest.checkPlan();

        // Type 0 with an empty id, where the other cases use 2 and a "tt…" id.
        repository.saveRecord(new RecordEntity(null, "Night Ferry", 103, null, 95000, "2026-01-03 10:00:00.000", 6240000,
                "/v/103.jpg", "", 0, "", 0.0, null, null, 1, null, null));
        awaitServerHistory();

        List<RecordEntity> back = records();
        assertEquals(1, back.size());
        // The local row is still there after the sync, and it is the only one.
        assertEquals(Integer.valueOf(103), back.get(0).getVideoId());
    }

    /** Waits up to ten seconds for the server to hold a history entry of the signed-in account. */
    private static void awaitServerHistory() throws InterruptedException {
        // The loop stops at the first non-empty answer or after 10 s, and never fails on its own.
        // Callers rely on later assertions.
        long end = System.currentTimeMillis() + 10000;
        while (serverHistorySize() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
    }

    private static int serverHistorySize() throws InterruptedException {
        AtomicReference<BaseEntity> answer = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        // Asks for page 1 with 20 entries per page, which is enough for the single entry these
        // cases save.
        RemoteApiHelper.getInstance().getPlayHistory(1, 20, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                answer.set((BaseEntity) data);
                latch.countDown();
            }

            @Override
            public void onFailure(String message) {
                // A failure leaves answer null, so it counts as size 0 and polling goes on.
                latch.countDown();
            }
        });
        // Fails if neither callback fires within 10 s.
        assertTrue(latch.await(10, TimeUnit.SECONDS));
        // The count comes from the "list" array inside the answer's data object.
        return answer.get() == null ? 0 : answer.get().getData().getAsJsonObject().getAsJsonArray("list").size();
    }

    private static List<RecordEntity> records() throws InterruptedException {
        AtomicReference<List<RecordEntity>> loaded = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        RecordRepository.fetchRecords(true, records -> {
            loaded.set(records);
            latch.countDown();
        });
        // Fails with "no records" if the callback never fires. An empty list still counts as an
        // answer.
        assertTrue("no records", latch.await(10, TimeUnit.SECONDS));
        return loaded.get();
    }
}
