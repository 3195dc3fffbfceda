/*
 * Logs in with LoginViewModel.quickLogin before each test, then drives MobileProfilesActivity
 * through its binding. Watchers are created on the server with RemoteApiHelper.addWatcher and read
 * back through a raw user/watchers GET, so a rename is checked against the server and not only on
 * screen. Server replies arrive on other threads, so each step polls with await, and repeated taps
 * on the edit button are spaced by afterTapPause. The second test clears the client token so the
 * screen's request fails and a dialog offers to sign in again. tearDown signs out and removes
 * every key in KEYS.
 */
package app.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.drive_hunter.BehindGuards;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ui.binding.ActivityMobileRoleBinding;
import clientgosdk.Clientgosdk;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.RoleEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.viewmodel.LoginViewModel;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.PreferenceStore;
import xyz.zenvevik.mobile.auth.MobileLoginActivity;
import xyz.zenvevik.mobile.auth.MobileProfilesActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.drive_hunter.BehindGuards.await;
import static org.drive_hunter.BehindGuards.clickText;
import static org.drive_hunter.BehindGuards.layOut;
import static org.drive_hunter.BehindGuards.signOut;

/**
 * The phone's profiles screen after login: the account's watchers are listed; in edit mode a profile is renamed and
 * saved to the server; out of it, tapping a profile makes it the current one and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RoleListAdapterTest {
    /**
     * Preference keys removed by signOut after each test: login state, token, account, unid and
     * the role keys the profiles screen reads and writes.
     */
    private static final String[] KEYS = {"sp_is_login_new", "sp_token", "sp_account", "flutter.spUnid", "flutter.roles",
            "flutter.selectRoles", "flutter.role_entity"};

    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        // quickLogin takes an Activity, so a bare one is built just to carry the call.
        new LoginViewModel().quickLogin(Robolectric.buildActivity(Activity.class).setup().get());
        // The quick login's answer stores the unid last.
        await(() -> AppState.isLoggedIn() && !PreferenceStore.getInstance().getString("flutter.spUnid", "").isEmpty());
        // Dropped so no roles value stored by the login remains when the profiles screen opens.
        PreferenceStore.getInstance().remove("flutter.roles");
    }

    @After
    public void tearDown() {
        signOut(KEYS);
    }

    @Test
    public void profilesAreListedRenamedAndOneIsChosen() {
        // Both are created before the screen opens, giving a list of two with Ann at index 0 and
        // Ben at index 1, as the assertions below expect.
        addWatcher("Ann");
        addWatcher("Ben");

        MobileProfilesActivity activity = Robolectric.buildActivity(MobileProfilesActivity.class,
                new Intent().putExtra("hide_back_button", true)).setup().get();
        ActivityMobileRoleBinding binding = (ActivityMobileRoleBinding) activity.binding;
        // The profiles come from an asynchronous request, so the size is polled rather than read
        // once.
        await(() -> activity.profiles.size() == 2);
        assertEquals(View.GONE, binding.tvEmpty.getVisibility());

        // Edit: Ann's row opens the edit panel; Done saves the new name to the server and back to the list.
        binding.btnEdit.performClick();
        row(binding.rvRoles, "Ann").performClick();
        assertEquals(View.VISIBLE, binding.editPanel.getVisibility());
        binding.etRoleName.setText("Anna");
        // Without the pause, the next Edit tap inside the 1.5 s window would be ignored and
        // nothing would be saved.
        afterTapPause();
        // With the panel open, the Edit button acts as Done and sends the new name.
        binding.btnEdit.performClick();
        await(() -> binding.editPanel.getVisibility() == View.GONE);
        assertEquals("Anna", activity.profiles.get(0).getName());
        // watchers() asks the server directly, so this proves the new name was sent, not just
        // shown.
        assertTrue(watchers().contains("Anna"));

        // Choose: out of edit mode, Ben's row becomes the current profile and the screen closes.
        afterTapPause();
        // A third tap leaves edit mode, so the next row tap chooses a profile.
        binding.btnEdit.performClick();
        assertTrue(!activity.isEditingProfiles);
        // Captured before the tap because the screen finishes right after it.
        RoleEntity ben = activity.profiles.get(1);
        row(binding.rvRoles, "Ben").performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(ben.getId(), PreferenceStore.getInstance().getString("flutter.selectRoles", ""));
    }

    @Test
    public void expiredSessionAsksToSignInAgain() {
        // The server no longer knows the session: user/watchers answers 401.
        Clientgosdk.clearToken();
        MobileProfilesActivity activity = Robolectric.buildActivity(MobileProfilesActivity.class,
                new Intent().putExtra("hide_back_button", true)).setup().get();
        // The dialog appears only after the failed request returns, so it is polled for.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(activity.profiles.isEmpty());

        // clickText returns whether it found and clicked a view with the given text, so the
        // button's presence is asserted too.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(org.drive_hunter.R.string.re_login)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MobileLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** The buttons take one tap per 1.5 s (HapticClickListener kind 3). */
    private static void afterTapPause() {
        try {
            // 1600 ms leaves a 100 ms margin over the 1.5 s window.
            Thread.sleep(1600);
        } catch (InterruptedException e) {
            // Rethrown as an AssertionError so an interrupted pause fails the test instead of
            // silently running short.
            throw new AssertionError(e);
        }
    }

    private static View row(RecyclerView list, String name) {
        // Laid out 1080 by 4000 so every row is a bound child before rows are matched by the name
        // in their ProfileViewHolder binding.
        layOut(list, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (((ProfileViewHolder) list.getChildViewHolder(child)).binding.tvRoleName.getText().toString().equals(name)) {
                return child;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** A watcher as the profile editor saves one (RemoteApiHelper.addWatcher). */
    private static void addWatcher(String name) {
        RoleEntity role = new RoleEntity();
        role.setName(name);
        role.setAvatarId(1);
        // The callback runs on another thread while await polls this list, hence a thread-safe
        // list.
        List<Object> done = new CopyOnWriteArrayList<>();
        RemoteApiHelper.getInstance().addWatcher(role, new callback.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                done.add(result);
            }

            @Override
            public void onFailure(String err) {
                done.add(err);
            }
        });
        await(() -> !done.isEmpty());
        // onFailure leaves a String here, so the cast throws and fails the test; a successful save
        // must also carry code 200.
        assertEquals(200, ((BaseEntity) done.get(0)).getCode());
    }

    private static List<String> watchers() {
        List<Object> done = new CopyOnWriteArrayList<>();
        // A raw GET with the same headers the helper builds for its own calls and no query
        // parameters.
        RemoteApiHelper.sendGet("user/watchers", RemoteApiHelper.getInstance().buildHeaders(), new java.util.HashMap(),
                new xyz.dortavo.utils.ResultListener() {
                    @Override
                    public void onSuccess(String body) {
                        done.add(body);
                    }

                    @Override
                    public void onError(Exception e) {
                        done.add(e.toString());
                    }
                });
        await(() -> !done.isEmpty());
        List<String> names = new ArrayList<>();
        // The body is parsed as BaseEntity whose data must be a JSON array of objects each holding
        // a "name"; an error string in done would fail to parse and fail the test.
        for (com.google.gson.JsonElement w : JsonUtils.gson.fromJson((String) done.get(0), BaseEntity.class).getData().getAsJsonArray()) {
            names.add(w.getAsJsonObject().get("name").getAsString());
        }
        return names;
    }
}
