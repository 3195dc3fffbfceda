package xyz.zenvevik.feature.live.tablet;

import android.content.Intent;

import org.drive_hunter.BehindGuards;
import org.drive_hunter.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import xyz.dortavo.api.entity.LiveChannelEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.dialogShows;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.waitFor;
import static org.drive_hunter.BehindGuards.stopWatchdog;

/** The pad player's channel picker opens on the playing channel's category; a premium channel asks for a plan, a free one is handed back. */
@RunWith(RobolectricTestRunner.class)
public class SelectChannelActivityTest {
    @Before
    public void behindGuards() throws Exception {
        BehindGuards.enter();
        stopWatchdog();
    }

    @Test
    public void premiumChannelAsksForAPlanFreeOneIsPicked() {
        // As the pad player's menu opens it, on channel 11 of category 1.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SelectChannelActivity.class).putExtra("id", 11).putExtra("groupId", 1);
        SelectChannelActivity picker = Robolectric.buildActivity(SelectChannelActivity.class, open).setup().get();
        assertTrue(waitFor(() -> picker.channelController.channels.size() == 2));
        assertEquals("World Wire", ((LiveChannelEntity) picker.channelController.channels.get(1)).getName());

        // The user clicks World Wire's row in the channel list. World Wire is premium and no plan is in force.
        BehindGuards.clickRow(picker.channelController.binding.channelList, 1);
        assertTrue(dialogShows(picker.getString(R.string.subscription_limited_content_tip)));
        assertFalse(picker.isFinishing());

        BehindGuards.clickRow(picker.channelController.binding.channelList, 0);
        assertTrue(picker.isFinishing());
        assertEquals(100, shadowOf(picker).getResultCode());
        LiveChannelEntity picked = shadowOf(picker).getResultIntent().getParcelableExtra("channel");
        assertEquals(Integer.valueOf(11), picked.getId());
        assertEquals(1, shadowOf(picker).getResultIntent().getIntExtra("groupId", -1));
    }
}
