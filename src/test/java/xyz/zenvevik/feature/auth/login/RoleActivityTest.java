/*
 * Signs a fresh address up through the login screen, adds two watchers through the remote API
 * helper, then opens the role screen with the intent the login screen started and checks its two
 * ways out. Clicking the first row finishes with OK, stores that watcher's id under the
 * "flutter.selectRoles" preference and leads to a check result with a unid in AppState; Back on a
 * second screen also finishes with OK. Each test enters the guards and initialises the record
 * database first, and logs out afterwards so later classes start signed out.
 */
package xyz.zenvevik.feature.auth.login;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import org.drive_hunter.BehindGuards;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;

import app.binding.RoleActivityBinding;
import callback.ResultCallback;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import app.user.LogoutClickListener;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.entity.RoleEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.signUp;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.waitFor;

/** After signing up the watcher list opens; picking a watcher (or Back) keeps it and fetches the plan. */
@RunWith(RobolectricTestRunner.class)
public class RoleActivityTest {
    @Before
    public void behindGuards() throws Exception {
        BehindGuards.enter();
        // The splash's next step: the database the watcher's history syncs into.
        RecordRepository.getInstance().initDatabase(RuntimeEnvironment.getApplication());
    }

    @After
    public void logOut() {
        new LogoutClickListener().onClick(null);
    }

    @Test
    public void pickedWatcherIsKeptAndThePlanFetched() {
        LoginActivity login = signUp("family" + System.nanoTime() + "@example.com");
        // The intent the finished login screen started next; both role screens below are built
        // from it.
        Intent next = shadowOf(login).getNextStartedActivity();
        // Cleared so the wait further down passes only on a check result fetched after the pick,
        // not one left from the sign-up.
        AppState.getInstance().setCheckResult(null);
        // Two watchers, added as the profile editor adds them.
        CountDownLatch added = new CountDownLatch(2);
        for (String name : new String[]{"Dad", "Kid"}) {
            RoleEntity watcher = new RoleEntity();
            watcher.setName(name);
            watcher.setAvatarId(1);
            RemoteApiHelper.getInstance().addWatcher(watcher, new ResultCallback() {
                @Override
                public void onSuccess(Object data) {
                    added.countDown();
                }

                @Override
                public void onFailure(String message) {
                }
            });
            // After Dad the count must reach 1 and after Kid 0, so each watcher is added before
            // the next request goes out; an onFailure leaves the count unchanged and the wait
            // fails after 30 s.
            assertTrue(waitFor(() -> added.getCount() == (name.equals("Dad") ? 1 : 0)));
        }

        RoleActivity roles = Robolectric.buildActivity(RoleActivity.class, next).setup().get();
        assertTrue(waitFor(() -> !roles.roles.isEmpty()));
        assertEquals(2, roles.roles.size());
        RoleEntity first = roles.roles.get(0);
        assertEquals("Dad", first.getName());
        // The first watcher's row in the list, clicked.
        BehindGuards.clickRow(((RoleActivityBinding) roles.binding).rv, 0);
        assertTrue(roles.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(roles).getResultCode());
        // The preference holds the picked watcher's id as a string, e.g. id 7 is stored as "7".
        assertEquals(String.valueOf(first.getId()), PreferenceStore.getInstance().getString("flutter.selectRoles", ""));
        assertTrue(waitFor(() -> AppState.getInstance().getCheckResult() != null));
        assertNotNull(AppState.getInstance().getCheckResult().getUnid());

        // Back never leaves without a watcher: it takes the first one.
        RoleActivity again = Robolectric.buildActivity(RoleActivity.class, next).setup().get();
        // Back is only pressed once the list has loaded, since the screen finishes with OK even
        // though no row was clicked.
        assertTrue(waitFor(() -> !again.roles.isEmpty()));
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }
}
