/*
 * Checks the subscription screen's page bridge. Once the server config supplies the pay page link,
 * a link passed to the bridge's returnAndroid starts a browsable ACTION_VIEW intent for that link.
 * After the check result marks the user premium, the same call starts nothing.
 */
package subscription.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.drive_hunter.BehindGuards;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.binding.SubscriptionBinding;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.state.ConfigManager;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.entity.CheckResultEntity;
import xyz.zenvevik.feature.subscription.SubscriptionActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pay page's script hands a link back through the page's "android" object; the app opens it in the browser. */
@RunWith(RobolectricTestRunner.class)
public class WebAppBridgeTest {
    @Before
    public void behindGuards() throws Exception {
        BehindGuards.enter();
    }

    @Test
    public void aLinkThePayPageReturnsOpensInTheBrowserExceptForPremiumUsers() throws Exception {
        // The splash loads the server's config, which names the pay page.
        RemoteApiHelper.getInstance().getAllConfig();
        // getAllConfig answers through the main looper, so this polls for up to 10 s until the
        // config manager holds a non-empty pay link.
        long deadline = System.currentTimeMillis() + 10000;
        while (ConfigManager.getInstance().getPayWebsiteLink().isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        SubscriptionActivity page = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        // Gets the object the screen registered on its WebView under the name the page's script
        // calls.
        WebAppBridge android = (WebAppBridge) shadowOf(((SubscriptionBinding) page.binding).webView).getJavascriptInterface("android");

        android.returnAndroid("https://pay.example.com/checkout?plan=year");
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the next started intent off the shadow's record, so the later null check sees only
        // starts made after this one.
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse("https://pay.example.com/checkout?plan=year"), open.getData());
        assertTrue(open.hasCategory(Intent.CATEGORY_BROWSABLE));

        // Marks the user premium through the shared AppState check result.
        AppState.getInstance().setCheckResult(JsonUtils.gson.fromJson("{\"is_premium\":1}", CheckResultEntity.class));
        try {
            android.returnAndroid("https://pay.example.com/checkout?plan=year");
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(page).getNextStartedActivity());
        } finally {
            // Clears the shared check result again, so later tests in this JVM do not start out as
            // premium.
            AppState.getInstance().setCheckResult(null);
        }
    }
}
