/*
 * Builds the follow screen under Robolectric, clicks its telegram entry and checks that the click
 * starts a view intent for the community link's host, with the header title filled in.
 */
package xyz.zenvevik.mobile.user;

import android.content.Intent;

import app.ui.binding.FollowBinding;

import org.drive_hunter.BehindGuards;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The follow page: its Telegram entry opens the community link. */
@RunWith(RobolectricTestRunner.class)
public class MobileFollowActivityTest {
    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
    }

    @Test
    public void telegramEntryOpensTheCommunityLink() {
        MobileFollowActivity follow = Robolectric.buildActivity(MobileFollowActivity.class).setup().get();
        ((FollowBinding) follow.binding).telegram.performClick();
        // getNextStartedActivity returns the intent the click started; a view action with that
        // host hands the link to whatever app handles it.
        Intent opened = shadowOf(follow).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("t.me", opened.getData().getHost());
        assertTrue(((FollowBinding) follow.binding).header.tvTitle.getText().length() > 0);
    }
}
