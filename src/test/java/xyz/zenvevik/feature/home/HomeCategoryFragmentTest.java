package xyz.zenvevik.feature.home;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.drive_hunter.BehindGuards;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.ui.binding.FragmentRecommendBinding;
import app.ui.home.HomeFragment;
import org.greenrobot.eventbus.EventBus;

import xyz.dortavo.api.entity.CategoryEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.event.ParentalLockEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.waitFor;

/** The VOD home: a category bar over one page per category; For You shows the catalogue's rows. */
@RunWith(RobolectricTestRunner.class)
public class HomeCategoryFragmentTest {
    @Before
    public void behindGuards() throws Exception {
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
            home.selectCategory(before);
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
}
