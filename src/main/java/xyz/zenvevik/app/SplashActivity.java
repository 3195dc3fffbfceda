/*
 * Launch screen that wires shared components and then decides whether the app may start. initView
 * registers the player runtime, API error handler, download bridge and live dispatcher every time
 * it runs, but returns early when more than one activity is tracked. Otherwise it reads videoId
 * and sourceType from the intent, runs the signature and installer checks, and either shows the
 * splash and runs SplashTask on one background thread or finishes. onInit picks portrait or
 * landscape design sizes from AppState.firstLaunch, and onResume shows an exit dialog when no
 * internet-capable network is active.
 */
package xyz.zenvevik.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.security.ServiceDispatcher;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.bridge.AudioLanguageBridge;
import app.bridge.DownloadApiBridge;
import app.bridge.NoOpCallback;
import app.bridge.SplashTask;

import app.dialog.AppDialogs;

import app.binding.SplashBinding;

import app.util2.AppUtils;

import rd.InstallChecks;

import tv.danmaku.ijk.media.player.ui.IjkPlayerRuntime;

import androidx.viewbinding.ViewBinding;

import xyz.dortavo.api.live.BaseLiveManager;
import xyz.dortavo.api.viewmodel.ApiViewModel;
import xyz.dortavo.download.DownloadManager;
import xyz.dortavo.utils.NativeSecurity;
import xyz.dortavo.utils.NetworkClient;
import xyz.dortavo.utils.event.MatchReminderEvent;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.AppStatusManager;
import xyz.dortavo.view.ViewRuntime;
import xyz.dortavo.view.autosize.AutoSizeConfig;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.view.refresh.layout.AutoRefreshLayout;

import app.stream.player.UpdateChecker;

public class SplashActivity extends BaseActivity {

    public int videoId;
    public int sourceType;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs only SplashTask; because shutdown follows the submit, the task still completes but any
     * later submission is refused.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static final int DEFAULT_TYPE = 0;

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wraps the base context before the superclass sees it, so this activity's resources
        // resolve in the app's chosen language.
        super.attachBaseContext(AppUtils.createLocalizedContext(newBase));
    }

    @Override
    public final ViewBinding getViewBinding() {
        return SplashBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final void initView() {

        // Uses the preferences that MyApplication.onCreate placed in PreferenceStore; the cast
        // expects a SharedPreferences object there.
        IjkPlayerRuntime.Builder builder = IjkPlayerRuntime.builder(this)
                .sharedPreferences((SharedPreferences) PreferenceStore.getInstance().preferences)
                .audioLanguageProvider(new AudioLanguageBridge());
        // The returned instance is discarded; only the static httpClient is read, after this call.
        NetworkClient.getInstance();
        builder.okHttpClient(NetworkClient.httpClient)
                .premiumUserProvider(new ServiceDispatcher(11))
                .build();

        ApiViewModel.setErrorHandler(new ServiceDispatcher(9));
        UpdateChecker.getInstance().cachedValue = new NoOpCallback();
        DownloadManager.getInstance().setApiBridge(new DownloadApiBridge());

        BaseLiveManager.dispatcher = new ServiceDispatcher(8);
        ViewRuntime.setMatchReminderHandler(MatchReminderEvent.class, new app.startup.MatchReminderListener(this));

        // A count above one means the app is already running; the handlers above stay registered,
        // but the intent reading, the checks and SplashTask are skipped.
        if (AppStatusManager.getInstance().getActivityList().size() > 1) {
            return;
        }

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives DEFAULT_TYPE, 0.
            videoId = intent.getIntExtra("videoId", DEFAULT_TYPE);
            sourceType = intent.getIntExtra("sourceType", DEFAULT_TYPE);
        }

        AppStatusManager.getInstance().setAppStatus(1);

        // Both checks always run; if either returns false, the activity finishes without showing
        // the splash or starting SplashTask.
        boolean isSignatureVerified = NativeSecurity.verify(this, getPackageName(), new String[0]);
        boolean isInstallerAllowed = InstallChecks.isInstallerAllowed(this);

        if (isSignatureVerified && isInstallerAllowed) {
            // With firstLaunch true, the logo gets a fixed 700 by 340 size and the URL is hidden;
            // otherwise the version line and the URL are shown instead.
            if (AppState.getInstance().firstLaunch) {
                ViewGroup.LayoutParams params = ((SplashBinding) binding).ivSplash.getLayoutParams();
                params.width = 700;
                params.height = 340;
                ((SplashBinding) binding).ivSplash.setLayoutParams(params);
                ((SplashBinding) binding).ivSplashBackground.setImageResource(org.drive_hunter.R.drawable.mobile_splash_background);
                ((SplashBinding) binding).ivSplash.setVisibility(View.VISIBLE);
                ((SplashBinding) binding).ivSplash.setImageResource(org.drive_hunter.R.mipmap.pic_login);
                ((SplashBinding) binding).tvUrl.setVisibility(View.GONE);
            } else {
                String version = getString(org.drive_hunter.R.string.version) + " " + "3.0.5";
                ((SplashBinding) binding).appVersionName.setText(version);
                ((SplashBinding) binding).tvUrl.setVisibility(View.VISIBLE);
            }

            AutoRefreshLayout.setDefaultRefreshInitializer(new ServiceDispatcher(7));

            // SplashTask runs off the main thread; mainHandler is available for posting work back
            // to the UI.
            executor.execute(new SplashTask(this, 0));
            executor.shutdown();
        } else {
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Also shuts down the executor when initView returned early and never submitted a task; a
        // second shutdown is a no-op.
        executor.shutdown();
    }

    @Override
    public final void onInit() {
        super.onInit();
        // Finishes if any activity is already tracked, so a second launch does not set up a new
        // splash.
        if (!AppStatusManager.getInstance().getActivityList().isEmpty()) {
            finish();
            return;
        }

        // Design size is 1080 by 1920 dp in portrait and 1920 by 1080 dp in landscape, matching
        // the orientation chosen below from the same flag.
        if (AppState.getInstance().firstLaunch) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(getColor(xyz.dortavo.view.R.color.black));
            AutoSizeConfig.getInstance().setDesignWidthInDp(1080).setDesignHeightInDp(1920);
        } else {
            AutoSizeConfig.getInstance().setDesignWidthInDp(1920).setDesignHeightInDp(1080);
        }

        if (AppState.getInstance().firstLaunch) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A relaunch that reuses this activity replaces both values; missing extras reset them to
        // 0.
        if (intent != null) {
            videoId = intent.getIntExtra("videoId", DEFAULT_TYPE);
            sourceType = intent.getIntExtra("sourceType", DEFAULT_TYPE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Relies on AppState.context, which MyApplication.onCreate sets before any activity
        // starts.
        ConnectivityManager cm = (ConnectivityManager) AppState.getInstance().context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network activeNetwork = cm == null ? null : cm.getActiveNetwork();
        NetworkCapabilities networkCapabilities = activeNetwork == null ? null : cm.getNetworkCapabilities(activeNetwork);
        // The dialog appears when there is no connectivity service, no active network, or an
        // active network that lacks the internet capability; since this runs on every resume,
        // coming back without a network shows it again.
        if (cm != null && (networkCapabilities == null || !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
                || cm == null) {
            AppDialogs.showConfirmDialog(this,
                    this,
                    getString(xyz.dortavo.view.R.string.network_error),
                    getString(org.drive_hunter.R.string.exit),
                    null,
                    true,
                    new ServiceDispatcher(6));
        }
    }
}
