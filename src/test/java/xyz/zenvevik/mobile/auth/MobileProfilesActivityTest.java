package xyz.zenvevik.mobile.auth;

import android.app.Activity;
import android.os.Looper;
import android.view.View;


import app.ui.binding.ActivityMobileRoleBinding;

import callback.ResultCallback;

import app.user.LogoutClickListener;

import org.drive_hunter.BehindGuards;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import xyz.dortavo.api.entity.RoleEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.drive_hunter.BehindGuards.await;
import static org.drive_hunter.BehindGuards.signInPhone;
import static org.drive_hunter.BehindGuards.stopWatchdog;

/** Profiles on the phone: the signed-in account's profiles are listed; a tapped one becomes the current profile. */
@RunWith(RobolectricTestRunner.class)
public class MobileProfilesActivityTest {
    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        stopWatchdog();
        PreferenceStore.getInstance().remove("flutter.roles");
    }

    @After
    public void tearDown() {
        // Signed out again, as the account page's log-out button does, for the classes that follow.
        new LogoutClickListener().onClick(null);
        PreferenceStore.getInstance().remove("flutter.roles");
    }

    @Test
    public void listsTheAccountsProfilesAndTappedOneBecomesCurrent() throws Exception {
        assertEquals(200, signInPhone("profiles").getCode());
        RoleEntity kids = new RoleEntity();
        kids.setName("Kids");
        kids.setAvatarId(3);
        CountDownLatch created = new CountDownLatch(1);
        RemoteApiHelper.getInstance().addWatcher(kids, new ResultCallback() {
            @Override
            public void onFailure(String message) {
                created.countDown();
            }

            @Override
            public void onSuccess(Object result) {
                created.countDown();
            }
        });
        assertTrue(created.await(10, TimeUnit.SECONDS));

        MobileProfilesActivity profiles = Robolectric.buildActivity(MobileProfilesActivity.class).setup().get();
        await(() -> !profiles.profiles.isEmpty());
        ActivityMobileRoleBinding b = (ActivityMobileRoleBinding) profiles.binding;
        assertEquals(View.GONE, b.tvEmpty.getVisibility());
        assertEquals("Kids", profiles.profiles.get(0).getName());

        BehindGuards.clickRow(b.rvRoles, 0);

        assertEquals(profiles.profiles.get(0).getId(), PreferenceStore.getInstance().getString("flutter.selectRoles", ""));
        assertTrue(profiles.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(profiles).getResultCode());

        // Opened again with the server out of reach, the screen shows the profiles it kept.
        String url = System.getProperty("stub.server.url");
        System.setProperty("stub.server.url", "http://127.0.0.1:1");
        try {
            MobileProfilesActivity again = Robolectric.buildActivity(MobileProfilesActivity.class).setup().get();
            for (int i = 0; i < 25; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(1, again.profiles.size());
            assertEquals("Kids", again.profiles.get(0).getName());
        } finally {
            System.setProperty("stub.server.url", url);
        }
    }
}
