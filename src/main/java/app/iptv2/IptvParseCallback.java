/*
 * Handles the outcome of the HTTP playlist fetch started by IptvParseTask and reports it to the
 * listener. A response body goes to the manager's parsePlaylist. A failure is logged and then
 * reported either as an authentication request or as a plain failure message.
 */
package app.iptv2;

import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.utils.HttpStatusException;
import xyz.dortavo.utils.ResultCallback;

import common.ErrorLogger;

public final class IptvParseCallback implements ResultCallback {
	public final IptvPlaylistManager manager;
	public final Integer serverId;
	public final String name;
	public final String url;
	public final IptvParseListener listener;

	public IptvParseCallback(Integer serverId, String name, String url, IptvParseListener listener, IptvPlaylistManager iptvPlaylistManager) {
		this.manager = iptvPlaylistManager;
		this.serverId = serverId;
		this.name = name;
		this.url = url;
		this.listener = listener;
	}

	@Override
	public final void onSuccess(String result) {
		ServerEntity parsePlaylist = this.manager.parsePlaylist(this.serverId, this.name, this.url, result, this.listener);
		IptvParseListener iptvParseListener = this.listener;
		if (parsePlaylist != null) {
			IptvPlaylistManager iptvPlaylistManager = this.manager;
			// Reads the manager's processedCount and resets it to zero before the listener
			// receives the value read here.
			int count = iptvPlaylistManager.processedCount;
			iptvPlaylistManager.processedCount = 0;
			iptvParseListener.onParseCompleted(parsePlaylist, count);
			return;
		}
		// A null parse result counts as a failure even though the fetch itself succeeded.
		iptvParseListener.onParseFailed("Failed to parse IPTV data.");
	}

	@Override
	public final void onFailure(Exception e) {
		ErrorLogger.log(e, new StringBuilder("Failed to fetch IPTV data: "));
		boolean isHttpStatus = e instanceof HttpStatusException;
		IptvParseListener iptvParseListener = this.listener;
		String url = this.url;
		// A 401 is read from the status code for an HttpStatusException, otherwise from a message
		// starting with "401" after trimming; an HttpStatusException with any other code never has
		// its message checked.
		if (isHttpStatus) {
			if (((HttpStatusException) e).getStatusCode() == 401) {
				iptvParseListener.onAuthRequired(this.serverId, this.name, url);
				return;
			}
		} else {
			String message = e.getMessage();
			if (message != null && message.trim().startsWith("401")) {
				iptvParseListener.onAuthRequired(this.serverId, this.name, url);
				return;
			}
		}
		iptvParseListener.onParseFailed("Failed to fetch IPTV data: " + e.getMessage());
	}
}
