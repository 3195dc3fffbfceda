/*
 * Saves videos through VodInfoActivity's My List button and checks them in MyListFragment inside
 * one FragmentActivity per test. The free test signs in quickly, saves 101, opens its details with
 * a click, and removes it with a long press and confirm, leaving the device store empty. The
 * premium test signs up with a plan and saves 102. It then wipes the device rows, so the reopened
 * page can only show the server's copy, and after a removal reopens to find it empty. Device
 * writes run on FavoriteStore.executor, and the helpers wait on that executor. tearDown clears the
 * plan, device type, sign-in keys and ROLE's rows.
 */
package mylist;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.drive_hunter.BehindGuards;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.ui.binding.FragmentMyListBinding;
import stubserver.StubServer;
import com.google.android.gms.internal.measurement.MyListDaoImpl;
import ui.FavoriteStore;
import ui.RolesPageQuery;
import xyz.dortavo.api.database.entity.MyListEntity;
import xyz.dortavo.api.viewmodel.LoginViewModel;
import xyz.dortavo.api.viewmodel.LoginViewModelTest;
import xyz.dortavo.api.viewmodel.VideoInfoViewModel;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.ViewRuntime;
import xyz.zenvevik.feature.vod.info.VodInfoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.drive_hunter.BehindGuards.await;
import static org.drive_hunter.BehindGuards.clickText;
import static org.drive_hunter.BehindGuards.layOut;
import static org.drive_hunter.BehindGuards.signOut;

/**
 * My List on the pad (HomeActivity's menu_favorite): a video saved from its details page is listed, and removed
 * through a long press's confirm dialog; free users keep it on the device only, premium users on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MyListFragmentTest {
    private static final String ROLE = "mylist-test-role";
    /**
     * The host built in setUp. open() replaces its content fragment, and started activities are
     * read from its shadow.
     */
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        // The setup goes through the splash path with enterThroughSplash, unlike the plain enter()
        // used elsewhere.
        BehindGuards.enterThroughSplash();
        // Nobody signed in, as on a fresh start (other classes share this JVM).
        new account.LogoutClickListener().onClick(null);
        // HomeActivity is the pad's main screen: a long press on a card asks to remove it.
        ViewRuntime.setDeviceType(false, true, false, false, false);
        AppState.getInstance().context = RuntimeEnvironment.getApplication();
        PreferenceStore.getInstance().putString("flutter.selectRoles", ROLE);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        StubServer.clearPlan();
        ViewRuntime.setDeviceType(false, false, false, true, false);
        AppState.getInstance().setCheckResult(null);
        signOut("sp_is_login_new", "sp_token", "sp_account", "sp_account_type", "flutter.spUnid", "flutter.selectRoles");
        clearDevice();
    }

    @Test
    public void savedVideoIsListedAndRemovedOnTheDevice() throws Exception {
        // The My List button asks for a sign-in first.
        new LoginViewModel().quickLogin(activity);
        await(AppState::isLoggedIn);
        save(101);
        MyListFragment fragment = open();
        // The list fills asynchronously, so the test waits for exactly one item.
        await(() -> fragment.items.size() == 1);
        assertEquals(View.GONE, ((FragmentMyListBinding) fragment.binding).noContent.getVisibility());
        assertEquals("Harbour Lights", ((MyListEntity) fragment.items.get(0)).getTitle());
        // A click on the card opens its details page.
        assertTrue(card(fragment).performClick());
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(VodInfoActivity.class.getName(), details.getComponent().getClassName());

        removeFirst(fragment);
        assertTrue(fragment.items.isEmpty());
        assertEquals(View.VISIBLE, ((FragmentMyListBinding) fragment.binding).noContent.getVisibility());
        // The device store is updated off the main thread, so the now-empty store is awaited.
        await(() -> savedIds().isEmpty());
    }

    @Test
    public void premiumUsersListIsKeptOnTheServer() throws Exception {
        LoginViewModelTest.signUp(activity, "mylist" + System.nanoTime() + "@example.com");
        // The plan expires one day after now, in Unix seconds.
        StubServer.setPlan(true, System.currentTimeMillis() / 1000 + 86400, "Premium");
        LoginViewModelTest.checkPlan();

        save(102);
        // Gone from the device: what the page shows now comes from the server.
        clearDevice();
        MyListFragment fragment = open();
        await(() -> fragment.items.size() == 1);
        // getVideoId returns an Integer, unboxed here to compare with 102.
        assertEquals(102, ((MyListEntity) fragment.items.get(0)).getVideoId().intValue());

        removeFirst(fragment);
        MyListFragment again = open();
        // The server's answer (an empty page) has reached the page.
        await(() -> ((VideoInfoViewModel) again.viewModel).liveVideos.getValue() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.items.isEmpty());
        assertEquals(View.VISIBLE, ((FragmentMyListBinding) again.binding).noContent.getVisibility());
    }

    /** Saves a video with its details page's My List button. */
    private void save(int videoId) throws Exception {
        // The details page opens for the given video with sourceType 2.
        Intent intent = new Intent(activity, VodInfoActivity.class).putExtra("videoId", videoId).putExtra("sourceType", 2);
        VodInfoActivity details = Robolectric.buildActivity(VodInfoActivity.class, intent).setup().get();
        // The button is clicked only after the page's videoInfo has loaded.
        await(() -> details.videoInfo != null);
        assertTrue(details.binding.ivPerformance.performClick());
        // The click has been handled when liveFavorite reaches TRUE.
        assertEquals(Boolean.TRUE, LoginViewModelTest.await(((VideoInfoViewModel) details.viewModel).liveFavorite));
        // An empty task on the store's executor waits out writes queued before it.
        FavoriteStore.executor.submit(() -> { }).get();
    }

    private MyListFragment open() {
        MyListFragment fragment = new MyListFragment();
        // The tag menu_favorite is reused, and replace swaps out any page from an earlier open().
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment, "menu_favorite").commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private static View card(MyListFragment fragment) {
        RecyclerView list = ((FragmentMyListBinding) fragment.binding).rvMyList;
        // A layout pass is needed before findViewByPosition can return the card at position 0.
        layOut(list);
        return list.getLayoutManager().findViewByPosition(0);
    }

    /**
     * A long press opens the confirm dialog. The main looper is idled before the dialog is looked
     * up, and again after confirm so the removal is applied.
     */
    private void removeFirst(MyListFragment fragment) {
        assertTrue(card(fragment).performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(clickText(dialog.getWindow().getDecorView(), activity.getString(xyz.dortavo.view.R.string.confirm)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clearDevice() throws Exception {
        // Rows are deleted through the DAO's writable database on the store's executor, and only
        // those with ROLE.
        FavoriteStore.executor.submit(() -> ((MyListDaoImpl) FavoriteStore.getDao()).database.getOpenHelper().getWritableDatabase()
                .execSQL("DELETE FROM my_list WHERE roleId=?", new Object[]{ROLE})).get();
    }

    private List<Integer> savedIds() {
        try {
            // Any failure is rethrown as an AssertionError, so the method can be used inside
            // await's lambda without a checked exception.
            List<?> rows = (List<?>) FavoriteStore.executor.submit(new RolesPageQuery(null, FavoriteStore.getDao(), 100, 1)).get();
            List<Integer> ids = new java.util.ArrayList<>();
            for (Object e : rows) {
                ids.add(((MyListEntity) e).getVideoId());
            }
            return ids;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
