/*
 * Checks, under Robolectric, the phone path from a live collection in the catalog screen to the
 * collection player. The test signs in, serves a paid plan, runs the app's plan check and waits
 * for it to report premium. It then opens the catalog in live-collection mode, taps the first
 * channel and builds the player from the intent that tap started. tearDown signs out and clears
 * the stub plan, so later classes start signed out.
 */
package xyz.zenvevik.mobile.live;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ActivityMobileCatalogBinding;

import app.user.LogoutClickListener;

import org.drive_hunter.BehindGuards;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.AppState;
import xyz.zenvevik.mobile.catalog.MobileCatalogActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.drive_hunter.BehindGuards.await;
import static org.drive_hunter.BehindGuards.signInPhone;
import static org.drive_hunter.BehindGuards.stopWatchdog;

/**
 * The phone live collection: a channel tapped in a live collection opens the collection player, which checks the
 * plan and, for a paid plan, plays the channel.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileLiveCollectionActivityTest {
    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        stopWatchdog();
    }

    @After
    public void tearDown() {
        // Signed out again, as the account page's log-out button does, for the classes that follow.
        new LogoutClickListener().onClick(null);
        StubServer.clearPlan();
    }

    @Test
    public void tappedCollectionChannelPlaysForAPaidPlan() {
        // signInPhone returns a response whose code must be 200 before anything else runs.
        assertEquals(200, signInPhone("live").getCode());
        // The plan expiry is one day ahead in epoch seconds: the current milliseconds divided by
        // 1000, plus 86400.
        StubServer.setPlan(true, System.currentTimeMillis() / 1000 + 86400, "Premium");
        // The app's plan check, as it runs after sign-in.
        RemoteApiHelper.getInstance().checkAppVersion();
        // Integer.valueOf(1).equals keeps the wait from throwing while getIsPremium is still null.
        await(() -> AppState.getInstance().getCheckResult() != null && Integer.valueOf(1).equals(AppState.getInstance().getCheckResult().getIsPremium()));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MobileCatalogActivity.class)
                .putExtra("mode", "live_collection").putExtra("source", 0).putExtra("collection", "1").putExtra("title", "Top channels");
        MobileCatalogActivity catalog = Robolectric.buildActivity(MobileCatalogActivity.class, open).setup().get();
        RecyclerView items = ((ActivityMobileCatalogBinding) catalog.binding).items;
        await(() -> items.getAdapter().getItemCount() > 0);
        BehindGuards.clickRow(items, 0);
        Intent player = shadowOf(catalog).getNextStartedActivity();
        assertEquals(MobileLiveCollectionActivity.class.getName(), player.getComponent().getClassName());
        LiveChannelEntity channel = player.getParcelableExtra("native_collection_channel");
        // The tapped row's channel travels as a parcelable extra; 11 is the id the first listed
        // channel must carry.
        assertEquals(Integer.valueOf(11), channel.getId());

        MobileLiveCollectionActivity live = Robolectric.buildActivity(MobileLiveCollectionActivity.class, player).setup().get();
        // The player must finish its own plan check before its player object is read.
        await(() -> live.planChecked);
        assertNotNull(live.playerHelper.player);
    }
}
