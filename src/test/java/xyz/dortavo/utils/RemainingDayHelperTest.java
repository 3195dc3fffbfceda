/*
 * Drives RemainingDayHelper against the stub server's plan. A plan expiring a given number of
 * seconds from now is set and the plan check is run again; the helper's label is then read either
 * from the notification screen or from the RemainingDayEvent it posts on the default EventBus.
 * setUp clears the helper's static instance so each test gets a new one; tearDown clears the plan,
 * cancels any timer the helper holds and logs out.
 */
package xyz.dortavo.utils;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.drive_hunter.BehindGuards;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.user.LogoutClickListener;
import stubserver.StubServer;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.viewmodel.LoginViewModel;
import xyz.dortavo.utils.event.RemainingDayEvent;
import xyz.zenvevik.feature.notification.NotificationActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.drive_hunter.BehindGuards.await;

/**
 * The remaining-days notice: after the device's login and the plan check, the days the plan has left show in the
 * title bar of the notification screen; the label's bands follow the days left.
 */
@RunWith(RobolectricTestRunner.class)
public class RemainingDayHelperTest {
    public static class Collector {
        public final List<String> texts = new ArrayList<>();

        @Subscribe
        public void onMessageEvent(RemainingDayEvent event) {
            texts.add(event.remainingText);
        }
    }

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        // The app's ANR watchdog sleeps on the test clock and would move the countdown's clock.
        BehindGuards.stopWatchdog();
        // Reset so getInstance builds a new helper, and no text or timer from an earlier test
        // carries over.
        RemainingDayHelper.instance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        StubServer.clearPlan();
        RemainingDayHelper helper = RemainingDayHelper.instance;
        // The cancel runs only on a helper that exists and holds a timer, so no countdown keeps
        // running into the next test.
        if (helper != null && helper.timer != null) {
            helper.timer.cancel();
        }
        new LogoutClickListener().onClick(null);
    }

    /**
     * Quick login runs only when no one is signed in, so later calls reuse the session. The expiry
     * is in epoch seconds, now plus the offset, which may be negative for a plan already over.
     * checkResult is cleared before checkAppVersion so the await waits for the new answer, not the
     * previous one.
     */
    private void logInWithPlanEndingIn(long seconds) {
        if (!AppState.isLoggedIn()) {
            new LoginViewModel().quickLogin(activity);
            await(AppState::isLoggedIn);
        }
        StubServer.setPlan(true, System.currentTimeMillis() / 1000 + seconds, "Gold");
        AppState.getInstance().setCheckResult(null);
        RemoteApiHelper.getInstance().checkAppVersion();
        await(() -> AppState.getInstance().checkResult != null);
    }

    private String noticeFor(long seconds) {
        logInWithPlanEndingIn(seconds);
        // The collector is registered only around this one update, with the looper idled in
        // between, so its first text is this update's; null means no event came.
        Collector collector = new Collector();
        EventBus.getDefault().register(collector);
        RemainingDayHelper.getInstance().updateRemainingDays(activity);
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(collector);
        return collector.texts.isEmpty() ? null : collector.texts.get(0);
    }

    @Test
    public void daysLeftShowOnTheNotificationScreen() {
        // Five days and an hour ahead: the whole days, 5, show after a leading space with the
        // plural days string.
        logInWithPlanEndingIn(5 * 86400 + 3600);

        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TextView days = screen.findViewById(org.drive_hunter.R.id.tv_remain_time);
        assertEquals(" 5 " + screen.getString(xyz.dortavo.view.R.string.days), days.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(org.drive_hunter.R.id.ll_remain_time).getVisibility());
    }

    @Test
    public void labelFollowsTheDaysLeft() {
        // Twenty days ahead gives an empty label; a plan that ended sixty seconds ago shows 0 with
        // the singular day string.
        assertEquals("", noticeFor(20 * 86400));
        assertEquals(" 0 " + activity.getString(xyz.dortavo.view.R.string.day), noticeFor(-60));
        // Under a day a countdown runs.
        String countdown = noticeFor(2 * 3600);
        // Two hours ahead the label is a clock, a space then hh:mm:ss; the hour may read 01 or 02
        // as seconds pass before it is read.
        assertTrue(countdown, countdown.matches(" 0[12]:\\d\\d:\\d\\d"));
    }

    @Test
    public void noNoticeWhenLoggedOut() {
        // Logged out before the update, the helper sets no text and it stays null.
        new LogoutClickListener().onClick(null);
        RemainingDayHelper.getInstance().updateRemainingDays(activity);
        assertEquals(null, RemainingDayHelper.getInstance().text);
    }
}
