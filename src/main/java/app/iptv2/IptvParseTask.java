/*
 * Runs one of two background jobs, picked by the constructor used. State 0 loads an IPTV playlist:
 * direct streams are parsed at once, http and https URLs are fetched and handed to
 * IptvParseCallback, and any other URL fails. State 1 makes an IptvSdk request, reports through a
 * ResultCallback, and re-queues itself on the SDK's executor for unrecognised status codes. Both
 * states share the same fields, so the field names fit only state 0.
 */
package app.iptv2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import app.sdk.IptvSdk;
import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.utils.HttpClientManager;
import xyz.dortavo.utils.ResultCallback;

public final class IptvParseTask implements Runnable {
	public final int state;
	public final Object owner;
	public final Object listener;
	public final String name;
	public final String url;
	public final Object serverId;
	public final Object headers;

	public IptvParseTask(IptvPlaylistManager owner, IptvParseListener listener, String name, String url, Integer serverId, HashMap headers) {
		this.state = 0;
		this.owner = owner;
		this.listener = listener;
		this.name = name;
		this.url = url;
		this.serverId = serverId;
		this.headers = headers;
	}

	/**
	 * State 1 stores appId in listener, deviceId in serverId and the callback in headers.
	 */
	public IptvParseTask(IptvSdk owner, String name, String url, String appId, String deviceId, ResultCallback callback) {
		this.state = 1;
		this.owner = owner;
		this.name = name;
		this.url = url;
		this.listener = appId;
		this.serverId = deviceId;
		this.headers = callback;
	}

	@Override
	public final void run() {
		switch (this.state) {
			case 0: {
				IptvPlaylistManager owner = (IptvPlaylistManager) this.owner;
				owner.getClass();
				IptvParseListener iptvParseListener = (IptvParseListener) this.listener;
				String name = this.name;
				iptvParseListener.onParseProgress(name, 0);
				String url = this.url;
				if (IptvPlaylistManager.isDirectStream(url)) {
					Integer serverId = (Integer) this.serverId;
					// Direct streams skip the HTTP fetch and are parsed with an empty string as
					// content.
					ServerEntity parsePlaylist = owner.parsePlaylist(serverId, name, url, "", iptvParseListener);
					if (parsePlaylist != null) {
						int count = owner.processedCount;
						owner.processedCount = 0;
						iptvParseListener.onParseCompleted(parsePlaylist, count);
						break;
					} else {
						iptvParseListener.onParseFailed("Failed to parse IPTV data.");
						break;
					}
				} else {
					String lowerCase = url.toLowerCase(Locale.US);
					if (!lowerCase.startsWith("http://") && !lowerCase.startsWith("https://")) {
						iptvParseListener.onParseFailed("Invalid IPTV URL.");
						break;
					} else {
						TimeUnit timeUnit = TimeUnit.SECONDS;
						IptvParseCallback callback = new IptvParseCallback((Integer) this.serverId, name, url, iptvParseListener, owner);
						HttpClientManager httpClientManager = HttpClientManager.getInstance();
						httpClientManager.getClass();
						OkHttpClient client = HttpClientManager.client;
						if (timeUnit != null) {
							// Derives a client with 30-second call, connect, read and write
							// timeouts for this fetch only.
							OkHttpClient.Builder newBuilder = client.newBuilder();
							long timeout = 30L;
							newBuilder.callTimeout(timeout, timeUnit);
							newBuilder.connectTimeout(timeout, timeUnit);
							newBuilder.readTimeout(timeout, timeUnit);
							newBuilder.writeTimeout(timeout, timeUnit);
							client = newBuilder.build();
						}
						httpClientManager.get(url, (HashMap) this.headers, callback, client);
					}
				}
				break;
			}
			default: {
				String name = this.name;
				String url = this.url;
				String appId = (String) this.listener;
				String deviceId = (String) this.serverId;
				ResultCallback resultCallback = (ResultCallback) this.headers;
				IptvSdk iptvSdk = (IptvSdk) this.owner;
				iptvSdk.getClass();
				try {
					String httpRequest = IptvSdk.httpRequest(name, url, appId, deviceId);
					// A null or empty response counts as a failure; otherwise the first line holds
					// a status code, and on 200 the payload is the third line.
					List<String> asList = (httpRequest == null || httpRequest.isEmpty()) ? null : Arrays.asList(httpRequest.split("\n"));
					if (asList == null) {
						resultCallback.onFailure(new Exception("result is empty"));
						break;
					} else {
						String statusLine = asList.get(0);
						// A non-numeric first line throws NumberFormatException, which the catch
						// below reports through onFailure.
						int parseInt = Integer.parseInt(statusLine);
						// A 200 response with fewer than three lines, such as "200\nx", is not a
						// success and falls through to the retry branch.
						if (asList.size() >= 3 && parseInt == 200) {
							resultCallback.onSuccess(asList.get(2));
							break;
						} else if (parseInt == -107) {
							resultCallback.onFailure(new Exception("restart app"));
							break;
						} else if (parseInt == -100 || parseInt == -101 || parseInt == -104) {
							resultCallback.onFailure(new Exception(IptvSdk.getErrorMessage(asList.get(0))));
							break;
						} else {
							// Retry once per second, giving up after 14 retries for this app id
							HashMap hashMap = (HashMap) iptvSdk.data;
							// The counter in the SDK's shared map is keyed by appId, so tasks for
							// the same appId share it. With no entry it stores 1; an entry from 1
							// to 13 is increased by one; an entry of 14 is removed and the error
							// is reported.
							Integer retryCount = (Integer) hashMap.get(appId);
							Executor executor = (ExecutorService) iptvSdk.target;
							if (retryCount == null) {
								hashMap.put(appId, 1);
								// Sleeps on the current worker thread before queuing a fresh task
								// with the same arguments.
								Thread.sleep(1000L);
								executor.execute(new IptvParseTask(iptvSdk, name, url, appId, deviceId, resultCallback));
								break;
							} else if (retryCount.intValue() < 14) {
								hashMap.put(appId, Integer.valueOf(retryCount.intValue() + 1));
								Thread.sleep(1000L);
								executor.execute(new IptvParseTask(iptvSdk, name, url, appId, deviceId, resultCallback));
								break;
							} else {
								hashMap.remove(appId);
								resultCallback.onFailure(new Exception(IptvSdk.getErrorMessage(asList.get(0))));
							}
						}
					}
					break;
				} catch (Exception e) {
					// Any exception, including an interrupted sleep, is reported as a failure
					// instead of being thrown.
					resultCallback.onFailure(e);
				}
				break;
			}
		}
	}
}
