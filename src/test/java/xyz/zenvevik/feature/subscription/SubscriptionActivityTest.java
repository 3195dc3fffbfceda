/*
 * Robolectric test that follows the pay path. It loads the server config, signs up a fresh
 * account, waits for the version check, opens the TV home screen on its movie menu, taps live, and
 * presses Subscribe in the dialog that appears. The started intent must open the subscription
 * page. That page's web view must load the config's pay link with the account's unid, the device
 * kind and a back flag as query parameters. The account is logged out after the test.
 */
package xyz.zenvevik.feature.subscription;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.drive_hunter.BehindGuards;
import org.drive_hunter.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.binding.SubscriptionBinding;
import app.ui.binding.ActivityMainTvBinding;
import app.user.LogoutClickListener;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.state.ConfigManager;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.zenvevik.feature.home.MainTvActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.signUp;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.waitFor;
import static org.drive_hunter.BehindGuards.findText;
import static org.drive_hunter.BehindGuards.freeStorage;

/** The plan prompt's Subscribe button opens the pay page of the server's config for this account and device. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {
    @Before
    public void behindGuards() throws Exception {
        BehindGuards.enter();
        freeStorage();
    }

    @After
    public void logOut() {
        new LogoutClickListener().onClick(null);
    }

    @Test
    public void subscribeOpensThePayPage() {
        // The splash loads the server's config.
        RemoteApiHelper.getInstance().getAllConfig();
        // The pay link is read again at the end, so the config must arrive before anything else
        // happens.
        assertTrue(waitFor(() -> !ConfigManager.getInstance().getPayWebsiteLink().isEmpty()));
        signUp("buyer" + System.nanoTime() + "@example.com");
        // Activities queued by sign-up are dropped so that only the Subscribe click's activity is
        // checked.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        RemoteApiHelper.getInstance().checkAppVersion();
        assertTrue(waitFor(() -> AppState.getInstance().getCheckResult() != null));

        // mainTvMenu chooses the menu the home screen opens on.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainTvActivity.class).putExtra("mainTvMenu", "menu_movie");
        MainTvActivity tv = Robolectric.buildActivity(MainTvActivity.class, start).setup().get();
        ((ActivityMainTvBinding) tv.binding).ivLive.performClick();
        // The latest dialog is taken to be the plan prompt raised by the live tap.
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The button is found by its text, the subscription_go string, inside the dialog's own
        // window.
        View subscribe = findText(prompt.getWindow().getDecorView(), tv.getString(R.string.subscription_go));
        assertNotNull(subscribe);
        subscribe.performClick();
        Intent open = shadowOf(tv).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), open.getComponent().getClassName());

        SubscriptionActivity page = Robolectric.buildActivity(SubscriptionActivity.class, open).setup().get();
        // The unid stored under flutter.spUnid identifies the account; the expected URL uses an
        // empty value if none is stored.
        String unid = PreferenceStore.getInstance().getString("flutter.spUnid", "");
        String device = AppState.getInstance().isTv() ? "tv" : "mobile";
        // For example, with link L, unid u and a TV device, the expected address is
        // L?unid=u&d=tv&back=true.
        assertEquals(ConfigManager.getInstance().getPayWebsiteLink() + "?unid=" + unid + "&d=" + device + "&back=true",
                shadowOf(((SubscriptionBinding) page.binding).webView).getLastLoadedUrl());
    }
}
