/*
 * Runs one of several jobs chosen by taskType, with its inputs carried in five untyped slots that
 * each case casts to the types it expects. Case 0 sends an IptvSdk HTTP request and posts the
 * response to the main thread through ResultReplyTask. Case 1 inflates a Pangle feed ad into a
 * container and reports its height over a MethodChannel. Case 2 starts a download for a series
 * episode. Every other type reads an IPTV playlist file, hands it to IptvManager and reports the
 * outcome through an IptvListener. The two typed constructors fill the slots for types 2 and 3, so
 * their argument order must match the casts in run.
 */
package xyz.zenvevik.bridge.flutter;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.emoji2.text.TripleCaptureTask;

import io.flutter.plugin.common.MethodChannel;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;

import app.binding.PangleFeedAdViewBinding;

import iptv.IptvListener;
import iptv.IptvManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.sdk.IptvSdk;
import app.util2.AppUtils;

import xyz.zenvevik.core.player.ClickListener;
import xyz.zenvevik.feature.ads.NativeAdLoadListener;
import xyz.zenvevik.feature.ads.PangleAdManager;
import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.download.DownloadManager;
import xyz.dortavo.utils.ApkInstaller;

public final class BackgroundTask implements Runnable {

    /**
     * The meaning and type of each slot depend on taskType, and a mismatch fails with
     * ClassCastException in run.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final int taskType;

    public BackgroundTask(Object first, Object second, Object third, Object fourth, Object fifth, int taskType) {
        this.taskType = taskType;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Type 3 reaches the default case. first is the file path, second is a string passed to
     * saveIptvPlaylist, third is the IptvManager, fourth is the listener, and fifth is the Integer
     * passed first to saveIptvPlaylist.
     */
    public BackgroundTask(Integer fifth, String first, String second, IptvListener fourth, IptvManager third) {
        taskType = 3;
        this.third = third;
        this.first = first;
        this.fourth = fourth;
        this.fifth = fifth;
        this.second = second;
    }

