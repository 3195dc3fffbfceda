/*
 * Checks the plan check against the stub server after a quick login. setUp signs the device in and
 * waits until its unid is stored; each test then drives the check and reads AppState and
 * PreferenceStore. tearDown clears the stub's plan, the cached result and the sign-in keys, so the
 * next test starts from nothing.
 */
package app.listeners;

import android.app.Activity;

import org.drive_hunter.BehindGuards;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import clientgosdk.Clientgosdk;
import stubserver.StubServer;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.viewmodel.LoginViewModel;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.entity.CheckResultEntity;
import xyz.dortavo.utils.event.LogoutEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.drive_hunter.BehindGuards.await;
import static org.drive_hunter.BehindGuards.signOut;

/** The plan check (app/check, CheckPlanCallback kind 4) after the device's quick login: 200 stores the plan, 401 logs out. */
@RunWith(RobolectricTestRunner.class)
public class CheckPlanCallbackTest {
    /**
     * The plain host Activity the quick login runs against; it is rebuilt for each test in setUp.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        new LoginViewModel().quickLogin(activity);
        // The quick login's answer stores the unid last.
        await(() -> AppState.isLoggedIn() && !PreferenceStore.getInstance().getString("flutter.spUnid", "").isEmpty());
    }

    @After
    public void tearDown() {
        // Undoes all that a test may leave behind: the stub's plan, the cached check result and
        // the keys the login wrote.
        StubServer.clearPlan();
        AppState.getInstance().setCheckResult(null);
        signOut("sp_is_login_new", "sp_token", "sp_account", "flutter.spUnid");
    }

    @Test
    public void paidPlanIsStored() {
        // The expiry is in seconds: now plus 30 days, that is 30 × 86400 = 2,592,000 s, the unit
        // the stored plan's expiredAt is compared in.
        long expiry = System.currentTimeMillis() / 1000 + 30 * 86400;
        StubServer.setPlan(true, expiry, "Gold");
        // The result is cleared first, so the wait below passes only on the result this check
        // stores and not on one left by setUp.
        AppState.getInstance().setCheckResult(null);
        RemoteApiHelper.getInstance().checkAppVersion();
        await(() -> AppState.getInstance().checkResult != null);

        CheckResultEntity plan = AppState.getInstance().getCheckResult();
        assertEquals(Integer.valueOf(1), plan.getIsPremium());
        assertEquals(Integer.valueOf((int) expiry), plan.getExpiredAt());
        assertEquals("Gold", plan.getProductName());
        assertEquals(plan.getUnid(), PreferenceStore.getInstance().getString("flutter.spUnid", ""));
        // A paid plan leaves the account type at 0, not at the -1 default this read falls back to.
        assertEquals(0, PreferenceStore.getInstance().getInt("sp_account_type", -1));
    }

    @Test
    public void sessionTheServerDoesNotKnowLogsOut() {
        LogoutWatcher watcher = new LogoutWatcher();
        EventBus.getDefault().register(watcher);
        try {
            // With the SDK's token gone, the server no longer knows the session, so the check's
            // answer is the logout case.
            Clientgosdk.clearToken();
            RemoteApiHelper.getInstance().checkAppVersion();
            await(() -> watcher.event != null);
        } finally {
            // Unregistered in finally, so a failed wait does not leave the watcher on the shared
            // default bus.
            EventBus.getDefault().unregister(watcher);
        }

        // False here: the server ended the session, not the user.
        assertFalse(watcher.event.userLogout);
        assertFalse(AppState.isLoggedIn());

        assertNull(AppState.getInstance().getCheckResult());
        assertEquals("", PreferenceStore.getInstance().getString("sp_token", ""));
        assertEquals("", PreferenceStore.getInstance().getString("flutter.spUnid", ""));
    }

    @Test
    public void otherAnswersClearTheResultOnly() {
        // Called directly with no network: a bare 200 carries no plan and a 500 is a failure, and
        // neither may end the session.
        CheckPlanCallback check = new CheckPlanCallback(4);
        BaseEntity ok = new BaseEntity();
        ok.setCode(200);
        check.onSuccess(ok);
        assertNull(AppState.getInstance().getCheckResult());

        BaseEntity failed = new BaseEntity();
        failed.setCode(500);
        check.onSuccess(failed);
        assertNull(AppState.getInstance().getCheckResult());
        assertTrue(AppState.isLoggedIn());
        assertFalse(PreferenceStore.getInstance().getString("flutter.spUnid", "").isEmpty());
    }

    public static final class LogoutWatcher {
        /**
         * Volatile, because the event can be delivered on another thread than the one polling it
         * in await.
         */
        volatile LogoutEvent event;

        @Subscribe
        public void onLogout(LogoutEvent event) {
            this.event = event;
        }
    }
}
