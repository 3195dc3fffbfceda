/*
 * Hosts the Flutter UI as a full-screen activity and connects native features to it.
 * configureFlutterEngine registers the plugins, the MobilePlugin singleton's "common" method
 * channel and its event channels. The lifecycle methods register and unregister broadcast
 * receivers for screen-off, network state and picture-in-picture actions. Density is re-adapted
 * before onCreate, onStart, onResume and onNewIntent so that AutoSize uses the current screen
 * size. PiP is entered from onUserLeaveHint only while the live player is playing, and
 * finishOnPipExit decides whether leaving PiP finishes the activity. Activity results answer
 * Flutter's pending file pick or continue a saved APK install.
 */
package xyz.zenvevik.app.mobile;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Rational;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.receivers.ActionReceiver;

import ke.NewApiCalls;

import io.flutter.plugin.common.MethodChannel;

import io.flutter.plugin.common.BinaryMessenger;

import io.flutter.embedding.engine.FlutterEngine;

import org.greenrobot.eventbus.EventBus;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.android.RenderMode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import network.NetworkReceiver;

import org.drive_hunter.R;

import plugins.ActivityPlugin;

import app.util2.AppUtils;

import xyz.zenvevik.app.MyApplication;
import xyz.zenvevik.bridge.flutter.ErrorReplyTask;
import xyz.zenvevik.bridge.flutter.LivePlayerPlugin;
import xyz.zenvevik.bridge.flutter.MobilePlugin;
import xyz.zenvevik.bridge.flutter.SharedPrefsPlugin;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.download.DownloadManager;
import xyz.dortavo.utils.ApkInstaller;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.entity.InstallEntity;
import xyz.dortavo.view.autosize.AutoSize;
import xyz.dortavo.view.autosize.AutoSizeConfig;

public class MobileMainActivity extends FlutterActivity {

    /**
     * Created in configureFlutterEngine. enterPipMode and onPictureInPictureModeChanged
     * dereference it without checking it, so they rely on the engine having been configured first.
     */
    public LivePlayerPlugin playerBridge;
	/**
	 * Registered in onCreate for network state changes and unregistered in onDestroy when
	 * wifiReceiverRegistered is set.
	 */
	public final NetworkReceiver wifiStateReceiver = new NetworkReceiver();
    /**
     * Compared against the masked intent flags in onCreate, where a non-zero result means the flag
     * is present.
     */
    public static final int NO_FLAGS = 0;

    /**
     * These flags record registration so that onDestroy unregisters only receivers that were
     * registered, because unregisterReceiver throws IllegalArgumentException for an unknown
     * receiver.
     */
    public boolean wifiReceiverRegistered = false;
    /**
     * Holds the last value passed to onPictureInPictureModeChanged.
     */
    public boolean inPictureInPicture = false;
    public boolean screenOffReceiverRegistered = false;
    public final ActionReceiver screenOffReceiver = new ActionReceiver(this, 15);
    /**
     * Rebuilt on every onStart, and the previous instance is unregistered before it is replaced
     * and again in onDestroy, so at most one is registered at a time.
     */
    public LivePipActionReceiver pipActionReceiver;
    /**
     * Set true when enterPipMode enters PiP and cleared by onStop or by leaving PiP. If PiP ends
     * while it is false, the activity finishes.
     */
    public boolean finishOnPipExit = false;


