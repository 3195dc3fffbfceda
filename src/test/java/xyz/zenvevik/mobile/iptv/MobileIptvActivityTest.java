/*
 * Drives the phone IPTV screen under Robolectric for a signed-in account whose plan the app's own
 * check has just read. With a paid plan, the test writes a two-channel playlist to the cache
 * directory. It hands that file back as the result of the screen's document picker, through a
 * provider and an input-stream supplier registered for one content URI, and waits for it to be
 * parsed into a listed source. With no paid plan, the add-source button must not open the source
 * page. tearDown signs out and clears the stub plan, so the next test starts signed out and on the
 * default plan.
 */
package xyz.zenvevik.mobile.iptv;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.OpenableColumns;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import app.ui.binding.ActivityMobileIptvBinding;

import app.user.LogoutClickListener;

import org.drive_hunter.BehindGuards;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import stubserver.StubServer;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.api.database.entity.ServerEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.drive_hunter.BehindGuards.await;
import static org.drive_hunter.BehindGuards.signInPhone;
import static org.drive_hunter.BehindGuards.stopWatchdog;

/** Phone IPTV: a playlist file picked on the add-source page is imported and listed as a source. */
@RunWith(RobolectricTestRunner.class)
public class MobileIptvActivityTest {
    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        stopWatchdog();
        RecordRepository.getInstance().initDatabase(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Signed out again, as the account page's log-out button does, for the classes that follow.
        new LogoutClickListener().onClick(null);
        // Without this, a paid plan set by one test would still be served to the next.
        StubServer.clearPlan();
    }

    /** Signs the phone in through its own login path and runs the app's plan check on the given plan. */
    private void signInWithPlan(boolean paid) {
        signInPhone("iptv");
        // Cleared first, so the await below can only end on the result of this check and not on
        // one left from an earlier sign-in.
        AppState.getInstance().setCheckResult(null);
        if (paid) {
            // The expiry is one day ahead in epoch seconds: the current milliseconds divided by
            // 1000, plus 86400. When the plan is not paid, nothing is set and the stub serves what
            // it has after clearPlan.
            StubServer.setPlan(true, System.currentTimeMillis() / 1000 + 86400, "Premium");
        }
        RemoteApiHelper.getInstance().checkAppVersion();
        await(() -> AppState.getInstance().getCheckResult() != null);
    }

    @Test
    public void pickedPlaylistFileIsImportedAndListed() throws Exception {
        signInWithPlan(true);
        File playlist = new File(RuntimeEnvironment.getApplication().getCacheDir(), "home.m3u");
        Files.write(playlist.toPath(), ("#EXTM3U\n#EXTINF:-1 tvg-id=\"n1\" group-title=\"News\",News One\nhttp://127.0.0.1:9/n1.m3u8\n"
                + "#EXTINF:-1 tvg-id=\"s1\" group-title=\"Sport\",Sport One\nhttp://127.0.0.1:9/s1.m3u8\n").getBytes(StandardCharsets.UTF_8));

        // Registers the provider under the authority of PICKED, so queries on that URI, such as
        // the display name lookup, reach PickedDocuments.
        Robolectric.buildContentProvider(PickedDocuments.class).create("test.documents");
        // Content resolver reads of PICKED each get a fresh stream on the playlist file. The
        // checked FileNotFoundException is rethrown as an AssertionError because the supplier
        // cannot throw it.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(PICKED, () -> {
            try {
                return new FileInputStream(playlist);
            } catch (FileNotFoundException e) {
                throw new AssertionError(e);
            }
        });
        MobileIptvActivity iptv = Robolectric.buildActivity(MobileIptvActivity.class).setup().get();
        MobileIptvViewModel model = iptv.viewModel;
        ActivityMobileIptvBinding b = iptv.binding;
        // Waits for the screen's first parse to end, so the import below starts from a settled
        // screen.
        await(() -> Boolean.FALSE.equals(model.parsing.getValue()));
        b.addSource.performClick();
        assertEquals(View.VISIBLE, b.sourcePage.getVisibility());
        b.local.performClick();
        // The local button must start the system document picker for a result; its intent is
        // captured so the reply can be matched to it.
        Intent picker = shadowOf(iptv).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        // Answers the picker with RESULT_OK and PICKED as the data, as if home.m3u had been
        // chosen.
        shadowOf(iptv).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(PICKED));

        // Parsing must be over and at least one server listed; servers may still be null before
        // its first value is posted.
        await(() -> Boolean.FALSE.equals(model.parsing.getValue()) && model.servers.getValue() != null && !model.servers.getValue().isEmpty());
        List<ServerEntity> servers = model.servers.getValue();
        assertNotNull(servers.get(0).getServerName());
        assertEquals(View.VISIBLE, b.listPage.getVisibility());
    }

    @Test
    public void unpaidPlanGetsTheSubscriptionPromptInsteadOfTheSourcePage() {
        signInWithPlan(false);
        MobileIptvActivity iptv = Robolectric.buildActivity(MobileIptvActivity.class).setup().get();
        iptv.binding.addSource.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, iptv.mode);
        assertEquals(View.GONE, iptv.binding.sourcePage.getVisibility());
        // The subscription prompt: its dialog, or the subscription screen at once when the app is set so.
        Intent next = shadowOf(iptv).getNextStartedActivity();
        assertTrue((ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing())
                || (next != null && next.getComponent().getClassName().endsWith("SubscriptionActivity")));
    }

    /**
     * Its authority, test.documents, matches the provider created in the import test, and its last
     * segment, home.m3u, is the name that provider reports.
     */
    private static final Uri PICKED = Uri.parse("content://test.documents/document/home.m3u");

    /** The documents provider behind the system picker: it names the picked document. */
    public static final class PickedDocuments extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // One row and one column: the display name taken from the URI's last path segment, for
            // example home.m3u for PICKED. The projection and selection arguments are ignored.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Returns the same playlist MIME type for every URI.
            return "audio/x-mpegurl";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The test never writes through this provider: insert returns null, and delete and
            // update report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
