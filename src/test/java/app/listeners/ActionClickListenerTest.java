package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import android.os.Looper;

import org.drive_hunter.BehindGuards;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.dispatch.MultiTypeAdapter;
import databinding.ActivityDashboardBinding;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.zenvevik.app.SplashActivity;
import xyz.zenvevik.feature.home.dashboard.DashboardActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.drive_hunter.BehindGuards.await;
import static org.drive_hunter.BehindGuards.freeStorage;
import static org.drive_hunter.BehindGuards.layOut;

/**
 * Self-update from the About dialog's Update button (ActionClickListener kind 1; the TV settings dialog's About
 * row opens it): app/latest offers 3.0.5, the dialog shows it, its confirm downloads the APK and the install is
 * prepared.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionClickListenerTest {
    private String packageKey;

    @Before
    public void setUp() throws Exception {
        // The splash installs its handlers (the update view among them) before its guards refuse here.
        Robolectric.buildActivity(SplashActivity.class).setup();
        BehindGuards.enter();
        packageKey = AppState.getInstance().packageKey;
        AppState.getInstance().packageKey = "3.0.4";
        // As on a device: free space, and the public Download folder inside external storage.
        freeStorage();
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
    }

    @After
    public void tearDown() {
        AppState.getInstance().packageKey = packageKey;
        PreferenceStore.getInstance().remove("sp_install_entity");
    }

    @Test
    public void updateButtonOffersTheLatestVersionAndPreparesItsInstall() {
        Activity activity = dashboard();
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        clickUpdate();
        await(() -> findText(ShadowDialog.getLatestDialog(), "V3.0.5") != null);

        Dialog offer = ShadowDialog.getLatestDialog();
        findText(offer, activity.getString(org.drive_hunter.R.string.app_update_btn)).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString(), install.getData().getPath().endsWith("_3.0.5.apk"));
    }

    @Test
    public void upToDateShowsTheLatestVersionTip() {
        AppState.getInstance().packageKey = "3.0.5";
        Activity activity = dashboard();
        clickUpdate();
        await(() -> ShadowToast.getLatestToast() != null);

        TextView tip = ShadowToast.getLatestToast().getView().findViewById(org.drive_hunter.R.id.toast_text);
        assertEquals(activity.getString(xyz.dortavo.view.R.string.latest_version), tip.getText().toString());
        assertNull(findText(ShadowDialog.getLatestDialog(), "V3.0.5"));
    }

    /**
     * The TV dashboard, only attached (its start runs the signature check, which refuses here), with its views and
     * listeners set up as its start sets them up once that check passes.
     */
    public static DashboardActivity dashboard() {
        DashboardActivity host = Robolectric.buildActivity(DashboardActivity.class).get();
        host.setTheme(org.drive_hunter.R.style.AppTheme);
        host.binding = ActivityDashboardBinding.inflate(host.getLayoutInflater());
        host.dashboardItems.addAll(DashboardActivity.buildDashboardItems(host));
        host.dashboardAdapter = new MultiTypeAdapter(6, host, host.dashboardItems);
        ActivityDashboardBinding views = (ActivityDashboardBinding) host.binding;
        views.dashboardList.setAdapter(host.dashboardAdapter);
        host.initListener();
        layOut(views.getRoot());
        assertTrue(views.settingsButton.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /** The settings dialog's About row, then the About dialog's Update button. */
    private static void clickUpdate() {
        assertTrue(ShadowDialog.getLatestDialog().findViewById(org.drive_hunter.R.id.layout_about).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(org.drive_hunter.R.id.tv_update).performClick());
    }

    private static View findText(Dialog dialog, String text) {
        return dialog == null ? null : BehindGuards.findText(dialog.getWindow().getDecorView(), text);
    }
}
