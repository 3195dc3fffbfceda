/*
 * Handles the result of one IPTV playlist download for a single server. On success it passes the
 * body to IptvManager.saveIptvPlaylist, then reports the stored server and the channel count to
 * the IptvListener. On failure it logs the exception. A 401, taken from the HTTP status or from a
 * message beginning with "401", becomes an authentication request; anything else becomes an error.
 */
package iptv;

import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.utils.HttpStatusException;
import xyz.dortavo.utils.ResultListener;

public final class IptvFetchCallback implements ResultListener {
  public final IptvManager manager;
  public final Integer serverId;
  public final String serverName;
  public final String url;
  public final IptvListener listener;

  public IptvFetchCallback(
      Integer serverId, String serverName, String url, IptvListener listener, IptvManager manager) {
    this.manager = manager;
    this.serverId = serverId;
    this.serverName = serverName;
    this.url = url;
    this.listener = listener;
  }

  @Override
  public final void onSuccess(String data) {
    IptvManager manager = this.manager;
    ServerEntity savedServer = manager.saveIptvPlaylist(
        serverId,
        serverName,
        url,
        data, listener);
    if (savedServer != null) {
      // importedCount is a counter on the shared manager that saveIptvPlaylist raises once per
      // parsed channel. Reading it and then zeroing it gives this import's total and readies the
      // counter for the next import.
      int channelCount = manager.importedCount;
      manager.importedCount = 0;
      listener.onChannelsLoaded(savedServer, channelCount);
    } else {
      listener.onError("Failed to parse IPTV data.");
    }
  }

  @Override
  public final void onError(Exception e) {
    common.ErrorLogger.logError(e, new StringBuilder("Failed to fetch IPTV data: "));
    // An HttpStatusException with any status other than 401 falls through to the generic error.
    // Other exception types are checked by message text instead, so a message such as " 401
    // Unauthorized" still prompts for credentials.
    if (e instanceof HttpStatusException) {
      if (((HttpStatusException) e).getStatusCode() == 401) {
        listener.onAuthRequired(serverName, serverId, url);
        return;
      }
    } else {
      String message = e.getMessage();
      if (message != null && message.trim().startsWith("401")) {
        listener.onAuthRequired(serverName, serverId, url);
        return;
      }
    }
    listener.onError("Failed to fetch IPTV data: " + e.getMessage());
  }
}
