package xyz.dortavo.api.viewmodel;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import org.drive_hunter.BehindGuards;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The live TV screen's view model: the server's categories (adult ones hidden), then one category's channels. */
@RunWith(RobolectricTestRunner.class)
public class LiveViewModelTest {

    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        Application app = RuntimeEnvironment.getApplication();
        AppState.getInstance().context = app;
        PreferenceStore.getInstance().preferences = app.getSharedPreferences("EncryptedSharedPreferences", 0);
    }

    private static Object await(LiveData<?> live) throws InterruptedException {
        Object[] seen = new Object[1];
        live.observeForever(value -> seen[0] = value);
        long end = System.currentTimeMillis() + 15000;
        while (seen[0] == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer", seen[0]);
        return seen[0];
    }

    @Test
    public void categoriesThenTheirChannelsReachTheScreen() throws Exception {
        LiveViewModel viewModel = new LiveViewModel();
        viewModel.getCategory();
        List<String> names = new ArrayList<>();
        for (Object category : (List<?>) await(viewModel.liveCategory)) {
            names.add(((LiveCategoryEntity) category).getName());
        }
        assertEquals(List.of("News", "Sports"), names);

        viewModel.getLiveChannel(1);
        List<Integer> ids = new ArrayList<>();
        for (Object channel : ((CountedList) await(viewModel.liveChannel)).items) {
            ids.add(((LiveChannelEntity) channel).getId());
        }
        assertEquals(List.of(11, 12), ids);
    }
}
