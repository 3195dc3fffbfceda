/*
 * Mode 0 is the task IptvManager.fetchChannels submits for remote sources. A DASH manifest or
 * stream-protocol URL is stored as a channel without any download. An http(s) URL is downloaded
 * through NetworkClient with 30-second limits, and the result is finished in IptvFetchCallback.
 * Any other scheme is rejected. Mode 1 calls IptvSdk.httpRequest and reads a line-based reply: the
 * first line is a numeric status and the third is the payload. It retries through manager.request,
 * keeping per-action attempt counts in manager.data.
 */
package iptv;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import app.sdk.IptvSdk;

import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.utils.ResultListener;
import xyz.dortavo.utils.NetworkClient;

/**
 * Runs one of two jobs chosen by {@link #taskType}: 0 loads an IPTV playlist,
 * 1 sends an account request and retries it on transient failures.
 */
public final class IptvFetchTask implements Runnable {
    /**
     * Selects the branch in run. Each of the following Object and String fields holds different
     * data depending on this mode, so the casts in run must match the constructor that set the
     * mode.
     */
    public final int taskType;
    public final Object source;
    public final Object listenerOrKey;
    public final String serverName;
    public final String url;
    public final Object serverIdOrValue;
    public final Object headersOrCallback;

    public IptvFetchTask(IptvManager manager, IptvListener iptvListener, String serverName, String url, Integer serverId, HashMap headers) {
        this.taskType = 0;
        this.source = manager;
        this.listenerOrKey = iptvListener;
        this.serverName = serverName;
        this.url = url;
        this.serverIdOrValue = serverId;
        this.headersOrCallback = headers;
    }

    /**
     * The request arguments are stored in the playlist-mode fields: path in serverName, body in
     * url, action in listenerOrKey (also the retry-counter key), extra in serverIdOrValue, and the
     * callback in headersOrCallback.
     */
    public IptvFetchTask(IptvSdk manager, String path, String body, String action, String extra, ResultListener callback) {
        this.taskType = 1;
        this.source = manager;
        this.serverName = path;
        this.url = body;
        this.listenerOrKey = action;
        this.serverIdOrValue = extra;
        this.headersOrCallback = callback;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                IptvManager manager = (IptvManager) source;
                IptvListener iptvListener = (IptvListener) listenerOrKey;
                String serverName = this.serverName;
                Integer serverId = (Integer) serverIdOrValue;
                Map headers = (Map) headersOrCallback;
                // Progress 0 is reported before any branch, so the listener sees the start even
                // when the URL is later rejected.
                iptvListener.onProgress(0, serverName);
                String lowerCase = this.url.toLowerCase(Locale.US);
                // No body is fetched for these URLs. With empty data, saveIptvPlaylist finds no
                // #EXTINF entries and falls to its single-channel branch, unless the URL ends in
                // ".txt". That branch stores one channel named after the server that points
                // straight at this URL.
                if (lowerCase.contains(".mpd") ||
                        lowerCase.startsWith("rtmp://") ||
                        lowerCase.startsWith("rtsp://") ||
                        lowerCase.startsWith("mms://") ||
                        lowerCase.startsWith("rtp://") ||
                        lowerCase.startsWith("udp://")) {
                    ServerEntity savedServer = manager.saveIptvPlaylist(
                            serverId,
                            serverName,
                            this.url,
                            "", iptvListener);
                    if (savedServer != null) {
                        int channelCount = manager.importedCount;
                        manager.importedCount = 0;
                        iptvListener.onChannelsLoaded(savedServer, channelCount);
                    } else {
                        iptvListener.onError("Failed to parse IPTV data.");
                    }
                } else {
                    String lowerUrl = this.url.toLowerCase(Locale.US);
                    if (lowerUrl.startsWith("http://") || lowerUrl.startsWith("https://")) {
                        ResultListener apiCallback = new IptvFetchCallback(serverId, serverName, this.url, iptvListener, manager);
                        TimeUnit timeUnit = TimeUnit.SECONDS;
                        NetworkClient instance = NetworkClient.getInstance();
                        // newBuilder derives a client from the shared NetworkClient.httpClient.
                        // The 30-second call, connect, read and write limits therefore apply only
                        // to this playlist request.
                        OkHttpClient baseHttpClient = NetworkClient.httpClient;
                        OkHttpClient okHttpClient = baseHttpClient;
                        if (timeUnit != null) {
                            okHttpClient = baseHttpClient.newBuilder()
                                    .callTimeout(30L, timeUnit)
                                    .connectTimeout(30L, timeUnit)
                                    .readTimeout(30L, timeUnit)
                                    .writeTimeout(30L, timeUnit)
                                    .build();
                        }
                        // The outcome reaches IptvFetchCallback, which saves the playlist or maps
                        // a 401 to onAuthRequired.
                        instance.get(this.url, headers, apiCallback, okHttpClient);
                        return;
                    }
                    iptvListener.onError("Invalid IPTV URL.");
                }
                return;
            }
            default: {
                IptvSdk manager = (IptvSdk) source;
                String path = serverName;
                String body = url;
                String action = (String) listenerOrKey;
                String extra = (String) serverIdOrValue;
                ResultListener callback = (ResultListener) headersOrCallback;
                try {
                    // A reply whose first line is not an integer makes parseInt throw. The catch
                    // below turns that into callback.onError.
                    String result = IptvSdk.httpRequest(path, body, action, extra);
                    if (result != null && !result.isEmpty()) {
                        List lines = Arrays.asList(result.split("\n"));
                        int code = Integer.parseInt((String) lines.get(0));
                        // Only the third line is handed on as the result. A 200 reply with fewer
                        // than three lines is not one of the codes listed below, so it goes to the
                        // retry branch.
                        if (lines.size() >= 3 && code == 200) {
                            callback.onSuccess((String) lines.get(2));
                        } else if (code == -107) {
                            callback.onError(new Exception("restart app"));
                        } else if (code != -100 && code != -101 && code != -104) {
                            // Other codes are retried after a second until the action's counter reaches 14
                            Integer attempts = (Integer) ((Map) manager.data).get(action);
                            // Attempt counts move from absent to 1, then up to 14, retrying after
                            // each step. The failure that finds 14 reports the error and removes
                            // the key, so the next use of this action starts fresh. In total there
                            // are 14 retries before the 15th failure is reported.
                            if (attempts == null) {
                                ((Map) manager.data).put(action, 1);
                                // The sleep blocks this worker thread. An interruption lands in
                                // the catch and is reported as an error.
                                Thread.sleep(1000L);
                                manager.request(path, body, action, extra, callback);
                            } else if (attempts.intValue() >= 14) {
                                ((Map) manager.data).remove(action);
                                callback.onError(new Exception(IptvSdk.getErrorMessage((String) lines.get(0))));
                            } else {
                                ((Map) manager.data).put(action, attempts.intValue() + 1);
                                Thread.sleep(1000L);
                                manager.request(path, body, action, extra, callback);
                            }
                        } else {
                            callback.onError(new Exception(IptvSdk.getErrorMessage((String) lines.get(0))));
                        }
                    } else {
                        callback.onError(new Exception("result is empty"));
                    }
                } catch (Exception e) {
                    // Every failure on this path, including parsing and interruption, ends in
                    // exactly one onError call on the caller's callback.
                    callback.onError(e);
                }
                return;
            }
        }
    }
}
