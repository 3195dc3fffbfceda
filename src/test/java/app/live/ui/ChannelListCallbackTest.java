/*
 * Opens the live category settings screen and waits until the server's categories fill its list.
 * It then checks two known names and the adapter's count.
 */
package app.live.ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.zenvevik.feature.live.tablet.CategorySettingActivity;

import static org.junit.Assert.assertTrue;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.waitFor;

/** The live category settings (opened from Settings): the server's categories fill the checkable grid. */
@RunWith(RobolectricTestRunner.class)
public class ChannelListCallbackTest {
    /**
     * Stays null if the test fails before building it, hence the null check in tearDown.
     */
    private ActivityController<CategorySettingActivity> controller;

    @Before
    public void setUp() throws Exception {
        org.drive_hunter.BehindGuards.enter();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void theServersCategoriesFillTheGrid() {
        controller = Robolectric.buildActivity(CategorySettingActivity.class).setup();
        CategorySettingActivity screen = controller.get();
        // The list fills only after the server answers, so the test polls instead of reading it at
        // once.
        assertTrue(waitFor(() -> !screen.items.isEmpty()));
        List<String> names = new ArrayList<>();
        for (Object c : screen.items) names.add(((LiveCategoryEntity) c).getName());
        assertTrue(names.toString(), names.contains("News") && names.contains("Sports"));
        // At least the two named categories must reach the adapter; any further ones depend on the
        // server.
        assertTrue(screen.adapter.getItemCount() >= 2);
    }
}
