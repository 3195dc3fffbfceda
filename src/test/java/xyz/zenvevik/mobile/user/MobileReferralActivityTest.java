package xyz.zenvevik.mobile.user;

import android.os.Looper;

import app.ui.binding.MobileReferralBinding;

import app.user.LogoutClickListener;

import org.drive_hunter.BehindGuards;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xyz.dortavo.utils.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.drive_hunter.BehindGuards.await;
import static org.drive_hunter.BehindGuards.signInPhone;
import static org.drive_hunter.BehindGuards.stopWatchdog;

/** The referral page: the account's invite link from its referral code, the same when the page opens again. */
@RunWith(RobolectricTestRunner.class)
public class MobileReferralActivityTest {
    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        stopWatchdog();
        PreferenceStore.getInstance().remove("flutter.referral_code");
    }

    @After
    public void tearDown() {
        // Signed out again, as the account page's log-out button does, for the classes that follow.
        new LogoutClickListener().onClick(null);
        PreferenceStore.getInstance().remove("flutter.referral_code");
    }

    @Test
    public void inviteLinkComesFromTheReferralCodeAndStaysTheSame() {
        assertEquals(200, signInPhone("refer").getCode());
        MobileReferralActivity first = Robolectric.buildActivity(MobileReferralActivity.class).setup().get();
        MobileReferralBinding b = (MobileReferralBinding) first.binding;
        await(() -> b.link.getText().length() > 0 && !PreferenceStore.getInstance().getString("flutter.referral_code", "").isEmpty());
        String code = PreferenceStore.getInstance().getString("flutter.referral_code", "");
        String link = b.link.getText().toString();
        assertTrue(link, link.endsWith("/" + code));

        // Opened again, the page builds the link from the code it kept.
        MobileReferralActivity again = Robolectric.buildActivity(MobileReferralActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(link, ((MobileReferralBinding) again.binding).link.getText().toString());
    }
}
