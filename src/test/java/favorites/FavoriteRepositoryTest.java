/*
 * Checks that favourites follow the account's plan: entries are added through the repository's
 * ioExecutor, synced with the stub server, removed, and then checked with isFavorite. Each test
 * starts signed out, stores ROLE as the selected role and signs up a fresh account. The tests
 * share static state: AppState, PreferenceStore, the StubServer plan and the mobile_favorites rows
 * keyed by ROLE. tearDown resets each of these. Every asynchronous call reports through a latch
 * callback, and the waits keep idling the main looper so that callbacks posted there can run.
 */
package favorites;

import android.app.Activity;
import android.os.Looper;

import org.drive_hunter.BehindGuards;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import callback.ResultCallback;
import stubserver.StubServer;
import xyz.dortavo.api.database.entity.MyListEntity;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.viewmodel.LoginViewModelTest;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.drive_hunter.BehindGuards.signOut;

/**
 * The phone's favourites store: a premium user's list is kept on the server, so a phone that lost its local
 * copy gets it back from the server's list, and a removal reaches the server. A free user's list stays local.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteRepositoryTest {
    /**
     * Every row the test writes carries this role id, and the cleanup deletes only rows with it,
     * so other classes' rows in the same database are left alone.
     */
    private static final String ROLE = "favorites-test-role";

    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        // Nobody signed in, as on a fresh start (other classes share this JVM).
        new account.LogoutClickListener().onClick(null);
        AppState.getInstance().context = RuntimeEnvironment.getApplication();
        PreferenceStore.getInstance().putString("flutter.selectRoles", ROLE);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The nanoTime suffix gives each sign-up in this JVM a different address.
        LoginViewModelTest.signUp(activity, "fav" + System.nanoTime() + "@example.com");
    }

    @After
    public void tearDown() throws Exception {
        StubServer.clearPlan();
        // The delete runs on the repository's own ioExecutor and get() blocks until it finishes,
        // so it comes after any task still queued there.
        FavoriteRepository.ioExecutor.submit(() -> FavoriteRepository.openDatabase()
                .execSQL("DELETE FROM mobile_favorites WHERE roleId=?", new Object[]{ROLE})).get();
        // flutter.selectRoles is signed out too, so ROLE does not carry over into the next class.
        signOut("sp_is_login_new", "sp_token", "sp_account", "sp_account_type", "flutter.spUnid", "flutter.selectRoles");
        AppState.getInstance().setCheckResult(null);
    }

    @Test
    public void premiumListComesBackFromTheServerAndRemovalReachesIt() throws Exception {
        // Plan expiry is Unix seconds: now divided by 1000, plus 86400, puts the end one day
        // ahead.
        StubServer.setPlan(true, System.currentTimeMillis() / 1000 + 86400, "Gold");
        // The plan is checked before the add, so the entry is saved while the account is premium.
        // This is what lets the later sync restore it.
        LoginViewModelTest.checkPlan();
        add(501, "Harbour Lights");
        // The phone loses its local copy.
        FavoriteRepository.ioExecutor.submit(() -> FavoriteRepository.openDatabase()
                .execSQL("DELETE FROM mobile_favorites WHERE roleId=?", new Object[]{ROLE})).get();
        // With the local rows gone, isFavorite is false, so the true after sync can only come from
        // the server's list.
        assertFalse(FavoriteRepository.isFavorite(501));

        sync();
        assertTrue(FavoriteRepository.isFavorite(501));

        CountDownLatch removed = new CountDownLatch(1);
        // This call is the removal step here. Once its callback has fired, 501 is no longer a
        // local favourite.
        FavoriteRepository.loadFavorites(501, 2, latch(removed, null));
        awaitLatch(removed);
        assertFalse(FavoriteRepository.isFavorite(501));
        // Nothing comes back from the server either.
        sync();
        assertFalse(FavoriteRepository.isFavorite(501));
    }

    @Test
    public void freeUsersListIsLocalOnly() throws Exception {
        add(502, "Old Reel");
        BaseEntity page = sync();
        // Even for a free user, the sync callback delivers a BaseEntity. Its data is a one-element
        // JSON array holding the entry just added.
        assertTrue(page.getData().isJsonArray());
        assertEquals(1, page.getData().getAsJsonArray().size());
        // The server never heard of it: a plan now would show an empty server list.
        FavoriteRepository.ioExecutor.submit(() -> FavoriteRepository.openDatabase()
                .execSQL("DELETE FROM mobile_favorites WHERE roleId=?", new Object[]{ROLE})).get();
        StubServer.setPlan(true, System.currentTimeMillis() / 1000 + 86400, "Gold");
        LoginViewModelTest.checkPlan();
        sync();
        // 502 was added while the account was free, so the premium sync has nothing to restore.
        assertFalse(FavoriteRepository.isFavorite(502));
    }

    /** The phone's My List button: its add task on the favourites executor. */
    private static void add(int videoId, String title) throws Exception {
        // The image paths are built from the id, for example "/v/502.jpg". ROLE as the last
        // argument ties the row to this test's cleanup.
        MyListEntity entry = new MyListEntity(videoId, "/v/" + videoId + ".jpg", "/b/" + videoId + ".jpg", null, "7.4", 2, title,
                System.currentTimeMillis(), ROLE);
        CountDownLatch added = new CountDownLatch(1);
        // The add runs on ioExecutor, the same executor used by the deletes and by sync's final
        // wait.
        FavoriteRepository.ioExecutor.execute(new androidx.emoji2.text.MultiCaptureTask(ROLE, latch(added, null), entry, 13));
        awaitLatch(added);
    }

    /**
     * The callback's value is returned. If the sync fails, the latch still opens but the result
     * stays null.
     */
    private static BaseEntity sync() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Object> result = new AtomicReference<>();
        FavoriteRepository.syncFavorites(1, 30, latch(done, result));
        awaitLatch(done);
        // An empty task is submitted and waited on, so that work the sync queued on ioExecutor
        // after its callback finishes before the caller reads isFavorite.
        FavoriteRepository.ioExecutor.submit(() -> null).get();
        return (BaseEntity) result.get();
    }

    /**
     * Both outcomes count down, so a failed call ends the wait at once instead of timing out. Only
     * the assertions that follow tell success from failure.
     */
    private static ResultCallback latch(CountDownLatch latch, AtomicReference<Object> result) {
        return new ResultCallback() {
            @Override
            public void onFailure(String message) {
                latch.countDown();
            }

            @Override
            public void onSuccess(Object value) {
                if (result != null) {
                    result.set(value);
                }
                latch.countDown();
            }
        };
    }

    private static void awaitLatch(CountDownLatch latch) throws InterruptedException {
        // The latch is polled every 20 ms for up to 10000 ms. Between polls the Robolectric main
        // looper is idled, because the test thread owns it and callbacks posted to it run only
        // then.
        long end = System.currentTimeMillis() + 10000;
        while (!latch.await(20, TimeUnit.MILLISECONDS)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
