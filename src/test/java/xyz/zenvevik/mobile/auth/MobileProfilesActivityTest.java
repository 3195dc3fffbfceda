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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.drive_hunter.BehindGuards.await;
import static org.drive_hunter.BehindGuards.findText;
import static org.drive_hunter.BehindGuards.press;
import static org.drive_hunter.BehindGuards.signInPhone;
import static org.drive_hunter.BehindGuards.stopWatchdog;

/**
 * Profiles on the phone: the signed-in account's profiles are listed; a tapped one becomes the current profile; Edit, a
 * tapped profile, a new name and Done rename it.
 */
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

    /** Signs in with one profile, Kids, on the server (as the profile editor saves one) and opens the screen. */
    private static MobileProfilesActivity openWithKids() throws Exception {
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
        MobileProfilesActivity profiles = Robolectric.buildActivity(MobileProfilesActivity.class).setup().visible().get();
        await(() -> !profiles.profiles.isEmpty());
        return profiles;
    }

    @Test
    public void listsTheAccountsProfilesAndTappedOneBecomesCurrent() throws Exception {
        MobileProfilesActivity profiles = openWithKids();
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

    @Test
    public void editThenDoneRenamesTheTappedProfile() throws Exception {
        MobileProfilesActivity profiles = openWithKids();
        ActivityMobileRoleBinding b = (ActivityMobileRoleBinding) profiles.binding;
        press(b.btnEdit);
        assertEquals("Done", b.btnEdit.getText().toString());
        BehindGuards.clickRow(b.rvRoles, 0);
        assertTrue(b.etRoleName.isShown());
        assertEquals("Kids", b.etRoleName.getText().toString());

        b.etRoleName.setText("Family");
        // The button takes one press in 1.5 s: the name takes longer to type.
        Thread.sleep(1500);
        press(b.btnEdit);
        await(() -> b.rvRoles.isShown());
        assertNotNull(findText(BehindGuards.row(b.rvRoles, 0), "Family"));

        // The server keeps the new name: the screen opened again without its kept copy asks the server.
        PreferenceStore.getInstance().remove("flutter.roles");
        MobileProfilesActivity again = Robolectric.buildActivity(MobileProfilesActivity.class).setup().get();
        await(() -> !again.profiles.isEmpty());
        assertEquals("Family", again.profiles.get(0).getName());
    }
}