    @Override
    public final void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        // Live player
        playerBridge = new LivePlayerPlugin(this);
        flutterEngine.getPlugins().add(playerBridge);
        // Shared preference
        flutterEngine.getPlugins().add(new SharedPrefsPlugin());
        flutterEngine.getPlugins().add(new ActivityPlugin(this));
        // Other
        MobilePlugin mobilePlugin = MobilePlugin.getInstance();
        // The singleton outlives this activity, so it is pointed at the current instance each time
        // an engine is configured.
        mobilePlugin.activity = this;
		RemoteApiHelper.getInstance().getAllConfig();
        RemoteApiHelper.getInstance().getAppInfo();
        EventBus eventBus = EventBus.getDefault();
        // EventBus throws if the same subscriber is registered twice, so the plugin is registered
        // only when it is not registered already.
        boolean registered;
        synchronized (eventBus) {
            registered = eventBus.isRegistered(mobilePlugin);
        }
        if (!registered) {
            EventBus.getDefault().register(mobilePlugin);
        }
        // Builds the app's private files directory plus "/local". If the directory cannot be
        // created, the failure is only logged and setup continues.
        File localRootDir = new File(MyApplication.getContext().getFilesDir().getAbsolutePath() + "/local");
        if (!localRootDir.exists() && !localRootDir.mkdirs()) {
            ApkInstaller.logWarning("create local root path failed");
        }
        BinaryMessenger messenger = flutterEngine.getDartExecutor();
        (mobilePlugin.channel = new MethodChannel(messenger, "common")).setMethodCallHandler(mobilePlugin);
        // Each event channel streams from its own sink on the plugin. "xyz.dortavo/pag" uses the
        // plugin's sink field, whose owner PluginTask later uses to send "complete".
        mobilePlugin.setupEventChannel(messenger, "xyz.dortavo/method", mobilePlugin.getPlaybackSink());
        mobilePlugin.setupEventChannel(messenger, "xyz.dortavo/updateAppVersion", mobilePlugin.getMessageSink());
        mobilePlugin.setupEventChannel(messenger, "xyz.dortavo/download", mobilePlugin.getDownloadSink());
        mobilePlugin.setupEventChannel(messenger, "xyz.dortavo/message", mobilePlugin.getLockSink());
        mobilePlugin.setupEventChannel(messenger, "xyz.dortavo/pag", mobilePlugin.sink);
        mobilePlugin.setActivityResultHolder(new com.google.gson.internal.CapturedCallback(this, 10));
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // The context returned by AppUtils.createLocalizedContext becomes the base before anything
        // resolves resources.
        super.attachBaseContext(AppUtils.createLocalizedContext(newBase));
    }

    /**
     * Sets AutoSize's design size to the screen's own size in dp. For example, 1080 x 2340 px at
     * density 3.0 gives 360 x 780 dp, and despite its name, screenDensity holds the width. The
     * global density is converted only once AutoSize reports that it is initialised.
     */
    public final void adaptScreenDensity() {
        int screenDensity = (int) (Resources.getSystem().getDisplayMetrics().widthPixels / Resources.getSystem().getDisplayMetrics().density);
        int screenHeight = (int) (Resources.getSystem().getDisplayMetrics().heightPixels / Resources.getSystem().getDisplayMetrics().density);
        AutoSizeConfig.getInstance().setDesignWidthInDp(screenDensity).setDesignHeightInDp(screenHeight);
        if (AutoSize.checkInit()) {
            AutoSize.autoConvertDensityOfGlobal(this);
        }
    }

    public final void enterPipMode() {
        PackageManager pm = getPackageManager();
        if (!pm.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            return;
        }
        // Requires a player that is playing and has non-zero video dimensions, so a player that is
        // stopped or still reports 0 x 0 does not enter PiP.
        boolean isPlaying = playerBridge.player != null && playerBridge.player.isPlaying() && playerBridge.player.getVideoWidth() != 0 && playerBridge.player.getVideoHeight() != 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isPlaying) {
            // Marks this PiP entry so that the next PiP exit keeps the activity, unless onStop
            // clears the flag first.
            finishOnPipExit = true;
            PictureInPictureParams.Builder builder = NewApiCalls.newPipParamsBuilder();
            NewApiCalls.setPipAspectRatio(builder, new Rational(16, 9));
            PendingIntent intent;
            ArrayList<RemoteAction> actions = new ArrayList<>();
            // Both buttons use request code 1 but different intent actions, so the two
            // PendingIntents stay distinct. LivePipActionReceiver, registered in onStart, receives
            // them.
            intent = PendingIntent.getBroadcast(this, 1, new Intent("xyz.dortavo.action.pip_pre"), PendingIntent.FLAG_IMMUTABLE);
            actions.add(NewApiCalls.createPreEpisodeAction(Icon.createWithResource(this, R.mipmap.pip_pre), intent));
            intent = PendingIntent.getBroadcast(this, 1, new Intent("xyz.dortavo.action.pip_next"), PendingIntent.FLAG_IMMUTABLE);
            actions.add(NewApiCalls.createNextEpisodeAction(Icon.createWithResource(this, R.mipmap.pip_next), intent));
            NewApiCalls.setPipActions(builder, actions);
        	NewApiCalls.enterPip(this, builder.build());
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1002 with RESULT_OK carries a picked document Uri. A cancelled pick or a missing
        // Uri answers nothing.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            if (data == null || data.getData() == null) {
                return;
            }
            Uri uri = data.getData();
            // Persisting the read and write grants keeps the Uri usable after this result returns
            // and across restarts.
            getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            MobilePlugin mobilePlugin = MobilePlugin.getInstance();
            String uriString = uri.toString();
            HashMap pendingResults = mobilePlugin.getPendingResults();
            // Answer the pending "selectFile" call from Flutter with the picked document
            try {
                MethodChannel.Result result = (MethodChannel.Result) pendingResults.get("selectFile");
                if (result != null) {
                    result.success(uriString);
                    // The entry is removed only after success, since a MethodChannel.Result may be
                    // answered only once.
                    pendingResults.remove("selectFile");
                }
            } catch (Exception e) {
                String message = e.getMessage();
                // A failure is reported on the main thread through ErrorReplyTask type 1, which
                // invokes "reportError" with the message and "selectFile".
                new Handler(Looper.getMainLooper()).post(new ErrorReplyTask(mobilePlugin, message, "selectFile", 1));
            }
        } else if (requestCode == 0x10101) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                InstallEntity installEntity = PreferenceStore.getInstance().getObject(InstallEntity.class, "sp_install_entity");
                if (installEntity != null) {
                    if (getPackageManager().canRequestPackageInstalls()) {
                        ApkInstaller.installApk(this, installEntity.getInstallPath());
                    } else if (installEntity.isForceUpdate()) {
                        AppState.exitApp(this);
                    }
                }
            }
        } else if (requestCode == 0x10102) {
            InstallEntity installEntity = PreferenceStore.getInstance().getObject(InstallEntity.class, "sp_install_entity");
            if (installEntity != null && installEntity.isForceUpdate()) {
                AppState.exitApp(this);
            }
        }
    }

    @SuppressLint({"WrongConstant", "InlinedApi"})
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Adapted before super.onCreate so that the first layout already uses the adjusted
        // density.
        adaptScreenDensity();
        super.onCreate(savedInstanceState);
        // Hides the navigation and status bars.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        // When the intent only brought an existing task to the front, this instance finishes. The
        // rest of onCreate still runs, so the receiver flags below still match what onDestroy
        // unregisters.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != NO_FLAGS) {
            finish();
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NewApiCalls.registerSystemPipReceiver(this, screenOffReceiver, filter);
        } else {
            registerReceiver(this.screenOffReceiver, filter);
        }
        // Set after either registration path so that onDestroy unregisters the receiver.
        screenOffReceiverRegistered = true;
        // Initialises the download manager with AppState's restart class name before querying
        // download tasks.
        DownloadManager.getInstance().init(this, AppState.getInstance().restartClassName);
		DownloadManager.getInstance().queryDownloadTask(true);
        IntentFilter wifiFilter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NewApiCalls.registerNetworkPipReceiver(this, wifiStateReceiver, wifiFilter);
        } else {
            registerReceiver(wifiStateReceiver, wifiFilter);
        }
        wifiReceiverRegistered = true;
    }

    @Override
    public final void onDestroy() {
        if (wifiReceiverRegistered) {
            this.unregisterReceiver(wifiStateReceiver);
        }
        if (pipActionReceiver != null) {
            this.unregisterReceiver(pipActionReceiver);
        }
        if (screenOffReceiverRegistered) {
            this.unregisterReceiver(screenOffReceiver);
        }
		// The download manager is shut down before the Flutter activity tears down.
		DownloadManager.getInstance().destroy();
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        adaptScreenDensity();
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls return it rather than the intent
        // that created the activity.
        setIntent(intent);
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        inPictureInPicture = isInPictureInPictureMode;
        // Despite its name, this is the live player's view. Without a player nothing is resized
        // and Flutter is not notified of the change.
        View flutterView = playerBridge.player;
        if (flutterView == null) {
            return;
        }
        if (isInPictureInPictureMode) {
            // Flutter is told first, then the player shrinks to wrap its content inside the PiP
            // window.
            MobilePlugin.getInstance().channel.invokeMethod("enterPip", null);
            ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            flutterView.setLayoutParams(layoutParams);
        } else {
            // Leaving PiP restores the player to fill its parent before Flutter receives
            // "exitPip".
            ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            flutterView.setLayoutParams(layoutParams);
            MobilePlugin.getInstance().channel.invokeMethod("exitPip", null);
            // When the flag is false, for example after onStop cleared it, leaving PiP finishes
            // the activity. When it is true, the activity stays and the flag resets for the next
            // entry.
            if (!finishOnPipExit) {
                finish();
            } else {
                finishOnPipExit = false;
            }
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    @Override
    public final void onResume() {
        adaptScreenDensity();
        super.onResume();
    }

    @Override
    public final void onStart() {
        adaptScreenDensity();
        super.onStart();
        // Unregisters the previous receiver so that repeated onStart calls never leave two
        // registered.
        if (pipActionReceiver != null) {
            this.unregisterReceiver(pipActionReceiver);
        }
        pipActionReceiver = new LivePipActionReceiver();
        IntentFilter pipFilter = new IntentFilter("xyz.dortavo.action.pip_pre");
        pipFilter.addAction("xyz.dortavo.action.pip_next");
        // From Android 13 the receiver is registered through NewApiCalls, while earlier versions
        // use plain registerReceiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NewApiCalls.registerLivePipReceiver(this, pipActionReceiver, pipFilter);
        } else {
            this.registerReceiver(pipActionReceiver, pipFilter);
        }
    }

    /**
     * Static, so it holds no activity reference. It forwards each PiP button to Flutter over
     * MobilePlugin's "common" channel as "preLiveChannel" or "nextLiveChannel".
     */
    public static class LivePipActionReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if ("xyz.dortavo.action.pip_pre".equals(intent.getAction())) {
                MobilePlugin.getInstance().channel.invokeMethod("preLiveChannel", null);
            }
            if ("xyz.dortavo.action.pip_next".equals(intent.getAction())) {
                MobilePlugin.getInstance().channel.invokeMethod("nextLiveChannel", null);
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Clearing the flag here means that a PiP window which ends after the activity stopped
        // finishes the activity.
        finishOnPipExit = false;
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            enterPipMode();
        }
    }

    @Override
    public final RenderMode getRenderMode() {
        // Flutter draws into a texture rather than a surface view.
        return RenderMode.texture;
    }
}
