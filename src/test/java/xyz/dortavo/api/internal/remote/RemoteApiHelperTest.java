/*
 * Sends RemoteApiHelper requests to StubServer and checks what reaches the caller's
 * ResultCallback. The cases cover video info, per-account favourites for a paying account, a
 * failure forced by pointing the server URL property at a closed port, and the free-user path that
 * answers without a request. The last case checks mapEndpoint's path translation. into() sends
 * both callback outcomes into one AtomicReference and a latch of one, and await() blocks on that
 * latch for up to 20 s. Success stores the data and failure stores the message, so each case tells
 * them apart by value.
 */
package xyz.dortavo.api.internal.remote;

import android.app.Activity;

import org.drive_hunter.BehindGuards;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import callback.ResultCallback;
import stubserver.StubServer;
import xyz.dortavo.api.database.entity.MyListEntity;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.api.viewmodel.LoginViewModelTest;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.JsonUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.drive_hunter.BehindGuards.signOut;
import static org.drive_hunter.BehindGuards.plainPreferences;

/** A request goes from RemoteApiHelper through the SDK stand-in to the server stand-in and back. */
@RunWith(RobolectricTestRunner.class)
public class RemoteApiHelperTest {

    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        plainPreferences();
    }

    @After
    public void logOut() {
        StubServer.clearPlan();
        signOut("sp_is_login_new", "sp_token", "sp_account", "sp_account_type", "flutter.spUnid");
        AppState.getInstance().setCheckResult(null);
    }

    /**
     * Fails with "no answer" if neither callback arrives within 20 s, then returns whatever was
     * stored.
     */
    private static Object await(AtomicReference<Object> result, CountDownLatch latch) throws InterruptedException {
        assertTrue("no answer", latch.await(20, TimeUnit.SECONDS));
        return result.get();
    }

    private static ResultCallback into(AtomicReference<Object> result, CountDownLatch latch) {
        return new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                result.set(data);
                latch.countDown();
            }

            @Override
            public void onFailure(String message) {
                // Sharing one slot with onSuccess lets a case assert on a message string just as
                // it does on data.
                result.set(message);
                latch.countDown();
            }
        };
    }

    @Test
    public void videoInfoComesBackAsTheEntityItsScreenReads() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        RemoteApiHelper.getInstance().getVideoInfo(101, 2, into(result, latch));
        BaseEntity answer = (BaseEntity) await(result, latch);
        assertEquals(200, answer.getCode());
        // The answer's data is JSON that Gson turns into the entity the screen uses.
        VideoInfoEntity info = JsonUtils.gson.fromJson(answer.getData(), VideoInfoEntity.class);
        assertEquals("Harbour Lights", info.getTitle());
    }

    /** Favourites of a paying account are kept on the server under that account. */
    @Test
    public void favouritesAreKeptPerAccountOnTheServer() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StubServer.setPlan(true, System.currentTimeMillis() / 1000 + 86400, "Stub plan");
        LoginViewModelTest.signUp(activity, "fav" + System.nanoTime() + "@example.com");
        LoginViewModelTest.checkPlan();
        // This only holds after checkPlan. Before it the user counts as free, as the last request
        // case shows.
        assertTrue(!RemoteApiHelper.isFreeUser());

        MyListEntity favourite = new MyListEntity();
        favourite.videoId = 102;
        favourite.title = "Cold Equations";
        favourite.sourceType = 2;
        favourite.roleId = "";
        AtomicReference<Object> result = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        RemoteApiHelper.getInstance().addFavorite(favourite, into(result, latch));
        // addFavorite reports success as Boolean.TRUE, not as a BaseEntity.
        assertEquals(Boolean.TRUE, await(result, latch));
        assertEquals(102, (int) favourites().get(0).getVideoId());

        LoginViewModelTest.signUp(activity, "other" + System.nanoTime() + "@example.com");
        // An empty list for the second account shows that favourites are keyed by account.
        assertEquals(0, favourites().size());
    }

    private static java.util.List<MyListEntity> favourites() throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        RemoteApiHelper.getInstance().getFavorites(null, 1, 20, into(result, latch));
        BaseEntity answer = (BaseEntity) await(result, latch);
        // The TypeToken keeps the element type, so each entry becomes a MyListEntity instead of a
        // map.
        return JsonUtils.gson.fromJson(answer.getData().getAsJsonObject().get("list"), new com.google.gson.reflect.TypeToken<java.util.List<MyListEntity>>() {
        }.getType());
    }

    /** No server to reach: the SDK's failure reaches the caller's onFailure with its message. */
    @Test
    public void aFailedRequestReachesOnFailure() throws Exception {
        String url = System.getProperty("stub.server.url");
        // Port 1 on loopback has nothing listening, so the request fails at connection time.
        System.setProperty("stub.server.url", "http://127.0.0.1:1");
        try {
            AtomicReference<Object> result = new AtomicReference<>();
            CountDownLatch latch = new CountDownLatch(1);
            RemoteApiHelper.getInstance().loginWithEmail("a@example.com", "x", into(result, latch));
            assertEquals("Please check your internet connection.", await(result, latch));
        } finally {
            // Restoring the property in finally lets later cases reach the server again, even
            // after an assertion failure.
            System.setProperty("stub.server.url", url);
        }
    }

    @Test
    public void freeUserFavoriteIsNotSentToTheServer() throws Exception {
        // No plan check has run, so the user counts as free: the answer comes at once, without a request.
        assertTrue(RemoteApiHelper.isFreeUser());
        AtomicReference<Object> result = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        RemoteApiHelper.getInstance().getLiveChannelFavorites(into(result, latch));
        // The latch is already at zero right after the call, so the answer came synchronously, and
        // the stored value is null.
        assertEquals(0, latch.getCount());
        assertEquals(null, result.get());
    }

    @Test
    public void unknownPathsAreSentAsWrittenAndPrefixesDoNotMatch() {
        // The longer path gets its own mapping instead of matching the shorter "video/episodes"
        // entry.
        assertEquals("psk_app_nf_ve_list", RemoteApiHelper.mapEndpoint("video/episodes/list"));
        assertEquals("psk_app_nf_v_episodes", RemoteApiHelper.mapEndpoint("video/episodes"));
        // An unmapped path comes back exactly as given.
        assertEquals("user/url", RemoteApiHelper.mapEndpoint("user/url"));
    }
}
