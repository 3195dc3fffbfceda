/*
 * Exercises the phone saved screen, in My List and history modes, under Robolectric for a
 * signed-in account. The My List test adds an entry through the favourites executor, waits on a
 * latch and checks that the saved screen lists it. It then deletes the entry from the movies page
 * in edit mode and reloads to confirm the list is empty. The history test saves two watch records,
 * one part-way through and one near its end, and checks that only the first is listed and that the
 * movies page has one row per movie record. layOut forces a measure and layout so the pager and
 * list view holders exist.
 */
package xyz.zenvevik.mobile.user;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ActivityMobileSavedBinding;
import app.ui.binding.ItemMobileWideVideoBinding;
import app.ui.binding.LayoutMobileSavedPageBinding;

import callback.ResultCallback;

import favorites.FavoriteRepository;

import app.user.LogoutClickListener;

import org.drive_hunter.BehindGuards;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import xyz.dortavo.api.database.entity.MyListEntity;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.zenvevik.bridge.flutter.MobilePlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.drive_hunter.BehindGuards.await;
import static org.drive_hunter.BehindGuards.signInPhone;
import static org.drive_hunter.BehindGuards.stopWatchdog;

/** My List on the phone: a title added to the list shows on the saved screen; removed, it leaves it. */
@RunWith(RobolectricTestRunner.class)
public class MobileSavedActivityTest {
    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        stopWatchdog();
    }

    @After
    public void logOut() {
        // Signed out again, as the account page's log-out button does, for the classes that follow.
        new LogoutClickListener().onClick(null);
    }

    @Test
    public void addedTitleShowsOnMyListAndLeavesWhenRemoved() throws Exception {
        assertEquals(200, signInPhone("saved").getCode());
        // The My List button's add task (phone player and home rows queue it on the favourites executor).
        String role = FavoriteRepository.getSelectedRoleId();
        MyListEntity entry = new MyListEntity(101, "/v/101.jpg", "/b/101.jpg", "/w/101.jpg", "7.4", 2, "Harbour Lights",
                System.currentTimeMillis(), role);
        CountDownLatch added = new CountDownLatch(1);
        // The latch counts down on success and on failure alike, so this await only shows that the
        // task ended; the list size checked later shows that it added the entry.
        FavoriteRepository.ioExecutor.execute(new androidx.emoji2.text.MultiCaptureTask(role, done(added), entry, 13));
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

        // Edit, then the movie's delete button on the movies page.
        b.tabMovies.performClick();
        b.edit.performClick();
        layOut(saved);
        RecyclerView pager = (RecyclerView) b.pages.getChildAt(0);
        // Position 1 of the pager's inner RecyclerView is the movies page;
        // findViewHolderForAdapterPosition returns null until a layout pass has bound that
        // position, hence layOut first.
        LayoutMobileSavedPageBinding moviesPage = LayoutMobileSavedPageBinding.bind(pager.findViewHolderForAdapterPosition(1).itemView);
        // A second pass lays out the page's own list so its first row has a view holder.
        layOut(saved);
        ItemMobileWideVideoBinding row = ((app.mobile.list.WideVideoViewHolder) moviesPage.items.findViewHolderForAdapterPosition(0)).binding;
        assertEquals(View.VISIBLE, row.btnDelete.getVisibility());
        row.btnDelete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Blocks until a no-op submitted after the delete has run, so if the executor runs tasks
        // in order, the delete is done before the reload.
        FavoriteRepository.ioExecutor.submit(() -> null).get();
        // Set to null so the await below waits for the reload and not for the list already shown.
        model.favorites.setValue(null);
        model.loadFavorites();
        await(() -> model.favorites.getValue() != null);
        assertTrue(((List<?>) model.favorites.getValue()).isEmpty());
    }

    @Test
    public void aTitleLeftHalfWatchedShowsOnTheHistoryPage() throws Exception {
        assertEquals(200, signInPhone("saved").getCode());
        RecordRepository.getInstance().initDatabase(RuntimeEnvironment.getApplication());
        // Saved as the phone player saves its progress: 10 minutes into 104.
        MobilePlugin.saveRecord("Harbour Lights", 101, 0, 600000, 6240000, "/v/101.jpg", 2, "tt0000101", 0.0, -1, -1, 0, null);
        // And one watched to its last minute, which history leaves out.
        MobilePlugin.saveRecord("Cold Equations", 102, 0, 5420000, 5460000, "/v/102.jpg", 2, "tt0000102", 0.0, -1, -1, 0, null);
        // The same no-op wait on the record executor makes sure both saves are stored before the
        // history screen queries them.
        RecordRepository.getInstance().executor.submit(() -> null).get();

        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), MobileSavedActivity.class).putExtra("history", true);
        MobileSavedActivity history = Robolectric.buildActivity(MobileSavedActivity.class, intent).setup().get();
        MobileSavedViewModel model = (MobileSavedViewModel) history.viewModel;
        await(() -> model.recent.getValue() != null);
        List<Integer> shown = new java.util.ArrayList<>();
        for (Object record : (List<?>) model.recent.getValue()) {
            shown.add(((RecordEntity) record).getVideoId());
        }
        assertTrue(shown.toString(), shown.contains(101));
        assertFalse(shown.toString(), shown.contains(102));
        ActivityMobileSavedBinding b = (ActivityMobileSavedBinding) history.binding;
        assertEquals(View.VISIBLE, b.clear.getVisibility());
        // The movies page lists the movie records as rows.
        int movies = 0;
        for (Object record : (List<?>) model.recent.getValue()) {
            // Counts recent records with source type 2, the type both saves pass; the movies page
            // must show exactly that many rows.
            movies += Integer.valueOf(2).equals(((RecordEntity) record).getSourceType()) ? 1 : 0;
        }
        b.tabMovies.performClick();
        layOut(history);
        RecyclerView pager = (RecyclerView) b.pages.getChildAt(0);
        LayoutMobileSavedPageBinding moviesPage = LayoutMobileSavedPageBinding.bind(pager.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(movies, moviesPage.historyItems.getAdapter().getItemCount());
    }

    private static void layOut(MobileSavedActivity activity) {
        // Measures the decor view at exactly 1080 by 1920, lays it out at that size, then idles
        // the main looper so work posted by the layout runs. Callers repeat it after each change
        // that adds views.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ResultCallback done(CountDownLatch latch) {
        // Counts the latch down on either outcome, ignoring the message and the result.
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
}
