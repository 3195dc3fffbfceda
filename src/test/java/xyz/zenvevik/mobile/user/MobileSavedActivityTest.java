package xyz.zenvevik.mobile.user;

import android.os.Looper;
import android.view.View;

import app.ui.binding.ActivityMobileSavedBinding;

import callback.ResultCallback;

import favorites.FavoriteRepository;

import org.drive_hunter.BehindGuards;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import xyz.dortavo.api.database.entity.MyListEntity;
import xyz.dortavo.utils.TaskState;
import xyz.zenvevik.mobile.auth.MobileLoginViewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My List on the phone: a title added to the list shows on the saved screen; removed, it leaves it. */
@RunWith(RobolectricTestRunner.class)
public class MobileSavedActivityTest {
    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        TaskState watchdog = TaskState.instance;
        watchdog.started = false;
        if (watchdog.watchdogThread != null) {
            watchdog.watchdogThread.join();
        }
    }

    @Test
    public void addedTitleShowsOnMyListAndLeavesWhenRemoved() throws Exception {
        signInPhone();
        // The My List button's add task (phone player and home rows queue it on the favourites executor).
        String role = FavoriteRepository.getSelectedRoleId();
        MyListEntity entry = new MyListEntity(101, "/v/101.jpg", "/b/101.jpg", "/w/101.jpg", "7.4", 2, "Harbour Lights",
                System.currentTimeMillis(), role);
        CountDownLatch added = new CountDownLatch(1);
        FavoriteRepository.ioExecutor.execute(new androidx.emoji2.text.u_2(role, done(added), entry, 13));
        assertTrue(added.await(10, TimeUnit.SECONDS));

        MobileSavedActivity saved = Robolectric.buildActivity(MobileSavedActivity.class).setup().get();
        MobileSavedViewModel model = (MobileSavedViewModel) saved.viewModel;
        await(() -> model.favorites.getValue() != null);
        List<?> list = (List<?>) model.favorites.getValue();
        assertEquals(1, list.size());
        MyListEntity shown = (MyListEntity) list.get(0);
        assertEquals(Integer.valueOf(101), shown.getVideoId());
        ActivityMobileSavedBinding b = (ActivityMobileSavedBinding) saved.binding;
        assertEquals(View.VISIBLE, b.pages.getVisibility());
        assertEquals(View.VISIBLE, b.edit.getVisibility());

        model.remove(shown);
        FavoriteRepository.ioExecutor.submit(() -> null).get();
        model.favorites.setValue(null);
        model.loadFavorites();
        await(() -> model.favorites.getValue() != null);
        assertTrue(((List<?>) model.favorites.getValue()).isEmpty());
    }

    private static ResultCallback done(CountDownLatch latch) {
        return new ResultCallback() {
            @Override
            public void onFailure(String message) {
                latch.countDown();
            }

            @Override
            public void onSuccess(Object result) {
                latch.countDown();
            }
        };
    }

    /** Signs the phone in through its own login path (a new account registered with the mailed code). */
    private static void signInPhone() {
        MobileLoginViewModel login = new MobileLoginViewModel();
        String email = "saved" + System.nanoTime() + "@example.com";
        login.submit(MobileLoginViewModel.Action.SEND_REGISTER, email, "secret12", "");
        await(() -> login.result.getValue() != null);
        login.result.setValue(null);
        login.submit(MobileLoginViewModel.Action.REGISTER, email, "secret12", StubServer.sentCode(email));
        await(() -> login.result.getValue() != null);
        assertEquals(200, login.result.getValue().entity.getCode());
    }

    private static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