    /**
     * Type 2 fills the slots as follows: first is the description, second is the poster, third is
     * tmdBId, fourth is the activity whose videoInfo supplies the video fields, and fifth is the
     * episode.
     */
    public BackgroundTask(VodInfoActivity fourth, SeriesEntity fifth, String first, String second, String third) {
        taskType = 2;
        this.fourth = fourth;
        this.fifth = fifth;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        String fileName;
        String file;
        String language;
        String source;
        String sourceId;
        String tmdBId;
        String poster;
        String desc;
        SeriesEntity seriesEntity;
        switch (taskType) {
            case 0:
                sourceId = (String) first;
                file = (String) second;
                language = (String) third;
                source = (String) fourth;
                MethodChannel.Result result = (MethodChannel.Result) fifth;
                String response;
                IptvSdk m = IptvSdk.getInstance();
                m.getClass();
                // The request runs on the calling thread. Only the reply is posted to the main
                // looper, where Flutter expects Result calls.
                response = IptvSdk.httpRequest(sourceId, file, language, source);
                new Handler(Looper.getMainLooper()).post(new ResultReplyTask(result, response, 1));
                break;
            case 1:
                NativeAdLoadListener nativeAdLoadListener = (NativeAdLoadListener) first;
                // Case 1 changes views, so it must run on the main thread.
                Activity activity = (Activity) second;
                FrameLayout frameLayout = (FrameLayout) third;
                PAGNativeAd nativeAd = (PAGNativeAd) fourth;
                MethodChannel channel = (MethodChannel) fifth;
                PangleAdManager adManager = nativeAdLoadListener.adManager;
                adManager.getClass();
                try {
                    PangleFeedAdViewBinding binding = PangleFeedAdViewBinding.inflate(activity.getLayoutInflater(), null, false);
                    // Removes any earlier ad so that the container holds only this binding.
                    frameLayout.removeAllViews();
                    frameLayout.addView(binding.root);
                    ArrayList<View> clickableViews = new ArrayList<>();
                    clickableViews.add(binding.videoContainer);
                    // A null ad still shows the inflated layout, just without binding.
                    if (nativeAd != null) {
                        adManager.bindNativeAd(frameLayout, binding, clickableViews, nativeAd, nativeAd.getNativeAdData());
                    }
                    binding.dislikeIcon.setOnClickListener(new ClickListener(adManager, channel, 2));
                    // The height of 270 is in pixels, because layout params take pixels.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 270);
                    frameLayout.setLayoutParams(layoutParams);
                    frameLayout.setVisibility(View.VISIBLE);
                    // Posted to the root view so that it runs after the inflated layout is
                    // attached.
                    binding.root.post(new TripleCaptureTask(binding, frameLayout, channel, 16));
                } catch (Throwable e) {
                    // Any failure collapses the container to height 0, hides it and sends Flutter
                    // a height of 0.0. An exception from that call is ignored.
                    frameLayout.removeAllViews();
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                    frameLayout.setLayoutParams(layoutParams);
                    frameLayout.setVisibility(View.GONE);
                    try {
                        channel.invokeMethod("height", Double.valueOf(0.0));
                    } catch (Throwable ignored) {
                    }
                }
                break;
            case 2:
                VodInfoActivity infoActivity = (VodInfoActivity) fourth;
                seriesEntity = (SeriesEntity) fifth;
                desc = (String) first;
                poster = (String) second;
                tmdBId = (String) third;
                // The runtime is passed both as-is and as a string. The video title appears twice,
                // once among the video fields and once after desc.
                DownloadManager.getInstance().startDownload(
                    infoActivity.videoInfo.getId(),
                    infoActivity.videoInfo.getSourceType(),
                    infoActivity.videoInfo.getTitle(),
                    infoActivity.videoInfo.getBackdropPath(),
                    seriesEntity.getVideoId(),
                    seriesEntity.getCover(),
                    seriesEntity.getRuntime(),
                    String.valueOf(seriesEntity.getRuntime()),
                    desc,
                    infoActivity.videoInfo.getTitle(),
                    poster,
                    tmdBId
                );
                break;
            default:
                IptvManager manager =  (IptvManager) third;
                file = (String) first;
                IptvManager instance = IptvManager.instance;
                manager.getClass();
                try {
                    if (file.startsWith("file://")) {
                        file = file.replaceFirst("^file://", "");
                    }
                    ApkInstaller.logError("Reading IPTV file from path: " + file);
                    File iptvFile = new File(file);
                    if (!iptvFile.exists()) {
                        fileName = "File does not exist.";
                        ((IptvListener) fourth).onError(fileName);
                    } else {
                        // Despite its name, fileName holds the file's whole text from here on.
                        fileName = AppUtils.readFileText(iptvFile);
                        if (fileName.isEmpty()) {
                            tmdBId = "File is empty.";
                            ((IptvListener) fourth).onError(tmdBId);
                        } else {
                            // The stored URI is rebuilt from the File, so it carries the file
                            // scheme whether or not the input had it.
                            ServerEntity serverEntity = manager.saveIptvPlaylist(
                                (Integer) fifth,
                                (String) second,
                                Uri.fromFile(iptvFile).toString(),
                                fileName,
                                (IptvListener) fourth);
                            if (serverEntity != null) {
                                // The count is read and reset before the callback, so the next
                                // import starts from zero.
                                int importedCount = manager.importedCount;
                                manager.importedCount = 0;
                                ((IptvListener) fourth).onChannelsLoaded(serverEntity, importedCount);
                            } else {
                                desc = "Failed to parse IPTV data.";
                                ((IptvListener) fourth).onError(desc);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including a failed cast, becomes an onError message instead
                    // of propagating.
                    poster = "Error reading file: " + e.getMessage();
                    ((IptvListener) fourth).onError(poster);
                }
                break;
        }
    }
}
