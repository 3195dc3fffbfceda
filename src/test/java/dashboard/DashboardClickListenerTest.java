/*
 * Builds a DashboardActivity without running its lifecycle. setUp signs out, inflates the binding,
 * fills the dashboard items and adapter, wires listeners with initListener and lays out the root,
 * so clicks reach real, measured views. Each test clicks a top button, then checks the next
 * started activity through next() or the latest dialog's text through hasText. tearDown signs out
 * and clears the check result, so the account and plan do not carry into other tests in the same
 * JVM. The settings test removes its preferences in a finally block, so a failed assertion cannot
 * leave them behind.
 */
package dashboard;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.MultiTypeAdapter;
import databinding.ActivityDashboardBinding;

import org.drive_hunter.BehindGuards;
import org.drive_hunter.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.api.viewmodel.LoginViewModelTest;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.zenvevik.feature.home.dashboard.DashboardActivity;
import xyz.zenvevik.feature.notification.NotificationActivity;
import xyz.zenvevik.feature.search.SearchTabletActivity;
import xyz.zenvevik.feature.vod.info.VodInfoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.drive_hunter.BehindGuards.layOut;
import static org.drive_hunter.BehindGuards.signOut;

/**
 * The TV dashboard's top buttons and banner, clicked on its laid-out views. The activity itself is only attached, not
 * created: its start runs the signature check, which refuses here; its views and listeners are set up as its start
 * sets them up once that check passes.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardClickListenerTest {
    /**
     * Taken from Robolectric's controller without create, so setUp assigns its binding, items and
     * adapter directly.
     */
    private DashboardActivity host;
    private ActivityDashboardBinding views;

    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        // Nobody signed in, as on a fresh start (other classes share this JVM).
        new account.LogoutClickListener().onClick(null);
        AppState.getInstance().context = RuntimeEnvironment.getApplication();
        host = Robolectric.buildActivity(DashboardActivity.class).get();
        // The theme is set before inflate so the layout's themed attributes resolve.
        host.setTheme(R.style.AppTheme);
        host.binding = ActivityDashboardBinding.inflate(host.getLayoutInflater());
        host.dashboardItems.addAll(DashboardActivity.buildDashboardItems(host));
        host.dashboardAdapter = new MultiTypeAdapter(6, host, host.dashboardItems);
        views = (ActivityDashboardBinding) host.binding;
        // The adapter must be set before layOut, or the list has no children for the focus step
        // and clicks.
        views.dashboardList.setAdapter(host.dashboardAdapter);
        // Listeners are wired before any click; performClick returns false on a view with no
        // listener, which the tests assert against.
        host.initListener();
        layOut(views.getRoot());
    }

    @After
    public void tearDown() {
        signOut("sp_is_login_new", "sp_token", "sp_account", "sp_account_type", "flutter.spUnid");
        AppState.getInstance().setCheckResult(null);
    }

    @Test
    public void searchInfoAndNotificationsOpenTheirScreens() {
        // The focus step the start posts reaches the laid-out section row.
        assertNotNull(views.dashboardList.getChildAt(0));
        // Run directly instead of posted, so the focus step is done before the clicks below.
        new DashboardRunnable(host, 2).run();

        assertTrue(views.searchButton.performClick());
        assertEquals(SearchTabletActivity.class.getName(), next().getComponent().getClassName());

        // The play button reads bannerVideos at bannerIndex, so one video at index 0 gives it an
        // entry to open.
        host.bannerVideos.add(new VideoEntity(4242, "Banner", "/b.jpg", 2, 0, "8.0", 1));
        host.bannerIndex = 0;
        assertTrue(views.bannerPlayButton.performClick());
        Intent info = next();
        assertEquals(VodInfoActivity.class.getName(), info.getComponent().getClassName());

        assertTrue(views.notificationButton.performClick());
        assertEquals(NotificationActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void settingsDialogShowsTheSavedChoicesAndTheLockAndStoresAPickedSubtitleSize() {
        // Saved before the dialog opens so the dialog shows it; the finally block removes it.
        PreferenceStore.getInstance().putString("flutter.spSubtitleLanguage", "Español");
        try {
            assertTrue(views.settingsButton.performClick());
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(dialog);
            assertTrue(dialog.isShowing());
            View root = dialog.getWindow().getDecorView();
            assertTrue(hasText(root, "Español"));
            assertTrue(hasText(root, host.getString(R.string.on)));

            // Player preference: the subtitle size row's list stores the picked size.
            root.findViewById(R.id.layout_subtitle_size).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog sizes = ShadowDialog.getLatestDialog();
            assertTrue(sizes != dialog && sizes.isShowing());
            RecyclerView list = sizes.getWindow().getDecorView().findViewById(R.id.rv_select);
            // Scrolling to position 2 and laying the list out at 800 × 1200 makes sure position 2
            // has a view, since findViewByPosition returns null for an unbound position.
            list.scrollToPosition(2);
            layOut(list, 800, 1200);
            assertTrue(list.getLayoutManager().findViewByPosition(2).performClick());
            shadowOf(Looper.getMainLooper()).idle();
            // Picking the third entry (position 2) stores 55 and relabels the row with the "large"
            // string.
            assertEquals(55, PreferenceStore.getInstance().getInt("sp_subtitle_size", 0));
            assertEquals(host.getString(R.string.large), ((TextView) root.findViewById(R.id.tv_subtitle_size)).getText().toString());
            dialog.dismiss();
        } finally {
            PreferenceStore.getInstance().remove("flutter.spSubtitleLanguage");
            PreferenceStore.getInstance().remove("sp_subtitle_size");
        }
    }

    @Test
    public void accountShowsTheSignedInUserAndPremiumAsksToSubscribe() throws Exception {
        // A fresh account and a plan check come first, so the account dialog has a non-empty
        // spUnid to show.
        LoginViewModelTest.signUp(host, "dash" + System.nanoTime() + "@example.com");
        LoginViewModelTest.checkPlan();
        String unid = PreferenceStore.getInstance().getString("flutter.spUnid", "");
        assertTrue(!unid.isEmpty());

        assertTrue(views.accountButton.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        Dialog account = ShadowDialog.getLatestDialog();
        assertTrue(account.isShowing());
        assertTrue(hasText(account.getWindow().getDecorView(), unid));
        account.dismiss();

        assertTrue(views.premiumButton.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        Dialog premium = ShadowDialog.getLatestDialog();
        // The inequality proves the premium click opened a new dialog, not the account one left as
        // latest.
        assertTrue(premium != account && premium.isShowing());
        assertTrue(hasText(premium.getWindow().getDecorView(), host.getString(R.string.subscription_limited_content_tip)));
        premium.dismiss();
    }

    /**
     * Fails with an assertion when nothing was started, instead of a NullPointerException at
     * getComponent.
     */
    private Intent next() {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /**
     * A depth-first search that returns on the first TextView whose text equals the string;
     * contentEquals compares as a CharSequence, so styled text still matches, and a tree with no
     * such view gives false.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
