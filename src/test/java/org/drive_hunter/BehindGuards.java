package org.drive_hunter;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.bridge.DownloadApiBridge;
import app.bridge.SplashTask;
import app.sdk.IptvSdk;
import clientgosdk.Clientgosdk;
import stubserver.StubServer;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.state.ContentCacheManager;
import xyz.dortavo.download.DownloadFile;
import xyz.dortavo.download.DownloadManager;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.TaskState;
import xyz.dortavo.view.AppStatusManager;
import xyz.zenvevik.app.SplashActivity;
import xyz.zenvevik.mobile.auth.MobileLoginViewModel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests begin behind the start's guards, which refuse here: this sets what the splash sets once they pass
 * (the app status, the API helper of SplashTask's first step) and points the SDK stand-in at the server stand-in.
 * Also the steps and view helpers the tests share.
 */
public final class BehindGuards {
    private BehindGuards() {
    }

    /** Starts the server stand-in (once per JVM) and returns its URL. */
    public static String enter() throws Exception {
        String url = StubServer.start(0);
        System.setProperty("stub.server.url", url);
        AppStatusManager.getInstance().setAppStatus(1);
        RemoteApiHelper.instance = new RemoteApiHelper("xyz.zenvevik", "com.zenvevik", "zenvevik");
        return url;
    }

    /**
     * The splash installs the player runtime, then its guards refuse; behind them (enter), its start task
     * (the SDK, the record database, the app config).
     */
    public static void enterThroughSplash() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        enter();
        new SplashTask(Robolectric.buildActivity(SplashActivity.class).get(), 0).run();
    }

    /**
     * The app starts again in a new process: the SDK not yet initialised and holding no token, the plan not yet
     * checked; then the splash's start task runs (it hands the stored token to the SDK).
     */
    public static void startAgain() {
        IptvSdk.getInstance().initialized = false;
        Clientgosdk.clearToken();
        AppState.getInstance().setCheckResult(null);
        new SplashTask(Robolectric.buildActivity(SplashActivity.class).get(), 0).run();
    }

    /** Stops MyApplication's ANR watchdog, whose sleeps through SystemClock move Robolectric's clock. */
    public static void stopWatchdog() throws InterruptedException {
        TaskState watchdog = TaskState.instance;
        watchdog.started = false;
        if (watchdog.watchdogThread != null) {
            watchdog.watchdogThread.join();
        }
    }

    /** The splash's cache step (SplashTask) on a fresh install: the content cache files, seeded from the assets. */
    public static void seedContentCache() {
        ContentCacheManager cache = ContentCacheManager.getInstance();
        cache.clear();
        java.io.File files = RuntimeEnvironment.getApplication().getFilesDir();
        cache.topFile = new java.io.File(files, "cms_top.json");
        cache.collectionFile = new java.io.File(files, "cms_collections.json");
        cache.topFile.delete();
        cache.collectionFile.delete();
        cache.loadTopData();
        cache.loadCollectionData();
    }

    /** A device with free storage (screens and the player refuse to open with under 20 MB). */
    public static void freeStorage() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 500000, 500000);
    }

    /** AppState's context, and the preferences as MyApplication's fallback store (the same preferences file). */
    public static Application plainPreferences() {
        Application app = RuntimeEnvironment.getApplication();
        AppState.getInstance().context = app;
        PreferenceStore.getInstance().preferences = app.getSharedPreferences("EncryptedSharedPreferences", 0);
        return app;
    }

    /** The download manager, set up as SplashActivity and SplashStartupTask set it up. */
    public static DownloadManager startDownloads() {
        DownloadManager manager = DownloadManager.getInstance();
        manager.setApiBridge(new DownloadApiBridge());
        manager.init(RuntimeEnvironment.getApplication(), AppState.getInstance().restartClassName);
        manager.queryDownloadTask(true);
        return manager;
    }

    /**
     * The download tasks as the manager lists them; empty for a read that failed beside the downloads' own writes
     * (queryDownloadTask gives null then), so a waiting caller reads again on its next round.
     */
    public static List<DownloadFile> downloadTasks(DownloadManager manager) {
        List<DownloadFile> tasks = manager.queryDownloadTask(false);
        return tasks == null ? new ArrayList<>() : tasks;
    }

    /** Deletes every download task, waits until they are gone and closes the manager. */
    public static void stopDownloads(DownloadManager manager) {
        for (DownloadFile task : new ArrayList<>(manager.queryDownloadTask(false))) {
            manager.deleteDownloadTask(task.getId());
        }
        await(15000, () -> manager.queryDownloadTask(false).isEmpty());
        manager.destroy();
    }

    /** Signed out: removes these preference keys and the SDK's token. */
    public static void signOut(String... keys) {
        for (String key : keys) {
            PreferenceStore.getInstance().remove(key);
        }
        Clientgosdk.clearToken();
    }

    /** Signs the phone up and in through its own login path (MobileLoginViewModel); returns the answer to the sign-up. */
    public static BaseEntity signInPhone(String prefix) {
        MobileLoginViewModel login = new MobileLoginViewModel();
        String email = prefix + System.nanoTime() + "@example.com";
        login.submit(MobileLoginViewModel.Action.SEND_REGISTER, email, "secret12", "");
        await(() -> login.result.getValue() != null);
        login.result.setValue(null);
        login.submit(MobileLoginViewModel.Action.REGISTER, email, "secret12", StubServer.sentCode(email));
        await(() -> login.result.getValue() != null);
        return login.result.getValue().entity;
    }

    /** Runs the main looper until done holds; fails after 10 s. */
    public static void await(BooleanSupplier done) {
        await(10000, done);
    }

    /** Runs the main looper until done holds; fails after millis. */
    public static void await(long millis, BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Runs the main looper, moving its clock tick ms a round, until done holds; false after millis. */
    public static boolean until(long millis, long tick, BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            shadowOf(Looper.getMainLooper()).idleFor(tick, TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(tick < 20 ? tick : 20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** As until, one main-thread task at a time, so the test sees each event; false after millis. */
    public static boolean untilStepwise(long millis, BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + millis;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (System.currentTimeMillis() < deadline) {
            if (done.getAsBoolean()) {
                return true;
            }
            if (!main.isIdle()) {
                main.runOneTask();
            } else {
                main.idleFor(1, TimeUnit.MILLISECONDS);
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    return false;
                }
            }
        }
        return false;
    }

    /** Measures and lays out view at 1920x1080. */
    public static <T extends View> T layOut(T view) {
        return layOut(view, 1920, 1080);
    }

    /** Measures and lays out view at width x height. */
    public static <T extends View> T layOut(T view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        return view;
    }

    /** The first TextView under view showing text, or null. */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the TextViews under view showing text until one handles the click; false if none does. */
    public static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The row view that list lays out at position (the list laid out at 1920x1080); fails if it lays out none. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertTrue("the list lays out no row " + position, holder != null);
        return holder.itemView;
    }

    /** Clicks the row that list lays out at position, then runs the main looper. */
    public static void clickRow(RecyclerView list, int position) {
        assertTrue(row(list, position).performClick());
        ShadowLooper.idleMainLooper();
    }

    /** Clicks view as a user can: shown, laid out with a size, and handling the click; runs the main looper around it. */
    public static void press(View view) {
        ShadowLooper.idleMainLooper();
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
    }
}
