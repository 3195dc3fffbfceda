package xyz.zenvevik.feature.home;

import android.graphics.Rect;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.drive_hunter.BehindGuards;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.ui.binding.FragmentRecommendBinding;
import app.ui.binding.HomeBinding;
import app.ui.binding.MainBinding;
import app.ui.home.HomeFragment;
import app.vod2.MovieSearchFragment;
import app.vod2.SeriesFragment;
import org.greenrobot.eventbus.EventBus;

import org.drive_hunter.R;
import xyz.dortavo.api.entity.CategoryEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.event.ParentalLockEvent;

import static org.drive_hunter.BehindGuards.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.waitFor;

/** The VOD home: a category bar over one page per category; For You shows the catalogue's rows. */
@RunWith(RobolectricTestRunner.class)
public class HomeCategoryFragmentTest {
    @Before
    public void behindGuards() throws Exception {
        // The app's watchdog sleeps through SystemClock, which moves the looper's clock on to the
        // user-idle timeout (15 min), and that closes the 18+ category under the lock test.
        BehindGuards.stopWatchdog();
        BehindGuards.enter();
    }

    @Test
    public void forYouShowsTheCatalogueRows() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeCategoryFragment home = new HomeCategoryFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home, "menu_home").commitNow();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((CategoryEntity) home.categories.get(home.selectedIndex)).getSourceType());
        Fragment forYou = home.getChildFragmentManager().findFragmentByTag("fragment1");
        assertTrue(forYou instanceof HomeFragment);
        RecyclerView rows = ((FragmentRecommendBinding) ((HomeFragment) forYou).binding).rvRecommend;
        assertTrue(waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0));
    }

    @Test
    public void seriesAndMoviesTabsShowTheirPages() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeCategoryFragment home = new HomeCategoryFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home, "menu_home").commitNow();
        RecyclerView tabs = ((HomeBinding) home.binding).categoryList;
        // The tab row stands on the pad's screen, above the pages.
        BehindGuards.layOut(home.requireView(), 1280, 800);
        assertTrue(tabs.getHeight() > 0 && tabs.getBottom() <= ((HomeBinding) home.binding).contentFrame.getTop());
        clickRow(tabs, 3);
        Fragment series = home.getChildFragmentManager().findFragmentByTag("fragment3");
        assertTrue(series instanceof SeriesFragment && series.isVisible());
        assertEquals(3, home.selectedIndex);
        clickRow(tabs, 4);
        Fragment movies = home.getChildFragmentManager().findFragmentByTag("fragment2");
        assertTrue(movies instanceof MovieSearchFragment && movies.isVisible());
        assertFalse(series.isVisible());
        assertEquals(4, home.selectedIndex);
    }

    @Test
    public void adultCategoryFollowsTheParentalLock() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeCategoryFragment home = new HomeCategoryFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home, "menu_home").commitNow();
        int before = home.categories.size();
        try {
            // The lock opened: 18+ is appended.
            AppState.getInstance().checked = true;
            EventBus.getDefault().post(new ParentalLockEvent());
            ShadowLooper.idleMainLooper();
            assertEquals(before + 1, home.categories.size());
            assertEquals(9, ((CategoryEntity) home.categories.get(before)).getSourceType());
            // While 18+ is shown the lock closes: the entry goes and the selection returns to the first page.
            clickRow(((HomeBinding) home.binding).categoryList, before);
            assertEquals(before, home.selectedIndex);
            AppState.getInstance().checked = false;
            EventBus.getDefault().post(new ParentalLockEvent());
            ShadowLooper.idleMainLooper();
            assertEquals(before, home.categories.size());
            assertEquals(0, home.selectedIndex);
        } finally {
            AppState.getInstance().checked = false;
            EventBus.getDefault().removeStickyEvent(ParentalLockEvent.class);
        }
    }

    @Test
    @Config(qualifiers = "w1920dp-h1200dp-land-mdpi")
    public void padHomeShowsItsSideMenuBesideThePage() {
        // The pad's home screen refuses to open here (its signature check), so its binding is inflated as
        // getViewBinding does, shown in a window, and the home page added into its container as showMenuFragment
        // adds it; the screen's own listeners serve its side menu, with home selected as initData selects it.
        HomeActivity screen = Robolectric.buildActivity(HomeActivity.class).get();
        MainBinding main = (MainBinding) screen.getViewBinding();
        screen.binding = main;
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setContentView(main.getRoot());
        HomeCategoryFragment home = new HomeCategoryFragment();
        host.getSupportFragmentManager().beginTransaction()
                .add(xyz.dortavo.view.R.id.container, home, "menu_home").commitNow();
        screen.selectedView = main.llHome;
        screen.initListener();
        ShadowLooper.idleMainLooper();

        // The page stands right of the narrow side menu, whose items show their icons.
        assertSame(main.contentFrame, home.requireView().getParent().getParent());
        assertEquals(135, main.sidebar.getWidth());
        assertTrue(onScreen(home.requireView()).left >= 135 && home.requireView().getHeight() > 0);
        assertTrue(main.ivHome.getWidth() > 0 && main.ivHome.getDrawable() != null);
        assertEquals(host.getString(R.string.mobile_home), main.tvHome.getText().toString());

        // The page hands the focus back to the menu (D-pad left at its edge): the items take focus, home gets it
        // and the side menu widens to show its words.
        new HomeFocusRunnable(screen, 4).run();
        screen.onActivityFocus();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(main.llHome.isFocused());
        assertEquals(345, main.sidebar.getWidth());
        assertTrue(screen.sidebarCollapsed);
        assertTrue(main.tvHome.getWidth() > 0 && onScreen(main.tvHome).right <= 345);
        assertTrue(main.tvSetting.getWidth() > 0 && onScreen(main.llSetting).bottom <= 1200);
        assertTrue(onScreen(home.requireView()).left >= 345);

        // A tap on the selected item narrows it again.
        assertTrue(main.llHome.performClick());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(135, main.sidebar.getWidth());
        assertFalse(screen.sidebarCollapsed);
    }

    private static Rect onScreen(android.view.View view) {
        Rect r = new Rect();
        view.getGlobalVisibleRect(r);
        return r;
    }
}
