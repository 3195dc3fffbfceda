package com.tekartik.galnerio;

import android.graphics.Bitmap;

import xyz.zenvevik.feature.auth.login.LoginActivity;

/**
 * Task picked by kind (target and value are what its caller captured). Kind 15, the default, shows the login QR
 * code: target is the LoginActivity and value the QR Bitmap.
 */
public final class TwoArgTask implements Runnable {
    public final Object target;
    public final Object value;
    public final int kind;

    public TwoArgTask(Object target, Object value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 28: {
                // VodInfoObserver, on a new thread: the details page's identicon for target is the
                // page and value the "0x" + IMDb id text. The seed is the text's hash, so the same
                // title always gets the same pattern; an image that fails to decode shows nothing.
                xyz.zenvevik.feature.vod.info.VodInfoActivity activity = (xyz.zenvevik.feature.vod.info.VodInfoActivity) target;
                int seed = Math.abs(((String) value).hashCode());
                Bitmap bitmap;
                try {
                    byte[] bytes = android.util.Base64.decode(xyz.dortavo.utils.AvatarUtils.createIdenticon(seed).replace("\n", ""), 0);
                    bitmap = android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                } catch (Exception e) {
                    e.printStackTrace();
                    bitmap = null;
                }
                if (bitmap != null) {
                    // The view is set on the UI thread.
                    Bitmap identicon = bitmap;
                    activity.runOnUiThread(() -> activity.binding.ivUser.setImageBitmap(identicon));
                }
                return;
            }
            case 21: {
                // app.live.ui.ChannelListCallback kind 0, on CategorySettingActivity's UI thread: target is
                // the callback (its target the screen, which showed a progress dialog before the
                // fetch) and value the loaded categories, which become the grid's checkable items.
                xyz.zenvevik.feature.live.tablet.CategorySettingActivity activity =
                        (xyz.zenvevik.feature.live.tablet.CategorySettingActivity) ((app.live.ui.ChannelListCallback) target).target;
                xyz.dortavo.view.UiUtils.dismissProgressDialog();
                activity.items.clear();
                if (value != null) {
                    activity.items.addAll((java.util.List) value);
                }
                activity.adapter.notifyDataSetChanged();
                return;
            }
            case 5: {
                // MobilePlugin "checkVersionAppUpdate", on the plugin's executor: target is the MethodCall and
                // value its Result. The check blocks this thread (and keeps the entity for "updateVersionApp");
                // the answer, the entity as JSON ("" when there is no update), goes back on the main thread.
                Boolean refresh = ((io.flutter.plugin.common.MethodCall) target).argument("refresh");
                xyz.dortavo.api.entity.CheckUpdateEntity entity = app.stream.player.PlayerHelper.getInstance().checkAppUpdate(Boolean.TRUE.equals(refresh));
                new android.os.Handler(android.os.Looper.getMainLooper()).post(new xyz.zenvevik.bridge.flutter.ResultReplyTask((io.flutter.plugin.common.MethodChannel.Result) value,
                        xyz.dortavo.api.entity.MobileBaseEntity.successResult(xyz.dortavo.utils.JsonUtils.toJson(entity)), 0));
                return;
            }
            case 4: {
                // MobilePlugin "updateVersionApp", on the plugin's executor: target is the plugin and value the
                // Result. The package of the last check downloads; its progress goes to the Dart side's
                // "xyz.dortavo/updateAppVersion" stream (a failure as its message), and a finished package
                // is installed as the TV's update dialog installs it. value answers whether the download began.
                xyz.zenvevik.bridge.flutter.MobilePlugin plugin = (xyz.zenvevik.bridge.flutter.MobilePlugin) target;
                boolean started = app.stream.player.PlayerHelper.getInstance().downloadUpdate(new update.UpdateListener() {
                    @Override
                    public void onProgress(int progress) {
                        plugin.postMessage(progress);
                    }

                    @Override
                    public void onComplete(String filePath) {
                        plugin.activity.runOnUiThread(() -> xyz.dortavo.utils.AppUtils.installApk(plugin.activity, filePath));
                    }

                    @Override
                    public void onFailure(String message) {
                        plugin.postString(message);
                    }
                });
                new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> ((io.flutter.plugin.common.MethodChannel.Result) value).success(started));
                return;
            }
            case 9: {
                // SubtitleTaskCallback's poll, every 3 s on the manager's scheduler: target is the
                // SubtitleManager and value the translation task id. Polled as SubtitleRequestTask mode 2
                // polls, for the current load and scheduler (the callback drops stale answers).
                xyz.zenvevik.core.player.SubtitleManager manager = (xyz.zenvevik.core.player.SubtitleManager) target;
                xyz.dortavo.api.internal.remote.RemoteApiHelper api = xyz.dortavo.api.internal.remote.RemoteApiHelper.getInstance();
                java.util.HashMap map = new java.util.HashMap<>();
                map.put("task_id", (String) value);
                xyz.dortavo.api.internal.remote.RemoteApiHelper.post("translation/task/progress", api.buildHeaders(), xyz.dortavo.utils.JsonUtils.toJson(map),
                        new xyz.dortavo.utils.CategoryRequestTask(api, new app.iptv.SubtitleFetchCallback(manager, manager.loadGeneration, manager.executor, 1), map, 24, false));
                return;
            }
            case 27: {
                // WebAppBridge.returnAndroid, posted to the main thread: target is the bridge and value the link the
                // subscription page hands back, opened in the browser as a "returnAndroid:" link is.
                xyz.zenvevik.feature.subscription.SubscriptionActivity.openExternalUrl(((subscription.webview.WebAppBridge) target).activity, (String) value);
                return;
            }
            // Each kind is one caller's task; add a case per kind above the default.
            default: {
                ((LoginActivity) target).loginViews.ivCode.setImageBitmap((Bitmap) value);
            }
        }
    }
}
