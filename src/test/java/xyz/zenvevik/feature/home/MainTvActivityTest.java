package xyz.zenvevik.feature.home;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.drive_hunter.BehindGuards;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.ui.binding.ActivityMainTvBinding;
import app.user.LogoutClickListener;
import xyz.dortavo.utils.AppState;
import xyz.zenvevik.feature.auth.login.LoginActivity;
import xyz.zenvevik.feature.search.SearchTvActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The TV side menu: each icon shows its page; live without a login asks for one first. */
@RunWith(RobolectricTestRunner.class)
public class MainTvActivityTest {
    @Before
    public void behindGuards() throws Exception {
        BehindGuards.enter();
    }

    @Test
    public void menuIconsSwitchPagesAndLiveAsksForLogin() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainTvActivity.class).putExtra("mainTvMenu", "menu_movie");
        MainTvActivity tv = Robolectric.buildActivity(MainTvActivity.class, start).setup().get();
        ShadowLooper.idleMainLooper();
        ActivityMainTvBinding views = (ActivityMainTvBinding) tv.binding;
        Fragment movies = tv.getSupportFragmentManager().findFragmentByTag("menu_movie");
        assertTrue(movies instanceof HomeFragment);
        assertEquals(3, ((HomeFragment) movies).categories.size());

        views.ivSeries.performClick();
        ShadowLooper.idleMainLooper();
        Fragment series = tv.getSupportFragmentManager().findFragmentByTag("menu_series");
        assertTrue(series instanceof HomeFragment && series.isVisible());
        assertFalse(movies.isVisible());
        assertEquals("menu_series", tv.currentMenu);

        views.ivSearch.performClick();
        assertEquals(SearchTvActivity.class.getName(),
                shadowOf(tv).getNextStartedActivity().getComponent().getClassName());

        // Signed out, as the user page's log-out button leaves the app.
        new LogoutClickListener().onClick(null);
        assertFalse(AppState.isLoggedIn());
        views.ivLive.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(tv).getNextStartedActivity().getComponent().getClassName());
        assertEquals("menu_live", tv.pendingMenu);
    }
}
