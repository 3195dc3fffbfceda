/*
 * Opens MainTvActivity on its help menu and reads the help fragment's title bar. The first read is
 * made with nobody signed in; the second after a sign-up and a plan that ends about five days from
 * now. Each read builds a new activity, so the second one sees the account and plan state at
 * creation. tearDown clears the plan, the sign-in keys and the stored check result.
 */
package help;

import android.content.Intent;
import android.view.View;

import org.drive_hunter.BehindGuards;
import org.drive_hunter.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.ui.binding.FragmentHelpBinding;
import stubserver.StubServer;
import xyz.dortavo.api.viewmodel.LoginViewModelTest;
import xyz.dortavo.utils.AppState;
import xyz.zenvevik.feature.home.MainTvActivity;

import static org.junit.Assert.assertEquals;
import static org.drive_hunter.BehindGuards.signOut;

/** The TV's help page (MainTvActivity menu_help): its title, and the days left of a plan about to end. */
@RunWith(RobolectricTestRunner.class)
public class HelpFragmentTest {
    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        AppState.getInstance().context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        StubServer.clearPlan();
        signOut("sp_is_login_new", "sp_token", "sp_account", "sp_account_type", "flutter.spUnid");
        AppState.getInstance().setCheckResult(null);
    }

    @Test
    public void helpPageShowsItsTitleAndTheDaysLeft() throws Exception {
        HelpFragment help = open();
        FragmentHelpBinding binding = (FragmentHelpBinding) help.binding;
        assertEquals(help.getString(R.string.help), binding.titleBar.tvPageTitle.getText().toString());

        MainTvActivity host = (MainTvActivity) help.requireActivity();
        LoginViewModelTest.signUp(host, "help" + System.nanoTime() + "@example.com");
        // The expiry is now plus 5×86400 plus 600 seconds, that is five days and ten minutes. The
        // ten-minute margin keeps the count of whole days left at 5 while the test runs.
        StubServer.setPlan(true, System.currentTimeMillis() / 1000 + 5 * 86400 + 600, "Gold");
        LoginViewModelTest.checkPlan();
        // A new activity is opened, because the first one was built before the sign-in and the
        // plan.
        FragmentHelpBinding again = (FragmentHelpBinding) open().binding;
        assertEquals(View.VISIBLE, again.titleBar.llRemainTime.getVisibility());
        // The expected text starts with a space: " 5 " followed by the days string.
        assertEquals(" 5 " + help.getString(R.string.days), again.titleBar.tvRemainTime.getText().toString());
    }

    private static HelpFragment open() {
        // The extra "mainTvMenu" selects the help page, and open() looks the fragment up by the
        // same tag.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainTvActivity.class).putExtra("mainTvMenu", "menu_help");
        MainTvActivity tv = Robolectric.buildActivity(MainTvActivity.class, start).setup().get();
        // Idling the main looper lets pending main-thread work run before the fragment is looked
        // up.
        ShadowLooper.idleMainLooper();
        return (HelpFragment) tv.getSupportFragmentManager().findFragmentByTag("menu_help");
    }
}
