package app.runnable;

import android.app.Activity;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;

import java.io.File;
import java.util.ArrayList;

import app.ui.binding.PangleFeedAdViewBinding;
import app.iptv2.IptvParseListener;
import app.iptv2.IptvPlaylistManager;
import screen.ContextUtils;
import app.sports.ActionClickListener;
import xyz.zenvevik.feature.ads.NativeAdLoadListener;
import xyz.zenvevik.feature.ads.PangleAdManager;
import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.zenvevik.mobile.home.AdLoadToken;
import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.download.DownloadManager;
import xyz.dortavo.utils.AppUtils;

/**
 * Runnable shared by four jobs chosen by mode; the generic fields are cast per mode, so
 * constructor argument order must match the case that reads them.
 */
public final class DeferredActionTask implements Runnable {
    public final int mode;
    public final Object context;
    public final Object path;
    public final Object item;
    public final Object extra;
    public final Object value;

    /**
     * IPTV file constructor: always mode 1, with manager in context, listener in item, server id
     * in extra and name in value.
     */
    public DeferredActionTask(Integer serverId, String path, String name, IptvParseListener listener,
            IptvPlaylistManager manager) {
        this.mode = 1;
        this.context = manager;
        this.path = path;
        this.item = listener;
        this.extra = serverId;
        this.value = name;
    }

    @Override
    public final void run() {
        Object extra = this.extra;
        Object path = this.path;
        Object item = this.item;
        Object context = this.context;
        Object value = this.value;
        switch (mode) {
            case 0:
                {
                    VodInfoActivity activity = (VodInfoActivity) context;
                    DownloadManager instance = DownloadManager.getInstance();
                    int videoId = activity.videoInfo.getId();
                    int sourceType = activity.videoInfo.getSourceType();
                    String title = activity.videoInfo.getTitle();
                    String backdropPath = activity.videoInfo.getBackdropPath();
                    SeriesEntity entity = (SeriesEntity) item;
                    Integer episodeVideoId = entity.getVideoId();
                    String cover = entity.getCover();
                    Integer runtime = entity.getRuntime();
                    String runtimeText = String.valueOf(entity.getRuntime());
                    String seriesTitle = activity.videoInfo.getTitle();
                    // mode 0: extra and value are passed to the download as strings, so the caller
                    // must put String values in them.
                    instance.startDownload(videoId, sourceType, title, backdropPath, episodeVideoId, cover, runtime,
                            runtimeText, (String) path, seriesTitle, (String) value, (String) extra);
                    return;
                }
            case 1:
                {
                    String filePath = (String) path;
                    IptvParseListener listener = (IptvParseListener) item;
                    Integer serverId = (Integer) extra;
                    String name = (String) value;
                    IptvPlaylistManager manager = (IptvPlaylistManager) context;
                    try {
                        if (filePath.startsWith("file://")) {
                            filePath = filePath.replaceFirst("^file://", "");
                        }
                        AppUtils.logMessage("Reading IPTV file from path: " + filePath);
                        File file = new File(filePath);
                        if (!file.exists()) {
                            listener.onParseFailed("File does not exist.");
                        } else {
                            String content = AppUtils.readFile(file);
                            // Empty content fails before parsing.
                            if (content.isEmpty()) {
                                listener.onParseFailed("File is empty.");
                            } else {
                                ServerEntity server = manager.parsePlaylist(serverId, name,
                                        Uri.fromFile(file).toString(), content, listener);
                                if (server != null) {
                                    // The parse count is read and then reset to 0 so the next
                                    // parse starts from zero.
                                    int parsedCount = manager.parsedCount;
                                    manager.parsedCount = 0;
                                    listener.onParseCompleted(server, parsedCount);
                                } else {
                                    listener.onParseFailed("Failed to parse IPTV data.");
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any read or parse exception reaches the listener as a failure, never the
                        // caller.
                        listener.onParseFailed("Error reading file: " + e.getMessage());
                    }
                    return;
                }
            case 2:
                {
                    View view = (FrameLayout) value;
                    DisplayMetrics metrics = (DisplayMetrics) extra;
                    AdLoadToken token = (AdLoadToken) context;
                    // mode 2 runs posted after layout; a stale token or a finishing or destroyed
                    // activity skips the update.
                    if (token.isValid()) {
                        Activity activity = (FragmentActivity) item;
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            int height = ((PangleFeedAdViewBinding) path).root.getHeight();
                            try {
                                // -1 is MATCH_PARENT; the container takes the measured ad height.
                                view.setLayoutParams(new FrameLayout.LayoutParams(-1, height));
                                // The height is reported in dp: 540 px at density 3.0 gives 180.0.
                                token.postHeight((double) height / metrics.density);
                            } catch (Throwable ignored) {}
                        }
                    }
                    return;
                }
            default:
                {
                    FrameLayout layout = (FrameLayout) value;
                    PangleAdManager manager = (PangleAdManager) context;
                    AdLoadToken token = (AdLoadToken) item;
                    if (token.isValid()) {
                        Activity activity = (FragmentActivity) path;
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            NativeAdLoadListener listener = manager.adListener;
                            try {
                                DisplayMetrics metrics = new DisplayMetrics();
                                activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                                PangleFeedAdViewBinding adBinding = PangleFeedAdViewBinding.inflate(
                                        LayoutInflater.from(ContextUtils.withDensity(activity, metrics.density,
                                                metrics.scaledDensity)), null, false);
                                layout.removeAllViews();
                                // -2 is WRAP_CONTENT, so the ad view can measure its own height.
                                layout.addView(adBinding.root, new FrameLayout.LayoutParams(-1, -2));
                                ArrayList clickViews = new ArrayList<>();
                                clickViews.add(adBinding.root);
                                PAGNativeAd ad = (PAGNativeAd) extra;
                                // A null ad leaves the inflated view unbound, but the close button
                                // and sizing still apply.
                                if (ad != null) {
                                    listener.bindAd(layout, adBinding, clickViews, ad, ad.getNativeAdData());
                                }
                                adBinding.ivListitemDislike.setOnClickListener(new ActionClickListener(listener, token));
                                layout.setLayoutParams(new FrameLayout.LayoutParams(-1,
                                        Math.round(metrics.density * 270.0F)));
                                layout.setVisibility(0);
                                // Report the real height once the ad view is laid out
                                adBinding.root.post(new DeferredActionTask(token, activity, adBinding, layout, metrics, 2));
                                return;
                            } catch (Throwable e) {
                                // Collapse the container when the ad cannot be shown
                                layout.removeAllViews();
                                // Height 0 together with GONE (8) so no blank space stays behind.
                                layout.setLayoutParams(new FrameLayout.LayoutParams(-1, 0));
                                layout.setVisibility(8);
                                try {
                                    // A zero height is still reported so the listener learns the
                                    // ad was collapsed.
                                    token.postHeight(0.0);
                                } catch (Throwable ignored) {}
                            }
                        }
                    }
                    return;
                }
        }
    }

    /**
     * General constructor; the meaning of each slot depends on mode.
     */
    public DeferredActionTask(Object context, Object item, Object path, Object value, Object extra, int mode) {
        this.mode = mode;
        this.context = context;
        this.item = item;
        this.path = path;
        this.value = value;
        this.extra = extra;
    }
}
